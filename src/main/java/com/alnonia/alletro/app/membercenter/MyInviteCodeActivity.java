/*
 * Shows the member info layout bound to an InviteCodeViewModel. registerEvents sets the title, and
 * onLoad creates the view model from this activity and its support fragment manager and passes it
 * to the binding. onDestroy releases it.
 */
package com.alnonia.alletro.app.membercenter;

import com.alnonia.alletro.base.BaseActivity;
import com.alnonia.alletro.binding.MemberInfoBinding;
import com.alnonia.alletro.viewmodel.membercenter.InviteCodeViewModel;

public class MyInviteCodeActivity extends BaseActivity {
    private MemberInfoBinding binding;
    private InviteCodeViewModel viewModel;

    @Override
    public void registerEvents() {
        super.registerEvents();
        super.showTitle("邀请好友");
    }

    @Override
    public void onLoad() {
        super.onLoad();
        binding = (MemberInfoBinding) super.getBinding();
        viewModel = new InviteCodeViewModel(this, this, getSupportFragmentManager());
        binding.setVariable(30, viewModel);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that comes before onLoad; clearing the field drops the
        // released view model.
        if (viewModel != null) {
            viewModel.release();
            viewModel = null;
        }
    }

    @Override
    public String getPageName() {
        return "MyInviteCodeActivity";
    }
}
