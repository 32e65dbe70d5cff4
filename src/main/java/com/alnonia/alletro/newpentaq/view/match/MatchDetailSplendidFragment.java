/*
 * Shows one or two highlight entries for a match, each with a circular image, two text fields, a
 * team-versus-team line and a figure name. The caller passes the list through setMatches. initData
 * then hands it to renderByCount, which picks the single or paired layout and fills the chosen
 * views through bindSplendidItem. Tapping an entry's container reads the same list by index and
 * opens MatchPlanInfoActivity for that entry's schedule id. The list must be set before initData
 * runs. The view fields must already be bound by initView.
 */
package com.alnonia.alletro.newpentaq.view.match;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.alnonia.alletro.R;
import com.alnonia.alletro.newpentaq.base.BaseFragment;
import com.alnonia.alletro.newpentaq.bean.match.info.MatchFigureInfo;

import java.util.List;

/**
 * @desc: 赛程详情-精彩看点
 */
public class MatchDetailSplendidFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Shared by renderByCount and onClick. The click handler indexes into this same list, so it
     * must not change after rendering.
     */
    private List<MatchFigureInfo> matches;

    private LinearLayout splendidLayout, splendidSingleLayout;
    private TextView splendidTitle, splendidContent, splendidVs, splendidName, splendidTitle1, splendidContent1, splendidVs1, splendidName1, splendidSingleTitle, splendidSingleContent, splendidSingleVs, splendidSingleName;
    private CircularImageView splendidImage, splendidImage1, splendidSingleImage;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_match_detail_splendid_layout;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        renderByCount(matches);
    }

    /**
     * Must be called before initData runs, because renderByCount reads this list directly and has
     * no null check.
     */
    public void setMatches(List<MatchFigureInfo> matches) {
        this.matches = matches;
    }

    @Override
    protected void initView(View view) {
        splendidLayout = findView(view, R.id.matchInfoSplendidLayout);
        splendidSingleLayout = findView(view, R.id.matchInfoSplendidSingleLayout);
        splendidContent = findView(view, R.id.matchInfoSplendidContent);
        splendidTitle = findView(view, R.id.matchInfoSplendidTitleContent);
        splendidContent1 = findView(view, R.id.matchInfoSplendidContent_1);
        splendidTitle1 = findView(view, R.id.matchInfoSplendidTitleContent_1);
        splendidSingleContent = findView(view, R.id.matchInfoSplendidSingleContent);
        splendidSingleTitle = findView(view, R.id.matchInfoSplendidSingleTitleContent);
        splendidVs = findView(view, R.id.matchInfoSplendidVs);
        splendidVs1 = findView(view, R.id.matchInfoSplendidVs_1);
        splendidSingleVs = findView(view, R.id.matchInfoSplendidSingleVs);
        splendidName = findView(view, R.id.matchInfoSplendidName);
        splendidName1 = findView(view, R.id.matchInfoSplendidName_1);
        splendidSingleName = findView(view, R.id.matchInfoSplendidSingleName);
        splendidImage = findView(view, R.id.matchInfoSplendidImage);
        splendidImage1 = findView(view, R.id.matchInfoSplendidImage_1);
        splendidSingleImage = findView(view, R.id.matchInfoSplendidSingleImage);
        // Clicks are only wired to the two pair containers and the single layout. onClick tells
        // them apart by view id.
        setClickListeners(this, findView(view, R.id.matchInfoSplendidContentLayout), findView(view, R.id.matchInfoSplendidContentLayout_1), splendidSingleLayout);
    }

    /**
     * Passes the entry's schedule id as "sid" and a fixed "position" of 1 to the detail screen.
     */
    private void openMatchPlan(MatchFigureInfo matchFigureInfo){
        Intent intent = new Intent(getContext(), MatchPlanInfoActivity.class);
        intent.putExtra("sid", matchFigureInfo.getSchedule_id());
        intent.putExtra("position", 1);
        startActivity(intent);
    }

    private void renderByCount(List<MatchFigureInfo> matchFigureInfos){
        // Only sizes 1 and 2 change anything. For any other size neither layout's visibility is
        // touched, so both keep their layout defaults.
        switch (matchFigureInfos.size()){
            // One entry uses the single layout and hides the pair layout, so only one of the two
            // containers is ever visible.
            case 1:
                splendidSingleLayout.setVisibility(View.VISIBLE);
                splendidLayout.setVisibility(View.GONE);
                bindSplendidItem(matchFigureInfos.get(0), splendidSingleImage, splendidSingleTitle, splendidSingleContent, splendidSingleVs, splendidSingleName);
                break;
            // Two entries fill the pair layout in list order: index 0 goes to the unsuffixed views
            // and index 1 to the "1" views.
            case 2:
                splendidSingleLayout.setVisibility(View.GONE);
                splendidLayout.setVisibility(View.VISIBLE);
                bindSplendidItem(matchFigureInfos.get(0), splendidImage, splendidTitle, splendidContent, splendidVs, splendidName);
                bindSplendidItem(matchFigureInfos.get(1), splendidImage1, splendidTitle1, splendidContent1, splendidVs1, splendidName1);
                break;
        }
    }

    private void bindSplendidItem(MatchFigureInfo matchInfo, ImageView imageView, TextView dataName, TextView data, TextView groupName, TextView playerName){
        // Glide loads the image with a circle crop and shows the default user icon until the image
        // loads.
        Glide.with(getContext()).load(matchInfo.getImg()).apply(new RequestOptions().circleCrop().placeholder(R.mipmap.user_icon_default)).into(imageView);
        // The view passed as dataName receives getData(), and the view passed as data receives
        // getDataname().
        dataName.setText(matchInfo.getData());
        data.setText(matchInfo.getDataname());
        // Builds the HTML "my <font>vs foe</font>" and renders it, so teams A and B display as "A
        // vs B" with the "vs B" part inside the font tag.
        groupName.setText(Html.fromHtml(String.format("%s <font color ='0xffffff'>vs %s</font>", matchInfo.getMy_corps_name(), matchInfo.getFoe_corps_name())));
        playerName.setText(matchInfo.getFigure_name());
    }

    @Override
    public void onClick(View v) {
        // Both the single layout and the first pair container open entry 0. The second pair
        // container opens entry 1, which exists only in the two-entry case where it is visible.
        switch(v.getId()){
            case R.id.matchInfoSplendidContentLayout:
                openMatchPlan(matches.get(0));
                break;
            case R.id.matchInfoSplendidContentLayout_1:
                openMatchPlan(matches.get(1));
                break;
            case R.id.matchInfoSplendidSingleLayout:
                openMatchPlan(matches.get(0));
                break;
        }
    }
}
