package com.alnonia.alletro.newpentaq.view.index;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alnonia.alletro.R;
import com.alnonia.alletro.account.AccountManager;
import com.alnonia.alletro.app.membercenter.SettingActivity_;
import com.alnonia.alletro.model.response.membercenter.Actions;
import com.alnonia.alletro.model.response.membercenter.NoReadAttention;
import com.alnonia.alletro.model.response.membercenter.User;
import com.alnonia.alletro.newpentaq.api.IndexApi;
import com.alnonia.alletro.newpentaq.base.BaseApi;
import com.alnonia.alletro.newpentaq.base.BaseFragment;
import com.alnonia.alletro.newpentaq.view.index.adapter.UserActionListAdapter;
import com.alnonia.alletro.viewmodel.membercenter.MemberCenterViewModel2;
import com.alletro.library.event.EventBus;
import com.alletro.library.event.EventListener;
import com.alletro.library.widget.EmptyView;
import com.alletro.library.widget.SimpleSwipeRefreshLayout;
import com.mvvm.binding.messenger.Messenger;

/**
 * 我的：当前用户、未读提醒和我的动态。没有登录时先去登录，从登录页返回则回到上一个标签。
 */
public class MyFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener, View.OnClickListener {

    private static final int PAGE_SIZE = 7;

    private ImageView avatarView;
    private TextView nameText;
    private TextView noReadText;
    private View notLoginLayout;
    private SimpleSwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    private UserActionListAdapter adapter;

    private User user;
    private int page = 1;

    /**
     * LoginActivity posts true when the login opened from this page is left with back.
     */
    private final EventListener loginBackPressListener = data -> {
        if (Boolean.TRUE.equals(data) && getActivity() instanceof IndexActivity) {
            ((IndexActivity) getActivity()).backToLastTab();
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_layout;
    }

    @Override
    protected void initView(View rootView) {
        avatarView = findView(rootView, R.id.myAvatar);
        nameText = findView(rootView, R.id.myName);
        noReadText = findView(rootView, R.id.myNoRead);
        notLoginLayout = findView(rootView, R.id.myNotLoginLayout);
        refreshLayout = findView(rootView, R.id.myRefreshLayout);
        recyclerView = findView(rootView, R.id.myActionRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        refreshLayout.setOnRefreshListener(this);
        setClickListeners(this, findView(rootView, R.id.myDoLogin), findView(rootView, R.id.mySetting));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        EventBus.with("login_back_press").register(loginBackPressListener);
        // The settings' logout: the tab asks for a login again.
        Messenger.getDefault().register(this, MemberCenterViewModel2.logoutEvent, this::checkLogin);
        checkLogin();
    }

    @Override
    protected void initAdapters() {
        adapter = new UserActionListAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this, recyclerView);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            checkLogin();
        }
    }

    /**
     * Logged in: loads the user once. Otherwise asks for a login, which loads it afterwards.
     */
    private void checkLogin() {
        boolean loggedIn = AccountManager.getInstance().isLoggedIn();
        notLoginLayout.setVisibility(loggedIn ? View.GONE : View.VISIBLE);
        refreshLayout.setVisibility(loggedIn ? View.VISIBLE : View.GONE);
        if (loggedIn) {
            if (user == null || !user.getUid().equals(AccountManager.getInstance().getUser().getUid())) {
                refreshLayout.startRefreshing();
                onRefresh();
            }
        } else {
            user = null;
            nameText.setText("");
            noReadText.setText("");
            if (getActivity() instanceof IndexActivity) {
                ((IndexActivity) getActivity()).setMineMessageNumber(0);
            }
            AccountManager.getInstance().requireLoginForUserPage(getContext(), true, this::checkLogin);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.mySetting) {
            SettingActivity_.intentBuilder(getContext()).start();
        } else {
            checkLogin();
        }
    }

    private void loadUser() {
        IndexApi api = new IndexApi(this);
        api.setRefreshLayout(refreshLayout);
        api.loadCurrentUser(new BaseApi.ApiCallback<User>() {
            @Override
            protected void onSuccess(User response) {
                super.onSuccess(response);
                if (response.isResponseSuccess()) {
                    AccountManager.getInstance().saveUser(response);
                    showUser(response);
                    loadActions();
                    loadNoRead();
                }
            }
        });
    }

    private void showUser(User current) {
        user = current;
        nameText.setText(current.getDisplay_name());
        Glide.with(this).load(current.getAvatar())
                .apply(new RequestOptions().circleCrop().placeholder(R.mipmap.user_icon_default))
                .into(avatarView);
    }

    private void loadActions() {
        IndexApi api = new IndexApi(this);
        api.loadUserActions(new BaseApi.ApiCallback<Actions>() {
            @Override
            protected void onSuccess(Actions actions) {
                super.onSuccess(actions);
                if (actions.isResponseSuccess() && actions.getActions() != null) {
                    if (page == 1) {
                        adapter.setNewData(actions.getActions());
                    } else {
                        adapter.getData().addAll(actions.getActions());
                        adapter.notifyDataSetChanged();
                    }
                    if (actions.getActions().size() < PAGE_SIZE) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }
                } else {
                    // The failed page is asked for again on the next load-more.
                    if (page > 1) page--;
                    adapter.loadMoreFail();
                }
                if (adapter.getData().isEmpty()) {
                    adapter.setEmptyView(new EmptyView(getContext()).setEmptyText("暂无动态"));
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                if (page > 1) page--;
                adapter.loadMoreFail();
            }
        }, user.getUid(), page);
    }

    private void loadNoRead() {
        new IndexApi(this).loadNoReadAttention(new BaseApi.ApiCallback<NoReadAttention>() {
            @Override
            protected void onSuccess(NoReadAttention response) {
                super.onSuccess(response);
                if (response.isResponseSuccess()) {
                    int count = response.getNoread_attention_count() + response.getNoread_notice_count();
                    noReadText.setText(count > 0 ? count + " 条未读提醒" : "");
                    if (getActivity() instanceof IndexActivity) {
                        ((IndexActivity) getActivity()).setMineMessageNumber(count);
                    }
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadUser();
    }

    @Override
    public void onLoadMoreRequested() {
        if (user != null) {
            page++;
            loadActions();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.with("login_back_press").unregister(loginBackPressListener);
        Messenger.getDefault().unregister(this);
    }
}
