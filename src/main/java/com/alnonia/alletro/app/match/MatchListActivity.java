/*
 * Shows the match overview list. On load it binds a MatchListViewModel to the refresh-list layout
 * and subscribes to two Messenger events. A selected season index updates the model and scrolls
 * the tab pager, and the model's refresh-finished event ends the pull-to-refresh. Both
 * subscriptions are dropped on destroy.
 */
package com.alnonia.alletro.app.match;

import com.alnonia.alletro.base.BaseActivity;
import com.alnonia.alletro.binding.RefreshListBinding;
import com.alnonia.alletro.viewmodel.detail.MatchListViewModel;
import com.alnonia.alletro.viewmodel.match.MatchEventKeys;

public class MatchListActivity extends BaseActivity {

    private MatchListViewModel viewModel;

    @Override
    public void registerEvents() {
        super.registerEvents();

        super.showTitle("总览");
        hideToolbar();
    }

    @Override
    public void onLoad() {
        super.onLoad();

        RefreshListBinding refreshBinding = (RefreshListBinding) getBinding();

        viewModel = new MatchListViewModel(this, getSupportFragmentManager());
        // 30 is the data binding variable id of the view model
        refreshBinding.setVariable(30, viewModel);

        com.mvvm.binding.messenger.Messenger.getDefault().register(this, MatchEventKeys.seasonSelectedEvent,
                Integer.class, integer -> {
                    // The same integer drives both the model and the pager position, so a season
                    // value must also be a valid page index.
                    viewModel.selectSeason(integer);
                    refreshBinding.tabHost.pager.smoothScrollToPosition(integer);
                });

        com.mvvm.binding.messenger.Messenger.getDefault().register(this, MatchListViewModel.refreshFinishEvent,
                refreshBinding.refreshLayout::refreshComplete);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        com.mvvm.binding.messenger.Messenger.getDefault().unregister(this);
    }

    @Override
    public String getPageName() {
        return "MatchListActivity";
    }
}
