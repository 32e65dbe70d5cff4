/*
 * Shows the detail of one player from the strongest-fight ranking: portrait, team logo, position
 * icon, PSR, appearances, win rate, per-game averages and a clickable match history. The three ids
 * arrive as the "matchId", "did" and "cp_id" extras that StrongestFightListActivity puts on its
 * row clicks, and loadData sends all three to MatchApi. A successful response goes through
 * showFightInfo, which fills the header views and hands the history to the adapter. Tapping a
 * history row opens WeeklySinglePlayerInfoActivity. The per-game stats sit in a section that stays
 * hidden until the "see more" button is pressed.
 */
package com.alnonia.alletro.newpentaq.view.match;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.alnonia.alletro.R;
import com.alnonia.alletro.newpentaq.api.MatchApi;
import com.alnonia.alletro.newpentaq.base.BaseActivity;
import com.alnonia.alletro.newpentaq.base.BaseApi.ApiCallback;
import com.alnonia.alletro.newpentaq.bean.match.PlayerCombatStats;
import com.alnonia.alletro.newpentaq.bean.match.MatchHistoryEntry;
import com.alnonia.alletro.newpentaq.bean.match.strongfight.StrongFightInfoBean;
import com.alnonia.alletro.newpentaq.bean.match.strongfight.StrongFightPlayer;
import com.alnonia.alletro.newpentaq.view.match.adapter.StrongFightInfoAdapter;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class StrongFightInfoActivity extends BaseActivity implements View.OnClickListener {
    private CircularImageView headImage;
    private ImageView groupImage;
    private ImageView positionImage;
    private TextView nameText;
    private TextView appearText;
    private TextView successText;
    private TextView psrText;
    private TextView killText;
    private TextView deathText;
    private TextView assistText;
    private TextView damageText;
    private TextView damageTakenText;
    private TextView wardText;
    private RecyclerView recyclerView;
    private StrongFightInfoAdapter adapter;
    private View moreLayout;

    private String matchId;
    /**
     * Position id as a string, expected in the range "1" to "5"; it picks both the icon and the
     * position name below.
     */
    private String dutyId;
    private String cpId;

    /**
     * Ordered by position id minus one: index 0 is top and index 4 is support, matching
     * positionNames.
     */
    private List<Integer> positionIcons = Arrays.asList(R.mipmap.icon_strong_fight_top, R.mipmap.icon_strong_fight_jug,
            R.mipmap.icon_strong_fight_mid, R.mipmap.icon_strong_fight_adc, R.mipmap.icon_strong_fight_sup);
    private String [] positionNames = {"TOP", "JUG", "MID", "ADC", "SUP"};

    @Override
    protected void initData(Bundle savedInstanceState) {
        matchId = getIntent().getStringExtra("matchId");
        dutyId = getIntent().getStringExtra("did");
        cpId = getIntent().getStringExtra("cp_id");
    }

    @Override
    protected void initView() {
        headImage = (CircularImageView) findView(R.id.strongestFightInfoHeadImage);
        groupImage = (ImageView) findView(R.id.strongestFightInfoGroupImage);
        positionImage = (ImageView) findView(R.id.strongestFightInfoPositionImage);
        nameText = (TextView) findView(R.id.strongestFightInfoName);
        appearText = (TextView) findView(R.id.strongestFightInfoAppear);
        successText = (TextView) findView(R.id.strongestFightInfoSuccess);
        psrText = (TextView) findView(R.id.strongestFightInfoPSR);
        killText = (TextView) findView(R.id.strongestFightInfoCJKill);
        deathText = (TextView) findView(R.id.strongestFightInfoCJDie);
        assistText = (TextView) findView(R.id.strongestFightInfoCJAss);
        damageText = (TextView) findView(R.id.strongestFightInfoCJSH);
        damageTakenText = (TextView) findView(R.id.strongestFightInfoCJCS);
        wardText = (TextView) findView(R.id.strongestFightInfoCJCY);
        moreLayout = findView(R.id.strongestFightInfoMoreLayout);

        recyclerView = (RecyclerView) findView(R.id.strongestFightInfoRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(false);

        // This is the only view registered with the click listener, so onClick does not need to
        // check which view was tapped.
        setClickListeners(this, findView(R.id.strongFightInfoSeeMore));
    }

    @Override
    protected void initListeners() {
        adapter = new StrongFightInfoAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            // The item's game id and figure id are passed on so the weekly single player screen
            // can load that game.
            MatchHistoryEntry entry = adapter.getData().get(i);
            Intent intent = new Intent(this, WeeklySinglePlayerInfoActivity.class);
            intent.putExtra("gameId", entry.getGame_id());
            intent.putExtra("figureId", entry.getFigure_id());
            startActivity(intent);
        });
    }

    @Override
    protected void loadData() {
        MatchApi matchApi = new MatchApi(this);
        // MatchApi shows the loading indicator. Only status 1 changes the screen; other statuses
        // leave it as laid out.
        matchApi.showLoading();
        matchApi.loadStrongFightInfo(new ApiCallback<StrongFightInfoBean>() {
            @Override
            protected void onSuccess(StrongFightInfoBean response) {
                super.onSuccess(response);
                if (response.getStatus() == 1) {
                    showFightInfo(response.getData());
                }
            }
        }, matchId, dutyId, cpId);
    }

    private void showFightInfo (StrongFightPlayer player) {
        // An empty history leaves the adapter as it was instead of clearing it.
        if (!player.getHistory().isEmpty()) {
            adapter.setNewData(player.getHistory());
        }

        Glide.with(this).load(player.getFigure_img_head())
                .apply(new RequestOptions().placeholder(R.mipmap.user_icon_default)).into(headImage);
        Glide.with(this).load(player.getCorps_img()).transition(new DrawableTransitionOptions().crossFade()).into(groupImage);
        // With no duty id, the position icon and PSR text stay as the layout defines them.
        if (!TextUtils.isEmpty(dutyId)) {
            // duty ids start at 1
            int id = Integer.valueOf(dutyId);
            // For example, did "3" gives id 3 and index 2, so the mid icon is loaded. psrText then
            // shows the PSR to two decimals, a line break and "PSR MID", such as 1.23 over PSR MID
            // for a PSR of 1.234.
            Glide.with(this).load(positionIcons.get(id - 1)).transition(new DrawableTransitionOptions().crossFade()).into(positionImage);
            String psr = String.format(Locale.getDefault(), "%.2f\nPSR %s", player.getPsr(), positionNames[id - 1]);
            psrText.setText(psr);
        }

        nameText.setText(player.getGame_name());
        // Each stat text is the value, a line break, then its label, so the number appears above
        // the label.
        appearText.setText(String.format("%s\n出场", player.getAppear()));
        // The win rate fraction is scaled to a percentage and rounded to a whole number, but
        // Math.rint returns a double. So 0.567 becomes 56.7, then 57.0, and is shown as 57.0%
        // above the label.
        successText.setText(String.format("%s%s\n胜率", Math.rint(player.getWin_rate() * 100), "%"));
        // Without the per-game block, the six average texts keep their layout defaults.
        if (player.getDatas() != null) {
            PlayerCombatStats stats = player.getDatas();
            killText.setText(String.format("%s\n场均击杀", stats.getCj_k()));
            deathText.setText(String.format("%s\n场均死亡", stats.getCj_d()));
            assistText.setText(String.format("%s\n场均助攻", stats.getCj_a()));
            damageText.setText(String.format("%s\n场均伤害", stats.getCj_sh()));
            damageTakenText.setText(String.format("%s\n场均承伤", stats.getCj_cs()));
            wardText.setText(String.format("%s\n场均插眼", stats.getCj_eye()));
        }
    }

    @Override
    public void onClick(View v) {
        // Reveals the extra stats and hides the button that opened them, so it cannot be pressed
        // again.
        moreLayout.setVisibility(View.VISIBLE);
        findView(R.id.strongFightInfoSeeMore).setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_strong_fight_info_layout;
    }
}
