/*
 * Backs a ViewPager where each page lays out one PrsBean's entries as a horizontal row of player
 * cards. createPage inflates the page, adds it to the container, and builds one card per entry
 * with createFightView. Each card is paired by index with a head image and a border from two fixed
 * three-item resource lists. A card shows an avatar, a team image, a name and a power value.
 * Tapping a card opens the detail screen with the constructor's matchId plus that entry's ids.
 */
package com.alnonia.alletro.newpentaq.view.index.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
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
import com.alnonia.alletro.newpentaq.view.match.StrongFightInfoActivity;
import com.alletro.library.util.DimenUtils;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * 新版赛事首页 最强对位 数据适配
 */

public class StrongestFightPagerAdapter extends PagerAdapter {

    private List<MainMatchNew.Data.PrsBean> prsList;
    /**
     * Passed unchanged to every card's detail screen and not used for layout.
     */
    private String matchId;

    public StrongestFightPagerAdapter(
            List<MainMatchNew.Data.PrsBean> prsList,
            String matchId) {
        this.prsList = prsList;
        this.matchId = matchId;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return createPage(container, position);
    }

    public View createPage(ViewGroup container, int position) {
        //获取View
        View view = View.inflate(container.getContext(),
                R.layout.match_index_strongest_fight_viewpager_item_layout,
                null);
        //找到根布局
        LinearLayout rootView = (LinearLayout) view.findViewById(R.id.match_index_str_fight_rootView);
        container.addView(view);
        // Clears the inflated layout's own children so the row holds only the generated cards.
        rootView.removeAllViews();
        //构建其中的子控件
        for (int i = 0; i < prsList.get(position).getData().size(); i++) {
            View itemView = createFightView(container.getContext(),
                    prsList.get(position).getData().get(i),
                    headResIds.get(i),
                    borderResIds.get(i));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            // Each card gets a 7dp right margin, the last card included.
            params.rightMargin = DimenUtils.dpToPx(container.getContext(), 7);
            itemView.setLayoutParams(params);
            rootView.addView(itemView);
        }
        return view;
    }

    @Override
    public int getCount() {
        return prsList != null ? prsList.size() : 0;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * 构建 最强对位中的子项
     */
    private View createFightView(Context context,
                                 MainMatchNew.Data.PrsBean.DataBeanXX data,
                                 int bgImageRes,
                                 int borderBgRes) {
        View view = View.inflate(context,
                R.layout.match_index_strongest_fight_item_layout,
                null);

        final ImageView iconImg = (ImageView) view.findViewById(R.id.match_index_strongest_fight_item_image);
        final ImageView iconBgImg = (ImageView) view.findViewById(R.id.match_index_strongest_fight_item_bg_image);
        final ImageView borderBgImg = (ImageView) view.findViewById(R.id.match_index_strongest_fight_item_image_border_bg);
        final ImageView flagImg = (ImageView) view.findViewById(R.id.match_index_strongest_fight_item_flag);
        final TextView awayNameText = (TextView) view.findViewById(R.id.match_index_strongest_fight_item_name);
        final TextView awayFightNumText = (TextView) view.findViewById(R.id.match_index_strongest_fight_item_score);

        borderBgImg.setBackgroundResource(borderBgRes);
        //请求封面
        RequestOptions glideOptions = new RequestOptions()
                .placeholder(R.mipmap.icon_app_default);
        Glide.with(context)
                .load(data.getFigure_avatar_squre())
                .apply(glideOptions.clone().circleCrop())
                .transition(new DrawableTransitionOptions().crossFade())
                .into(iconImg);
        //国旗
        Glide.with(context)
                .load(data.getCorps_img())
                .apply(glideOptions)
                .transition(new DrawableTransitionOptions().crossFade())
                .into(flagImg);
        // The power value is printed with two decimals in the device's default locale; 8.5 shows
        // as "战力 8.50".
        awayFightNumText.setText(String.format(Locale.getDefault(), "战力 %.2f", data.getPsr()));
        //设置名字
        awayNameText.setText(data.getGame_name());
        //设置底部的图标
        iconBgImg.setImageResource(bgImageRes);

        view.setOnClickListener((v) -> {
            Intent intent = new Intent(context, StrongFightInfoActivity.class);
            intent.putExtra("matchId", matchId);
            // Both ids are turned into strings by concatenating with "", so the detail screen
            // reads both extras as strings.
            intent.putExtra("did", data.getDuty_id() + "");
            intent.putExtra("cp_id", data.getCp_id() + "");
            context.startActivity(intent);
        });
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return object == view;
    }

    /**
     * Field initialisers run before the constructor body even though these appear last, so both
     * lists are ready before createPage. The two lists are indexed in parallel by card position,
     * so the first card gets the 1st border and head.
     */
    private List<Integer> borderResIds = Arrays.asList(
            R.mipmap.m_bestcombat_border_1st,
            R.mipmap.m_bestcombat_border_2nd,
            R.mipmap.m_bestcombat_border_3rd
    );

    private List<Integer> headResIds = Arrays.asList(
            R.mipmap.m_bestcombat_head_1st,
            R.mipmap.m_bestcombat_head_2nd,
            R.mipmap.m_bestcombat_head_3rd
    );
}
