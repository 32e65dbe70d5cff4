/*
 * Email verification screen: it sets its title and hides the toolbar, binds an EmailBindViewModel
 * into the layout on load, and on destroy releases the view model and drops the finish_check_email
 * Messenger registration.
 */
package com.alnonia.alletro.app.membercenter;

import com.alnonia.alletro.base.BaseActivity;
import com.alnonia.alletro.binding.MemberInputBinding;
import com.alnonia.alletro.viewmodel.membercenter.EmailBindViewModel;

public class CheckEmailActivity extends BaseActivity{

    private MemberInputBinding binding;
    private EmailBindViewModel viewModel;


    @Override public void registerEvents() {
        super.registerEvents();
        super.showTitle("验证邮箱");
        hideToolbar();
    }

    @Override public void onLoad() {
        super.onLoad();
        binding = (MemberInputBinding)getBinding();
        viewModel = new EmailBindViewModel(this,this,getSupportFragmentManager());
        binding.setVariable(30,viewModel);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy before onLoad has run; clearing the field means a later
        // call does not release the same view model again.
        if (viewModel != null){
            viewModel.release();
            viewModel = null;
        }

        com.mvvm.binding.messenger.Messenger.getDefault().unregister(this,"finish_check_email");
    }

    @Override
    public String getPageName() {
        return "CheckEmailActivity";
    }
}
