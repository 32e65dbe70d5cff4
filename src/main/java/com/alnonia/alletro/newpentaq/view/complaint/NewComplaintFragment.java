/*
 * Shows the logged-in user's own complaint materials as a two-column grid that loads more as the
 * user scrolls. When nobody is logged in, a panel asks the user to log in, and a tap on it runs
 * the login flow and then loads the list. loadMaterials sends the materialId cursor; its callback
 * hides the login panel and passes the page to showMaterials, which builds up the materials list.
 * Refresh clears the cursor, and load-more sets it to the last item's id before calling
 * loadMaterials again. A tapped tile opens MakeComplaintActivity with that material's id.
 */
package com.alnonia.alletro.newpentaq.view.complaint;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alnonia.alletro.R;
import com.alnonia.alletro.account.AccountManager;
import com.alnonia.alletro.newpentaq.api.ComplaintApi;
import com.alnonia.alletro.newpentaq.base.BaseApi;
import com.alnonia.alletro.newpentaq.base.BaseFragment;
import com.alnonia.alletro.newpentaq.bean.complaint.MaterialBean;
import com.alnonia.alletro.newpentaq.bean.complaint.MaterialItem;
import com.alnonia.alletro.newpentaq.view.complaint.adapter.MaterialLibraryListAdapter;
import com.alnonia.alletro.ui.DensityUtils;
import com.alnonia.alletro.widget.GridSpacingDecoration;
import com.alletro.library.widget.EmptyView;
import com.alletro.library.widget.SimpleSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class NewComplaintFragment extends BaseFragment
        implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Paging cursor: empty asks for the first page, otherwise the material_id of the last item
     * already loaded.
     */
    private String materialId = "";
    /**
     * Every page loaded so far; the whole list is given to the adapter after each reply.
     */
    private List<MaterialItem> materials = new ArrayList<>();
    /**
     * Stops overlapping load-more requests and is held false after a short page ends the list.
     */
    private boolean hasMore = true;

    private RecyclerView materialRecyclerView;
    private MaterialLibraryListAdapter materialAdapter;
    private View notLoginView;
    private SimpleSwipeRefreshLayout refreshLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_complaint_layout;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // notLoginView is assigned in initView, so this branch relies on initView having already
        // run.
        if (AccountManager.getInstance().isLoggedIn()) {
            loadMaterials();
        } else {
            notLoginView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initView(View view) {
        materialRecyclerView = (RecyclerView) findView(view, R.id.newComplaintRecyclerView);
        materialRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        materialRecyclerView.addItemDecoration(new GridSpacingDecoration(2, DensityUtils.dp2px(getContext(), 7.0F), true));
        notLoginView = findView(view, R.id.newComplainNotLoginView);
        refreshLayout = (SimpleSwipeRefreshLayout) findView(view, R.id.newComplaintSwipeRefreshLayout);

        // Only the login prompt is registered, so onClick is reached only from that view.
        setClickListeners(this, findView(view, R.id.newComplaintNotLogin));

        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void initAdapters() {
        materialAdapter = new MaterialLibraryListAdapter();
        materialRecyclerView.setAdapter(materialAdapter);
        // Unlike the by-type list, this list always pages, whatever tab it sits in.
        materialAdapter.setOnLoadMoreListener(this, materialRecyclerView);

        materialAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The click position indexes the adapter data, which is the same list as materials.
            String currentMaterialId = materialAdapter.getData().get(position).getMaterial_id();

            Intent intent = new Intent(getContext(), MakeComplaintActivity.class);
            intent.putExtra("id", currentMaterialId);
            startActivity(intent);
        });
    }

    protected void loadMaterials() {
        ComplaintApi complaintApi = new ComplaintApi(this);
        complaintApi.setRefreshLayout(refreshLayout);

        complaintApi.listMaterials(new BaseApi.ApiCallback<MaterialBean>() {

            @Override
            protected void onSuccess(MaterialBean materialBean) {
                super.onSuccess(materialBean);
                // A successful reply hides the login panel, including when the load came from the
                // login prompt.
                notLoginView.setVisibility(View.GONE);
                // Called before the status check, so the footer resets even when the server
                // returns a status other than 1.
                materialAdapter.loadMoreComplete();
                // Re-enabled on every reply; showMaterials turns it off again when fewer than 10
                // items come back.
                hasMore = true;

                if (1 == materialBean.getStatus()) {
                    showMaterials(materialBean);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                // After a failed page hasMore is set again, so the footer's retry loads it.
                materialAdapter.loadMoreFail();
                hasMore = true;
            }
        }, materialId);
    }

    private void showMaterials(MaterialBean materialBean) {
        // an empty id means the first page was requested
        if (TextUtils.isEmpty(materialId)) materials.clear();
        materials.addAll(materialBean.getData());
        if (!materials.isEmpty()) {
            materialAdapter.setNewData(materials);

            // fewer than 10 items means the last page was reached
            if (materialBean.getData().size() < 10) {
                materialAdapter.loadMoreEnd();
                hasMore = false;
            }
        } else {
            materialAdapter.setNewData(materials);
            materialAdapter.setEmptyView(new EmptyView(getContext()).setEmptyContent("", R.mipmap.matchinfo_blank_bg));
        }
    }

    @Override
    public void onLoadMoreRequested() {
        if (hasMore) {
            hasMore = false;
            // Example: after a first page of 10 items the cursor becomes the 10th item's id. A
            // following page of 3 items makes the list 13 items long and ends loading.
            materialId = materials.get(materials.size() - 1).getMaterial_id();
            loadMaterials();
        }
    }

    @Override
    public void onClick(View v) {
        // requireLogin receives loadMaterials as the action to run once a login is available, so
        // the list loads straight after the user logs in.
        AccountManager.getInstance().requireLogin(getContext(), this::loadMaterials);
    }

    @Override
    public void onRefresh() {
        // Clearing the cursor makes showMaterials drop the old items and start again from the
        // first page.
        materialId = "";
        loadMaterials();
    }
}
