/*
 * Binds ranking rows. The background and rank-tag images and the tag text are chosen from the
 * row's position in the list, not from any field of the item. The team logo is loaded with Glide,
 * center-cropped, with a default placeholder and a cross-fade. The ordinal text comes from
 * ordinalSuffix.
 */
package com.alnonia.alletro.newpentaq.view.match.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alnonia.alletro.R;
import com.alnonia.alletro.newpentaq.bean.match.MatchRankItem;

public class MatchInfoScoreRankingAdapter extends BaseQuickAdapter {

    public MatchInfoScoreRankingAdapter() {
        super(R.layout.match_info_score_ranking_item_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindRanking(helper, (MatchRankItem) item);
    }

    protected void bindRanking(BaseViewHolder helper, MatchRankItem item) {
        ImageView bgImage = (ImageView) helper.getView(R.id.match_info_score_rank_item_bg_image);
        ImageView logoImage = (ImageView) helper.getView(R.id.match_info_score_rank_item_image);
        ImageView rankImage = (ImageView) helper.getView(R.id.match_info_score_rank_item_score_image);

        // Because the layout position is used, a row's rank changes whenever its place in the list
        // changes.
        int index = helper.getLayoutPosition();
        // The default tag is position + 1 with its ordinal suffix, so position 5 gives "6th". Positions 0 and 1
        // get their own images; everything from position 2 on uses the third-place images.
        String tagText = String.format("%s%s", index + 1, ordinalSuffix(index + 1));
        int bgImageRes = R.mipmap.matchinfo_score_team_bg_3rd;
        int tagImageRes = R.mipmap.matchinfo_score_team_rank_3rd_bg;

        // Only positions 0 and 1 replace the default third-place images with their own. The cases
        // for positions 2 and 3 set the tag text only.
        switch (index) {
            case 0:
                bgImageRes = R.mipmap.matchinfo_score_team_bg_1st;
                tagImageRes = R.mipmap.matchinfo_score_team_rank_1st_bg;
                tagText = "1st";
                break;
            case 1:
                bgImageRes = R.mipmap.matchinfo_score_team_bg_2nd;
                tagImageRes = R.mipmap.matchinfo_score_team_rank_2nd_bg;
                tagText = "2nd";
                break;
            case 2:
                tagText = "3rd";
                break;
            case 3:
                tagText = "4th";
                break;
        }

        bgImage.setImageResource(bgImageRes);
        rankImage.setImageResource(tagImageRes);

        Glide.with(helper.itemView.getContext()).load(item.getCorps_logo())
                .apply(new RequestOptions().centerCrop().placeholder(R.mipmap.icon_app_default))
                .transition(new DrawableTransitionOptions().crossFade())
                .into(logoImage);

        // The rank tag text is written into the score TextView that sits over the tag image.
        helper.setText(R.id.match_info_score_rank_item_score, tagText);

    }

    /**
     * Returns the English ordinal suffix for n. Numbers ending in 11, 12 or 13 always get "th", so
     * 12 and 112 give "th". Otherwise the last digit decides: 21 gives "st", 22 gives "nd", 23
     * gives "rd", and 24 gives "th".
     */
    private static String ordinalSuffix(int n) {
        int mod100 = n % 100;
        if (mod100 >= 11 && mod100 <= 13) {
            return "th";
        }
        switch (n % 10) {
            case 1:
                return "st";
            case 2:
                return "nd";
            case 3:
                return "rd";
            default:
                return "th";
        }
    }
}
