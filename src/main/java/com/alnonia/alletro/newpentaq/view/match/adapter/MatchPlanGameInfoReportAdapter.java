/*
 * Binds one report entry per row: an optional picture, a comment, a game-time badge and a GIF size
 * label. convert delegates to bindReportItem. Tapping the picture starts PhotoDetailActivity_ with
 * that entry's single image URL.
 */
package com.alnonia.alletro.newpentaq.view.match.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alnonia.alletro.R;
import com.alnonia.alletro.app.PhotoDetailActivity_;
import com.alnonia.alletro.newpentaq.base.MyBaseViewHolder;
import com.alnonia.alletro.newpentaq.bean.match.GameInfoReport;

import java.util.ArrayList;
import java.util.Locale;

public class MatchPlanGameInfoReportAdapter extends BaseQuickAdapter<GameInfoReport, MyBaseViewHolder>{
    public MatchPlanGameInfoReportAdapter() {
        super(R.layout.game_info_report_item_layout);
    }

    @Override
    protected void convert(MyBaseViewHolder helper, GameInfoReport item) {
        bindReportItem(helper, item);
    }

    protected void bindReportItem(MyBaseViewHolder helper, GameInfoReport item) {
        ImageView image = (ImageView) helper.getView(R.id.game_info_report_item_image);

        helper.setGone(R.id.game_info_report_item_image_layout, !TextUtils.isEmpty(item.getImg_url()));
        helper.loadImage(R.id.game_info_report_item_image, item.getImg_url());
        helper.setText(R.id.game_info_report_item_comment, item.getComment());
        // An empty game time shows "未开始" in dark grey on the score-style background. Otherwise the
        // time is shown in white on the rounded background.
        helper.setText(R.id.game_info_report_item_date,
                TextUtils.isEmpty(item.getGame_time()) ? "未开始" : item.getGame_time());
        helper.setBackgroundRes(R.id.game_info_report_item_date, TextUtils.isEmpty(item.getGame_time()) ?
                R.drawable.shape_match_info_score_bg : R.drawable.shape_login_round_bg);
        helper.setTextColor(R.id.game_info_report_item_date, TextUtils.isEmpty(item.getGame_time()) ?
                Color.parseColor("#333333") : Color.WHITE);
        // Visibility depends on the size truncated to an int, so only a size below one byte counts
        // as zero.
        helper.setGone(R.id.game_info_report_item_gif_size, (int) item.getGif_size() != 0);
        // Converts bytes to megabytes. 2,621,440 bytes gives 2.5, which is shown as "2.50M" using
        // the device locale's decimal separator.
        float gifSizeMb = (item.getGif_size() / 1024f / 1024f);
        helper.setText(R.id.game_info_report_item_gif_size, String.format(Locale.getDefault(), "%.2fM", gifSizeMb));

        // The viewer receives a one-element list starting at index 0. It holds the GIF URL when
        // the type is "gif", and the static image URL otherwise.
        image.setOnClickListener(v -> {
            ArrayList<String> list = new ArrayList<>();
            switch (item.getType()) {
                case "gif":
                    list.add(item.getGif_url());
                    break;
                default:
                    list.add(item.getImg_url());
                    break;
            }
            PhotoDetailActivity_.intent(helper.itemView.getContext())
                    .imageUrls(list).position(0).start();
        });
    }
}
