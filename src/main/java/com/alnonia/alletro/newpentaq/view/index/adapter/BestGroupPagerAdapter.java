/*
 * Pages through a list of CastBean entries, one page per entry, with one player row per element of
 * that entry's data list. instantiateItem inflates the page, fills its content LinearLayout
 * through createPlayerView, adds the page to the container and returns the view itself as the page
 * key. This is why isViewFromObject compares by identity and destroyItem removes that same object.
 * Tapping a page opens WeeklyBestGroupInfoActivity with the match id given at construction, the
 * entry's week as title, and its begin and end times formatted as yyyy-MM-dd.
 */
package com.alnonia.alletro.newpentaq.view.index.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.alnonia.alletro.R;
import com.alnonia.alletro.model.response.match.MainMatchNew.Data.CastBean;
import com.alnonia.alletro.model.response.match.MainMatchNew.Data.CastBean.DataBeanX;
import com.alnonia.alletro.newpentaq.view.match.WeeklyBestGroupInfoActivity;
import com.alletro.library.util.DateUtil;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * 最佳小组
 */
public class BestGroupPagerAdapter extends PagerAdapter {
    private List<CastBean> casts;
    /**
     * Row backgrounds are picked by the player's index within a page, so the i-th player of an
     * entry gets the i-th drawable. An entry with more than five players indexes past this list
     * and throws IndexOutOfBoundsException.
     */
    private List<Integer> positionIcons = Arrays.asList(R.mipmap.m_bestteam_top, R.mipmap.m_bestteam_jug, R.mipmap.m_bestteam_mid, R.mipmap.m_bestteam_adc, R.mipmap.m_bestteam_sup);
    private String matchId;

    public BestGroupPagerAdapter(List<CastBean> casts, String matchId) {
        this.casts = casts;
        this.matchId = matchId;
    }

    @Override
    public int getCount() {
        // A null list yields zero pages, so the pager never asks instantiateItem for a position.
        return casts == null ? 0 : casts.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = View.inflate(container.getContext(), R.layout.index_match_best_group_item_layout, null);
        LinearLayout root = (LinearLayout) view.findViewById(R.id.index_match_best_group_item_content);
        // Clears whatever the layout declares inside the content area, so the page holds only the
        // generated player rows.
        root.removeAllViews();
        for (int i = 0; i < casts.get(position).getData().size(); i++) {
            root.addView(createPlayerView(container.getContext(), casts.get(position).getData().get(i), positionIcons.get(i)));
        }
        container.addView(view);
        // The listener reads casts when the tap happens, so it uses the entry at this position in
        // the list at that time.
        view.setOnClickListener(v -> {
            Intent intent = new Intent(container.getContext(), WeeklyBestGroupInfoActivity.class);
            intent.putExtra("matchId", matchId);
            intent.putExtra("title", casts.get(position).getWeek());
            intent.putExtra("startTime", DateUtil.format(casts.get(position).getBeg_time(), "yyyy-MM-dd"));
            intent.putExtra("endTime", DateUtil.format(casts.get(position).getEnd_time(), "yyyy-MM-dd"));
            container.getContext().startActivity(intent);
        });
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * Builds one player row with the name, a Glide-loaded avatar in the circular view, imageLeft
     * applied as the row's background resource, and a two-line stats label.
     */
    private View createPlayerView(Context context, DataBeanX dataBeanX, int imageLeft) {
        View view = View.inflate(context, R.layout.weekly_best_group_person_layout, null);
        TextView name = (TextView) view.findViewById(R.id.weekly_best_group_person_name);
        CircularImageView image = (CircularImageView) view.findViewById(R.id.weekly_best_group_person_image);
        TextView content = (TextView) view.findViewById(R.id.weekly_best_group_person_content);
        LinearLayout root = (LinearLayout) view.findViewById(R.id.weekly_best_group_person_root_layout);

        name.setText(dataBeanX.getGame_name());
        Glide.with(context).load(dataBeanX.getImg()).into(image);
        root.setBackgroundResource(imageLeft);
        // For psr 3.456 and pr_score 72.6 this gives "PSR 3.46" and then "参战率73%". Math.round
        // rounds half up, so 72.5 also becomes 73. The default locale sets the decimal separator,
        // so the text reads 3,46 under a German locale.
        content.setText(String.format(Locale.getDefault(), "PSR %.2f\n参战率%s", dataBeanX.getPsr(), (Math.round(dataBeanX.getPr_score())) + "%"));
        return view;
    }
}
