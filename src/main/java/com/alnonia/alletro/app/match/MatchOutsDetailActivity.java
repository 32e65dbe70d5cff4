/*
 * Requests the match-outs detail for matchId and, when the MatchOutsDetail response reaches
 * outsDetailResponse, turns its first data entry into stacked cards inside contentLayout.
 * bindDetail appends one result card per rank entry, then a single details card that holds the
 * points boards and the elimination bracket. createUpDownView, createCorpsRow and createResRow
 * each build one detached child view that bindDetail then attaches. matchId and contentLayout are
 * filled by the MatchOutsDetailActivity_ subclass: matchId from the "MATCHID" extra before
 * super.onCreate, and contentLayout from the layout once the content view is set.
 */
package com.alnonia.alletro.app.match;

import android.graphics.Color;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.alnonia.alletro.R;
import com.alnonia.alletro.adapter.match.EliminateListAdapter;
import com.alnonia.alletro.adapter.match.EliminateRoundAdapter;
import com.alnonia.alletro.adapter.match.TeamMemberAdapter;
import com.alnonia.alletro.base.BaseActivity;
import com.alnonia.alletro.model.response.match.MatchOutsDetail;
import com.alnonia.alletro.network.ApiClient;
import com.alnonia.alletro.network.ApiSubscriber;
import com.alnonia.alletro.api.match.MatchApi;
import com.alnonia.alletro.ui.DensityUtils;
import com.alnonia.alletro.widget.speciallinearlayout.LinearLayoutToListView;
import com.kennyc.view.MultiStateView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class MatchOutsDetailActivity extends BaseActivity {

    /**
     * Match to load, set from the "MATCHID" intent extra by MatchOutsDetailActivity_.readExtras;
     * it stays 0 on a fresh instance when that extra is absent.
     */
    int matchId;

    /**
     * Retrofit service built once per activity instance, when the instance is constructed.
     */
    private MatchApi matchService = ApiClient.createApiService(MatchApi.class);

    /**
     * Page-level container that every card is appended to, bound by
     * MatchOutsDetailActivity_.onViewChanged. bindDetail declares local variables with this same
     * name for each card's inner container, so inside bindDetail the page container is reached
     * only as this.contentLayout.
     */
    LinearLayout contentLayout;

    @Override
    public void registerEvents() {
        super.registerEvents();

        // MatchOutsDetailActivity_ calls registerEvents from onViewChanged, so the title is
        // applied once the content view exists.
        showTitle("赛况");
    }

    @Override
    public void onLoad() {
        super.onLoad();
        // The call is kept in matchCall, and enqueue runs it asynchronously. The result goes to
        // ApiSubscriber along with a new EventBus and this activity; outsDetailResponse is this
        // class's @Subscribe handler for the parsed MatchOutsDetail and runs on the main thread.
        matchCall = matchService.loadMatchOuts(matchId);
        matchCall.enqueue(new ApiSubscriber(new EventBus(), this, true));
    }

    private Call matchCall;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void outsDetailResponse(MatchOutsDetail str) {
        // Switches to the content state before binding. Nothing ever clears contentLayout, so each
        // delivered response appends another full set of cards.
        setViewState(MultiStateView.VIEW_STATE_CONTENT);
        bindDetail(str);
    }

    /**
     * Builds the page in a fixed order: result cards from getRank, then the details card from
     * getPoints, then the bracket from getEliminate.
     */
    private void bindDetail(MatchOutsDetail outsDetail) {
        // Only the first data entry is read, so getData() must hold at least one entry.
        MatchOutsDetail.DataEntity outsDetailData = outsDetail.getData().get(0);
        ArrayList<MatchOutsDetail.DataEntity.RankEntity> results = outsDetailData.getRank();
        // A null or empty rank list skips the result cards entirely; null entries inside the list
        // are skipped one by one.
        if (results != null && !results.isEmpty()) {
            for(MatchOutsDetail.DataEntity.RankEntity res : results) {
                if (res == null) {
                    continue;
                }

                // Each rank entry gets its own card titled "比赛结果", whose inner container is the
                // local contentLayout. The card is added to the page after the type branch, so an
                // entry whose type is neither "1" nor "2" still adds a card showing only the
                // title.
                View view = LayoutInflater.from(this).inflate(R.layout.item_match_outs_detail, null);
                /**
                 * 成员容器
                 */
                LinearLayout contentLayout = (LinearLayout) view.findViewById(R.id.ll_match_outs_detail_item_content);
                /**
                 * 标题
                 */
                TextView title = (TextView) view.findViewById(R.id.tv_match_outs_detail_title_words);
                title.setText("比赛结果");

                /**
                 * 判断类型 比赛结果
                 */
                if (res.getType().equals("1")) {
                    // Type "1" is a placing list: entries come in display order, and the index i
                    // decides the row style.
                    View resView = LayoutInflater.from(this).inflate(R.layout.layout_match_detail_result, null);
                    LinearLayout matchResultContainer = (LinearLayout) resView.findViewById(R.id.ll_match_detail_outs_match_result);
                    for (int i = 0; i < res.getResDatas().size(); i++) {
                        MatchOutsDetail.DataEntity.RankEntity.ResData resData = res.getResDatas().get(i);
                        if (i < 2) {
                            // The first two entries (i = 0 and 1) get the large row. Each gets its
                            // own crown image URI, plus a right-aligned member list 170 dp wide
                            // that TeamMemberAdapter fills from getFigures.
                            View largeRow = LayoutInflater.from(this).inflate(R.layout.item_match_detail_outs_match_result_1, null);
                            SimpleDraweeView crown = (SimpleDraweeView) largeRow.findViewById(R.id.sdv_match_detail_outs_match_result_team_ranking);
                            crown.setImageURI(Uri.parse(i == 0 ? "res://com.alnonia.alletro/2131493193" : "res://com.alnonia.alletro/2131493194"));
                            SimpleDraweeView teamIcon = (SimpleDraweeView) largeRow.findViewById(R.id.sdv_match_detail_outs_match_result_team_icon);
                            teamIcon.setImageURI(Uri.parse(resData.getCorps_logo()));
                            TextView teamName = (TextView) largeRow.findViewById(R.id.tv_match_detail_outs_match_result_team_name);
                            teamName.setText(resData.getCorps());
                            TextView prize = (TextView) largeRow.findViewById(R.id.tv_match_detail_outs_match_result_team_prize);
                            // The prize text is hidden when the reward is null, "0" or empty;
                            // otherwise it gets the yuan sign as a prefix, e.g. "500" shows "￥
                            // 500".
                            if (resData.getReward() == null || resData.getReward().equals("0") || resData.getReward().equals("")) {
                                prize.setVisibility(View.GONE);
                            } else {
                                prize.setVisibility(View.VISIBLE);
                                prize.setText("￥ " + resData.getReward());
                            }
                            LinearLayoutToListView matchResults = (LinearLayoutToListView) largeRow.findViewById(R.id.ll_match_detail_outs_match_result_team_member);
                            matchResults.setSimpleType(true);
                            matchResults.setGravity(Gravity.RIGHT);
                            matchResults.getLayoutParams().width = DensityUtils.dpToPx(this, 170);
                            matchResults.setAdapter(new TeamMemberAdapter<>(this, resData.getFigures(), R.layout.item_match_outs_result_team_memeber));
                            matchResultContainer.addView(largeRow);
                        } else {
                            // Entries from i = 2 on use the compact row, which shows a text rank
                            // instead of a crown and has no member list.
                            View compactRow = LayoutInflater.from(this).inflate(R.layout.item_match_detail_outs_match_result_2, null);
                            TextView teamRanking = (TextView) compactRow.findViewById(R.id.tv_match_detail_outs_match_result_team_ranking);
                            // Display ranks are 1-based; rank 3 takes "rd" and later ranks take
                            // "th", e.g. i = 4 shows "5th".
                            int j = i + 1;
                            teamRanking.setText(j + (j == 3 ? "rd" : "th"));
                            SimpleDraweeView teamIcon = (SimpleDraweeView) compactRow.findViewById(R.id.sdv_match_detail_outs_match_result_team_icon);
                            teamIcon.setImageURI(Uri.parse(resData.getCorps_logo()));
                            TextView teamName = (TextView) compactRow.findViewById(R.id.tv_match_detail_outs_match_result_team_name);
                            teamName.setText(resData.getCorps());
                            TextView prize = (TextView) compactRow.findViewById(R.id.tv_match_detail_outs_match_result_team_prize);
                            if (resData.getReward() == null || resData.getReward().equals("0") || resData.getReward().equals("")) {
                                prize.setVisibility(View.GONE);
                            } else {
                                prize.setVisibility(View.VISIBLE);
                                prize.setText("￥ " + resData.getReward());
                            }
                            matchResultContainer.addView(compactRow);
                        }
                    }
                    contentLayout.addView(resView);
                } else if (res.getType().equals("2")) {
                    // Type "2" lists, for each result entry, its winners block (order 0, from
                    // getUp) followed by its losers block (order 1, from getDown).
                    View resView = LayoutInflater.from(this).inflate(R.layout.layout_match_detail_result, null);
                        LinearLayout matchResultContainer = (LinearLayout) resView.findViewById(R.id.ll_match_detail_outs_match_result);
                        for (MatchOutsDetail.DataEntity.RankEntity.ResData resData : res.getResDatas()) {
                            matchResultContainer.addView(createUpDownView(resData.getUp(), 0));
                            matchResultContainer.addView(createUpDownView(resData.getDown(), 1));
                        }
                    contentLayout.addView(resView);
                }

                /**
                 * 添加成员容器
                 */
                this.contentLayout.addView(view);
            }
        }

        // A single details card titled "比赛详情" is shared by the points boards and the bracket. It
        // is attached to the page at most once, and only if there is at least one non-null point
        // entry or the eliminate list is non-empty.
        View view = LayoutInflater.from(this).inflate(R.layout.item_match_outs_detail, null);
        /**
         * 成员容器
         */
        LinearLayout contentLayout = (LinearLayout) view.findViewById(R.id.ll_match_outs_detail_item_content);
        /**
         * 标题
         */
        TextView title = (TextView) view.findViewById(R.id.tv_match_outs_detail_title_words);
        title.setText("比赛详情");

        ArrayList<MatchOutsDetail.DataEntity.PointsEntity> points = outsDetailData.getPoints();
        if (points != null && !points.isEmpty()) {
            for(MatchOutsDetail.DataEntity.PointsEntity point : points) {
                if (point == null) {
                    continue;
                }
                ArrayList<MatchOutsDetail.DataEntity.PointsEntity.ResData> datas = point.getResDatas();
                /**
                 * 判断类型 排行榜
                 */
                if (point.getType().equals("1")) {/**直接增加排行榜*/
                    // Type "1" is a single ungrouped board. Its title bar is hidden, and each
                    // entry becomes one row via createResRow, numbered from index 0 in list order.
                    View resView = LayoutInflater.from(this).inflate(R.layout.item_match_detail_outs_score_broad, null);
                    TextView tvTitle = (TextView) resView.findViewById(R.id.tv_match_detail_outs_score_broad_title);
                    tvTitle.setVisibility(View.GONE);
                    LinearLayout broadView = (LinearLayout) resView.findViewById(R.id.ll_match_detail_outs_score_broad_content);
                    int i = 0;
                    for(MatchOutsDetail.DataEntity.PointsEntity.ResData data : datas) {
                        broadView.addView(createResRow(i, data));
                        i++;
                    }
                    contentLayout.addView(resView);
                } else if (point.getType().equals("2")) {
                    for (MatchOutsDetail.DataEntity.PointsEntity.ResData data : datas) {
                        // Type "2" builds one titled board per group, e.g. group "A" gives
                        // "A组积分榜". Its rows come from that group's getCrops through
                        // createCorpsRow, and the index restarts at 0 for each group.
                        View resView = LayoutInflater.from(this).inflate(R.layout.item_match_detail_outs_score_broad, null);
                        TextView tvTitle = (TextView) resView.findViewById(R.id.tv_match_detail_outs_score_broad_title);
                        /**
                         * 排行榜标题
                         */
                        tvTitle.setText(data.getGroup() + "组积分榜");
                        /**
                         * 排行榜主体
                         */
                        LinearLayout broadView = (LinearLayout) resView.findViewById(R.id.ll_match_detail_outs_score_broad_content);
                        int i = 0;
                        for(MatchOutsDetail.DataEntity.PointsEntity.ResData.CorpsEntity corpsEntity : data.getCrops()) {
                            broadView.addView(createCorpsRow(i, corpsEntity));
                            i ++;
                        }

                        /**
                         * 添加成员容器
                         */
                        contentLayout.addView(resView);
                    }
                } else if (point.getType().equals("3")) {
                }

                /**
                 * 添加成员容器
                 */
                if (view.getParent() == null) {
                    // The getParent check stops the card from being added twice, because Android
                    // throws IllegalStateException when a view that already has a parent is added
                    // again. The card is attached after the first non-null point whatever its
                    // type, so a lone type "3" entry still shows the titled card with no boards.
                    this.contentLayout.addView(view);
                }
            }
        }

        // The bracket is added to the "比赛详情" card from above, not directly to the page. That
        // card is attached here if the points loop did not attach it.
        ArrayList eliminates = outsDetailData.getEliminate();
        // The same eliminate list feeds two adapters: EliminateRoundAdapter fills the round header
        // row and EliminateListAdapter fills the bracket body.
        if (eliminates != null && !eliminates.isEmpty()) {
            View eliminateView = LayoutInflater.from(this).inflate(R.layout.layout_match_outs_detail_eliminate, null);
            LinearLayoutToListView roundViews = (LinearLayoutToListView) eliminateView.findViewById(R.id.ll_match_outs_detail_eliminate_title);
            roundViews.setAdapter(new EliminateRoundAdapter<>(this, eliminates, R.layout.item_match_outs_detail_eliminate_title));
            LinearLayoutToListView eliminateContents = (LinearLayoutToListView) eliminateView.findViewById(R.id.ll_match_outs_detail_eliminate_content);
            eliminateContents.setAdapter(new EliminateListAdapter<>(this, eliminates, R.layout.item_match_outs_detail_eliminate));
            if (view.getParent() == null) {
                this.contentLayout.addView(view);
            }
            // Goes into the details card (the local contentLayout), below any points boards
            // already added to it.
            contentLayout.addView(eliminateView);
        }
    }

    /**
     * 胜出或失败的队伍列表
     * @param order 0 为胜出，否则为失败
     * @return View
     */
    private View createUpDownView(ArrayList<MatchOutsDetail.DataEntity.RankEntity.ResData> resDatas, int order) {
        // Returns a detached block for bindDetail to attach. Order 0 gets the orange container,
        // title bar and white dots with white title text; any other order gets the grey drawables
        // and grey text.
        View resView = LayoutInflater.from(this).inflate(R.layout.item_match_detail_outs_result_2, null);
        LinearLayout upDownView = (LinearLayout) resView.findViewById(R.id.ll_match_detail_outs_result_2_container);
        upDownView.setBackgroundResource(order == 0 ? R.drawable.rectangle_match_outs_detail_up_down_orange : R.drawable.rectangle_match_outs_detail_up_down_grey);
        LinearLayout upDownTitle = (LinearLayout) resView.findViewById(R.id.ll_match_detail_outs_result_2_title);
        upDownTitle.setBackgroundColor(Color.parseColor(order == 0 ? "#fF5b01" : "#e7e7e7"));
        View v1 = resView.findViewById(R.id.v_match_detail_outs_result_2_left);
        v1.setBackgroundResource(order == 0 ? R.drawable.circle_white : R.drawable.circle_a8a8a8);
        TextView title = (TextView) resView.findViewById(R.id.tv_match_detail_outs_result_2_title);
        title.setText(order == 0 ? "胜出" : "失败");
        title.setTextColor(Color.parseColor(order == 0 ? "#ffffff" : "#a8a8a8"));
        View v2 = resView.findViewById(R.id.v_match_detail_outs_result_2_right);
        v2.setBackgroundResource(order == 0 ? R.drawable.circle_white : R.drawable.circle_a8a8a8);
        LinearLayout teamContain = (LinearLayout) resView.findViewById(R.id.ll_match_detail_outs_result_2_content);
        // Each team adds one row with its logo and name in list order; an empty list yields the
        // header with no team rows.
        for(MatchOutsDetail.DataEntity.RankEntity.ResData resDa : resDatas) {
            View winView = LayoutInflater.from(this).inflate(R.layout.item_match_detail_outs_result_2_team, null);
            SimpleDraweeView teamIcon = (SimpleDraweeView) winView.findViewById(R.id.sdv_match_detail_outs_result_2_team_icon);
            teamIcon.setImageURI(Uri.parse(resDa.getCorps_logo()));
            TextView teamName = (TextView) winView.findViewById(R.id.tv_match_detail_outs_result_2_team_name);
            teamName.setText(resDa.getCorps());
            teamContain.addView(winView);
        }
        return resView;
    }

    /**
     * 排行榜 createCorpsRow
     * @param teamEntity json 结构CorpsEntity
     * @return 创建一条排行
     */
    private View createCorpsRow(int i, MatchOutsDetail.DataEntity.PointsEntity.ResData.CorpsEntity teamEntity) {

        // Fills one standings row from a group's team entry. createResRow builds the same row
        // layout from an ungrouped entry, and the two differ only in the type they read from.
        View view = LayoutInflater.from(this).inflate(R.layout.item_match_detail_outs_score_broad_content, null);
        LinearLayout bg = (LinearLayout) view.findViewById(R.id.ll_match_detail_outs_score_broad_content_bg);
        // Background alternates by index parity, even #f2f2f2 and odd #e7e7e7, so the first row is
        // the lighter one.
        if (i % 2 == 0) {
            bg.setBackgroundColor(Color.parseColor("#f2f2f2"));
        } else {
            bg.setBackgroundColor(Color.parseColor("#e7e7e7"));
        }
        TextView ranking = (TextView) view.findViewById(R.id.tv_match_detail_outs_score_broad_content_ranking);
        // The index is 0-based: 0, 1 and 2 give "1st", "2nd" and "3rd", and any later index takes
        // "th", e.g. i = 10 shows "11th".
        if (i == 0) {
            ranking.setText((i + 1) + "st");
        } else if (i == 1) {
            ranking.setText((i + 1) + "nd");
        } else if (i == 2) {
            ranking.setText((i + 1) + "rd");
        } else {
            ranking.setText((i + 1) + "th");
        }
        SimpleDraweeView team = (SimpleDraweeView) view.findViewById(R.id.sdv_match_detail_outs_score_broad_content_team);
        team.setImageURI(Uri.parse(teamEntity.getCorps_logo_squ()));
        TextView teamName = (TextView) view.findViewById(R.id.tv_match_detail_outs_score_broad_content_team);
        teamName.setText(teamEntity.getCorps_name());
        TextView winOrDefeat = (TextView) view.findViewById(R.id.tv_match_detail_outs_score_broad_content_win_defeat);
        winOrDefeat.setText(teamEntity.getWin() + "-" + teamEntity.getDefeat());
        TextView winChance = (TextView) view.findViewById(R.id.tv_match_detail_outs_score_broad_content_win_chance);
        // The win fraction is scaled by 100 and truncated by the int cast, e.g. 0.756 gives "75%".
        winChance.setText(((int)(teamEntity.getWin_per() * 100)) + "%");
        TextView netWinAndDefeat = (TextView) view.findViewById(R.id.tv_match_detail_outs_score_broad_content_net_negative);
        // Overall wins and losses appear as "wins-losses"; the next field turns getWduce into text
        // by string concatenation.
        netWinAndDefeat.setText(teamEntity.getWin_all() + "-" + teamEntity.getDefeat_all());
        TextView netWin = (TextView) view.findViewById(R.id.tv_match_detail_outs_score_broad_content_net_score);
        netWin.setText(teamEntity.getWduce() + "");
        return view;
    }

    /**
     * 排行榜 createResRow
     * @param data json 结构ResData
     * @return 创建一条排行
     */
    private View createResRow(int i, MatchOutsDetail.DataEntity.PointsEntity.ResData data) {
        // Same layout as createCorpsRow, filled from an ungrouped board entry.
        View view = LayoutInflater.from(this).inflate(R.layout.item_match_detail_outs_score_broad_content, null);
        LinearLayout bg = (LinearLayout) view.findViewById(R.id.ll_match_detail_outs_score_broad_content_bg);
        // Same parity colouring as createCorpsRow: even index #f2f2f2, odd index #e7e7e7.
        if (i % 2 == 0) {
            bg.setBackgroundColor(Color.parseColor("#f2f2f2"));
        } else {
            bg.setBackgroundColor(Color.parseColor("#e7e7e7"));
        }
        TextView ranking = (TextView) view.findViewById(R.id.tv_match_detail_outs_score_broad_content_ranking);
        if (i == 0) {
            ranking.setText((i + 1) + "st");
        } else if (i == 1) {
            ranking.setText((i + 1) + "nd");
        } else if (i == 2) {
            ranking.setText((i + 1) + "rd");
        } else {
            ranking.setText((i + 1) + "th");
        }
        SimpleDraweeView team = (SimpleDraweeView) view.findViewById(R.id.sdv_match_detail_outs_score_broad_content_team);
        team.setImageURI(Uri.parse(data.getCorps_logo_squ()));
        TextView teamName = (TextView) view.findViewById(R.id.tv_match_detail_outs_score_broad_content_team);
        teamName.setText(data.getCorps_name());
        TextView winOrDefeat = (TextView) view.findViewById(R.id.tv_match_detail_outs_score_broad_content_win_defeat);
        winOrDefeat.setText(data.getWin() + "-" + data.getDefeat());
        TextView winChance = (TextView) view.findViewById(R.id.tv_match_detail_outs_score_broad_content_win_chance);
        // Same truncation as createCorpsRow, e.g. a win fraction of 0.5 shows "50%".
        winChance.setText(((int)(data.getWin_per() * 100)) + "%");
        TextView netWinAndDefeat = (TextView) view.findViewById(R.id.tv_match_detail_outs_score_broad_content_net_negative);
        netWinAndDefeat.setText(data.getWin_all() + "-" + data.getDefeat_all());
        TextView netWin = (TextView) view.findViewById(R.id.tv_match_detail_outs_score_broad_content_net_score);
        netWin.setText(data.getWduce() + "");
        return view;
    }

    //--------------必备的方法--------------------------------------------------------------

    @Override
    public String getPageName() {
        // A fixed literal, so the launched MatchOutsDetailActivity_ reports this same name.
        return "MatchOutsDetailActivity";
    }

}
