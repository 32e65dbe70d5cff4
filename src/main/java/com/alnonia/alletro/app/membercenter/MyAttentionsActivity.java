/*
 * Shows a tab pager bound to a MessageListViewModel. registerEvents sets the title and hides the
 * toolbar, and onLoad builds the view model with the noticeCount value and hands it to the
 * binding. onDestroy releases the view model.
 */
package com.alnonia.alletro.app.membercenter;

import com.alnonia.alletro.base.BaseActivity;
import com.alnonia.alletro.binding.TabPagerBinding;
import com.alnonia.alletro.viewmodel.membercenter.MessageListViewModel;

public class MyAttentionsActivity extends BaseActivity {
    /**
     * Set from the launching intent's extras before onCreate runs, and stays 0 when that extra is
     * missing.
     */
    int noticeCount;
    private TabPagerBinding binding;
    private MessageListViewModel viewModel;

    @Override
    public void registerEvents() {
        super.registerEvents();
        super.showTitle("提醒");
        hideToolbar();
    }

    @Override
    public void onLoad() {
        super.onLoad();
        binding = (TabPagerBinding) super.getBinding();
        viewModel = new MessageListViewModel(this, this, getSupportFragmentManager(), noticeCount);
        binding.setVariable(30, viewModel);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The view model is null if the activity is destroyed before onLoad ran; clearing the
        // field drops the released instance.
        if (viewModel != null) {
            viewModel.release();
            viewModel = null;
        }
    }

    @Override
    public String getPageName() {
        return "MyAttentionsActivity";
    }
}
