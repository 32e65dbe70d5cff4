/*
 * Lists reports for one match. matchId and type are passed to a MatchReportListViewModel that is
 * bound to the layout, and type also picks the title. onLoad creates and binds the view model and
 * links its refresh-finished message to the refresh layout. onDestroy unregisters that link and
 * releases the view model.
 */
package com.alnonia.alletro.app.match;

import com.alnonia.alletro.base.BaseActivity;
import com.alnonia.alletro.binding.RefreshLinearListBinding;
import com.alnonia.alletro.viewmodel.article.MatchReportListViewModel;

public class MatchReportActivity extends BaseActivity {

    int matchId;

    int type;

    private MatchReportListViewModel presenter;

    private RefreshLinearListBinding binding22;

    @Override
    public void registerEvents() {
        super.registerEvents();
        // A type of 1 picks the first title; 0 or any other value picks the second.
        super.showTitle(type == 1 ? "赛事报道" : "赛事侧写");
    }

    @Override
    public void onLoad() {
        super.onLoad();
        binding22 = (RefreshLinearListBinding) getBinding();
        presenter = new MatchReportListViewModel(this, this, getSupportFragmentManager(), this.matchId, this.type);

        // 30 is the binding variable id of the view model
        binding22.setVariable(30, presenter);

        com.mvvm.binding.messenger.Messenger.getDefault().register(this, MatchReportListViewModel.refreshFinishKey, binding22.refreshLayout::refreshComplete);
    }

    @Override
    public String getPageName() {
        return "MatchReportActivity";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        com.mvvm.binding.messenger.Messenger.getDefault().unregister(this);
        // The null check covers a destroy that happens before onLoad created the view model.
        // Setting the field to null prevents a second release.
        if (this.presenter != null) {
            presenter.release();
            presenter = null;
        }
    }
}
