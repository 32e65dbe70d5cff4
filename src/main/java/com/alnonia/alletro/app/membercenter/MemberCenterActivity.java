/*
 * Member center screen: it hides the toolbar and binds a MemberCenterViewModel2 built from userId
 * each time registerEvents runs. On destroy it drops every Messenger registration of this activity
 * and releases the view model.
 */
package com.alnonia.alletro.app.membercenter;

import android.view.View;

import com.alnonia.alletro.base.BaseActivity;
import com.alnonia.alletro.binding.MemberCenterBinding;
import com.alnonia.alletro.viewmodel.membercenter.MemberCenterViewModel2;

public class MemberCenterActivity extends BaseActivity {

    private MemberCenterBinding binding;
    private MemberCenterViewModel2 viewModel;

    String userId ;

    @Override public void registerEvents() {
        super.registerEvents();

        toolbar.setVisibility(View.GONE);
        binding = (MemberCenterBinding)getBinding();
        // userId must already hold the USER_ID extra at this point; it stays null when the intent
        // lacks that extra.
        viewModel = new MemberCenterViewModel2(this, this, getSupportFragmentManager(), false, userId);
        binding.setVariable(30, viewModel);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        com.mvvm.binding.messenger.Messenger.getDefault().unregister(this);
        if (viewModel != null){
            viewModel.release();
            viewModel = null;
        }
    }

    @Override
    public String getPageName() {
        return "MemberCenterActivity";
    }
}
