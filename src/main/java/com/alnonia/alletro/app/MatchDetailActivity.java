/*
 * Shows the detail page for one match, identified by the match id passed in the launching intent.
 * When the page refreshes it requests the match detail from the API. The Match response arrives in
 * matchDetail, which builds the whole page as ListView header views: an info header with two
 * images, then one section per column. Each column is a report, schedule, video, result or
 * standings ("outs") list. Sections alternate between light and dark styling by column index. A
 * scroll listener fades the custom action bar background in once the list has scrolled past its
 * first item.
 */
package com.alnonia.alletro.app;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.alnonia.alletro.R;
import com.alnonia.alletro.api.ApiManager;
import com.alnonia.alletro.api.EventCallBack;
import com.alnonia.alletro.api.match.MatchClient;
import com.alnonia.alletro.base.BaseActivity;
import com.alnonia.alletro.model.response.match.Match;
import com.alnonia.alletro.utils.ImageViewUtils;
import com.alnonia.alletro.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

@EActivity(R.layout.activity_match_detail)
public class MatchDetailActivity extends BaseActivity {

    /**
     * The API client is created when the activity object is constructed, so it is ready before
     * refresh runs.
     */
    private final MatchClient matchClient = ApiManager.getClient(MatchClient.class);

    @ViewById(R.id.tv_custom_actionbar_title)
    TextView tvActionBarTitle;

    @ViewById(R.id.lv_match_detail)
    ListView lvContent;

    /**
     * The match whose detail is requested; it is also passed on to the report, schedule, video and
     * standings screens opened from this page.
     */
    @Extra("MATCHID")
    int match_id;

    @Extra("MATCHNAME")
    String match_name;

    /**
     * Holds the most recent detail request; each refresh replaces it with a new call.
     */
    private Call matchDetailCall;
    /**
     * Background of the custom action bar; only its alpha changes, driven by the scroll listener.
     */
    @ViewById(R.id.iv_custom_actionbar_bg)
    ImageView ivActionBarBG;
    /**
     * Whether the action bar background is currently faded in; the scroll listener checks it so it
     * only animates when the state changes.
     */
    private boolean isShow = false;

    @Override
    public String tag() {
        return "MatchDetailActivity";
    }

    @Override
    public void afterViews() {
        super.afterViews();

        // The base class toolbar is hidden because the layout supplies its own action bar: the
        // title view plus the fading background image.
        mToolbar.setVisibility(View.GONE);

        tvActionBarTitle.setText("赛事");

        // The list holds only header views, so scroll position is the only signal for when the
        // info header has left the screen.
        lvContent.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // firstVisibleItem counts header views as items. At 0 the info header is at least
                // partly visible; at 1 or more it has scrolled fully off, and the background
                // should be opaque.
                if (firstVisibleItem >= 1) {
                    // onScroll fires many times during one gesture. Without this guard a new fade
                    // animation would start on every callback and the alpha would keep restarting
                    // from 0.
                    if (!isShow) {
                        isShow = true;

                        AnimatorSet show = new AnimatorSet();
                        // Fades from fully transparent to opaque; the hide branch below runs the
                        // reverse, 1 to 0.
                        show.playTogether(ObjectAnimator.ofFloat(ivActionBarBG, "alpha", new float[]{0F, 1F}));
                        show.start();
                    }
                } else {
                    if (isShow) {
                        isShow = false;

                        AnimatorSet hide = new AnimatorSet();
                        hide.playTogether(ObjectAnimator.ofFloat(ivActionBarBG, "alpha", new float[]{1F, 0F}));
                        hide.start();
                    }
                }

            }

        });
    }

    /**
     * Calls the base refresh first, then starts a new asynchronous detail request for match_id.
     */
    @Override
    public void refresh() {
        super.refresh();

        matchDetailCall = matchClient.matchDetail(match_id);
        // The request is queued, not executed on this thread. matchDetail below is this class's
        // @Subscribe handler for Match objects.
        matchDetailCall.enqueue(new EventCallBack<Match>(new EventBus(), this, true));
    }

    /**
     * Closes the screen and returns to whatever is below it on the back stack.
     */
    public void back(View view) {
        finish();
    }

    /**
     * Runs on the main thread because of ThreadMode.MAIN, which the view inflation and list
     * changes below require. Every section is added with addHeaderView, and the adapter is set
     * only at the end.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void matchDetail(Match response) {
        showState(0);

        // Inflated with no parent; the ListView applies its own layout params when the view is
        // added as a header.
        View info = LayoutInflater.from(this).inflate(R.layout.layout_match_detail_info, null);
        SimpleDraweeView sdvFace = (SimpleDraweeView) info.findViewById(R.id.sdv_match_detail_info_face);
        // Both header images are bound through the same auto-scaling controller, one from the
        // entity's map URL and one from its pic URL.
        sdvFace.setController(ImageViewUtils.simpleDraweeViewAutoScaleXY(sdvFace, Uri.parse(response.getData().getMatchEntity().getMatch_map())));
        SimpleDraweeView sdvFace2 = (SimpleDraweeView) info.findViewById(R.id.sdv_match_detail_info_face2);
        sdvFace2.setController(ImageViewUtils.simpleDraweeViewAutoScaleXY(sdvFace2, Uri.parse(response.getData().getMatchEntity().getMatch_pic())));
        // Headers are added before setAdapter at the end of this method. Older ListView versions
        // reject addHeaderView once an adapter is set.
        lvContent.addHeaderView(info);


        // Each column entity becomes one header section. The index i chooses the light or dark
        // styling and is passed down to the standings rows.
        final ArrayList<Match.Data.ColumnEntity> columnEntityArray = response.getData().getColumn();
        // With no columns the page shows only the info header, though the adapter is still set
        // below.
        if (columnEntityArray == null || columnEntityArray.isEmpty()) {
            //null
        } else {
            for (int i = 0; i < columnEntityArray.size(); i++) {
                final Match.Data.ColumnEntity columnEntity = columnEntityArray.get(i);

                final View viewContent = LayoutInflater.from(this).inflate(R.layout.layout_match_detail_column, null);
                SimpleDraweeView sdvMatchDetailColumnIcon = (SimpleDraweeView) viewContent.findViewById(R.id.sdv_match_detail_column_icon);
                sdvMatchDetailColumnIcon.setImageURI(Uri.parse("res://com.alnonia.alletro/2130903160"));
                final LinearLayout llContainer = (LinearLayout) viewContent.findViewById(R.id.ll_match_detail_column_container);
                LinearLayout llContent = (LinearLayout) viewContent.findViewById(R.id.ll_match_detail_column_content);
                TextView tvTitle = (TextView) viewContent.findViewById(R.id.tv_match_detail_column_title);
                RelativeLayout rlShowMore = (RelativeLayout) viewContent.findViewById(R.id.rl_match_detail_show_more);
                // Even indexes get the light background with black title text, odd indexes the
                // dark background with white text. Columns 0, 1, 2 come out light, dark, light.
                if (i % 2 == 0) {
                    llContainer.setBackgroundResource(R.drawable.match_bg_whiter);

                    tvTitle.setTextColor(Color.BLACK);
                } else {
                    llContainer.setBackgroundResource(R.drawable.match_bg_black);

                    tvTitle.setTextColor(Color.WHITE);
                }
                tvTitle.setText(columnEntity.getName());

                //report
                if (columnEntity.getSlug().equals("report")) {

                    rlShowMore.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // "Show more" opens the full report list for the same match.
                            MatchReportActivity_.intent(MatchDetailActivity.this).match_id(match_id).start();
                        }
                    });

                    // One row per report entry. The j-th entry is inserted at index j, so rows
                    // stay in response order.
                    for (int j = 0; j < columnEntity.getDataEntity().size(); j++) {
                        final Match.Data.ColumnEntity.DataEntity dataEntity = columnEntity.getDataEntity().get(j);

                        View reportView = LayoutInflater.from(this).inflate(R.layout.layout_match_detail_report, null);
                        // Tapping a report opens the article screen, with the entry's post id
                        // passed as the ARTICLEID extra.
                        reportView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(MatchDetailActivity.this, ArticleDetailActivity_.class);
                                intent.putExtra("ARTICLEID", dataEntity.getPost_id());
                                startActivity(intent);
                            }
                        });
                        SimpleDraweeView sdvReportFace = (SimpleDraweeView) reportView.findViewById(R.id.sdv_match_detail_report_face);
                        sdvReportFace.setImageURI(Uri.parse(dataEntity.getCover()));
                        TextView tvReportTitle = (TextView) reportView.findViewById(R.id.tv_match_detail_report_title);
                        tvReportTitle.setText(dataEntity.getPost_title());
                        TextView tvReportDesc = (TextView) reportView.findViewById(R.id.tv_match_detail_report_desc);
                        tvReportDesc.setText(dataEntity.getDesc());
                        TextView tvReportAuthor = (TextView) reportView.findViewById(R.id.tv_match_detail_report_author);
                        tvReportAuthor.setText(dataEntity.getAuthor());
                        TextView tvReportTime = (TextView) reportView.findViewById(R.id.tv_match_detail_report_time);
                        // post_time is a numeric string. Long.parseLong throws
                        // NumberFormatException for null or non-numeric text, and that stops the
                        // rest of this method from building.
                        tvReportTime.setText(TimeUtils.timeLongToString(Long.parseLong(dataEntity.getPost_time()), "yyyy年MM月dd日"));

                        llContent.addView(reportView, j);
                    }
                }

                //schedule
                if (columnEntity.getSlug().equals("schedule")) {
                    // Passes crops_id 0. The standings rows built by getOutItemView pass their own
                    // corps_id to the same screen instead.
                    rlShowMore.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MatchScheduleActivity_.intent(MatchDetailActivity.this)
                                    .match_id(match_id)
                                    .crops_id(0)
                                    .start();
                        }
                    });

                    // Each data entry is a time group: one heading from time_format followed by
                    // its own list of schedule rows.
                    for (int j = 0; j < columnEntity.getDataEntity().size(); j++) {

                        Match.Data.ColumnEntity.DataEntity dataEntity = columnEntity.getDataEntity().get(j);

                        View scheduleView = LayoutInflater.from(this).inflate(R.layout.layout_match_detail_schedule, null);
                        TextView tvScheduleTime = (TextView) scheduleView.findViewById(R.id.tv_match_detail_schedule_time);
                        tvScheduleTime.setText(dataEntity.getTime_format());
                        LinearLayout llScheduleContent = (LinearLayout) scheduleView.findViewById(R.id.ll_match_detail_schedule_content);

                        // Rows are appended to the group's container in the order of the schedule
                        // list.
                        for (int k = 0; k < dataEntity.getSchedule().size(); k++) {
                            final Match.Data.ColumnEntity.DataEntity.Schedule schedule = dataEntity.getSchedule().get(k);

                            View scheduleItem = LayoutInflater.from(this).inflate(R.layout.layout_match_detail_schedule_item, null);
                            scheduleItem.setOnClickListener(
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Tapping a row opens the detail screen for that
                                            // single schedule.
                                            MatchScheduleDetailActivity_.intent(MatchDetailActivity.this)
                                                    .schedule_id(schedule.getSchedule_id())
                                                    .start();
                                        }
                                    }
                            );
                            SimpleDraweeView sdvTeamA = (SimpleDraweeView) scheduleItem.findViewById(R.id.sdv_match_detail_schedule_item_team_a_icon);
                            TextView tvTeamAName = (TextView) scheduleItem.findViewById(R.id.tv_match_detail_schedule_item_team_a_name);
                            TextView tvTeamAPoint = (TextView) scheduleItem.findViewById(R.id.tv_match_detail_schedule_item_team_a_point);
                            SimpleDraweeView sdvTeamB = (SimpleDraweeView) scheduleItem.findViewById(R.id.sdv_match_detail_schedule_item_team_b_icon);
                            TextView tvTeamBName = (TextView) scheduleItem.findViewById(R.id.tv_match_detail_schedule_item_team_b_name);
                            TextView tvTeamBPoint = (TextView) scheduleItem.findViewById(R.id.tv_match_detail_schedule_item_team_b_point);
                            TextView tvState = (TextView) scheduleItem.findViewById(R.id.tv_match_detail_schedule_item_state);
                            TextView tvScheduleGameName = (TextView) scheduleItem.findViewById(R.id.tv_match_detail_schedule_match_name);

                            sdvTeamA.setImageURI(Uri.parse(schedule.getCorps_a_logo()));
                            tvTeamAName.setText(schedule.getPair_a_name());
                            sdvTeamB.setImageURI(Uri.parse(schedule.getCorps_b_logo()));
                            tvTeamBName.setText(schedule.getPair_b_name());
                            // The state label joins the hour and the status text with a space.
                            tvState.setText(schedule.getTime_hour() + " " + schedule.getStatus());
                            // Only states 3, 2 and 1 are handled. Any other value leaves both
                            // point views and the state label's style as the layout defines them.
                            if (schedule.getState() == 3) { //已结束
                                // The result is split on ":", so "2:1" shows 2 for team A and 1
                                // for team B. A result without a colon makes index [1] throw
                                // ArrayIndexOutOfBoundsException.
                                tvTeamAPoint.setText(schedule.getPaly_result().split(":")[0]); //比分
                                tvTeamBPoint.setText(schedule.getPaly_result().split(":")[1]);

                                // The label style follows the column's parity i, not the row's, so
                                // every finished row in one column looks the same.
                                if (i % 2 == 0) { //白色背景的赛程
                                    tvState.setTextColor(Color.BLACK);
                                    tvState.setBackgroundResource(R.drawable.rectangle_match_detail_schedule_item_state_white);
                                } else {
                                    tvState.setTextColor(Color.WHITE);
                                    tvState.setBackgroundResource(R.drawable.rectangle_match_detail_schedule_item_state_black);
                                }

                            } else if (schedule.getState() == 2) {//进行中
                                // A match in progress always shows 0 to 0 here; the result string
                                // is not read.
                                tvTeamAPoint.setText("0");
                                tvTeamBPoint.setText("0");
                                tvState.setTextColor(Color.WHITE);
                                tvState.setBackgroundResource(R.drawable.rectangle_match_detail_schedule_item_state_red);
                            } else if (schedule.getState() == 1) {//尚未开始
                                tvTeamAPoint.setText("-");
                                tvTeamBPoint.setText("-");
                                tvState.setTextColor(Color.GRAY);
                                tvState.setBackgroundResource(R.drawable.rectangle_match_detail_schedule_item_state_null);
                            }

                            // A row with an empty title hides the title view completely, so it
                            // takes up no space.
                            if (!schedule.getTitle().equals("")) {
                                tvScheduleGameName.setVisibility(View.VISIBLE);
                                tvScheduleGameName.setText(schedule.getTitle());
                            } else tvScheduleGameName.setVisibility(View.GONE);

                            //背景颜色
                            final RelativeLayout rlReportItemContainer = (RelativeLayout) scheduleItem.findViewById(R.id.rl_match_detail_schedule_item_container);
                            View vPartInLine = scheduleItem.findViewById(R.id.v_match_detail_schedule_item_part_in_line);
                            // The row background follows the same column parity as the section
                            // container: light rows in even columns, dark rows in odd ones.
                            if (i % 2 == 0) { //白色背景
                                rlReportItemContainer.setBackgroundColor(Color.parseColor("#E8E7E6"));
                                if (schedule.getState() == 3) { //已完成的赛程
                                    // The winner is found by parsing the point texts set above.
                                    // Ties go to B in both branches: with "1:1", B gets the
                                    // emphasized color (black here, white in the dark branch) and
                                    // A turns gray. Integer.valueOf throws NumberFormatException
                                    // if either point text is not a number.
                                    if (Integer.valueOf(tvTeamAPoint.getText().toString()) <= Integer.valueOf(tvTeamBPoint.getText().toString())) { //A未胜，B文字变黑，A置灰
                                        tvTeamAName.setTextColor(Color.GRAY);
                                        tvTeamAPoint.setTextColor(Color.GRAY);
                                        tvTeamBName.setTextColor(Color.BLACK);
                                        tvTeamBPoint.setTextColor(Color.BLACK);
                                    } else { //A胜利
                                        tvTeamAName.setTextColor(Color.BLACK);
                                        tvTeamAPoint.setTextColor(Color.BLACK);
                                        tvTeamBName.setTextColor(Color.GRAY);
                                        tvTeamBPoint.setTextColor(Color.GRAY);
                                    }
                                } else {
                                    // For unfinished rows only team B's colors are set; team A
                                    // keeps the colors from the layout.
                                    tvTeamBName.setTextColor(Color.BLACK);
                                    tvTeamBPoint.setTextColor(Color.BLACK);
                                }
                                vPartInLine.setBackgroundColor(Color.WHITE); //分割线
                            } else { //黑色背景
                                rlReportItemContainer.setBackgroundColor(Color.parseColor("#333132"));
                                if (schedule.getState() == 3) { //已完成的赛程
                                    if (Integer.valueOf(tvTeamAPoint.getText().toString()) > Integer.valueOf(tvTeamBPoint.getText().toString())) { //A胜利，A文字变白，B置灰
                                        tvTeamAName.setTextColor(Color.WHITE);
                                        tvTeamAPoint.setTextColor(Color.WHITE);
                                        tvTeamBName.setTextColor(Color.GRAY);
                                        tvTeamBPoint.setTextColor(Color.GRAY);
                                    } else { //B胜利
                                        tvTeamAName.setTextColor(Color.GRAY);
                                        tvTeamAPoint.setTextColor(Color.GRAY);
                                        tvTeamBName.setTextColor(Color.WHITE);
                                        tvTeamBPoint.setTextColor(Color.WHITE);
                                    }
                                } else {
                                    tvTeamBName.setTextColor(Color.WHITE);
                                    tvTeamBPoint.setTextColor(Color.WHITE);
                                }
                                vPartInLine.setBackgroundColor(Color.parseColor("#474747")); //分割线
                            }
                            // Appends the row; the finished time group is then placed in the
                            // section at index j.
                            llScheduleContent.addView(scheduleItem);
                        }

                        llContent.addView(scheduleView, j);
                    }
                }

                //video
                if (columnEntity.getSlug().equals("video")) {
                    // "Show more" opens the full video list for the same match.
                    rlShowMore.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MatchVideoActivity_.intent(MatchDetailActivity.this)
                                    .match_id(match_id)
                                    .start();
                        }
                    });

                    for (int j = 0; j < columnEntity.getDataEntity().size(); j++) {
                        final Match.Data.ColumnEntity.DataEntity dataEntity = columnEntity.getDataEntity().get(j);

                        // Tapping a video passes its title and video URL straight to the player
                        // screen; no further lookup is made.
                        View videoView = LayoutInflater.from(this).inflate(R.layout.layout_match_detail_video, null);
                        videoView.setOnClickListener(
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        MatchVideoDetailActivity_.intent(MatchDetailActivity.this)
                                                .title(dataEntity.getTitle())
                                                .video_url(dataEntity.getVideo_url())
                                                .start();
                                    }
                                }
                        );
                        TextView tvMatchTitle = (TextView) videoView.findViewById(R.id.tv_match_detail_video_match_title);
                        tvMatchTitle.setText(dataEntity.getMatch_title());
                        SimpleDraweeView sdvTeamAIcon = (SimpleDraweeView) videoView.findViewById(R.id.sdv_match_detail_video_team_a_icon);
                        sdvTeamAIcon.setImageURI(Uri.parse(dataEntity.getCorps_a_logo()));
                        TextView tvTeamAName = (TextView) videoView.findViewById(R.id.tv_match_detail_video_team_a_name);
                        // The blue side fills the team A slot and the red side fills team B.
                        tvTeamAName.setText(dataEntity.getBlue());
                        SimpleDraweeView sdvTeamBIcon = (SimpleDraweeView) videoView.findViewById(R.id.sdv_match_detail_video_team_b_icon);
                        sdvTeamBIcon.setImageURI(Uri.parse(dataEntity.getCorps_b_logo()));
                        TextView tvTeamBName = (TextView) videoView.findViewById(R.id.tv_match_detail_video_team_b_name);
                        tvTeamBName.setText(dataEntity.getRed());
                        TextView tvTime = (TextView) videoView.findViewById(R.id.tv_match_detail_video_time);
                        // create_time goes through the same parseLong path as the report time,
                        // with a date-and-minute pattern, and fails the same way on non-numeric
                        // text.
                        tvTime.setText(TimeUtils.timeLongToString(Long.parseLong(dataEntity.getCreate_time()), "yyyy/MM/dd - HH:mm"));
                        TextView tvVideoTitle = (TextView) videoView.findViewById(R.id.tv_match_detail_video_title);
                        tvVideoTitle.setText(dataEntity.getTitle());

                        llContent.addView(videoView, j);
                    }
                }

                //result
                if (columnEntity.getSlug().equals("result")) {
                    // INVISIBLE keeps the space the button occupies. An invisible view receives no
                    // clicks, so the listener does not fire while it stays hidden.
                    rlShowMore.setVisibility(View.INVISIBLE);
                    rlShowMore.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Toast.makeText(MatchDetailActivity.this, "result", Toast.LENGTH_SHORT).show();
                        }
                    });

                    // One image per result entry, appended to the section in response order.
                    for (int j = 0; j < columnEntity.getDataEntity().size(); j++) {
                        Match.Data.ColumnEntity.DataEntity dataEntity = columnEntity.getDataEntity().get(j);

                        View resultView = LayoutInflater.from(this).inflate(R.layout.layout_match_detail_result, null);
                        SimpleDraweeView sdvResultContent = (SimpleDraweeView) resultView.findViewById(R.id.sdv_match_detail_result_content);
                        sdvResultContent.setController(ImageViewUtils.simpleDraweeViewAutoScaleXY(sdvResultContent, Uri.parse(dataEntity.getResult_pic())));
                        llContent.addView(resultView);
                    }
                }

                //outs
                if (columnEntity.getSlug().equals("outs")) {
                    // Hidden the same way as in the result section.
                    rlShowMore.setVisibility(View.INVISIBLE);
                    rlShowMore.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Toast.makeText(MatchDetailActivity.this, "outs", Toast.LENGTH_SHORT).show();
                        }
                    });

                    for (int j = 0; j < columnEntity.getDataEntity().size(); j++) {
                        Match.Data.ColumnEntity.DataEntity dataEntity = columnEntity.getDataEntity().get(j);

                        // matchtype picks the layout. Types 1 and 3 build the same thing: one
                        // table per data entry with the group name hidden and the rank taken from
                        // j. Type 2 builds one table per group. Any other type adds no rows.
                        if (columnEntity.getMatchtype() == 1) {
                            View outsView = LayoutInflater.from(this).inflate(R.layout.layout_match_detail_outs, null);
                            TextView tvGroupName = (TextView) outsView.findViewById(R.id.tv_match_detail_outs_group);
                            LinearLayout llOutItemContent = (LinearLayout) outsView.findViewById(R.id.ll_match_detail_outs_content);

                            tvGroupName.setText("");
                            tvGroupName.setVisibility(View.GONE);
                            // i keeps the section's color scheme and j becomes the rank. With j =
                            // 0, win 5 and defeat 2, the row shows "1st" and "5 - 2", and the draw
                            // value is shown with a "%" suffix.
                            View outItem = getOutItemView(i, j, dataEntity.getCorps_id(), dataEntity.getCorps_logo(), dataEntity.getGreen(), dataEntity.getWin() + " - " + dataEntity.getDefeat(), dataEntity.getDraw() + "%", dataEntity.getWin_all() + " - " + dataEntity.getDefeat_all(), dataEntity.getWduce() + "");
                            llOutItemContent.addView(outItem);
                            llContent.addView(outsView, j);

                        } else if (columnEntity.getMatchtype() == 2) { //按小组分类
                            // Each group becomes its own table under its group name. Ranks restart
                            // at the first team of each group because l is passed as the rank
                            // index.
                            for (int k = 0; k < dataEntity.getGroupAry().size(); k++) {
                                Match.Data.ColumnEntity.DataEntity.PointsEntity.ResData groupEntity = dataEntity.getGroupAry().get(k);

                                View outsView = LayoutInflater.from(this).inflate(R.layout.layout_match_detail_outs, null);
                                TextView tvGroupName = (TextView) outsView.findViewById(R.id.tv_match_detail_outs_group);
                                LinearLayout llOutItemContent = (LinearLayout) outsView.findViewById(R.id.ll_match_detail_outs_content);

                                tvGroupName.setText(groupEntity.getGroup());
                                for (int l = 0; l < groupEntity.getCrops().size(); l++) {
                                    Match.Data.ColumnEntity.DataEntity.PointsEntity.ResData.CorpsEntity corpsEntity = groupEntity.getCrops().get(l);
                                    View outItem = getOutItemView(i, l, corpsEntity.getCorps_id(), corpsEntity.getCorps_logo(), corpsEntity.getGreen(), corpsEntity.getWin() + " - " + corpsEntity.getDefeat(), corpsEntity.getDraw() + "%", corpsEntity.getWin_all() + " - " + corpsEntity.getDefeat_all(), corpsEntity.getWduce() + "");

                                    llOutItemContent.addView(outItem);
                                }

                                // Group tables are appended without an index, so they follow one
                                // another in group order.
                                llContent.addView(outsView);
                            }

                        } else if (columnEntity.getMatchtype() == 3) {
                            // Built exactly like the type 1 branch.
                            View outsView = LayoutInflater.from(this).inflate(R.layout.layout_match_detail_outs, null);
                            TextView tvGroupName = (TextView) outsView.findViewById(R.id.tv_match_detail_outs_group);
                            LinearLayout llOutItemContent = (LinearLayout) outsView.findViewById(R.id.ll_match_detail_outs_content);

                            tvGroupName.setText("");
                            tvGroupName.setVisibility(View.GONE);
                            View outItem = getOutItemView(i, j, dataEntity.getCorps_id(), dataEntity.getCorps_logo(), dataEntity.getGreen(), dataEntity.getWin() + " - " + dataEntity.getDefeat(), dataEntity.getDraw() + "%", dataEntity.getWin_all() + " - " + dataEntity.getDefeat_all(), dataEntity.getWduce() + "");
                            llOutItemContent.addView(outItem);
                            llContent.addView(outsView, j);
                        }
                    }
                }

                // The section is added as a header only once all its rows are filled, so sections
                // appear in column order after the info header.
                lvContent.addHeaderView(viewContent);
            }
        }
        // The adapter is always empty, so the list has no rows of its own. Setting it is what
        // makes the ListView display the header views, which hold the whole page.
        lvContent.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_expandable_list_item_1, getData()));
    }

    /**
     * Builds one standings row. i picks the light or dark color scheme and l picks the rank label.
     * The remaining values are shown as given, except that green picks between two result icons.
     */
    @NonNull
    private View getOutItemView(int i, int l, final int corps_id, String corps_logo, int green, String win_defeat, String rate, String winAll_defeatAll, String wduce) {
        View outItem = LayoutInflater.from(this).inflate(R.layout.layout_match_detail_outs_item, null);
        // Tapping a team opens the schedule list for this match, filtered by that team's corps_id.
        outItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MatchScheduleActivity_.intent(MatchDetailActivity.this)
                        .match_id(match_id)
                        .crops_id(corps_id)
                        .start();
            }
        });
        LinearLayout llOutItemContainer = (LinearLayout) outItem.findViewById(R.id.ll_match_detail_outs_item_container);
        SimpleDraweeView sdvOutItemIcon = (SimpleDraweeView) outItem.findViewById(R.id.sdv_match_detail_outs_item_icon);
        sdvOutItemIcon.setImageURI(Uri.parse(corps_logo));
        SimpleDraweeView sdvOutItemResultIcon = (SimpleDraweeView) outItem.findViewById(R.id.sdv_match_detail_outs_item_result_icon);
        // green equal to 1 shows one fixed icon; any other value shows the other.
        if (green == 1) {
            sdvOutItemResultIcon.setImageURI(Uri.parse("res://com.alnonia.alletro/2130903158"));
        } else {
            sdvOutItemResultIcon.setImageURI(Uri.parse("res://com.alnonia.alletro/2130903157"));
        }
        // The rank label is l + 1 with an English ordinal suffix: l = 0, 1 and 2 give "1st", "2nd"
        // and "3rd", and l = 3 gives "4th". Every larger l also gets "th", so l = 10 gives "11th".
        TextView tvOutItemResult = (TextView) outItem.findViewById(R.id.tv_match_detail_outs_item_result);

        //1st, 2nd, 3rd, 4th 名次
        if (l == 0) {
            tvOutItemResult.setText("1st");
        } else if (l == 1) {
            tvOutItemResult.setText("2nd");
        } else if (l == 2) {
            tvOutItemResult.setText("3rd");
        } else {
            tvOutItemResult.setText((l + 1) + "th");
        }

        TextView tvOutItemWinDefeat = (TextView) outItem.findViewById(R.id.tv_match_detail_outs_item_win_defeat);
        tvOutItemWinDefeat.setText(win_defeat);
        TextView tvOutItemRate = (TextView) outItem.findViewById(R.id.tv_match_detail_outs_item_winning_rate);
        tvOutItemRate.setText(rate);
        TextView tvOutItemWinDefeatAll = (TextView) outItem.findViewById(R.id.tv_match_detail_outs_item_win_defeat_all);
        tvOutItemWinDefeatAll.setText(winAll_defeatAll);
        TextView tvOutItemWduce = (TextView) outItem.findViewById(R.id.tv_match_detail_outs_item_wduce);
        tvOutItemWduce.setText(wduce);

        View vOutItemPartInLine = outItem.findViewById(R.id.v_match_detail_outs_item_part_in_line); //分割线
        //背景颜色
        if (i % 2 == 0) {
            // In both schemes only the two win-defeat texts and the divider line are recolored;
            // the other texts keep their layout colors.
            llOutItemContainer.setBackgroundColor(Color.parseColor("#E8E7E6"));
            tvOutItemWinDefeat.setTextColor(Color.BLACK);
            tvOutItemWinDefeatAll.setTextColor(Color.BLACK);
            vOutItemPartInLine.setBackgroundColor(Color.WHITE);
        } else {
            llOutItemContainer.setBackgroundColor(Color.parseColor("#333132"));
            tvOutItemWinDefeat.setTextColor(Color.WHITE);
            tvOutItemWinDefeatAll.setTextColor(Color.WHITE);
            vOutItemPartInLine.setBackgroundColor(Color.parseColor("#474747"));
        }
        return outItem;
    }

    /**
     * Returns a new empty list on every call. The adapter therefore has no rows, and the page
     * consists only of headers.
     */
    private List<String> getData() {
        return new ArrayList<>();
    }
}
