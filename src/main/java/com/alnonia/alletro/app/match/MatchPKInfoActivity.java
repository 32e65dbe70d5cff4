/*
 * Shows a refreshable list backed by PkInfoListViewModel for the given reportId and picks the
 * title from that value. onLoad attaches the view model to the binding and links the view model's
 * refresh-finished message to the refresh layout. onDestroy drops that subscription.
 */
package com.alnonia.alletro.app.match;

import com.alnonia.alletro.base.BaseActivity;
import com.alnonia.alletro.binding.RefreshListBinding2;
import com.alnonia.alletro.viewmodel.detail.PkInfoListViewModel;

public class MatchPKInfoActivity extends BaseActivity {

    String reportId;

    @Override
    public void registerEvents() {
        super.registerEvents();
        // Only the value "3" selects the first title; any other reportId gets the second.
        super.showTitle(reportId.equals("3") ? "数据" : "战报");

    }

    @Override
    public void onLoad() {
        super.onLoad();

        RefreshListBinding2 binding = (RefreshListBinding2) getBinding();

        // 30 is the binding variable id of the view model
        binding.setVariable(30, new PkInfoListViewModel(this, reportId));
        com.mvvm.binding.messenger.Messenger.getDefault().register(this, PkInfoListViewModel.refreshFinishEvent, binding.refreshLayout::refreshComplete);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        com.mvvm.binding.messenger.Messenger.getDefault().unregister(this);
    }

    @Override
    public String getPageName() {
        return "MatchPKInfoActivity";
    }
}
