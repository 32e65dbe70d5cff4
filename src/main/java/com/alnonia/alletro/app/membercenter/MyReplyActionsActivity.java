/*
 * Shows a load-more list of replies bound to a MyReplyListViewModel. registerEvents sets the title
 * and hides the toolbar, onLoad builds the view model with userId and hands it to the binding, and
 * onDestroy releases it.
 */
package com.alnonia.alletro.app.membercenter;

import com.alnonia.alletro.base.BaseActivity;
import com.alnonia.alletro.binding.LoadMoreListBinding;
import com.alnonia.alletro.viewmodel.membercenter.MyReplyListViewModel;

public class MyReplyActionsActivity extends BaseActivity {
    /**
     * Copied from the USER_ID intent extra before onCreate; stays null when that extra is missing,
     * and the view model then receives null.
     */
    String userId;
    private LoadMoreListBinding binding;
    private MyReplyListViewModel viewModel;

    @Override
    public void registerEvents() {
        super.registerEvents();
        super.showTitle("回复");
        hideToolbar();
    }

    @Override
    public void onLoad() {
        super.onLoad();
        binding = (LoadMoreListBinding) super.getBinding();
        viewModel = new MyReplyListViewModel(this, this, getSupportFragmentManager(), userId);
        binding.setVariable(30, viewModel);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before onLoad; clearing the field drops the
        // released instance.
        if (viewModel != null) {
            viewModel.release();
            viewModel = null;
        }
    }

    @Override
    public String getPageName() {
        return "MyReplyActionsActivity";
    }
}
