/*
 * Live search for users to invite into a group. Every non-empty edit of the search box sends a
 * filter request with the typed text, and clearing the box empties the list. Results go into the
 * same adapter type as the invite screen, with the same row and child click handling. The group id
 * from the "groupId" extra is used only by the invite dialog; the search request gets just the
 * query. initData attaches the text watcher to searchEdit, which initView assigns, so initView
 * must run before initData.
 */
package com.alnonia.alletro.newpentaq.view.group;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.alnonia.alletro.R;
import com.alnonia.alletro.account.AccountManager;
import com.alnonia.alletro.app.membercenter.MemberCenterActivity_;
import com.alnonia.alletro.dialog.GroupDialogWrapper;
import com.alnonia.alletro.model.response.community.RecommendInviteUsers;
import com.alnonia.alletro.newpentaq.api.GroupInviteApi;
import com.alnonia.alletro.newpentaq.base.BaseActivity;
import com.alnonia.alletro.newpentaq.base.BaseApi;
import com.alnonia.alletro.newpentaq.view.group.adapter.GroupInviteListAdapter;

public class GroupSearchActivity extends BaseActivity {

    private String groupId;

    private EditText searchEdit;
    private RecyclerView recyclerView;
    private GroupInviteListAdapter adapter;

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Set by GroupInviteActivity; it stays null if the screen is opened without the extra.
        groupId = getIntent().getStringExtra("groupId");

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit sends its own request, and only a response whose query still matches the
                // current text fills the list.
                if (!TextUtils.isEmpty(s.toString())) {
                    searchUsers(s.toString());
                } else {
                    // Passing null to setNewData clears the shown rows, so an emptied box shows no
                    // stale results.
                    adapter.setNewData(null);
                }
            }
        });

    }

    @Override
    protected void initView() {
        searchEdit = findView(R.id.groupSearchEdit);
        recyclerView = findView(R.id.groupSearchRecyclerView);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initAdapters() {
        adapter = new GroupInviteListAdapter();
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener((adapter1, view, position) -> new GroupDialogWrapper.GroupDialogBuilder()
                .setGroupId(groupId)
                .setInviteUser((RecommendInviteUsers.RecommendUser) adapter1.getItem(position))
                .setDialogType(2000)
                .build()
                .show(getSupportFragmentManager(), ""));

        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            // Uid and row id are compared as strings, so the current user's own row opens nothing.
            if (!AccountManager.getInstance().getUser().getUid().equals(String.valueOf(this.adapter.getData().get(position).getId()))) {
                MemberCenterActivity_.intent(this)
                        .userId(String.valueOf(this.adapter.getData().get(position).getId()))
                        .start();
            }
        });
    }

    /**
     * Builds a fresh request object on each call, and nothing here cancels an earlier request when
     * a newer one starts, so replies can arrive out of order.
     */
    private void searchUsers(String query) {
        GroupInviteApi api = new GroupInviteApi(this);
        api.filterUsers(new BaseApi.ApiCallback<RecommendInviteUsers>() {
            @Override
            protected void onSuccess(RecommendInviteUsers data) {
                super.onSuccess(data);
                // Example: typing "a" and then "ab" sends two requests. If the "a" reply arrives
                // last, the box reads "ab", the strings differ, and that reply is dropped.
                if ("SUCCESS".equals(data.getState()) && query.equals(searchEdit.getText().toString())) {
                    adapter.setNewData(data.getRecomm_users());
                }
            }
        }, query);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_search_layout;
    }
}
