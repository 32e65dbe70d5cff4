/*
 * Shows the admin list of requests to join a group: onLoad builds a GroupAdminAppliesViewModel for
 * groupId and binds it to the layout, and onDestroy releases it. GroupApplyActivity_ fills groupId
 * from the GROUP_ID intent extra before super.onCreate runs.
 */
package com.alnonia.alletro.app.community;

import com.alnonia.alletro.base.BaseActivity;
import com.alnonia.alletro.binding.RefreshListBinding5;
import com.alnonia.alletro.viewmodel.group.GroupAdminAppliesViewModel;

public class GroupApplyActivity extends BaseActivity {
    /**
     * Stays null when the starting intent carries no GROUP_ID extra.
     */
    String groupId;

    private GroupAdminAppliesViewModel viewModel;
    private RefreshListBinding5 binding;

    @Override public void registerEvents() {
        super.registerEvents();
        super.showTitle("组内申请");
        hideToolbar();
    }

    @Override public void onLoad() {
        super.onLoad();
        binding = (RefreshListBinding5) getBinding();

        viewModel = new GroupAdminAppliesViewModel(
                this, this,
                getSupportFragmentManager(), groupId);
        binding.setVariable(30, viewModel);
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        if (viewModel != null) {
            viewModel.release();
            viewModel = null;
        }
    }

    @Override public String getPageName() {
        return "GroupApplyActivity";
    }
}
