/*
 * Shows the invite code registration step. registerEvents sets the title, and onLoad creates an
 * InviteCodeViewModel2 from this activity and its support fragment manager and passes it to the
 * binding. Unlike the other screens here, it has no onDestroy step that releases the view model.
 */
package com.alnonia.alletro.app.membercenter;

import com.alnonia.alletro.base.BaseActivity;
import com.alnonia.alletro.binding.InviteCodeBinding;
import com.alnonia.alletro.viewmodel.membercenter.InviteCodeViewModel2;

public class RegisterInviteCodeActivity extends BaseActivity {
    private InviteCodeBinding binding;
    private InviteCodeViewModel2 viewModel;

    @Override
    public void registerEvents() {
        super.registerEvents();
        super.showTitle("注册");
    }

    @Override
    public void onLoad() {
        super.onLoad();
        binding = (InviteCodeBinding) super.getBinding();
        viewModel = new InviteCodeViewModel2(this, getSupportFragmentManager());
        binding.setVariable(30, viewModel);
    }

    @Override
    public String getPageName() {
        return "RegisterInviteCodeActivity";
    }
}
