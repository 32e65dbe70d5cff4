/*
 * Shows the video list for one match in tabs, driven by SpreadScheduleViewModel. onLoad builds the
 * view model from the match id, cropsId and type fields. Week selections posted on the Messenger
 * are forwarded to it until onDestroy unregisters. The toolbar's select item opens the schedule
 * selection screen, and an OK result passes the chosen match and ids to the view model.
 */
package com.alnonia.alletro.app.match;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import com.alnonia.alletro.R;
import com.alnonia.alletro.base.BaseActivity;
import com.alnonia.alletro.binding.TabContainerBinding;
import com.alnonia.alletro.viewmodel.match.MatchEventKeys;
import com.alnonia.alletro.viewmodel.match.spread.SpreadScheduleViewModel;

/**
 * summary：赛程视频列表界面
 */
public class MatchVideoActivity extends BaseActivity{
    private TabContainerBinding binding;
    /**
     * These four fields are package-private so the subclass can fill them from intent extras
     * before they are used.
     */
    int matchId;
    String cropsId;
    String toolbarTitle;
    int type;
    private SpreadScheduleViewModel viewModel;
    @Override
    public void registerEvents(){
        super.registerEvents();
        // A null or empty title is shown as an empty string.
        super.showTitle(TextUtils.isEmpty(toolbarTitle) ? "" : toolbarTitle);
        toolbar.setOnMenuItemClickListener(menuItemClickListener);
    }
    @Override
    public void onLoad() {
        super.onLoad();
        binding = (TabContainerBinding) getBinding();
        viewModel = new SpreadScheduleViewModel(MatchVideoActivity.this,getSupportFragmentManager(),matchId,cropsId,type);
        binding.setVariable(30, viewModel);
        // Each WEEK_SELECTED Integer is unboxed and passed to selectWeek.
        com.mvvm.binding.messenger.Messenger.getDefault().register(this, MatchEventKeys.WEEK_SELECTED, Integer.class, integer -> viewModel.selectWeek(integer.intValue()));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_schedule_select, menu);
        return true;
    }

    private Toolbar.OnMenuItemClickListener menuItemClickListener = new Toolbar.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            if (item.getItemId() == R.id.select) {
                // Uses request code 0, which onActivityResult does not check.
                MatchScheduleSelectActivity_.createIntentBuilder(MatchVideoActivity.this).startForResult(0);
            }
            // Returning false reports the click as not consumed.
            return false;
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && data != null) {
            Log.e(logTag, "onActivityResult: " + data.getStringExtra("matchID") + "\t" + data.getStringExtra("ids"));
            // Guards against a result arriving before onLoad has created the view model.
            if (viewModel != null) {
                viewModel.updateMatch(data.getStringExtra("matchID"), data.getStringExtra("ids"));
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        com.mvvm.binding.messenger.Messenger.getDefault().unregister(this);
    }

    @Override
    public String getPageName() {
        return MatchVideoActivity.class.getSimpleName();
    }
}
