/*
 * Shows a user's details. The user field, filled from the start intent, is passed into
 * UserInfoViewModel in onLoad, and registerEvents hides the base toolbar in favour of the
 * binding's own toolbar.
 */
package com.alnonia.alletro.app.membercenter;

import android.view.View;

import com.alnonia.alletro.base.BaseActivity;
import com.alnonia.alletro.binding.MemberInfoBinding2;
import com.alnonia.alletro.model.response.membercenter.User;
import com.alnonia.alletro.viewmodel.membercenter.UserInfoViewModel;
import com.kennyc.view.MultiStateView;

public class UserInfoActivity extends BaseActivity {

    private MemberInfoBinding2 binding;
    /**
     * Package-private so the subclass can assign it from the intent extras. It stays null if no
     * user was sent.
     */
    User user;

    private UserInfoViewModel viewModel;

    @Override
    public void registerEvents() {
        super.registerEvents();
        toolbar.setVisibility(View.GONE);
        // binding must already have been assigned by onLoad when this runs.
        binding.toolbar.setNavigationOnClickListener((view) -> finish());
        setViewState(MultiStateView.VIEW_STATE_CONTENT);
    }

    @Override
    public void onLoad() {
        super.onLoad();
        binding = (MemberInfoBinding2) getBinding();
        viewModel = new UserInfoViewModel(this, getSupportFragmentManager(), user);
        binding.setVariable(30, viewModel);
    }

    @Override
    public String getPageName() {
        return UserInfoActivity.class.getSimpleName();
    }
}
