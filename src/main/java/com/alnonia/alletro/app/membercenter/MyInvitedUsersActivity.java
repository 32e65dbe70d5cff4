/*
 * Shows a refresh list bound to an InvitedUsersViewModel. registerEvents sets the title, onLoad
 * creates the view model and passes it to the binding, and onDestroy releases it and clears the
 * reference.
 */
package com.alnonia.alletro.app.membercenter;

import com.alnonia.alletro.base.BaseActivity;
import com.alnonia.alletro.binding.RefreshListBinding3;
import com.alnonia.alletro.viewmodel.membercenter.InvitedUsersViewModel;

public class MyInvitedUsersActivity extends BaseActivity {
    private RefreshListBinding3 binding;
    private InvitedUsersViewModel viewModel;

    @Override
    public void registerEvents() {
        super.registerEvents();
        super.showTitle("邀请好友");
    }

    @Override
    public void onLoad() {
        super.onLoad();
        binding = (RefreshListBinding3) super.getBinding();
        viewModel = new InvitedUsersViewModel(this, this, getSupportFragmentManager());
        binding.setVariable(30, viewModel);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards against a destroy that comes before onLoad; clearing the field keeps the released
        // view model from being reused.
        if (viewModel != null) {
            viewModel.release();
            viewModel = null;
        }
    }

    @Override
    public String getPageName() {
        return "MyInvitedUsersActivity";
    }
}
