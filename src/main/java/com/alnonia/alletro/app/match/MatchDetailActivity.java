/*
 * Builds the match detail page: registerEvents fades a background image as the list scrolls,
 * onLoad requests the match by id, and matchDetail renders the returned Match once it arrives on
 * the main thread. The whole page is a stack of header views on one ListView, added in order (info
 * block, then each column, then the teams grid), and an empty adapter is set last so the headers
 * show. Columns are chosen by slug, and the "outs" column builds standings and result tables
 * through the private row builders at the end of the class. The headerShown flag is the only state
 * shared between the scroll listener and later scroll callbacks.
 */
package com.alnonia.alletro.app.match;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kennyc.view.MultiStateView;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.facebook.drawee.view.SimpleDraweeView;
import com.alnonia.alletro.R;
import com.alnonia.alletro.adapter.match.CorpsAdapter;
import com.alnonia.alletro.adapter.match.TeamMemberAdapter;
import com.alnonia.alletro.base.BaseActivity;
import com.alnonia.alletro.binding.MatchDetailScheduleItemBinding;
import com.alnonia.alletro.binding.MatchDetailTeamBinding;
import com.alnonia.alletro.binding.MatchScheduleItemBinding;
import com.alnonia.alletro.model.response.match.Match;
import com.alnonia.alletro.model.response.match.MatchSchedule;
import com.alnonia.alletro.network.ApiClient;
import com.alnonia.alletro.network.ApiSubscriber;
import com.alnonia.alletro.api.match.MatchApi;
import com.alnonia.alletro.newpentaq.view.match.MvpDetailActivity;
import com.alnonia.alletro.ui.DensityUtils;
import com.alnonia.alletro.ui.ImageAspectHelper;
import com.alnonia.alletro.ui.ScreenInfo;
import com.alnonia.alletro.viewmodel.article.ArticleItemViewModel;
import com.alnonia.alletro.widget.speciallinearlayout.LinearLayoutToGridView;
import com.alnonia.alletro.widget.speciallinearlayout.LinearLayoutToListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * Relies on BaseActivity for the toolbar, setViewState and the registerEvents and onLoad hooks
 * that it overrides.
 */
public class MatchDetailActivity extends BaseActivity {
    TextView titleView;
    /**
     * Holds no real rows; every visible section is added as a header view.
     */
    ListView columnListView;
    /**
     * Its alpha is animated between 0 and 1 by the scroll listener.
     */
    ImageView backgroundImage;

    /**
     * Passed to loadMatch and forwarded to every screen opened from a column's show-more area, so
     * it must be set before onLoad runs.
     */
    int matchId;
    String matchName;
    /**
     * Keeps the Retrofit Call that onLoad creates and enqueues.
     */
    private Call subscription;
    private MatchApi matchApi = ApiClient.createApiService(MatchApi.class);
    /**
     * Records whether backgroundImage was last faded in, so each fade runs once per crossing and
     * not on every scroll callback.
     */
    private boolean headerShown = false;

    @Override
    public void registerEvents() {
        super.registerEvents();

        toolbar.setVisibility(View.GONE);
        titleView.setText("赛事");

        columnListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Index 0 is the first header added in matchDetail, the info block; once it is
                // scrolled off (first visible index 1 or more) the image fades from 0 to 1, and
                // scrolling back to index 0 fades it out.
                if (firstVisibleItem >= 1) {
                    // Without this guard a new AnimatorSet would start on every onScroll call
                    // while the condition holds, restarting the fade from its start value each
                    // time.
                    if (!headerShown) {
                        headerShown = true;
                        AnimatorSet animatorSet = new AnimatorSet();
                        animatorSet.play(ObjectAnimator.ofFloat(backgroundImage, "alpha", 0F, 1F));
                        animatorSet.start();
                    }
                } else {
                    if (headerShown) {
                        headerShown = false;
                        AnimatorSet animatorSet = new AnimatorSet();
                        animatorSet.play(ObjectAnimator.ofFloat(backgroundImage, "alpha", 1F, 0F));
                        animatorSet.start();
                    }
                }
            }
        });

    }

    @Override
    public void onLoad() {
        super.onLoad();

        subscription = matchApi.loadMatch(matchId);
        // The ApiSubscriber receives a new EventBus instance and this activity; the trailing true
        // is passed on as given.
        subscription.enqueue(new ApiSubscriber(new EventBus(), this, true));
    }

    /**
     * Click handler bound from layout; closes the screen.
     */
    public void back(View view) {
        finish();
    }

    /**
     * Click handler bound from layout; also just closes the screen.
     */
    public void matchList(View view) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void matchDetail(Match match) {
        // Switches the MultiStateView to its content state before building views, so the loaded
        // layout is shown.
        setViewState(MultiStateView.VIEW_STATE_CONTENT);
        //上部基本信息
        View headerView = LayoutInflater.from(this).inflate(R.layout.layout_match_detail_info, null);
        SimpleDraweeView sdvMatchacketbg = (SimpleDraweeView) headerView.findViewById(R.id.sdv_match_detail_info_title_bg);
        // The title background comes from a fixed local resource URI and is loaded through
        // ImageAspectHelper to keep the image's aspect ratio.
        sdvMatchacketbg.setController(ImageAspectHelper.loadAspectImage(sdvMatchacketbg, Uri.parse("res://com.alnonia.alletro/2131493204")));
        SimpleDraweeView sdvMatchReddit = (SimpleDraweeView) headerView.findViewById(R.id.sdv_match_detail_info_face);
        // A null or empty picture URL hides the view instead of parsing it; the same pattern
        // repeats for the corps, venue and list pictures below.
        if (match.getData().getMatchEntity().getMatch_top_pic() == null || match.getData().getMatchEntity().getMatch_top_pic().equals(""))
            sdvMatchReddit.setVisibility(View.GONE);
        else
            sdvMatchReddit.setController(ImageAspectHelper.loadAspectImage(sdvMatchReddit, Uri.parse(match.getData().getMatchEntity().getMatch_top_pic())));
        SimpleDraweeView sdvMatchPlayer = (SimpleDraweeView) headerView.findViewById(R.id.sdv_match_detail_info_face2);
        if (match.getData().getMatchEntity().getMatch_corps_pic() == null || match.getData().getMatchEntity().getMatch_corps_pic().equals(""))
            sdvMatchPlayer.setVisibility(View.GONE);
        else
            sdvMatchPlayer.setController(ImageAspectHelper.loadAspectImage(sdvMatchPlayer, Uri.parse(match.getData().getMatchEntity().getMatch_corps_pic())));
        SimpleDraweeView sdvMatchLocation = (SimpleDraweeView) headerView.findViewById(R.id.sdv_match_detail_info_face3);
        if (match.getData().getMatchEntity().getMatch_venue_pic() == null || match.getData().getMatchEntity().getMatch_venue_pic().equals(""))
            sdvMatchLocation.setVisibility(View.GONE);
        else
            sdvMatchLocation.setController(ImageAspectHelper.loadAspectImage(sdvMatchLocation, Uri.parse(match.getData().getMatchEntity().getMatch_venue_pic())));
        TextView tvMatchDetailInfoEnd = (TextView) headerView.findViewById(R.id.tv_match_detail_info_end);
        View vMatchDetailInfoEnd = headerView.findViewById(R.id.v_match_detail_info_end);
        View vMatchDetailInfoOrange = headerView.findViewById(R.id.v_match_detail_info_orange);
        View vMatchDetailInfoGray = headerView.findViewById(R.id.v_match_detail_info_gray);
        RelativeLayout rlMatchDetailInfoWeek = (RelativeLayout) headerView.findViewById(R.id.rl_match_detail_info_week);
        RelativeLayout.LayoutParams rlpMatchDetailInfoWeek = (RelativeLayout.LayoutParams) rlMatchDetailInfoWeek.getLayoutParams();
        // A zero total would divide by zero, so that case takes the else branch and is drawn as a
        // finished season.
        if (match.getData().getMatchEntity().getAll_week() != 0) {
            // Both operands are cast to float so the ratio is fractional; with now_week 3 and
            // all_week 12 this gives 0.25, where int division would give 0.
            float percentage = (float) match.getData().getMatchEntity().getNow_week() / (float) match.getData().getMatchEntity().getAll_week();
            // The marker is shifted along the bar by the fraction of the usable width: screen
            // width in dp minus 94.4 and 42, converted back to px. On a 360 dp screen that is
            // 223.6 dp, so 0.25 places the marker about 55.9 dp in.
            rlpMatchDetailInfoWeek.leftMargin = (int) ((DensityUtils.dpToPx(this, (float) (DensityUtils.pxToDp(this, ScreenInfo.pixelWidth) - 94.4 - 42)) * percentage));
            rlMatchDetailInfoWeek.setLayoutParams(rlpMatchDetailInfoWeek);
            // At exactly 1 the marker is hidden and the end dot and label switch to the orange
            // styling; any other ratio keeps the marker visible and the end grey.
            if (percentage == 1) {
                rlMatchDetailInfoWeek.setVisibility(View.INVISIBLE);
                vMatchDetailInfoEnd.setBackgroundResource(R.mipmap.time_underway_cycle_middle);
                tvMatchDetailInfoEnd.setTextColor(Color.parseColor("#f38d31"));
            } else {
                rlMatchDetailInfoWeek.setVisibility(View.VISIBLE);
                tvMatchDetailInfoEnd.setTextColor(Color.parseColor("#a1a1a1"));
                vMatchDetailInfoEnd.setBackgroundResource(R.drawable.circle_match_detail_info_end);
            }
            // Both bars use zero width with weights percentage and 1 - percentage, so the parent
            // LinearLayout splits the row between orange and grey; 0.25 gives a quarter orange.
            LinearLayout.LayoutParams llpMatchDetailInfoOrange = new LinearLayout.LayoutParams(DensityUtils.dpToPx(this, 0), DensityUtils.dpToPx(this, 2), percentage);
            LinearLayout.LayoutParams llpMatchDetailInfoGray = new LinearLayout.LayoutParams(DensityUtils.dpToPx(this, 0), DensityUtils.dpToPx(this, 2), 1 - percentage);
            vMatchDetailInfoOrange.setLayoutParams(llpMatchDetailInfoOrange);
            vMatchDetailInfoGray.setLayoutParams(llpMatchDetailInfoGray);
        } else {
            // With no week total the marker is hidden and the bar is fully orange (weights 1 and
            // 0), the same look as a finished season.
            rlMatchDetailInfoWeek.setVisibility(View.INVISIBLE);
            LinearLayout.LayoutParams llpMatchDetailInfoOrange = new LinearLayout.LayoutParams(DensityUtils.dpToPx(this, 0), DensityUtils.dpToPx(this, 2), 1);
            LinearLayout.LayoutParams llpMatchDetailInfoGray = new LinearLayout.LayoutParams(DensityUtils.dpToPx(this, 0), DensityUtils.dpToPx(this, 2), 0);
            vMatchDetailInfoOrange.setLayoutParams(llpMatchDetailInfoOrange);
            vMatchDetailInfoGray.setLayoutParams(llpMatchDetailInfoGray);
            tvMatchDetailInfoEnd.setTextColor(Color.parseColor("#f38d31"));
            vMatchDetailInfoEnd.setBackgroundResource(R.mipmap.time_underway_cycle_middle);
        }

        TextView tvMatchDetailInfoWeek = (TextView) headerView.findViewById(R.id.tv_match_detail_info_week);
        // The label joins the prefix, the current week number and the week unit from the entity.
        tvMatchDetailInfoWeek.setText("第" + match.getData().getMatchEntity().getNow_week() + match.getData().getMatchEntity().getWeek_unit());
        SimpleDraweeView simpleDraweeView = (SimpleDraweeView) headerView.findViewById(R.id.sdv_match_detail_info_match_icon);
        // Unlike the pictures above, the list icon is set directly with setImageURI, not through
        // ImageAspectHelper.
        if (match.getData().getMatchEntity().getMatch_list_pic() == null || match.getData().getMatchEntity().getMatch_list_pic().equals(""))
            simpleDraweeView.setVisibility(View.GONE);
        else
            simpleDraweeView.setImageURI(Uri.parse(match.getData().getMatchEntity().getMatch_list_pic()));

        TextView textView = (TextView) headerView.findViewById(R.id.tv_match_detail_info_match_desc);
        // Appending an empty string converts the description value to a String for setText.
        textView.setText(match.getData().getMatchEntity().getMatch_desc() + "");

        // Added first, so it is list position 0, the position the scroll listener tests against.
        columnListView.addHeaderView(headerView);

        //赛程，视频等栏目
        ArrayList<Match.Data.ColumnEntity> columnEntities = match.getData().getColumn();

        // Each column gets the same shell layout (icon, title, show-more area, content box), and
        // its slug decides what goes inside and where show-more leads.
        if (columnEntities != null && !columnEntities.isEmpty()) {
            for (int i = 0; i < columnEntities.size(); i++) {
                final Match.Data.ColumnEntity columnEntity = columnEntities.get(i);
                // Inflated with a null parent; the view is attached only when it is later added as
                // a header.
                final View columnView = LayoutInflater.from(this).inflate(R.layout.layout_match_detail_column, null);
                SimpleDraweeView sdvMatchDetailColumnIcon = (SimpleDraweeView) columnView.findViewById(R.id.sdv_match_detail_column_icon);
                sdvMatchDetailColumnIcon.setImageURI(Uri.parse("res://com.alnonia.alletro/2131493202"));
                LinearLayout llMatchDetailColumnContent = (LinearLayout) columnView.findViewById(R.id.ll_match_detail_column_content);
                TextView tvMatchDetailColumnTitle = (TextView) columnView.findViewById(R.id.tv_match_detail_column_title);
                RelativeLayout rlMatchShowMore = (RelativeLayout) columnView.findViewById(R.id.rl_match_detail_show_more);
                tvMatchDetailColumnTitle.setText(columnEntity.getName());

                // Report and profile columns share one layout: show-more opens the report screen
                // with type 1 for "report" and 2 for "profile", and each data entry becomes a
                // data-bound article item.
                if (columnEntity.getSlug().equals("report") || columnEntity.getSlug().equals("profile")) {
                    rlMatchShowMore.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MatchReportActivity_.intentBuilder(MatchDetailActivity.this)
                                    .setMatchId(matchId)
                                    .setType(columnEntity.getSlug().equals("report") ? 1 : 2)
                                    .start();
                        }
                    });
                    // Slug comparisons call equals on getSlug, so every column is expected to
                    // carry a non-null slug.
                    for (int j = 0; j < columnEntity.getDataEntity().size(); j++) {
                        final Match.Data.ColumnEntity.DataEntity dataEntity = columnEntity.getDataEntity().get(j);
                        MatchDetailTeamBinding matchDetailTeamBinding =
                                DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.layout_match_detail_report, null, false);
                        ArticleItemViewModel articleItemViewModel = new ArticleItemViewModel(MatchDetailActivity.this, getSupportFragmentManager(), dataEntity);
                        //30 为布局中视图模型变量的 id
                        matchDetailTeamBinding.setVariable(30, articleItemViewModel);
                        // Inserting at index j keeps the data order and places these rows ahead of
                        // any children the content layout already has.
                        llMatchDetailColumnContent.addView(matchDetailTeamBinding.getRoot(), j);
                    }
                }

                // Schedule columns build one block per data entry, each holding its own list of
                // schedule items, and show-more opens the list screen with type 0.
                if (columnEntity.getSlug().equals("schedule")) {

                    rlMatchShowMore.setOnClickListener(v -> MatchVideoActivity_.createIntentBuilder(MatchDetailActivity.this)
                            .matchId(matchId)
                            .cropsId("0")
                            .toolbarTitle("赛程")
                            .type(0)
                            .start());

                    for (int j = 0; j < columnEntity.getDataEntity().size(); j++) {
                        final Match.Data.ColumnEntity.DataEntity dataEntity = columnEntity.getDataEntity().get(j);
                        // The column entry is wrapped as a MatchSchedule.DataEntity so it can be
                        // bound to the schedule layout and read again by the click handler.
                        MatchSchedule.DataEntity scheduleT = new MatchSchedule.DataEntity(dataEntity);
                        MatchScheduleItemBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.layout_match_detail_schedule, null, false);
                        binding.setSchedule(scheduleT);

                        // The click handler captures scheduleT and reads its MVP image and name
                        // when clicked, passing them with showShare set to true.
                        binding.endContainer.setOnClickListener(v -> {
                            Intent toMvpDetail = new Intent(this, MvpDetailActivity.class);
                            toMvpDetail.putExtra("imageUrl", scheduleT.getMvp().getMvp_img());
                            toMvpDetail.putExtra("name", scheduleT.getMvp().getFigure());
                            toMvpDetail.putExtra("showShare", true);
                            startActivity(toMvpDetail);
                        });

                        // Each nested schedule row is bound separately and opens the schedule
                        // detail screen for its own schedule id.
                        for (int k = 0; k < dataEntity.getSchedule().size(); k++) {
                            final Match.Data.ColumnEntity.DataEntity.Schedule schedule = dataEntity.getSchedule().get(k);

                            MatchDetailScheduleItemBinding bindings = DataBindingUtil.inflate(getLayoutInflater(), R.layout.layout_match_detail_schedule_item, null, false);
                            bindings.setSchedule(schedule);

                            bindings.getRoot().setOnClickListener(v -> MatchScheduleDetailActivity_.intentBuilder(MatchDetailActivity.this)
                                    .setScheduleId(schedule.getSchedule_id())
                                    .start());

                            binding.scheduleContent.addView(bindings.getRoot());
                        }

                        // The finished block is inserted at index j so blocks keep the order of
                        // the data entries.
                        llMatchDetailColumnContent.addView(binding.getRoot(), j);
                    }
                }
                // Video columns only get a show-more target (same screen as schedule, type 1); no
                // content rows are built here.
                if (columnEntity.getSlug().equals("video")) {
                    rlMatchShowMore.setOnClickListener(v -> MatchVideoActivity_.createIntentBuilder(MatchDetailActivity.this)
                            .matchId(matchId)
                            .cropsId("0")
                            .toolbarTitle("视频")
                            .type(1)
                            .start());
                }

                // Result columns are hidden here and also skipped by the addHeaderView check at
                // the end of the loop, so they never appear.
                if (columnEntity.getSlug().equals("result")) {
                    columnView.setVisibility(View.GONE);
                }

                // The outs column combines standings boards (points) and final results (rank),
                // both read only from the first data entry.
                if (columnEntity.getSlug().equals("outs")) {
                    rlMatchShowMore.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            MatchOutsDetailActivity_.intentBuilder(MatchDetailActivity.this)
                                    .matchId(matchId)
                                    .start();
                        }
                    });
                    View view = LayoutInflater.from(this).inflate(R.layout.layout_match_detail_outs, null);
                    LinearLayout llMatchDetailOutsContent = (LinearLayout) view.findViewById(R.id.ll_match_detail_outs_content);
                    // An empty data list yields null, and both the points and rank blocks below
                    // check for that before reading.
                    final Match.Data.ColumnEntity.DataEntity dataEntity = columnEntity.getDataEntity().isEmpty() ? null : columnEntity.getDataEntity().get(0);
                    ArrayList<Match.Data.ColumnEntity.DataEntity.PointsEntity> points = dataEntity != null ? dataEntity.getPoints() : null;
                    if (points != null && !points.isEmpty()) {
                        for (Match.Data.ColumnEntity.DataEntity.PointsEntity pointsEntity : points) {
                            // Null entries in points are skipped rather than failing the whole
                            // column.
                            if (pointsEntity == null) continue;
                            ArrayList<Match.Data.ColumnEntity.DataEntity.PointsEntity.ResData> resDatas = pointsEntity.getResDatas();
                            // Type "1" builds one untitled board with a row per team; type "2"
                            // builds one titled board per group, each with a row per team; type
                            // "3" adds nothing.
                            if (pointsEntity.getType().equals("1")) {
                                View viewOutsScoreBroad = LayoutInflater.from(this).inflate(R.layout.item_match_detail_outs_score_broad, null);
                                TextView tvMatchDetailOutsScoreBroadTitle =
                                        (TextView) viewOutsScoreBroad.findViewById(R.id.tv_match_detail_outs_score_broad_title);
                                tvMatchDetailOutsScoreBroadTitle.setVisibility(View.GONE);
                                LinearLayout llMatchDetailOutsScoreBroadContent = (LinearLayout) viewOutsScoreBroad.findViewById(R.id.ll_match_detail_outs_score_broad_content);
                                // Restarts at 0 for each board, so stripes and rank labels always
                                // begin at the first place.
                                int rowIndex = 0;
                                for (Match.Data.ColumnEntity.DataEntity.PointsEntity.ResData resData : resDatas) {
                                    // The running row index sets the row's stripe colour and its
                                    // rank label.
                                    View viewOutsScoreBroadContent = buildScoreBroadRow(rowIndex, resData);
                                    llMatchDetailOutsScoreBroadContent.addView(viewOutsScoreBroadContent);
                                    rowIndex++;
                                }
                                llMatchDetailOutsContent.addView(viewOutsScoreBroad);
                            } else if (pointsEntity.getType().equals("2")) {
                                // Each group gets its own board view, and the group value is
                                // placed in front of the title suffix.
                                for (Match.Data.ColumnEntity.DataEntity.PointsEntity.ResData resData : resDatas) {
                                    View viewOutsScoreBroad = LayoutInflater.from(this).inflate(R.layout.item_match_detail_outs_score_broad, null);
                                    TextView tvMatchDetailOutsScoreBroadTitle =
                                            (TextView) viewOutsScoreBroad.findViewById(R.id.tv_match_detail_outs_score_broad_title);
                                    tvMatchDetailOutsScoreBroadTitle.setText(resData.getGroup() + "组积分榜");
                                    LinearLayout llMatchDetailOutsScoreBroadContent = (LinearLayout) viewOutsScoreBroad.findViewById(R.id.ll_match_detail_outs_score_broad_content);
                                    int rowIndex = 0;
                                    // The row counter is reset per group, so every group's table
                                    // is ranked from first place independently.
                                    for (Match.Data.ColumnEntity.DataEntity.PointsEntity.ResData.CorpsEntity corps : resData.getCrops()) {
                                        View viewOutsScoreBroadContent = buildScoreBroadCorpsRow(rowIndex, corps);
                                        llMatchDetailOutsScoreBroadContent.addView(viewOutsScoreBroadContent);
                                        rowIndex++;
                                    }
                                    llMatchDetailOutsContent.addView(viewOutsScoreBroad);
                                }
                            } else if (pointsEntity.getType().equals("3")) {

                            }
                        }
                    }

                    // Rank entries follow the points boards inside the same outs container.
                    ArrayList<Match.Data.ColumnEntity.DataEntity.RankEntity> rank = dataEntity != null ? dataEntity.getRank() : null;

                    if (rank != null && !rank.isEmpty()) {
                        for (Match.Data.ColumnEntity.DataEntity.RankEntity rankEntity : rank) {
                            if (rankEntity == null) continue;
                            // Type "1" is a final placing table; type "2" is a pairing table built
                            // from up and down team lists.
                            if (rankEntity.getType().equals("1")) {
                                View v = LayoutInflater.from(this).inflate(R.layout.layout_match_detail_result, null);
                                LinearLayout llMatchDetailOutsMatchResult =
                                        (LinearLayout) v.findViewById(R.id.ll_match_detail_outs_match_result);
                                // The index doubles as the placing: positions 0 and 1 use the
                                // detailed layout with a medal image and team members, and the
                                // rest use a compact text row.
                                for (int rowIndex = 0; rowIndex < rankEntity.getResDatas().size(); rowIndex++) {
                                    final Match.Data.ColumnEntity.DataEntity.RankEntity.ResData resData = rankEntity.getResDatas().get(rowIndex);
                                    if (rowIndex < 2) {
                                        View viewOutsResult1 = LayoutInflater.from(this).inflate(R.layout.item_match_detail_outs_match_result_1, null);
                                        SimpleDraweeView simpleDraweeRanking =
                                                (SimpleDraweeView) viewOutsResult1.findViewById(R.id.sdv_match_detail_outs_match_result_team_ranking);
                                        // Position 0 and position 1 each use their own local image
                                        // resource.
                                        simpleDraweeRanking.setImageURI(Uri.parse(rowIndex == 0 ? "res://com.alnonia.alletro/2131493193" :
                                                "res://com.alnonia.alletro/2131493194"));
                                        SimpleDraweeView simpleDraweeViewTeamLogo = (SimpleDraweeView) viewOutsResult1.findViewById(R.id.sdv_match_detail_outs_match_result_team_icon);
                                        simpleDraweeViewTeamLogo.setImageURI(Uri.parse(resData.getCorps_logo()));
                                        TextView tvCorpsName = (TextView) viewOutsResult1.findViewById(R.id.tv_match_detail_outs_match_result_team_name);
                                        tvCorpsName.setText(resData.getCorps());
                                        TextView tvMatchDetailOutsMatchResultTeamPrize = (TextView) viewOutsResult1.findViewById(R.id.tv_match_detail_outs_match_result_team_prize);
                                        // A reward that is null, "0" or empty hides the prize
                                        // text; otherwise it is shown after the currency sign and
                                        // a space.
                                        if (resData.getReward() == null || resData.getReward().equals("0") || resData.getReward().equals("")) {
                                            tvMatchDetailOutsMatchResultTeamPrize.setVisibility(View.GONE);
                                        } else {
                                            tvMatchDetailOutsMatchResultTeamPrize.setVisibility(View.VISIBLE);
                                            tvMatchDetailOutsMatchResultTeamPrize.setText("￥ " + resData.getReward());
                                        }
                                        LinearLayoutToListView llMatchDetailOutsMatchResultTeamMember =
                                                (LinearLayoutToListView) viewOutsResult1.findViewById(R.id.ll_match_detail_outs_match_result_team_member);
                                        llMatchDetailOutsMatchResultTeamMember.setSimpleType(true);
                                        llMatchDetailOutsMatchResultTeamMember.setGravity(Gravity.RIGHT);
                                        // The member list is right-aligned and given a fixed width
                                        // of 170 dp in px, with its adapter built from the team's
                                        // figures.
                                        llMatchDetailOutsMatchResultTeamMember.getLayoutParams().width = DensityUtils.dpToPx(this, 170);
                                        TeamMemberAdapter mapter = new TeamMemberAdapter(this, resData.getFigures(), R.layout.item_match_outs_result_team_memeber);
                                        llMatchDetailOutsMatchResultTeamMember.setAdapter(mapter);
                                        llMatchDetailOutsMatchResult.addView(viewOutsResult1);
                                    } else {
                                        View viewOutsResult2 = LayoutInflater.from(this).inflate(R.layout.item_match_detail_outs_match_result_2, null);
                                        TextView tvMatchDetailOutsMatchResultTeamRanking =
                                                (TextView) viewOutsResult2.findViewById(R.id.tv_match_detail_outs_match_result_team_ranking);
                                        // Only index 2 gets "rd", so index 2 reads "3rd", index 3
                                        // reads "4th", and index 10 reads "11th".
                                        tvMatchDetailOutsMatchResultTeamRanking.setText((rowIndex + 1) + (rowIndex == 2 ? "rd" : "th"));
                                        SimpleDraweeView sdvMatchDetailOutsMatchResultTeamIcon = (SimpleDraweeView) viewOutsResult2.findViewById(R.id.sdv_match_detail_outs_match_result_team_icon);
                                        sdvMatchDetailOutsMatchResultTeamIcon.setImageURI(Uri.parse(resData.getCorps_logo()));
                                        TextView tvMatchDetailOutsMatchResultTeamName = (TextView) viewOutsResult2.findViewById(R.id.tv_match_detail_outs_match_result_team_name);
                                        tvMatchDetailOutsMatchResultTeamName.setText(resData.getCorps());
                                        TextView tvMatchDetailOutsMatchResultTeamPrize = (TextView) viewOutsResult2.findViewById(R.id.tv_match_detail_outs_match_result_team_prize);

                                        if (resData.getReward() == null || resData.getReward().equals("0") || resData.getReward().equals(""))
                                            tvMatchDetailOutsMatchResultTeamPrize.setVisibility(View.GONE);
                                        else {
                                            tvMatchDetailOutsMatchResultTeamPrize.setVisibility(View.VISIBLE);
                                            tvMatchDetailOutsMatchResultTeamPrize.setText("￥ " + resData.getReward());
                                        }

                                        llMatchDetailOutsMatchResult.addView(viewOutsResult2);
                                    }
                                }

                                llMatchDetailOutsContent.addView(v);
                            } else if (rankEntity.getType().equals("2")) {
                                // Each result entry adds two blocks: its up list with the orange
                                // styling (index 0) and its down list with the grey styling (index
                                // 1).
                                View v = LayoutInflater.from(this).inflate(R.layout.layout_match_detail_result, null);
                                LinearLayout llMatchDetailOutsMatchResult = (LinearLayout) v.findViewById(R.id.ll_match_detail_outs_match_result);
                                for (Match.Data.ColumnEntity.DataEntity.RankEntity.ResData resData : rankEntity.getResDatas()) {
                                    View v1 = buildOutsResultView(resData.getUp(), 0);
                                    View v2 = buildOutsResultView(resData.getDown(), 1);
                                    llMatchDetailOutsMatchResult.addView(v1);
                                    llMatchDetailOutsMatchResult.addView(v2);
                                }

                                llMatchDetailOutsContent.addView(v);
                            }
                        }
                    }
                    // Attaches the container holding all the boards and result tables to the
                    // column's content box.
                    llMatchDetailColumnContent.addView(llMatchDetailOutsContent);
                }
                // Columns are added in response order, after the info header, so their list
                // positions follow the data.
                if (!columnEntity.getSlug().equals("result"))
                    columnListView.addHeaderView(columnView);
            }
        }

        //参赛队伍

        ArrayList crops = match.getData().getCrops();

        // The teams section appears only when the match lists at least one team; it reuses the
        // column shell with a fixed title.
        if (crops != null && !crops.isEmpty()) {
            final View columnView = LayoutInflater.from(this).inflate(R.layout.layout_match_detail_column, null);
            SimpleDraweeView sdvMatchInfoColumn = (SimpleDraweeView) columnView.findViewById(R.id.sdv_match_detail_column_icon);
            sdvMatchInfoColumn.setImageURI(Uri.parse("res://com.alnonia.alletro/2131493202"));
            LinearLayout llMatchDetailColumnContent = (LinearLayout) columnView.findViewById(R.id.ll_match_detail_column_content);
            TextView tvMatchInfoColumnTitle = (TextView) columnView.findViewById(R.id.tv_match_detail_column_title);
            RelativeLayout rlMatchShowMore = (RelativeLayout) columnView.findViewById(R.id.rl_match_detail_show_more);
            // INVISIBLE keeps the show-more area's space in the layout while hiding it, so the
            // title row lines up with the other columns.
            rlMatchShowMore.setVisibility(View.INVISIBLE);

            tvMatchInfoColumnTitle.setText("参赛队伍");

            View view = LayoutInflater.from(this).inflate(R.layout.layout_match_detail_corps, null);
            LinearLayoutToGridView gvMatchDetailCorps = (LinearLayoutToGridView) view.findViewById(R.id.gv_match_detail_corps);

            CorpsAdapter corpsAdapter = new CorpsAdapter(this, crops, R.layout.item_match_detail_corps);
            corpsAdapter.setOnItemClickListener(new CorpsAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int pos) {

                }
            });
            // The grid control receives the adapter together with the value 6.
            gvMatchDetailCorps.setAdapter(corpsAdapter, 6);

            llMatchDetailColumnContent.addView(view);
            columnListView.addHeaderView(columnView);
        }

        // Set after all headers are added so they display; the empty list means the page has no
        // body rows beyond its headers.
        columnListView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_expandable_list_item_1, buildEmptyList()));
    }

    /**
     * Builds one result block for a list of teams: i equal to 0 applies the orange container,
     * title bar and white dots with the first title, and any other value applies the grey set with
     * the second title. Each team in data adds a row with its logo and name, in list order.
     */
    private View buildOutsResultView(ArrayList<Match.Data.ColumnEntity.DataEntity.RankEntity.ResData> data, int i) {
        View proView = LayoutInflater.from(this).inflate(R.layout.item_match_detail_outs_result_2, null);
        LinearLayout llMatchDetailOutsResult2Container = (LinearLayout) proView.findViewById(R.id.ll_match_detail_outs_result_2_container);
        llMatchDetailOutsResult2Container.setBackgroundResource(i == 0 ? R.drawable.rectangle_match_outs_detail_up_down_orange : R.drawable.rectangle_match_outs_detail_up_down_grey);
        LinearLayout llMatchDetailOutsResult2Title = (LinearLayout) proView.findViewById(R.id.ll_match_detail_outs_result_2_title);
        llMatchDetailOutsResult2Title.setBackgroundColor(Color.parseColor(i == 0 ? "#fF5b01" : "#e7e7e7"));
        View viewOutRause2Left = proView.findViewById(R.id.v_match_detail_outs_result_2_left);
        viewOutRause2Left.setBackgroundResource(i == 0 ? R.drawable.circle_white : R.drawable.circle_a8a8a8);
        TextView tvMatchDetailOutsResult2Title = (TextView) proView.findViewById(R.id.tv_match_detail_outs_result_2_title);
        tvMatchDetailOutsResult2Title.setText(i == 0 ? "胜出" : "失败");
        tvMatchDetailOutsResult2Title.setTextColor(Color.parseColor(i == 0 ? "#ffffff" : "#a8a8a8"));
        View viewOutRause2Right = proView.findViewById(R.id.v_match_detail_outs_result_2_right);
        viewOutRause2Right.setBackgroundResource(i == 0 ? R.drawable.circle_white : R.drawable.circle_a8a8a8);

        LinearLayout llMatchDetailOutsResult2Content = (LinearLayout)
                proView.findViewById(R.id.ll_match_detail_outs_result_2_content);


        // An empty team list still returns the styled block, only with no rows under the title.
        for (Match.Data.ColumnEntity.DataEntity.RankEntity.ResData resData : data) {
            View resView = LayoutInflater.from(this).inflate(R.layout.item_match_detail_outs_result_2_team, null);
            SimpleDraweeView simpleDraweeView = (SimpleDraweeView) resView.findViewById(R.id.sdv_match_detail_outs_result_2_team_icon);
            simpleDraweeView.setImageURI(Uri.parse(resData.getCorps_logo()));
            TextView tvMatchDetailOutsResult2TeamName = (TextView) resView.findViewById(R.id.tv_match_detail_outs_result_2_team_name);
            tvMatchDetailOutsResult2TeamName.setText(resData.getCorps());

            llMatchDetailOutsResult2Content.addView(resView);
        }
        return proView;
    }

    /**
     * Builds one standings row for a team inside a group board. rowIndex sets the stripe and the
     * place suffix, and the team's logo, name, win-loss, win rate, totals and net score are read
     * from the corps entity. Used by type "2" boards.
     */
    private View buildScoreBroadCorpsRow(int rowIndex, Match.Data.ColumnEntity.DataEntity.PointsEntity.ResData.CorpsEntity corps) {
        View view = LayoutInflater.from(this).inflate(R.layout.item_match_detail_outs_score_broad_content, null);
        LinearLayout llMatchDetailOutsScoreBroadContentBg = (LinearLayout) view.findViewById(R.id.ll_match_detail_outs_score_broad_content_bg);
        // Even rows use #f2f2f2 and odd rows #e7e7e7, so rows 0, 2, 4 share one shade.
        if (rowIndex % 2 == 0)
            llMatchDetailOutsScoreBroadContentBg.setBackgroundColor(Color.parseColor("#f2f2f2"));
        else
            llMatchDetailOutsScoreBroadContentBg.setBackgroundColor(Color.parseColor("#e7e7e7"));

        TextView tvMatchDetailOutsScoreBroadContentRanking = (TextView) view.findViewById(R.id.tv_match_detail_outs_score_broad_content_ranking);
        // Java evaluates rowIndex + 1 before joining the suffix, so rowIndex 0 gives "1st", not
        // "01st"; indexes from 3 up all take "th".
        if (rowIndex == 0) {
            tvMatchDetailOutsScoreBroadContentRanking.setText(rowIndex + 1 + "st");
        } else if (rowIndex == 1) {
            tvMatchDetailOutsScoreBroadContentRanking.setText(rowIndex + 1 + "nd");
        } else if (rowIndex == 2) {
            tvMatchDetailOutsScoreBroadContentRanking.setText(rowIndex + 1 + "rd");
        } else {
            tvMatchDetailOutsScoreBroadContentRanking.setText((rowIndex + 1) + "th");
        }

        SimpleDraweeView sdvMatchDetailOutsScoreBroadContentTeam =
                (SimpleDraweeView) view.findViewById(R.id.sdv_match_detail_outs_score_broad_content_team);
        sdvMatchDetailOutsScoreBroadContentTeam.setImageURI(Uri.parse(corps.getCorps_logo_squ()));

        TextView tvMatchDetailOutsScoreBroadContentTeam =
                (TextView) view.findViewById(R.id.tv_match_detail_outs_score_broad_content_team);
        tvMatchDetailOutsScoreBroadContentTeam.setText(corps.getCorps_name());

        TextView tvMatchDetailOutsScoreBroadContentWinDefeat =
                (TextView) view.findViewById(R.id.tv_match_detail_outs_score_broad_content_win_defeat);
        tvMatchDetailOutsScoreBroadContentWinDefeat.setText(corps.getWin() + "-" + corps.getDefeat());

        TextView tvMatchDetailOutsScoreBroadContentWinChance =
                (TextView) view.findViewById(R.id.tv_match_detail_outs_score_broad_content_win_chance);
        // The win rate is scaled to percent and truncated by the int cast: 0.666 becomes 66.6 and
        // then "66%".
        tvMatchDetailOutsScoreBroadContentWinChance.setText((int) (corps.getWin_per() * 100) + "%");

        TextView tvMatchDetailOutsScoreBroadContentNetNegative =
                (TextView) view.findViewById(R.id.tv_match_detail_outs_score_broad_content_net_negative);
        // Shows overall wins and defeats as "wins-defeats", e.g. 12 and 7 become "12-7".
        tvMatchDetailOutsScoreBroadContentNetNegative.setText(corps.getWin_all() + "-" + corps.getDefeat_all());

        TextView tvMatchDetailOutsScoreBroadContentNetScore =
                (TextView) view.findViewById(R.id.tv_match_detail_outs_score_broad_content_net_score);
        // Appending an empty string turns the net score into text for setText.
        tvMatchDetailOutsScoreBroadContentNetScore.setText(corps.getWduce() + "");
        return view;
    }

    /**
     * Builds a standings row the same way as buildScoreBroadCorpsRow, but reads the team fields
     * from a points ResData. Used by the untitled type "1" board.
     */
    private View buildScoreBroadRow(int rowIndex, Match.Data.ColumnEntity.DataEntity.PointsEntity.ResData resData) {
        View view = LayoutInflater.from(this).inflate(R.layout.item_match_detail_outs_score_broad_content, null);
        LinearLayout llMatchDetailOutsScoreBroadContentBg = (LinearLayout) view.findViewById(R.id.ll_match_detail_outs_score_broad_content_bg);
        // The same two alternating shades as the group rows, so both board types look alike.
        if (rowIndex % 2 == 0)
            llMatchDetailOutsScoreBroadContentBg.setBackgroundColor(Color.parseColor("#f2f2f2"));
        else
            llMatchDetailOutsScoreBroadContentBg.setBackgroundColor(Color.parseColor("#e7e7e7"));

        TextView tvMatchDetailOutsScoreBroadContentRanking = (TextView) view.findViewById(R.id.tv_match_detail_outs_score_broad_content_ranking);
        if (rowIndex == 0) {
            tvMatchDetailOutsScoreBroadContentRanking.setText(rowIndex + 1 + "st");
        } else if (rowIndex == 1) {
            tvMatchDetailOutsScoreBroadContentRanking.setText(rowIndex + 1 + "nd");
        } else if (rowIndex == 2) {
            tvMatchDetailOutsScoreBroadContentRanking.setText(rowIndex + 1 + "rd");
        } else {
            tvMatchDetailOutsScoreBroadContentRanking.setText((rowIndex + 1) + "th");
        }


        SimpleDraweeView sdvMatchDetailOutsScoreBroadContentTeam =
                (SimpleDraweeView) view.findViewById(R.id.sdv_match_detail_outs_score_broad_content_team);
        sdvMatchDetailOutsScoreBroadContentTeam.setImageURI(Uri.parse(resData.getCorps_logo_squ()));

        TextView tvMatchDetailOutsScoreBroadContentTeam =
                (TextView) view.findViewById(R.id.tv_match_detail_outs_score_broad_content_team);
        tvMatchDetailOutsScoreBroadContentTeam.setText(resData.getCorps_name());

        TextView tvMatchDetailOutsScoreBroadContentWinDefeat =
                (TextView) view.findViewById(R.id.tv_match_detail_outs_score_broad_content_win_defeat);
        tvMatchDetailOutsScoreBroadContentWinDefeat.setText(resData.getWin() + "-" + resData.getDefeat());

        TextView tvMatchDetailOutsScoreBroadContentWinChance =
                (TextView) view.findViewById(R.id.tv_match_detail_outs_score_broad_content_win_chance);
        // The same truncating percent format: a rate of 0.5 shows as "50%".
        tvMatchDetailOutsScoreBroadContentWinChance.setText((int) (resData.getWin_per() * 100) + "%");

        TextView tvMatchDetailOutsScoreBroadContentNetNegative =
                (TextView) view.findViewById(R.id.tv_match_detail_outs_score_broad_content_net_negative);
        tvMatchDetailOutsScoreBroadContentNetNegative.setText(resData.getWin_all() + "-" + resData.getDefeat_all());

        TextView tvMatchDetailOutsScoreBroadContentNetScore =
                (TextView) view.findViewById(R.id.tv_match_detail_outs_score_broad_content_net_score);
        tvMatchDetailOutsScoreBroadContentNetScore.setText(resData.getWduce() + "");
        return view;
    }

    /**
     * Supplies a fresh empty list for the ArrayAdapter, so the ListView has no data rows of its
     * own.
     */
    private List<String> buildEmptyList() {
        return new ArrayList<>();
    }

    /**
     * Returns a fixed identifier for this screen to the base class.
     */
    @Override
    public String getPageName() {
        return "MatchDetailActivity";
    }
}
