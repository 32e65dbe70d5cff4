/*
 * Builds the pre-match screen for one schedule from a single network response. The "sid" argument
 * is read in initData. initListeners requests the before-match data, and on status 1 showPlanInfo
 * fills every section. These sections are the HTML preview, the head-to-head list, the team
 * headers, the ban and pick icons, four stat rows and the support forecast. Helper methods build
 * the rows and icons in code. The response callback uses views bound in initView and the adapter
 * created in initAdapters, so both must exist before the reply arrives. onDestroyView tears down
 * the web view.
 */
package com.alnonia.alletro.newpentaq.view.match;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.nex3z.flowlayout.FlowLayout;
import com.alnonia.alletro.R;
import com.alnonia.alletro.newpentaq.api.MatchApi;
import com.alnonia.alletro.newpentaq.base.BaseApi;
import com.alnonia.alletro.newpentaq.base.BaseFragment;
import com.alnonia.alletro.newpentaq.base.BaseWebView;
import com.alnonia.alletro.newpentaq.bean.match.matchplan.MatchPlanForecast;
import com.alnonia.alletro.newpentaq.bean.match.matchplan.MatchPlanInfoBeforeBean;
import com.alnonia.alletro.newpentaq.bean.match.matchplan.MatchPlanInfoBeforeDataBean;
import com.alnonia.alletro.newpentaq.bean.match.matchplan.MatchPlanScheduleDetailBean;
import com.alnonia.alletro.newpentaq.bean.match.matchplan.MatchPlanTeamsDataBean;
import com.alnonia.alletro.newpentaq.view.match.adapter.MatchPlanInfoVsRecordAdapter;
import com.alnonia.alletro.ui.DensityUtils;
import com.alletro.library.util.DimenUtils;
import com.alletro.library.widget.EmptyView;

import java.util.List;
import java.util.Locale;

/**
 * @desc: 赛程信息-赛前Fragment
 */
public class MatchPlanInfoBeforeFragment extends BaseFragment {
    /**
     * Filled from the "sid" argument in initData and sent as the request parameter in
     * initListeners. It stays null if the fragment has no arguments.
     */
    private String scheduleId;

    private BaseWebView webContent;
    private RecyclerView vsRecyclerView;
    private View lookLayout, predictionLayout;
    /**
     * Created in initAdapters. The load callback reuses it for both the data and the empty view.
     */
    private MatchPlanInfoVsRecordAdapter vsRecordAdapter;

    private TextView redCropName, redCropSupport, blueCropName, blueCropSupport;
    private FlowLayout redCropSupportLayout, blueCropSupportLayout;
    private ImageView redImage, blueImage, groupImageA, groupImageB, groupImageAA, groupImageBB;
    private TextView groupNameA, groupNameB, groupNameAA, groupNameBB;
    private LinearLayout banLayoutA, banLayoutB, pickLayoutA, pickLayoutB, dataCompareLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_match_plan_info_before_layout;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Without arguments scheduleId stays null and the request is still sent with it.
        if (getArguments() != null) {
            scheduleId = getArguments().getString("sid");
        }
    }

    @Override
    protected void initView(View view) {
        webContent = findView(view, R.id.matchPlanInfoBeforeContent);
        vsRecyclerView = findView(view, R.id.matchPlanInfoBeforeVsRecyclerView);
        vsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        lookLayout = findView(view, R.id.matchPlanInfoBeforeLookLayout);
        predictionLayout = findView(view, R.id.matchPlanInfoBeforePredictionLayout);

        groupImageA = findView(view, R.id.matchPlanInfoBeforeGroupImageA);
        groupImageB = findView(view, R.id.matchPlanInfoBeforeGroupImageB);
        groupNameA = findView(view, R.id.matchPlanInfoBeforeGroupNameA);
        groupNameB = findView(view, R.id.matchPlanInfoBeforeGroupNameB);

        groupImageAA = findView(view, R.id.matchPlanInfoBeforeGroupImageAA);
        groupImageBB = findView(view, R.id.matchPlanInfoBeforeGroupImageBB);
        groupNameAA = findView(view, R.id.matchPlanInfoBeforeGroupNameAA);
        groupNameBB = findView(view, R.id.matchPlanInfoBeforeGroupNameBB);

        banLayoutA = findView(view, R.id.matchPlanInfoBeforeBanLayoutA);
        banLayoutB = findView(view, R.id.matchPlanInfoBeforeBanLayoutB);
        pickLayoutA = findView(view, R.id.matchPlanInfoBeforePickLayoutA);
        pickLayoutB = findView(view, R.id.matchPlanInfoBeforePickLayoutB);

        dataCompareLayout = findView(view, R.id.matchPlanInfoBeforeDataCompareLayout);

        redCropName = findView(view, R.id.match_plan_info_pre_red_crop_name);
        redImage = findView(view, R.id.match_plan_info_pre_red_image);
        redCropSupport = findView(view, R.id.match_plan_info_pre_red_crop_support);
        redCropSupportLayout = findView(view, R.id.match_plan_info_pre_red_crop_support_layout);

        blueCropName = findView(view, R.id.match_plan_info_pre_blue_crop_name);
        blueImage = findView(view, R.id.match_plan_info_pre_blue_image);
        blueCropSupport = findView(view, R.id.match_plan_info_pre_blue_crop_support);
        blueCropSupportLayout = findView(view, R.id.match_plan_info_pre_blue_crop_support_layout);
    }

    @Override
    protected void initListeners() {
        // A new MatchApi is built per request, bound to this fragment. The loading indicator is
        // shown before the call.
        MatchApi matchApi = new MatchApi(this);
        matchApi.showLoading();
        matchApi.loadMatchPlanBefore(new BaseApi.ApiCallback<MatchPlanInfoBeforeBean>() {
            @Override
            protected void onSuccess(MatchPlanInfoBeforeBean matchPlanInfoBeforeBean) {
                super.onSuccess(matchPlanInfoBeforeBean);
                // Only status 1 renders anything. Any other status leaves the screen in its
                // inflated state.
                if (matchPlanInfoBeforeBean.getStatus() == 1) {
                    showPlanInfo(matchPlanInfoBeforeBean.getData());
                }
            }
        }, scheduleId);
    }

    @Override
    protected void initAdapters() {
        vsRecordAdapter = new MatchPlanInfoVsRecordAdapter();
        vsRecyclerView.setAdapter(vsRecordAdapter);
        // Opens the tapped past match in MatchPlanInfoActivity, passing its schedule id as "sid"
        // and "position" 1, the same extras MatchDetailSplendidFragment uses.
        vsRecordAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(getContext(), MatchPlanInfoActivity.class);
            intent.putExtra("sid", vsRecordAdapter.getData().get(position).getSchedule_id());
            intent.putExtra("position", 1);
            startActivity(intent);
        });
    }

    private void showPlanInfo(MatchPlanInfoBeforeDataBean dataBean){
        if(null == dataBean){
            return;
        }

        // Hides the preview section when the content string is null or empty. Only non-empty HTML
        // is loaded into the web view.
        lookLayout.setVisibility(TextUtils.isEmpty(dataBean.getContent()) ? View.GONE : View.VISIBLE);
        if(!TextUtils.isEmpty(dataBean.getContent()))
            webContent.loadDataWithBaseURL("", dataBean.getContent(), "text/html", "utf-8", null);

        // A non-empty head-to-head list replaces the adapter data. An empty list shows an
        // EmptyView instead, with the text "no head-to-head record yet".
        if(!dataBean.getBf().isEmpty()){
            vsRecordAdapter.setNewData(dataBean.getBf());
        }else{
            vsRecordAdapter.setEmptyView(new EmptyView(getContext()).setEmptyText("暂无交手记录"));
        }

        // Both team logos and names are written twice, once for each of the two header view pairs
        // (A/B and AA/BB).
        MatchPlanScheduleDetailBean scheduleDetailBean = dataBean.getSchedule();
        Glide.with(this).load(scheduleDetailBean.getCorps_a_logo()).transition(new DrawableTransitionOptions().crossFade()).apply(new RequestOptions().placeholder(R.mipmap.icon_app_default)).into(groupImageA);
        Glide.with(this).load(scheduleDetailBean.getCorps_b_logo()).transition(new DrawableTransitionOptions().crossFade()).apply(new RequestOptions().placeholder(R.mipmap.icon_app_default)).into(groupImageB);
        groupNameA.setText(scheduleDetailBean.getPair_a_name());
        groupNameB.setText(scheduleDetailBean.getPair_b_name());
        Glide.with(this).load(scheduleDetailBean.getCorps_a_logo()).transition(new DrawableTransitionOptions().crossFade()).apply(new RequestOptions().placeholder(R.mipmap.icon_app_default)).into(groupImageAA);
        Glide.with(this).load(scheduleDetailBean.getCorps_b_logo()).transition(new DrawableTransitionOptions().crossFade()).apply(new RequestOptions().placeholder(R.mipmap.icon_app_default)).into(groupImageBB);
        groupNameAA.setText(scheduleDetailBean.getPair_a_name());
        groupNameBB.setText(scheduleDetailBean.getPair_b_name());

        // Cleared before the four stat rows are added, so a repeated render does not stack
        // duplicate rows.
        dataCompareLayout.removeAllViews();

        // Each of the four ban/pick containers is cleared and refilled with one icon per URL.
        showBanPickIcons(dataBean.getBp().getBan_a(), banLayoutA);
        showBanPickIcons(dataBean.getBp().getBan_b(), banLayoutB);
        showBanPickIcons(dataBean.getBp().getPick_a(), pickLayoutA);
        showBanPickIcons(dataBean.getBp().getPick_b(), pickLayoutB);

        MatchPlanTeamsDataBean planDataBean = dataBean.getData();
        // Percentages are formatted with Locale.US so the decimal separator is always '.'.
        // createDataCompareItem later strips the '%' and parses the number with Float.parseFloat.
        // For example, 55.5 becomes "55.50%" and then a weight of 55.50.
        dataCompareLayout.addView(createDataCompareItem(String.format(Locale.US, "%.2f%%", planDataBean.getData_a().getWin_per()), "胜率", String.format(Locale.US, "%.2f%%", planDataBean.getData_b().getWin_per())));
        // KDA is concatenated as a plain number with no '%', so createDataCompareItem parses the
        // whole string as the weight.
        dataCompareLayout.addView(createDataCompareItem("" + planDataBean.getData_a().getTeam_kda(), "团队KDA", "" + planDataBean.getData_b().getTeam_kda()));
        dataCompareLayout.addView(createDataCompareItem(String.format(Locale.US, "%.2f%%", planDataBean.getData_a().getFb_win_per()), "一血胜率", String.format(Locale.US, "%.2f%%", planDataBean.getData_b().getFb_win_per())));
        dataCompareLayout.addView(createDataCompareItem(String.format(Locale.US, "%.2f%%", planDataBean.getData_a().getFt_win_per()), "一塔胜率", String.format(Locale.US, "%.2f%%", planDataBean.getData_b().getFt_win_per())));

        MatchPlanForecast planForecast = dataBean.getForecast();
        // The forecast section is first hidden when team A's name is empty. The rest of this block
        // only runs when that name is present.
        predictionLayout.setVisibility(TextUtils.isEmpty(planForecast.getCorps_a().getName()) ? View.GONE : View.VISIBLE);
        if(!TextUtils.isEmpty(planForecast.getCorps_a().getName())){
            redCropName.setText(planForecast.getCorps_a().getName());
            blueCropName.setText(planForecast.getCorps_b().getName());

            Glide.with(getContext()).load(planForecast.getCorps_a().getLogo()).apply(new RequestOptions().centerCrop().placeholder(R.mipmap.icon_app_default)).transition(new DrawableTransitionOptions().crossFade()).into(redImage);
            Glide.with(getContext()).load(planForecast.getCorps_b().getLogo()).apply(new RequestOptions().centerCrop().placeholder(R.mipmap.icon_app_default)).transition(new DrawableTransitionOptions().crossFade()).into(blueImage);
            // A count of "0" skips setting the text, so the support label keeps whatever text it
            // already had.
            if(!"0".equals(planForecast.getCorps_a().getCount())){
                redCropSupport.setText(String.format("%s人支持", planForecast.getCorps_a().getCount()));
            }
            if(!"0".equals(planForecast.getCorps_b().getCount())){
                blueCropSupport.setText(String.format("%s人支持", planForecast.getCorps_b().getCount()));
            }

            // Both support containers are cleared before refilling, for the same reason as the
            // stat rows.
            redCropSupportLayout.removeAllViews();
            blueCropSupportLayout.removeAllViews();

            // An empty score list gets a single placeholder view instead of items. The same rule
            // is applied to team B below.
            if(planForecast.getCorps_a().getScore().isEmpty()){
                redCropSupportLayout.addView(createEmptyScoreView());
            }else{
                for(MatchPlanForecast.MatchPlanForecastScore item : planForecast.getCorps_a().getScore()){
                    redCropSupportLayout.addView(createSupportItemView(item));
                }
            }

            if(planForecast.getCorps_b().getScore().isEmpty()){
                blueCropSupportLayout.addView(createEmptyScoreView());
            }else{
                for(MatchPlanForecast.MatchPlanForecastScore item : planForecast.getCorps_b().getScore()){
                    blueCropSupportLayout.addView(createSupportItemView(item));
                }
            }

            // Overrides the earlier visibility. Even with a team name present, the section is
            // hidden when both score lists are empty.
            predictionLayout.setVisibility(planForecast.getCorps_a().getScore().isEmpty() && planForecast.getCorps_b().getScore().isEmpty() ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Builds the centered grey placeholder text "no one is optimistic", 14sp, with 5dp padding on
     * every side and full parent width.
     */
    private View createEmptyScoreView(){
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        TextView textView = new TextView(getContext());
        textView.setTextSize(14);
        textView.setTextColor(Color.parseColor("#666666"));
        textView.setText("大家都不看好");
        textView.setGravity(Gravity.CENTER);
        int padding = DensityUtils.dp2px(getContext(), 5.0f);
        textView.setPadding(padding, padding, padding, padding);
        textView.setLayoutParams(layoutParams);

        return textView;
    }

    /**
     * Inflates one support row showing avatar, role name and score, all in grey text.
     */
    private View createSupportItemView(MatchPlanForecast.MatchPlanForecastScore forecastScore){
        View view = View.inflate(getContext(), R.layout.match_pre_schedule_support_item_layout, null);
        CircularImageView image = view.findViewById(R.id.matchPreSupportItemImage);
        TextView name = view.findViewById(R.id.matchPreSupportItemName);
        TextView score = view.findViewById(R.id.matchPreSupportItemScore);
        name.setTextColor(Color.parseColor("#666666"));
        score.setTextColor(Color.parseColor("#666666"));

        Glide.with(getContext()).load(forecastScore.getAvatar()).into(image);
        name.setText(forecastScore.getRoleName());
        score.setText(forecastScore.getScore());
        // An empty or null score hides the score view and removes its bordered background. A
        // non-empty score shows it with the rounded border drawable.
        score.setVisibility(TextUtils.isEmpty(forecastScore.getScore()) ? View.GONE : View.VISIBLE);
        score.setBackgroundResource(TextUtils.isEmpty(forecastScore.getScore()) ? 0 : R.drawable.shape_border_with_fcfcfc_corner_5);

        return view;
    }

    /**
     * Removes existing children first, then appends one borderless 20dp×20dp circular icon per URL
     * with a 3dp right margin. An empty list leaves the container empty.
     */
    private void showBanPickIcons(List<String> images, LinearLayout parent){
        parent.removeAllViews();
        for(String url : images){
            CircularImageView imageView = new CircularImageView(getContext());
            imageView.setBorderWidth(0.0f);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DimenUtils.dp2px(getContext(), 20.0f), DimenUtils.dp2px(getContext(), 20.0f));
            layoutParams.rightMargin = DimenUtils.dp2px(getContext(), 3.0f);
            imageView.setLayoutParams(layoutParams);
            Glide.with(getContext()).load(url).apply(new RequestOptions().placeholder(R.mipmap.icon_app_default)).into(imageView);
            parent.addView(imageView);
        }
    }

    /**
     * Builds one comparison row: left value, middle label, right value. Under each value is a
     * rating bar whose LinearLayout weight is the value's number.
     */
    private View createDataCompareItem(String leftItem, String middleItem, String rightItem){
        View view = View.inflate(getContext(), R.layout.match_plan_info_data_comare_item_layout, null);
        TextView left = view.findViewById(R.id.match_plan_info_data_compare_left);
        TextView middle = view.findViewById(R.id.match_plan_info_data_compare_middle);
        TextView right = view.findViewById(R.id.match_plan_info_data_compare_right);
        left.setText(leftItem);
        right.setText(rightItem);
        middle.setText(middleItem);

        View leftRating = view.findViewById(R.id.match_plan_info_data_compare_rating_a);
        View rightRating = view.findViewById(R.id.match_plan_info_data_compare_rating_b);
        LinearLayout.LayoutParams leftParams = (LinearLayout.LayoutParams) leftRating.getLayoutParams();
        LinearLayout.LayoutParams rightParams = (LinearLayout.LayoutParams) rightRating.getLayoutParams();
        // A trailing '%' is cut at its first index before parsing, so "55.50%" gives 55.50 and
        // "3.2" gives 3.2. LinearLayout splits the spare space between the two bars by these
        // weights.
        leftParams.weight = Float.parseFloat(leftItem.endsWith("%") ? leftItem.substring(0, leftItem.indexOf("%")) : leftItem);
        rightParams.weight = Float.parseFloat(rightItem.endsWith("%") ? rightItem.substring(0, rightItem.indexOf("%")) : rightItem);

        leftRating.setLayoutParams(leftParams);
        rightRating.setLayoutParams(rightParams);
        return view;
    }

    /**
     * Destroys the web view together with the fragment's view, because webContent belongs to that
     * view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        webContent.destroy();
    }
}
