/*
 * Shows a points leaderboard by swapping fragments in one frame. The "type" extra, "1" by default,
 * picks the title and is passed to each fragment. The title bar's filter popup returns a match id
 * and a did value. A did of "0" shows the ladder fragment for that match; any other value shows
 * the filter fragment for that did. initData sets the title, so initView must have run before it.
 */
package com.alnonia.alletro.newpentaq.view.match;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;

import com.alnonia.alletro.R;
import com.alnonia.alletro.ui.MatchFilterPopup;
import com.alnonia.alletro.newpentaq.base.BaseActivity;
import com.alnonia.alletro.widget.MyTitleBar;
import com.alletro.library.widget.TitleBar;

/**
 * 积分排行榜
 */
public class MatchLadderListActivity extends BaseActivity {

    private MyTitleBar titleBar;

    private String matchId;
    private String type;

    @Override
    protected void initData(Bundle savedInstanceState) {
        type = getIntent().getStringExtra("type");
        // A missing or empty type is treated as "1", which gives the points title. Any other value
        // gives the points-rate title.
        type = TextUtils.isEmpty(type) ? "1" : type;
        matchId = getIntent().getStringExtra("matchId");
        titleBar.setTitle("1".equals(type) ? "积分排行榜" : "积分率排行榜");
        showRankingList();
    }

    @Override
    protected void initView() {
        titleBar = (MyTitleBar) findView(R.id.matchLadderListTitleBar);
        titleBar.addAction(new TitleBar.ImageAction(R.mipmap.navibar_screen_btn) {
            @Override
            public void performAction(View view) {
                MatchFilterPopup.getInstance()
                        .show(MatchLadderListActivity.this, titleBar, (matchId, did, matchName, processName) -> {
                                    // For a process other than "全部", the title becomes match name,
                                    // a hyphen, then process name; for example, "A" and "B" give
                                    // "A-B". "全部" restores the default title for the type.
                                    if (!"全部".equals(processName)) {
                                        titleBar.setTitle(matchName.concat("-").concat(processName));
                                    } else {
                                              titleBar.setTitle("1".equals(type) ? "积分排行榜" : "积分率排行榜");
                                    }
                                    onFilterSelected(matchId, did);
                                }
                        );
            }
        });

    }

    private void onFilterSelected(String matchId, String did) {
        // The chosen match id is stored so that showRankingList, now or later, loads that match.
        this.matchId = matchId;
        if ("0".equals(did)) {
            showRankingList();
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("type", type);
            // The filter fragment gets an empty matchId and is told what to show only through did
            // and type.
            bundle.putString("matchId", "");
            bundle.putString("did", did);
            replaceFragment(Fragment.instantiate(this, ForecastFilterFragment.class.getName(), bundle));
        }

    }

    /**
     * 赛事排行榜
     */
    private void showRankingList() {
        final Bundle args = new Bundle();
        args.putString("type", type);
        args.putString("matchId", matchId);
        replaceFragment(Fragment.instantiate(this, ForecastLadderFragment.class.getName(), args));
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_match_ladder;
    }

    /**
     * replace removes whatever fragment the frame held, so only one leaderboard fragment is ever
     * attached.
     */
    private void replaceFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.matchLadderListFrameLayout, fragment);
        transaction.commit();
    }
}
