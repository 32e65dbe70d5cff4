/*
 * Mobile verification screen, built the same way as the email one: titled, toolbar hidden, a
 * MobileBindViewModel bound into the layout on load and released on destroy.
 */
package com.alnonia.alletro.app.membercenter;

import com.alnonia.alletro.base.BaseActivity;
import com.alnonia.alletro.binding.EditTextBinding;
import com.alnonia.alletro.viewmodel.membercenter.MobileBindViewModel;

public class CheckMobileActivity extends BaseActivity{

    private EditTextBinding binding;
    private MobileBindViewModel viewModel;


    @Override public void registerEvents() {
        super.registerEvents();
        super.showTitle("验证手机");
        hideToolbar();
    }

    @Override public void onLoad() {
        super.onLoad();
        binding = (EditTextBinding)getBinding();
        viewModel = new MobileBindViewModel(this,this,getSupportFragmentManager());
        binding.setVariable(30,viewModel);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards a destroy that comes before onLoad; nulling the field stops a second release of
        // the same view model.
        if (viewModel != null) {
            viewModel.release();
            viewModel = null;
        }
    }

    @Override
    public String getPageName() {
        return "CheckMobileActivity";
    }
}
