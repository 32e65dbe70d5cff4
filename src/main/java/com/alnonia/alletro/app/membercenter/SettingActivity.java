/*
 * Hosts the account settings screen. onLoad binds an AccountSettingsViewModel, and a messenger
 * subscription to MemberCenterViewModel2.logoutEvent finishes this activity when that event is
 * sent.
 */
package com.alnonia.alletro.app.membercenter;

import com.alnonia.alletro.base.BaseActivity;
import com.alnonia.alletro.binding.MemberSettingsBinding;
import com.alnonia.alletro.viewmodel.membercenter.AccountSettingsViewModel;
import com.alnonia.alletro.viewmodel.membercenter.MemberCenterViewModel2;

public class SettingActivity extends BaseActivity {

    private MemberSettingsBinding binding;
    private AccountSettingsViewModel viewModel;

    @Override
    public String getPageName() {
        return getClass().getSimpleName();
    }

    @Override
    public void registerEvents() {
        super.registerEvents();
        showTitle("设置");
        // The handler is this::finish, so any sender of logoutEvent closes this screen.
        com.mvvm.binding.messenger.Messenger.getDefault().register(this, MemberCenterViewModel2.logoutEvent, this::finish);
    }

    @Override
    public void onLoad() {
        super.onLoad();
        binding = (MemberSettingsBinding) getBinding();
        viewModel = new AccountSettingsViewModel(this, this, getSupportFragmentManager());
        binding.setViewModel(viewModel);
        com.mvvm.binding.messenger.Messenger.getDefault().register(this, MemberCenterViewModel2.logoutEvent, this::finish);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering with this activity as owner drops the logout handlers before the view
        // model is released and nulled, so a repeated destroy skips release.
        com.mvvm.binding.messenger.Messenger.getDefault().unregister(this);

        if (viewModel != null) {
            viewModel.release();
            viewModel = null;
        }
    }
}
