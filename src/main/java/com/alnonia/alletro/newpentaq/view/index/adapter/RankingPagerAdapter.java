/*
 * Builds one ViewPager page per ranking group; each page shows the group name with 组 appended,
 * above a horizontal row of team cells. instantiateItem inflates the page, fills its row through
 * createCorpsView, and adds the page to the container. The page view is also the key object, so
 * destroyItem removes it by casting and isViewFromObject compares by identity. The rankings list
 * is read each time a page is created, and a null list gives zero pages.
 */
package com.alnonia.alletro.newpentaq.view.index.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.alnonia.alletro.R;
import com.alnonia.alletro.model.response.match.MainMatchNew;

import java.util.List;

/**
 * 新版赛事首页 排位赛数据适配
 */

public class RankingPagerAdapter extends PagerAdapter {

    /**
     * Kept as passed in; getCount tolerates null, and ViewPager asks only for positions below that
     * count.
     */
    private List<MainMatchNew.Data.RankingBean> rankings;

    public RankingPagerAdapter(
            List<MainMatchNew.Data.RankingBean> rankings) {
        this.rankings = rankings;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = View.inflate(container.getContext(),
                R.layout.match_index_ranking_item_layout,
                null);

        LinearLayout contentLayout = (LinearLayout) view.findViewById(R.id.match_index_ranking_vp_item_layout);
        final TextView groupNameText = (TextView) view.findViewById(R.id.match_index_ranking_vp_item_group_name);
        groupNameText.setText(rankings.get(position).getGroup().concat("组"));
        // With an empty corps list the children already in the inflated layout are left in place;
        // otherwise they are cleared and replaced by one cell per team, in list order.
        if (!rankings.get(position).getCorps().isEmpty()) {
            contentLayout.removeAllViews();
            for (int i = 0; i < rankings.get(position).getCorps().size(); i++) {
                // The loop index is passed as the zero-based rank; createCorpsView turns it into
                // the displayed position.
                contentLayout.addView(createCorpsView(container.getContext(),
                        rankings.get(position).getCorps().get(i),
                        i));
            }
        }
        // Adding the view here and returning it lets destroyItem later remove the same object from
        // the container.
        container.addView(view);
        return view;
    }

    @Override
    public int getCount() {
        return rankings != null ? rankings.size() : 0;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * 构建队伍信息的View
     */
    private View createCorpsView(Context context,
                                 MainMatchNew.Data.RankingBean.CorpsBean corpsBean,
                                 int rank) {
        View view = View.inflate(context,
                R.layout.match_index_ranking_list_item_layout,
                null);

        final TextView rankText = (TextView) view.findViewById(R.id.match_index_ranking_item_index);
        final ImageView iconImg = (ImageView) view.findViewById(R.id.match_index_ranking_item_image);
        final TextView awayNameText = (TextView) view.findViewById(R.id.match_index_ranking_item_name);

        // Turns the zero-based index into a one-based rank before choosing the ordinal suffix:
        // index 0 shows "1st", index 2 shows "3rd", and index 3 falls to the default and shows
        // "4th".
        rank++;
        String rankStr;
        switch (rank) {
            case 1:
                rankStr = rank + "st";
                break;
            case 2:
                rankStr = rank + "nd";
                break;
            case 3:
                rankStr = rank + "rd";
                break;
            default:
                rankStr = rank + "th";
        }
        rankText.setText(rankStr);
        awayNameText.setText(corpsBean.getCorps_name());
        // The logo loads asynchronously, centre-cropped, showing the default app icon until it
        // arrives and then cross-fading in.
        Glide.with(context)
                .load(corpsBean.getCorps_logo())
                .apply(new RequestOptions()
                        .centerCrop()
                        .placeholder(R.mipmap.icon_app_default))
                .transition(new DrawableTransitionOptions().crossFade())
                .into(iconImg);

        // Zero width with weight 1 gives each team cell an equal share of the row, so four teams
        // each take a quarter of the width.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,ViewGroup.LayoutParams.MATCH_PARENT,1f);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        view.setLayoutParams(params);
        return view;
    }
}
