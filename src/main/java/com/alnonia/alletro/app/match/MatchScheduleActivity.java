/*
 * Hosts a MatchScheduleArgsFragment in fl_container, filtered by matchId and a selection string.
 * registerEvents styles the toolbar and adds the fragment. The filter menu item opens the select
 * screen for a result. The ids that come back replace the fragment with one built from the new
 * selection.
 */
package com.alnonia.alletro.app.match;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.Menu;

import com.alnonia.alletro.R;
import com.alnonia.alletro.base.BaseActivity;
import com.alnonia.alletro.match.MatchScheduleArgsFragment;
import com.kennyc.view.MultiStateView;

public class MatchScheduleActivity extends BaseActivity {

    int matchId;
    String selectedIds;


    @Override
    public void registerEvents() {
        super.registerEvents();

        setViewState(MultiStateView.VIEW_STATE_CONTENT);

        toolbar.setBackgroundColor(0xFF000000);

        toolbar.setTitle("赛程");

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        toolbar.setOnMenuItemClickListener(menuClickListener);
        toolbar.setNavigationIcon(R.mipmap.iv_article_back);
        toolbar.setNavigationOnClickListener(v -> finish());

        // Adds the fragment only when the container is empty, so a fragment the fragment manager
        // restored after recreation is not added a second time.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_container) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_container, MatchScheduleArgsFragment.builder().setMatchId(this.matchId).setCorpsId(selectedIds).setScheduleType(0).build()).commit();
        }
    }

    /**
     * Starts MatchScheduleSelectActivity_ with request code 2000, the code that onActivityResult
     * checks for; every item, handled or not, returns false.
     */
    private Toolbar.OnMenuItemClickListener menuClickListener = item -> {
        switch (item.getItemId()) {
            case R.id.menu_match_schedule_selected:
                MatchScheduleSelectActivity_.createIntentBuilder(this).startForResult(2000);
                break;
            default:
                break;
        }
        return false;
    };

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_match_schedule, menu);
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Acts only on RESULT_OK for request 2000 with non-null data. The "ids" extra is the
        // joined selection that MatchScheduleSelectActivity returns.
        if (resultCode == RESULT_OK && requestCode == 2000) {
            if (data!= null) {
                selectedIds = data.getStringExtra("ids");

                // replace discards the current fragment. commitAllowingStateLoss lets the
                // transaction go through even after the state has been saved, where commit would
                // throw.
                getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, MatchScheduleArgsFragment.builder().setMatchId(this.matchId).setCorpsId(selectedIds).setScheduleType(0).build()).commitAllowingStateLoss();

            }
        }

    }

    @Override
    public String getPageName() {
        return "MatchScheduleActivity";
    }
}
