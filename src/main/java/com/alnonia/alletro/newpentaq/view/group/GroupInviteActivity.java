/*
 * Shows recommended users who can be invited to one group and lets the viewer invite them or open
 * their profiles. The group id arrives as the "groupId" intent extra and is kept in a field. The
 * search button, the invite dialog and the list request all reuse that field. Pull-to-refresh and
 * loadData fetch the recommendation list for that group, and a reply replaces the adapter's rows
 * only when its state is "SUCCESS". A row click opens the invite dialog for that user, while a
 * child-view click opens the member's profile.
 */
package com.alnonia.alletro.newpentaq.view.group;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.alnonia.alletro.R;
import com.alnonia.alletro.account.AccountManager;
import com.alnonia.alletro.app.membercenter.MemberCenterActivity_;
import com.alnonia.alletro.dialog.GroupDialogWrapper;
import com.alnonia.alletro.model.response.community.RecommendInviteUsers;
import com.alnonia.alletro.newpentaq.api.GroupInviteApi;
import com.alnonia.alletro.newpentaq.base.BaseActivity;
import com.alnonia.alletro.newpentaq.base.BaseApi;
import com.alnonia.alletro.newpentaq.view.group.adapter.GroupInviteListAdapter;
import com.alletro.library.widget.SimpleSwipeRefreshLayout;

public class GroupInviteActivity extends BaseActivity {

    private String groupId;

    private GroupInviteListAdapter adapter;
    private SimpleSwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Null if the launching intent lacks the extra; the null is then passed on unchanged to
        // the search screen, the dialog and the request.
        groupId = getIntent().getStringExtra("groupId");
    }

    @Override
    protected void initView() {
        refreshLayout = findView(R.id.groupInviteRefreshLayout);
        recyclerView = findView(R.id.groupInviteRecyclerView);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        refreshLayout.setOnRefreshListener(this::loadData);

        // Forwards the group id under the same "groupId" key that GroupSearchActivity reads in its
        // initData.
        findView(R.id.groupInviteSearchLayout).setOnClickListener(v -> {
            Intent intent = new Intent(this, GroupSearchActivity.class);
            intent.putExtra("groupId", groupId);
            startActivity(intent);
        });
    }

    @Override
    protected void initAdapters() {
        adapter = new GroupInviteListAdapter();
        recyclerView.setAdapter(adapter);

        // The clicked item is cast to RecommendUser, so every row in this adapter must be of that
        // type.
        adapter.setOnItemClickListener((adapter1, view, position) -> new GroupDialogWrapper.GroupDialogBuilder()
                .setGroupId(groupId)
                .setInviteUser((RecommendInviteUsers.RecommendUser) adapter1.getItem(position))
                .setDialogType(2000)
                .build()
                .show(getSupportFragmentManager(), ""));

        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            // Compares the signed-in user's uid with the row's id as strings, so tapping your own
            // entry does nothing and any other entry opens that member's profile.
            if (!AccountManager.getInstance().getUser().getUid().equals(String.valueOf(this.adapter.getData().get(position).getId()))) {
                MemberCenterActivity_.intent(this)
                        .userId(String.valueOf(this.adapter.getData().get(position).getId()))
                        .start();
            }
        });
    }

    @Override
    protected void loadData() {
        GroupInviteApi api = new GroupInviteApi(this);
        api.setRefreshLayout(refreshLayout);
        api.listRecommendInviteUsers(new BaseApi.ApiCallback<RecommendInviteUsers>() {
            @Override
            protected void onSuccess(RecommendInviteUsers data) {
                super.onSuccess(data);
                // Any other state leaves the current rows as they are.
                if ("SUCCESS".equals(data.getState())) {
                    adapter.setNewData(data.getRecomm_users());
                }
            }
        }, groupId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_invitite_layout;
    }
}
