/*
 * Hosts a screen backed by SetMobileViewModel. registerEvents sets the title and hides the
 * toolbar, onLoad binds the view model, and onDestroy tears it down.
 */
package com.alnonia.alletro.app.membercenter;

import com.alnonia.alletro.base.BaseActivity;
import com.alnonia.alletro.binding.PasswordEditBinding;
import com.alnonia.alletro.viewmodel.membercenter.SetMobileViewModel;

public class SetMobileActivity extends BaseActivity {

    private PasswordEditBinding binding;
    private SetMobileViewModel viewModel;

    @Override
    public void registerEvents() {
        super.registerEvents();
        showTitle("绑定新手机");
        hideToolbar();
    }

    @Override
    public void onLoad() {
        super.onLoad();
        binding = (PasswordEditBinding) getBinding();
        viewModel = new SetMobileViewModel(this, this, getSupportFragmentManager());
        binding.setVariable(30, viewModel);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (viewModel != null) {
            // The view model's countDownTimer is cancelled before release so it stops ticking for
            // a destroyed screen. The null check and the reset to null make a repeated destroy do
            // nothing.
            viewModel.countDownTimer.cancel();
            viewModel.release();
            viewModel = null;
        }
    }

    @Override
    public String getPageName() {
        return SetMobileActivity.class.getSimpleName();
    }
}
