/*
 * Renders the data tab of one match from a MatchDetail2 supplied through setMatchInfo before the
 * view is built. It shows a radar chart comparing the two teams' indicators, a detail panel for
 * one indicator, a best-data list, a player list fed from two halves of the player list, and a row
 * of bar-chart tabs that each fill a column of animated player bars. initView only finds and
 * configures views; initAdapters then creates the adapters and binds stats and players, so
 * matchInfo must be non-null by then. Radar tab clicks go through onClick to bindRadar, radar
 * title clicks go to bindIndicator, and bar-tab clicks refill contentLayout from the tab's title
 * tag.
 */
package com.alnonia.alletro.newpentaq.view.match;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.alnonia.alletro.R;
import com.alnonia.alletro.ui.DensityUtils;
import com.alnonia.alletro.newpentaq.base.BaseFragment;
import com.alnonia.alletro.newpentaq.bean.match.MatchDetail2;
import com.alnonia.alletro.newpentaq.bean.match.MatchIndicator;
import com.alnonia.alletro.newpentaq.bean.match.MatchPlayer;
import com.alnonia.alletro.newpentaq.bean.match.MatchPlayerValue;
import com.alnonia.alletro.newpentaq.bean.match.MatchRadarData;
import com.alnonia.alletro.newpentaq.bean.match.MatchRankGroup;
import com.alnonia.alletro.newpentaq.bean.match.MatchResult2;
import com.alnonia.alletro.newpentaq.bean.match.TeamStats;
import com.alnonia.alletro.newpentaq.view.match.adapter.MatchPlanGameInfoBestDataAdapter;
import com.alnonia.alletro.newpentaq.view.match.adapter.MatchPlanGameInfoDataPositionAdapter;
import com.alnonia.alletro.widget.radarview.XRadarView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class MatchGameInfoDataFragment extends BaseFragment implements View.OnClickListener {

    private MatchPlanGameInfoBestDataAdapter bestDataAdapter;
    private MatchPlanGameInfoDataPositionAdapter positionAdapter;

    private RecyclerView bestDataRecyclerView, positionRecyclerView;
    private XRadarView radarView;
    private MatchDetail2 matchInfo;
    private LinearLayout tabLayout, contentLayout;
    private TextView blueDvpTitle, blueDvpText, redDvpText, blueDvpDesc, commentText,
            basicTab, behaviorTab;
    private ImageView playerImage;
    private CircularImageView heroImage;

    /**
     * Ids of the two fixed radar tabs; highlightTab walks this list, so a new radar tab needs an
     * entry here as well as a case in onClick.
     */
    private List<Integer> tabIds = Arrays.asList(R.id.gameInfoDataBasic, R.id.gameInfoDataBehavior);

    /**
     * Kept from initView so highlightTab can look the tab views up again on each click.
     */
    private View rootView;

    /**
     * Must be called before initAdapters runs, because that method reads matchInfo without a null
     * check; a later call only stores the value and does not rebind the views.
     */
    public void setMatchInfo(MatchDetail2 matchInfo) {
        this.matchInfo = matchInfo;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_game_info_data_layout;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void initView(View view) {
        this.rootView = view;
        this.radarView = findView(view, R.id.gameInfoDataRadarView);
        this.bestDataRecyclerView = findView(view, R.id.gameInfoBestDataRecyclerView);
        this.positionRecyclerView = findView(view, R.id.gameInfoPositionRecyclerView);

        // Nested scrolling is turned off on both lists so that they scroll with their enclosing
        // container.
        this.bestDataRecyclerView.setNestedScrollingEnabled(false);
        this.bestDataRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        this.positionRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        this.positionRecyclerView.setNestedScrollingEnabled(false);

        this.blueDvpTitle = findView(view, R.id.gameInfoDataBlueDvpTitle);
        this.blueDvpText = findView(view, R.id.gameInfoDataBlueDvpText);
        this.redDvpText = findView(view, R.id.gameInfoDataRedDvpText);
        this.blueDvpDesc = findView(view, R.id.gameInfoDataBlueDvpDesc);
        this.playerImage = findView(view, R.id.gameInfoDataPlayerImage);
        this.heroImage = findView(view, R.id.gameInfoDataHeroImage);
        this.commentText = findView(view, R.id.gameInfoDataComment);

        this.basicTab = findView(view, R.id.gameInfoDataBasic);
        this.behaviorTab = findView(view, R.id.gameInfoDataBehavior);
        this.tabLayout = findView(view, R.id.gameInfoDataBarTabLayout);
        this.contentLayout = findView(view, R.id.gameInfoDataBarContent);

        // Only the two radar tabs use this fragment's onClick; the bar tabs created later get
        // their own lambdas.
        setClickListeners(this, basicTab, behaviorTab);
    }

    @Override
    protected void initAdapters() {
        this.bestDataAdapter = new MatchPlanGameInfoBestDataAdapter();
        this.bestDataRecyclerView.setAdapter(this.bestDataAdapter);

        this.positionAdapter = new MatchPlanGameInfoDataPositionAdapter();
        this.positionRecyclerView.setAdapter(this.positionAdapter);

        // Stats and players are bound independently, so either may be null, and its part of the
        // screen is then left unfilled.
        if (matchInfo.getStats() != null) {
            bindGameInfoData(matchInfo.getStats());
        }

        if (matchInfo.getPlayers() != null) {
            bindPlayers(matchInfo.getPlayers());
        }
    }

    private void bindPlayers(List<MatchPlayer> players) {
        List<MatchPlayer> dataList = new ArrayList<>();
        List<MatchPlayer> positionList = new ArrayList<>();

        // The first half of the list goes to dataList and everything from index 5 on goes to
        // positionList. With ten players that is indices 0–4 and 5–9. With six players, dataList
        // gets 0–2 and positionList gets only index 5, so the halves are five and five only for
        // ten players.
        for (int i = 0; i < players.size() / 2; i++) {
            dataList.add(players.get(i));
        }

        for (int i = 5; i < players.size(); i++) {
            positionList.add(players.get(i));
        }

        // The adapter receives both lists: positionList through setPlayers and dataList as its row
        // data.
        this.positionAdapter.setPlayers(positionList);
        this.positionAdapter.setNewData(dataList);
    }

    private void bindGameInfoData(TeamStats stats) {
        // The radar starts on the basic data set, and onClick can switch it later; getRadar() must
        // be non-null here.
        bindRadar(stats.getRadar().getBasic());

        this.bestDataAdapter.setNewData(stats.getBest_data());

        // Both rows are cleared first so that a repeated bind does not append a second set of tabs
        // and bars.
        this.tabLayout.removeAllViews();
        this.contentLayout.removeAllViews();

        //装载Bar Tab
        for (MatchRankGroup groupData : stats.getBar_data()) {
            // The title serves both as the label and as the tag that highlightBarTab and
            // findBarData match on. Two groups with the same title therefore highlight together,
            // and clicking either shows the first group's bars.
            View tabView = createBarTab(groupData.getTitle(), groupData.getTitle());
            tabLayout.addView(tabView);
        }

        //默认显示第一个柱状图信息
        if (tabLayout.getChildCount() != 0) {
            // Only the first tab is styled as selected here, with the same colours highlightBarTab
            // applies; its bars come straight from bar_data index 0 rather than through
            // findBarData.
            TextView firstTab = (TextView) tabLayout.getChildAt(0);
            firstTab.setTextColor(Color.parseColor("#333333"));
            firstTab.setBackgroundColor(Color.WHITE);
            //装填队员进度
            for (MatchPlayerValue player : stats.getBar_data().get(0).getPlayers()) {
                contentLayout.addView(createPlayerBar(player, stats.getBar_data().get(0).getMaxValue()));
            }
        }

        //添加Tab点击事件
        for (int i = 0; i < tabLayout.getChildCount(); i++) {
            // Each tab's listener reads its tag at click time, highlights the matching tab, clears
            // contentLayout and rebuilds the bars; a tag with no matching group leaves the content
            // empty.
            if (tabLayout.getChildAt(i) instanceof TextView) {
                ((TextView) tabLayout.getChildAt(i)).setOnClickListener(v -> {
                    highlightBarTab(v.getTag().toString());
                    contentLayout.removeAllViews();
                    //装填队员进度条
                    MatchRankGroup data = findBarData(v.getTag().toString());
                    if (data != null) {
                        for (MatchPlayerValue player : data.getPlayers()) {
                            contentLayout.addView(createPlayerBar(player, data.getMaxValue()));
                        }
                    }
                });
            }
        }
    }

    private void bindRadar(MatchRadarData radarData) {
        // The detail panel is reset to the first indicator each time a data set is drawn, so
        // switching between basic and behavior always shows indicator 0.
        bindIndicator(radarData, 0);
        this.radarView.reset();
        this.radarView.setCircle(true);
        this.radarView.setColors(null);
        this.radarView.setFillColor(Arrays.asList(Color.parseColor("#B4E9FC"), Color.parseColor("#33FEC4C5")));
        // Titles are sized from the indicator list and the value arrays from the team lists. The
        // loops assume the three lists line up by index and that the red list is at least as long
        // as the blue one.
        String[] title = new String[radarData.getIndicator().size()];

        List<Double> blueList = radarData.getBlue_team_data();
        List<Double> redList = radarData.getRed_team_data();

        double[] blue = new double[blueList.size()];
        double[] red = new double[redList.size()];


        // Both teams are scaled by the larger of the two maxima so they share one scale: blue [4,
        // 8] and red [2, 10] give max 10 and percents [0.4, 0.8] and [0.2, 1.0]. Collections.max
        // throws NoSuchElementException on an empty list, and a max of 0.0 makes the divisions
        // yield NaN or infinity.
        double max = Collections.max(blueList) > Collections.max(redList) ? Collections.max(blueList) : Collections.max(redList);

        for (int i = 0; i < radarData.getIndicator().size(); i++) {
            title[i] = radarData.getIndicator().get(i).getName();
        }

        for (int i = 0; i < blueList.size(); i++) {
            blue[i] = blueList.get(i) / max;
            red[i] = redList.get(i) / max;
        }

        this.radarView.setTitles(title);
        this.radarView.setTitleSize(30);
        // Blue is passed before red, and each call hands one team's normalized values to the radar
        // view.
        this.radarView.setPercents(blue);
        this.radarView.setPercents(red);

        // Tapping a radar title rebinds the detail panel to the listener's index argument i within
        // the data set currently drawn, which is captured in radarData.
        this.radarView.setOnTitleClickListener((view, i, k, title1, rect) -> bindIndicator(radarData, i));
    }

    /**
     * Compares each tab's tag with the given tag: the match gets dark text on white, and every
     * other tab gets grey text on a transparent background.
     */
    private void highlightBarTab(String tag) {
        for (int i = 0; i < tabLayout.getChildCount(); i++) {
            if (tabLayout.getChildAt(i) instanceof TextView) {
                TextView textView = (TextView) tabLayout.getChildAt(i);
                textView.setTextColor(tag.equals(textView.getTag().toString()) ? Color.parseColor("#333333") : Color.parseColor("#666666"));
                textView.setBackgroundColor(tag.equals(textView.getTag().toString()) ? Color.WHITE : Color.TRANSPARENT);
            }
        }
    }

    private View createBarTab(String text, String tag) {
        TextView textView = new TextView(getContext());
        textView.setTextSize(13);
        textView.setTextColor(Color.parseColor("#666666"));
        textView.setText(text);
        textView.setGravity(Gravity.CENTER);

        // Zero width with weight 1 gives every tab an equal share of the row, whatever the length
        // of its title.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        params.gravity = Gravity.CENTER;
        textView.setLayoutParams(params);
        textView.setTag(tag);
        return textView;
    }

    private View createPlayerBar(MatchPlayerValue player, int max) {
        View view = View.inflate(getContext(), R.layout.game_info_data_progress_layout, null);
        ImageView imageView = view.findViewById(R.id.game_info_data_progress_image);
        View progress = view.findViewById(R.id.game_info_data_progress);
        TextView valueText = view.findViewById(R.id.game_info_data_progress_value);

        // A born_color of 1 selects the blue bar drawable, and any other value selects the red
        // one.
        progress.setBackgroundResource(player.getBorn_color() == 1 ? R.drawable.shape_match_info_data_blue_progress : R.drawable.shape_match_info_data_red_progress);

        // circleCrop makes the hero icon round, and the app default icon is shown until the image
        // loads.
        Glide.with(getContext())
                .load(player.getHero_logo())
                .apply(new RequestOptions().circleCrop().placeholder(R.mipmap.icon_app_default))
                .transition(new com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions().crossFade())
                .into(imageView);

        // The bar starts at zero width with no weight. The animator below grows its weight from 0
        // to the player's value over one second and sets the params again on each frame so the
        // layout is redone.
        LinearLayout.LayoutParams progressParam = new LinearLayout.LayoutParams(0, DensityUtils.dip2px(getContext(), 10f));
        progressParam.leftMargin = DensityUtils.dip2px(getContext(), 7f);

        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, player.getValue());
        valueAnimator.addUpdateListener(animation -> {
            progressParam.weight = (float) animation.getAnimatedValue();
            progress.setLayoutParams(progressParam);
        });
        valueAnimator.setDuration(1000);
        valueAnimator.start();


        //调整value位置
        LinearLayout.LayoutParams valueParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, (max - player.getValue()) == 0 ? 1 : max - player.getValue());
        valueParam.leftMargin = DensityUtils.dip2px(getContext(), 7f);
        valueText.setText(player.getValue() + "");
        valueText.setLayoutParams(valueParam);

        return view;
    }

    /**
     * Linear search by title: returns the first group whose title equals the tag, or null when
     * none does.
     */
    private MatchRankGroup findBarData(String tag) {
        for (MatchRankGroup groupData : matchInfo.getStats().getBar_data()) {
            if (tag.equals(groupData.getTitle())) {
                return groupData;
            }
        }
        return null;
    }

    @Override
    public void onClick(View v) {
        // Highlights the pressed tab, then redraws the radar with the matching data set; bindRadar
        // also resets the detail panel to indicator 0.
        highlightTab(v.getId());
        switch (v.getId()) {
            case R.id.gameInfoDataBasic:
                bindRadar(matchInfo.getStats().getRadar().getBasic());
                break;
            case R.id.gameInfoDataBehavior:
                bindRadar(matchInfo.getStats().getRadar().getBehavior());
                break;
        }
    }

    private void highlightTab(int id) {
        for (Integer tabId : tabIds) {
            // Views are looked up from rootView on every call; they are the same two views held in
            // basicTab and behaviorTab.
            TextView textView = findView(rootView, tabId);
            textView.setTextColor(Color.parseColor(id == tabId ? "#333333" : "#666666"));
            textView.setBackgroundResource(id == tabId ? R.drawable.shape_match_info_score_selected_bg : R.color.transparent);
        }
    }

    /**
     * Fills the comparison panel for one indicator. indicatorIndex indexes the indicator list and
     * both team value lists, so it must be in range for all three. Team values are truncated by
     * intValue, so 12.7 shows as 12. The team lines change only when the blue team name is
     * non-empty; otherwise they keep their previous text.
     */
    public void bindIndicator(MatchRadarData radarData, int indicatorIndex) {
        MatchResult2 matchResult = matchInfo.getGame_info();
        MatchIndicator indicator = radarData.getIndicator().get(indicatorIndex);
        this.blueDvpTitle.setText(String.format("%s对比", indicator.getName()));
        if (!TextUtils.isEmpty(matchResult.getBlue_team_name())) {
            this.blueDvpText.setText(String.format("%s    %s",
                    matchResult.getBlue_team_name(),
                    radarData.getBlue_team_data().get(indicatorIndex).intValue()));
            this.redDvpText.setText(String.format("%s    %s",
                    matchResult.getRed_team_name(),
                    radarData.getRed_team_data().get(indicatorIndex).intValue()));
        }
        this.blueDvpDesc.setText(indicator.getNote());
        // The best player's logo is center-cropped, with a default user icon as placeholder; the
        // hero logo is loaded without options into the circular view.
        Glide.with(getContext())
                .load(indicator.getBest_player().getPlayer_logo())
                .apply(new RequestOptions().placeholder(R.mipmap.user_icon_default).centerCrop())
                .transition(new com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions().crossFade())
                .into(this.playerImage);
        Glide.with(getContext()).load(indicator.getBest_player().getHero_logo()).into(this.heroImage);
        this.commentText.setText(indicator.getBest_player().getComment());
    }
}
