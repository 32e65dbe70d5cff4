/*
 * Shows the current user's groups in a pull-to-refresh list, plus the number of groups awaiting
 * verification, which opens the pending list when tapped. initData starts the refresh indicator,
 * fetches the pending count and subscribes to the "group_add" event. initListeners fetches the
 * group list, and pull-to-refresh calls it again. Tapping a group opens its detail page by id, and
 * the event listener is unsubscribed in onDestroyView.
 */
package com.alnonia.alletro.newpentaq.view.group;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alnonia.alletro.R;
import com.alnonia.alletro.app.community.GroupDetailActivity_;
import com.alnonia.alletro.newpentaq.api.GroupInviteApi;
import com.alnonia.alletro.newpentaq.api.GroupManageApi;
import com.alnonia.alletro.newpentaq.base.BaseApi;
import com.alnonia.alletro.newpentaq.base.BaseFragment;
import com.alnonia.alletro.newpentaq.bean.group.PendingVerifyGroupListBean;
import com.alnonia.alletro.newpentaq.bean.index.community.CommunityGroupListBean;
import com.alnonia.alletro.newpentaq.bean.index.community.CommunityInfo;
import com.alnonia.alletro.newpentaq.view.index.adapter.CommunityMyTeamListAdapter;
import com.alnonia.alletro.widget.MyTitleBar;
import com.alletro.library.event.EventBus;
import com.alletro.library.event.EventListener;
import com.alletro.library.widget.SimpleSwipeRefreshLayout;

public class MyGroupFragment extends BaseFragment implements View.OnClickListener {

    private MyTitleBar titleBar;
    private SimpleSwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private CommunityMyTeamListAdapter adapter;
    private TextView unVerifyCountText;
    /**
     * Kept in a field so the same instance can be unregistered in onDestroyView; each "group_add"
     * event refreshes only the pending count, not the group list.
     */
    private EventListener groupAddListener = event -> loadUnVerifyCount();

    @Override
    protected void initData(Bundle savedInstanceState) {
        refreshLayout.startRefreshing();
        loadUnVerifyCount();
        EventBus.get("group_add").register(groupAddListener);
    }

    @Override
    protected void initView(View rootView) {
        titleBar = findView(rootView, R.id.myGroupsTitleBar);
        titleBar.setVisibility(View.GONE);
        refreshLayout = findView(rootView, R.id.myGroupsRefreshLayout);
        recyclerView = findView(rootView, R.id.myGroupsRecyclerView);
        unVerifyCountText = findView(rootView, R.id.myGroupsUnVerifyCount);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setNestedScrollingEnabled(false);
        // A pull gesture re-runs initListeners, so it refetches the groups but leaves the pending
        // count untouched.
        refreshLayout.setOnRefreshListener(this::initListeners);
        setClickListeners(this, findView(rootView, R.id.myGroupsUnVerifyLayout));
    }

    @Override
    protected void initAdapters() {
        adapter = new CommunityMyTeamListAdapter();
        recyclerView.setAdapter(adapter);
        // The lambda's adapter parameter shadows the field, hence MyGroupFragment.this.adapter;
        // the clicked position indexes the adapter's current data to get the group id.
        adapter.setOnItemClickListener((adapter, view, position) ->
                GroupDetailActivity_.builder(getContext())
                        .withGroupId(MyGroupFragment.this.adapter.getData().get(position).getId())
                        .start());
    }

    /**
     * Shows the size of the returned list as the count, e.g. three pending groups display "3"; on
     * any state other than "SUCCESS" the text is left as it was.
     */
    private void loadUnVerifyCount() {
        new GroupManageApi(this).listPendingVerifyGroups(new BaseApi.ApiCallback<PendingVerifyGroupListBean>() {

            @Override
            protected void onSuccess(PendingVerifyGroupListBean pendingVerifyGroupListBean) {
                super.onSuccess(pendingVerifyGroupListBean);
                if ("SUCCESS".equals(pendingVerifyGroupListBean.getState())) {
                    unVerifyCountText.setText(pendingVerifyGroupListBean.getData().size() + "");
                }
            }

        });
    }

    @Override
    protected void initListeners() {
        GroupInviteApi groupInviteApi = new GroupInviteApi(this);
        // Hands the API the same refresh layout whose spinner initData starts.
        groupInviteApi.setRefreshLayout(refreshLayout);
        groupInviteApi.listMyGroups(new BaseApi.ApiCallback<CommunityGroupListBean>() {

            @Override
            protected void onSuccess(CommunityGroupListBean communityGroupListBean) {
                super.onSuccess(communityGroupListBean);
                if ("SUCCESS".equals(communityGroupListBean.getState())) {
                    showGroups(communityGroupListBean);
                }
            }

        });
    }

    private void showGroups(CommunityGroupListBean communityGroupListBean) {
        // Replaces the whole list rather than appending to it.
        adapter.setNewData(communityGroupListBean.getGroups());
    }

    @Override
    public void onClick(View v) {
        startActivity(new Intent(getContext(), PendingVerifyGroupListActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_group_layout;
    }

    @Override
    public void onDestroyView() {
        // Balances the registration made in initData.
        EventBus.get("group_add").unregister(groupAddListener);
        super.onDestroyView();
    }

}
