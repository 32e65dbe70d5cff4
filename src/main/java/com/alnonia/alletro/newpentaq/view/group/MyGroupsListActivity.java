/*
 * Lists the groups the user belongs to and shows how many of the user's groups are still awaiting
 * review. Two independent requests feed the screen: loadData fills the group list through the
 * refresh layout, and loadPendingCount sets the count text. The count is fetched again whenever a
 * "group_add" event arrives on the event bus; the listener is registered in initData and removed
 * in onDestroy. Tapping a group opens its detail screen, and tapping the pending-review row opens
 * PendingVerifyGroupListActivity.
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
import com.alnonia.alletro.newpentaq.base.BaseActivity;
import com.alnonia.alletro.newpentaq.base.BaseApi;
import com.alnonia.alletro.newpentaq.bean.group.PendingVerifyGroupListBean;
import com.alnonia.alletro.newpentaq.bean.index.community.CommunityGroupListBean;
import com.alnonia.alletro.newpentaq.bean.index.community.CommunityInfo;
import com.alnonia.alletro.newpentaq.view.index.adapter.CommunityMyTeamListAdapter;
import com.alnonia.alletro.widget.MyTitleBar;
import com.alletro.library.event.EventBus;
import com.alletro.library.event.EventListener;
import com.alletro.library.widget.SimpleSwipeRefreshLayout;
import com.alletro.library.widget.TitleBar;

public class MyGroupsListActivity extends BaseActivity implements View.OnClickListener {

    private SimpleSwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private MyTitleBar titleBar;
    private TextView unverifyCountView;

    private CommunityMyTeamListAdapter adapter;

    /**
     * Held in a field so that onDestroy can pass the very instance that initData registered.
     */
    private EventListener groupAddListener = (event) -> loadPendingCount();

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Uses refreshLayout, so this relies on initView having run first.
        refreshLayout.startRefreshing();
        loadPendingCount();

        EventBus.channel("group_add").register(groupAddListener);
    }

    @Override
    protected void initView() {
        titleBar = findView(R.id.myGroupsTitleBar);
        refreshLayout = findView(R.id.myGroupsRefreshLayout);
        recyclerView = findView(R.id.myGroupsRecyclerView);
        unverifyCountView = findView(R.id.myGroupsUnVerifyCount);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(false);
        refreshLayout.setOnRefreshListener(this::loadData);

        titleBar.addAction(new TitleBar.ImageAction(R.mipmap.navibar_creatgroup_btn) {
            @Override
            public void performAction(View v) {
                startActivity(new Intent(MyGroupsListActivity.this, AddGroupsActivity.class));
            }
        });

        // This activity is registered as the click listener only on the pending-review row, which
        // is why onClick does not check which view was clicked.
        setClickListeners(this, findView(R.id.myGroupsUnVerifyLayout));
    }

    @Override
    protected void initAdapters() {
        adapter = new CommunityMyTeamListAdapter();
        recyclerView.setAdapter(adapter);

        // The lambda's adapter parameter shadows the field. Each item is cast to CommunityInfo, so
        // the rows must be of that type.
        adapter.setOnItemClickListener((adapter, view, position) ->
                GroupDetailActivity_.builder(getContext()).withGroupId(((CommunityInfo) adapter.getData().get(position)).getId()).start());
    }

    /**
     * Not tied to the refresh layout, and loadData never calls it, so pull-to-refresh does not
     * update the count; it runs only on open and on "group_add" events.
     */
    private void loadPendingCount() {
        GroupManageApi api = new GroupManageApi(this);
        api.listPendingVerifyGroups(new BaseApi.ApiCallback<PendingVerifyGroupListBean>() {
            @Override
            protected void onSuccess(PendingVerifyGroupListBean data) {
                super.onSuccess(data);
                if ("SUCCESS".equals(data.getState())) {
                    // Shows the number of entries in the reply; for example, three pending groups
                    // set the text to "3". A reply that is not "SUCCESS" leaves the previous
                    // count.
                    unverifyCountView.setText("" + data.getData().size());
                }
            }
        });
    }

    @Override
    protected void loadData() {
        GroupInviteApi api = new GroupInviteApi(this);
        api.setRefreshLayout(refreshLayout);
        api.listMyGroups(new BaseApi.ApiCallback<CommunityGroupListBean>() {
            @Override
            protected void onSuccess(CommunityGroupListBean data) {
                super.onSuccess(data);
                if ("SUCCESS".equals(data.getState())) {
                    // Only a "SUCCESS" reply reaches showGroups, which replaces all rows.
                    showGroups(data);
                }
            }
        });
    }

    private void showGroups(CommunityGroupListBean data) {
        adapter.setNewData(data.getGroups());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_groups_list_layout;
    }

    @Override
    public void onClick(View v) {
        startActivity(new Intent(this, PendingVerifyGroupListActivity.class));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Once this activity is destroyed, "group_add" events no longer reach its
        // loadPendingCount.
        EventBus.channel("group_add").unregister(groupAddListener);
    }
}
