/*
 * Lists the user's groups that are under review. Tapping an entry's child view shows a dialog with
 * its logo, title, description, remark and review result, and from that dialog the user can open
 * the edit screen. Refresh and loadData fetch the list, and when the edit screen finishes with
 * RESULT_OK the list is loaded again. One dialog reference is kept in the dialog field, and both
 * the dialog's own buttons and onDestroy use it to dismiss the dialog. The edit screen receives
 * the same bean that the dialog shows, as the "verifyInfo" extra.
 */
package com.alnonia.alletro.newpentaq.view.group;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.joooonho.SelectableRoundedImageView;
import com.alnonia.alletro.R;
import com.alnonia.alletro.newpentaq.api.GroupManageApi;
import com.alnonia.alletro.newpentaq.base.BaseActivity;
import com.alnonia.alletro.newpentaq.base.BaseApi;
import com.alnonia.alletro.newpentaq.bean.group.PendingVerifyGroupDataBean;
import com.alnonia.alletro.newpentaq.bean.group.PendingVerifyGroupListBean;
import com.alnonia.alletro.newpentaq.view.group.adapter.PendingVerifyGroupListAdapter;
import com.alletro.library.widget.EmptyView;
import com.alletro.library.widget.SimpleSwipeRefreshLayout;

/**
 * PendingVerifyGroupListActivity
 *
 * @描述 审核中的群组列表
 */
public class PendingVerifyGroupListActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private SimpleSwipeRefreshLayout refreshLayout;

    private PendingVerifyGroupListAdapter adapter;

    /**
     * Holds the most recently shown dialog and stays null until the first tap.
     */
    private AlertDialog dialog;

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Relies on initView having assigned refreshLayout before initData runs.
        refreshLayout.startRefreshing();
    }

    @Override
    protected void initView() {
        recyclerView = findView(R.id.checkingGroupRecyclerView);
        refreshLayout = findView(R.id.checkingGroupRefreshLayout);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        refreshLayout.setOnRefreshListener(this::loadData);
    }

    @Override
    protected void initAdapters() {
        adapter = new PendingVerifyGroupListAdapter();
        recyclerView.setAdapter(adapter);

        // Only child-view clicks open the dialog, because no plain row click listener is set here.
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            showVerifyDialog(adapter.getData().get(position));
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so a RESULT_OK from any activity started for a result
        // triggers a reload; the indicator is started and loadData is called explicitly.
        if (resultCode == Activity.RESULT_OK) {
            refreshLayout.startRefreshing();
            loadData();
        }
    }

    @Override
    protected void loadData() {
        GroupManageApi api = new GroupManageApi(this);
        api.setRefreshLayout(refreshLayout);
        api.listPendingVerifyGroups(new BaseApi.ApiCallback<PendingVerifyGroupListBean>() {
            @Override
            protected void onSuccess(PendingVerifyGroupListBean data) {
                super.onSuccess(data);

                if ("SUCCESS".equals(data.getState())) {
                    // An empty list clears the old items and installs the empty view.
                    if (!data.getData().isEmpty()) {
                        adapter.setNewData(data.getData());
                    } else {
                        adapter.setNewData(data.getData());
                        adapter.setEmptyView(new EmptyView(PendingVerifyGroupListActivity.this).setEmptyContent("", R.mipmap.matchinfo_blank_bg));
                    }
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pending_verify_groups_layout;
    }

    /**
     * The dialog is cancelable, so the back button closes it as well as the close icon.
     */
    private void showVerifyDialog(PendingVerifyGroupDataBean bean) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);

        builder.setView(createDialogView(bean));

        dialog = builder.create();
        // Overwrites the field, so only the latest dialog can later be dismissed through
        // dismissVerifyDialog.
        dialog.show();
    }

    private View createDialogView(PendingVerifyGroupDataBean bean) {
        View view = View.inflate(this, R.layout.pending_verify_group_dialog_layout, null);

        View refuseLayout = view.findViewById(R.id.pending_verify_dialog_refuse_layout);
        TextView refuseResult = view.findViewById(R.id.pending_verify_dialog_refuse_result);
        SelectableRoundedImageView dialogImage = view.findViewById(R.id.pending_verify_dialog_image);
        TextView dialogTitle = view.findViewById(R.id.pending_verify_dialog_title);
        TextView dialogDesc = view.findViewById(R.id.pending_verify_dialog_desc);
        TextView dialogMark = view.findViewById(R.id.pending_verify_dialog_mark);
        TextView dialogBtn = view.findViewById(R.id.pending_verify_dialog_btn);

        Glide.with(this)
                .asBitmap()
                .load(bean.getLogo())
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.icon_app_default)
                        .centerCrop())
                .into(dialogImage);
        dialogTitle.setText(bean.getTitle());
        // TextUtils.isEmpty treats null and "" alike, so a missing description, remark or review
        // result shows the "无" placeholder.
        dialogDesc.setText(TextUtils.isEmpty(bean.getDescription()) ? "无" : bean.getDescription());
        dialogMark.setText(TextUtils.isEmpty(bean.getRemark()) ? "无" : bean.getRemark());
        refuseResult.setText(TextUtils.isEmpty(bean.getCheck_result()) ? "无" : bean.getCheck_result());

        // A check status of 0 shows the refusal block with the review result and the resubmit
        // label; any other value hides the block and shows the plain edit label.
        refuseLayout.setVisibility(bean.getCheck_status() == 0 ? View.VISIBLE : View.GONE);
        dialogBtn.setText(bean.getCheck_status() == 0 ? "编辑后重新提交" : "编辑");

        view.findViewById(R.id.pending_verify_dialog_close).setOnClickListener((v) -> dismissVerifyDialog());
        dialogBtn.setOnClickListener((v) -> {
            // Closes the dialog before leaving, so it is not still showing when the user comes
            // back from the edit screen.
            dismissVerifyDialog();

            Intent intent = new Intent(this, CreateAndEditGroupActivity.class);
            intent.putExtra("verifyInfo", bean);
            // The result comes back in onActivityResult, which reloads on RESULT_OK without
            // looking at the 1024 code.
            startActivityForResult(intent, 1024);
        });

        return view;
    }

    private void dismissVerifyDialog() {
        // Covers the case where no entry has been tapped yet, which onDestroy can reach.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a dialog that is still open so its window is not left attached to a destroyed
        // activity.
        dismissVerifyDialog();
    }
}
