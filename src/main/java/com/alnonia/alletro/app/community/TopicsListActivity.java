/*
 * Shows one of several topic lists, chosen by listType, with a title bar whose text depends on
 * that type. onLoad creates a TopicListViewModel for the type and listens on Messenger for
 * load-more results, refresh and logout. The logout message only sets a flag, and onResume closes
 * the page if the user is still logged out. onDestroy releases the view model.
 */
package com.alnonia.alletro.app.community;

import com.alnonia.alletro.R;
import com.alnonia.alletro.account.AccountManager;
import com.alnonia.alletro.base.BaseActivity;
import com.alnonia.alletro.binding.TopicsListBinding;
import com.alnonia.alletro.viewmodel.base.BaseViewModel;
import com.alnonia.alletro.viewmodel.group.TopicListViewModel;
import com.alnonia.alletro.widget.MyTitleBar;

/**
 * 话题列表页
 */

public class TopicsListActivity extends BaseActivity {

    private MyTitleBar titleBar;

    private TopicListViewModel viewModel;
    private TopicsListBinding binding;

    int listType;//列表类型，1000=我的话题，1001=我的回复，1002=浏览历史，1003=最新话题

    /**
     * Set by the logout message and checked in onResume.
     */
    private boolean loggedOut = false;

    @Override
    public void registerEvents() {
        super.registerEvents();
        titleBar = (MyTitleBar) findViewById(R.id.topics_list_titleBar);
        hideToolbar();

        //根据listType显示标题
        switch (listType) {
            // Values outside 1000 to 1003 match no case and leave the title unchanged.
            case 1000:
                titleBar.setTitle("我的话题");
                break;
            case 1001:
                titleBar.setTitle("我的回复");
                break;
            case 1002:
                titleBar.setTitle("浏览历史");
                break;
            case 1003:
                titleBar.setTitle("最新话题");
                break;
        }
    }

    @Override
    public void onLoad() {
        super.onLoad();
        binding = (TopicsListBinding) getBinding();

        //初始化ViewModel
        viewModel = new TopicListViewModel(this, this, getSupportFragmentManager(), listType);
        binding.setVariable(30, viewModel);

        //监听有无更多主题
        com.mvvm.binding.messenger.Messenger.getDefault().register(this, "load_more_complete", Boolean.class, isComplete -> {
            // The binding is checked first in case the view is gone when the message arrives; the
            // two finishLoadMore flags are swapped depending on whether the list is complete.
            if (binding != null && binding.loadMoreView != null) {
                if (isComplete) {
                    binding.loadMoreView.finishLoadMore(false, true);
                } else {
                    binding.loadMoreView.finishLoadMore(true, false);
                }
            }
        });

        //监听刷新
        com.mvvm.binding.messenger.Messenger.getDefault().register(this, BaseViewModel.TOKEN_REFRESH, () -> binding.loadMoreView.loadFailed(-1, ""));

        //退出登录后在onResume里finish()此Activity
        com.mvvm.binding.messenger.Messenger.getDefault().register(this, BaseViewModel.TOKEN_LOGOUT, () -> {
            loggedOut = true;
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Finishes only if the user is still logged out, so logging back in before returning keeps
        // the page open.
        if (loggedOut && !AccountManager.getInstance().isLoggedIn()) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulled after release so this view model is released at most once here.
        if (viewModel != null) {
            viewModel.release();
            viewModel = null;
        }
    }

    @Override
    public String getPageName() {
        return "TopicsListActivity";
    }
}
