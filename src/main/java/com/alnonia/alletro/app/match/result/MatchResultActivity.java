/*
 * Shows the match result list. onLoad takes the base binding as a MultiStateListBinding, builds a
 * MatchResultListViewModel from this activity and its fragment manager, and binds it to variable
 * 30. registerEvents sets the page title.
 */
package com.alnonia.alletro.app.match.result;

import com.alnonia.alletro.base.BaseActivity;
import com.alnonia.alletro.binding.MultiStateListBinding;
import com.alnonia.alletro.viewmodel.detail.item.MatchResultListViewModel;

public class MatchResultActivity extends BaseActivity {

    private MultiStateListBinding binding30;

    private MatchResultListViewModel viewModel;

    @Override
    public String getPageName() {
        return getClass().getSimpleName();
    }

    @Override
    public void registerEvents() {
        super.registerEvents();
        super.showTitle("比赛复盘");
    }

    @Override
    public void onLoad() {
        super.onLoad();
        binding30 = (MultiStateListBinding) getBinding();

        viewModel = new MatchResultListViewModel(this,getSupportFragmentManager());

        binding30.setVariable(30, viewModel);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This class registers no Messenger handlers itself, but unregistering here means no
        // Messenger callback can still reach a destroyed instance.
        com.mvvm.binding.messenger.Messenger.getDefault().unregister(MatchResultActivity.this);
    }
}
