/*
 * Shows one page-by-page grid of complaint materials, filtered by the position value handed in
 * through setPosition. initListeners builds the request from the current lastMaterialId and
 * position, and its callback passes each page to showMaterials, which merges it into the materials
 * list. Swipe-to-refresh clears the cursor and reloads from the start, and load-more moves the
 * cursor to the last shown item before requesting again. Only position 0 registers for load-more,
 * so other positions show just their first page. Tapping a tile opens MakeComplaintActivity with
 * that material's id.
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

public class ComplaintMaterialFragment extends BaseFragment
        implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Paging cursor sent with each request: empty for the first page, otherwise the material_id of
     * the last item already shown.
     */
    private String lastMaterialId = "";
    /**
     * Every page loaded so far, in order; the whole list is handed to the adapter after each page.
     */
    private List<MaterialItem> materials = new ArrayList<>();
    /**
     * Blocks a second load-more while one is in flight and stays false once a short page marks the
     * end.
     */
    private boolean hasMore = true;

    private RecyclerView recyclerView;
    private MaterialLibraryListAdapter materialAdapter;
    private SimpleSwipeRefreshLayout refreshLayout;
    /**
     * Read by initAdapters and initListeners, so setPosition has to be called before the view is
     * built for the value to take effect.
     */
    private int position;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_complaint_layout;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(View view) {
        // This list needs no login, so the not-logged-in panel from the shared layout stays
        // hidden.
        findView(view, R.id.newComplainNotLoginView).setVisibility(View.GONE);

        recyclerView = (RecyclerView) findView(view, R.id.newComplaintRecyclerView);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.addItemDecoration(new GridSpacingDecoration(2, DensityUtils.dp2px(getContext(), 7.0F), true));
        refreshLayout = (SimpleSwipeRefreshLayout) findView(view, R.id.newComplaintSwipeRefreshLayout);
        refreshLayout.setOnRefreshListener(this);
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    protected void initAdapters() {
        materialAdapter = new MaterialLibraryListAdapter();
        recyclerView.setAdapter(materialAdapter);

        // only the list at position 0 pages further
        if (0 == position)
            materialAdapter.setOnLoadMoreListener(this, recyclerView);


        materialAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The click position indexes the adapter's data, which is the same materials list
            // passed to setNewData.
            String currentMaterialId = materialAdapter.getData().get(position).getMaterial_id();

            Intent intent = new Intent(getContext(), MakeComplaintActivity.class);
            intent.putExtra("id", currentMaterialId);
            startActivity(intent);
        });
    }

    @Override
    protected void initListeners() {
        // Performs the actual fetch despite its name; onRefresh and onLoadMoreRequested both call
        // it again to load a page.
        ComplaintApi complaintApi = new ComplaintApi(this);
        // Hands the refresh layout to the API helper, presumably so it can end the refresh
        // animation when the request finishes.
        complaintApi.setRefreshLayout(refreshLayout);

        complaintApi.listMaterialsByType(new BaseApi.ApiCallback<MaterialBean>() {

            @Override
            protected void onSuccess(MaterialBean materialBean) {
                super.onSuccess(materialBean);
                // The footer's loading state is cleared before the status is checked, so a reply
                // whose status is not 1 adds no items but still leaves the footer ready.
                materialAdapter.loadMoreComplete();
                // Re-enabled after each reply; showMaterials sets it back to false when the page
                // is short.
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
        }, lastMaterialId, position);
    }

    private void showMaterials(MaterialBean materialBean) {
        // an empty id means the first page was requested
        if (TextUtils.isEmpty(lastMaterialId)) materials.clear();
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
            // Example: if the first page holds 10 items, the 10th item's id becomes the cursor. If
            // the next page brings 4 items, the list grows to 14 and loading ends.
            lastMaterialId = materials.get(materials.size() - 1).getMaterial_id();
            initListeners();
        }
    }

    @Override
    public void onRefresh() {
        // With the cursor cleared, showMaterials empties the list before adding the reply, so the
        // refresh replaces the old items instead of appending to them.
        lastMaterialId = "";
        initListeners();
    }
}
