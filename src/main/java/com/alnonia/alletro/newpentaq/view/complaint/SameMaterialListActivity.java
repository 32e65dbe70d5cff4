/*
 * Pages through complaints made on the same material and shows them in a gallery-style
 * RecyclerView. The first page is requested in initData with an empty lastId. Each later page is
 * requested from onLoadMoreRequested, using the id of the last loaded item as the cursor. The
 * first successful page puts a header item built from the material data at position 0, ahead of
 * the complaints. The response callbacks use adapter, which initListeners creates. Tapping a
 * complaint opens its detail, and a child click offers to report that item's material.
 */
package com.alnonia.alletro.newpentaq.view.complaint;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alnonia.alletro.R;
import com.alnonia.alletro.newpentaq.api.ComplaintApi;
import com.alnonia.alletro.newpentaq.base.BaseActivity;
import com.alnonia.alletro.newpentaq.base.BaseApi;
import com.alnonia.alletro.newpentaq.bean.complaint.ComplaintBean2;
import com.alnonia.alletro.newpentaq.bean.complaint.ComplaintListItem;
import com.alnonia.alletro.newpentaq.bean.complaint.SameMaterialBean;
import com.alnonia.alletro.newpentaq.bean.complaint.SameMaterialData;
import com.alnonia.alletro.newpentaq.view.complaint.adapter.ComplaintIndexListAdapter;
import com.alnonia.alletro.ui.ComplaintBottomSheet;
import com.alnonia.alletro.widget.FlingRecycleView;
import com.alnonia.alletro.widget.ItemSpacingDecoration;
import com.alletro.library.util.DialogUtil;

import github.hellocsl.layoutmanager.gallery.GalleryLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class SameMaterialListActivity extends BaseActivity implements View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    private String complaintId;
    private FlingRecycleView recyclerView;
    private ComplaintIndexListAdapter adapter;
    /**
     * Every loaded item in order, passed whole to setNewData after each page. Once the first page
     * has loaded, item 0 is the material header.
     */
    private List<ComplaintBean2> items = new ArrayList<>();
    /**
     * Paging cursor: empty for the first request, then the id of the last item in items.
     */
    private String lastId = "";
    /**
     * Cleared when a page request starts and when the end is reached, so at most one load-more
     * request runs at a time.
     */
    private boolean hasMore = true;
    private boolean firstPage = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_same_material_layout;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        complaintId = getIntent().getStringExtra("id");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.parseColor("#4CBAE2"));
        }
        loadList(true);
    }

    @Override
    protected void initView() {
        recyclerView = (FlingRecycleView) findView(R.id.sameMaterialRecyclerView);
        recyclerView.setFlingAble(false);
        recyclerView.addItemDecoration(new ItemSpacingDecoration(10));
        new GalleryLayoutManager(0).attach(recyclerView);

        setClickListeners(this, findView(R.id.sameMaterialUpload));
    }

    @Override
    protected void initListeners() {
        adapter = new ComplaintIndexListAdapter(this, true);
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Position 0 is the material header rather than a complaint, so tapping it opens
            // nothing.
            if (position != 0) {
                Intent intent = new Intent(getContext(), ComplaintInfoActivity.class);
                intent.putExtra("id", ((ComplaintListItem) this.adapter.getData().get(position)).getId());
                intent.putExtra("type", 1);
                startActivityForResult(intent, 1024);
            }
        });
        // Applies to every position, header included, and reports the material_id of the tapped
        // item after confirmation.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            DialogUtil.showConfirm(this, "", true, "确定举报该素材？", "取消", "举报", (dialog, which) -> {
                ComplaintBottomSheet.getInstance().reportComplaint(this,
                        ((ComplaintListItem) this.adapter.getData().get(position)).getMaterial_id());
            });
        });
    }

    private void loadList(boolean isFirst) {
        ComplaintApi api = new ComplaintApi(this);
        // Only the first page shows the blocking loading indicator; later pages rely on the
        // adapter's load-more footer.
        if (isFirst) {
            api.showLoading();
        }
        api.listSameMaterials(new BaseApi.ApiCallback<SameMaterialBean>() {
            @Override
            protected void onSuccess(SameMaterialBean bean) {
                super.onSuccess(bean);
                // The footer is reset first. A non-1 status then ends paging with loadMoreEnd and
                // clears hasMore, so no further pages are requested.
                adapter.loadMoreComplete();
                hasMore = true;
                if (1 == bean.getStatus()) {
                    showData(bean.getData());
                } else {
                    adapter.loadMoreEnd(true);
                    hasMore = false;
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                // After a failed page hasMore is set again, so the footer's retry loads it.
                adapter.loadMoreFail();
                hasMore = true;
            }
        }, complaintId, lastId);
    }

    private void showData(SameMaterialData data) {
        // The material itself is shown as the first item of the list
        if (firstPage) {
            firstPage = false;
            ComplaintListItem firstItem = new ComplaintListItem();
            firstItem.setMaterial_id(data.getMaterial_id());
            firstItem.setSc_display_name(data.getSc_display_name());
            firstItem.setSc_is_anonymous(data.getSc_is_anonymous());
            firstItem.setTc_count(data.getContent_count());
            firstItem.setThumb(data.getThumb());
            firstItem.setDate_time(data.getDate_time());
            firstItem.setTag(data.getTags());
            items.add(firstItem);
        }
        // A page with no same_data items marks the end. Because the header is already present, the
        // list is still shown with the end footer.
        items.addAll(data.getSame_data());
        if (!items.isEmpty()) {
            adapter.setNewData(items);
            if (data.getSame_data().isEmpty()) {
                adapter.loadMoreEnd(true);
                hasMore = false;
            }
        }
    }

    @Override
    public void onLoadMoreRequested() {
        if (hasMore) {
            hasMore = false;
            // For example, with the header plus ten complaints loaded, the tenth complaint's id
            // becomes the cursor.
            lastId = items.get(items.size() - 1).getId();
            loadList(false);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the upload button is registered with this listener.
        startActivity(new Intent(this, UploadComplaintActivity.class));
    }
}
