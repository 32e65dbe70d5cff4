/*
 * Shows complaints in a horizontal list that snaps to one card at a time. Pages are loaded from
 * ComplaintApi: either a public list chosen by type, or the user's own list (type 2, which needs a
 * login). Paging uses lastId as a cursor. An empty lastId means a first page, which replaces the
 * accumulated list; load-more sets lastId to the last item's id and appends. A popup menu switches
 * the type. Tapping a card opens ComplaintInfoActivity, and any OK result from it reloads the
 * first page. A rating reported by the adapter updates the card locally, with no reload.
 */
package com.alnonia.alletro.newpentaq.view.complaint;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alnonia.alletro.R;
import com.alnonia.alletro.account.AccountManager;
import com.alnonia.alletro.newpentaq.api.ComplaintApi;
import com.alnonia.alletro.newpentaq.base.BaseActivity;
import com.alnonia.alletro.newpentaq.base.BaseApi;
import com.alnonia.alletro.newpentaq.bean.complaint.ComplaintBean;
import com.alnonia.alletro.newpentaq.bean.complaint.ComplaintBean2;
import com.alnonia.alletro.newpentaq.view.complaint.adapter.ComplaintIndexListAdapter;
import com.alnonia.alletro.ui.ComplaintIndexPopWindow;
import com.alnonia.alletro.widget.FlingRecycleView;
import com.alnonia.alletro.widget.ItemSpacingDecoration;
import com.alnonia.alletro.widget.MyTitleBar;
import com.alletro.library.util.ToastUtil;
import com.alletro.library.widget.EmptyView;
import com.alletro.library.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class ComplaintIndexActivity extends BaseActivity implements View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    private FlingRecycleView recyclerView;
    private ComplaintIndexListAdapter listAdapter;
    /**
     * Last type picked from the popup, 0 until then. The value 2 selects the user's own list, and
     * this field decides which loader is used for load-more and for reloads.
     */
    private int requestType;
    /**
     * Paging cursor: empty for a first page, otherwise the id of the last item already shown.
     */
    private String lastId = "";
    /**
     * Every complaint loaded so far for the current type, handed to the adapter as a whole.
     */
    private List<ComplaintBean2> complaints = new ArrayList<>();
    /**
     * Last public type picked, sent to listRoasts. It is not updated when type 2 is chosen, so it
     * keeps the previous public type while the user's own list is shown.
     */
    private int currentType = 0;
    /**
     * Set to false as soon as a load-more request starts, so repeated triggers cannot send
     * duplicates. A success or a failure sets it back to true. An empty page sets it to false for good.
     */
    private boolean hasMore = true;

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        //设置状态栏颜色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.parseColor("#4CBAE3"));
        }
        // First load uses type 0 with an empty cursor, so it is treated as a first page.
        loadComplaints(true);

        ComplaintIndexPopWindow.getInstance().setListener(type -> {
            requestType = type;
            recyclerView.smoothScrollToPosition(0);
            // Clearing the cursor makes the next successful response replace the list instead of
            // appending to it.
            lastId = "";
            if (requestType != 2) {
                currentType = requestType;
                loadComplaints(true);
            } else {
                // The user's own list is requested only through requireLogin, which receives the
                // loader as its callback.
                AccountManager.getInstance().requireLogin(this, () -> loadMyComplaints(true));
            }
        });
    }

    @Override
    protected void initView() {
        recyclerView = (FlingRecycleView) findView(R.id.complaintIndexRecyclerView);
        // Fling is turned off and a PagerSnapHelper is attached, so each swipe settles on exactly
        // one card.
        recyclerView.setFlingAble(false);
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        MyTitleBar titleBar = (MyTitleBar) findView(R.id.complaintIndexTitleBar);
        titleBar.addAction(new TitleBar.ImageAction(R.mipmap.tc_navibar_menu_btn) {

            @Override
            public void performAction(View view) {
                //show list
                ComplaintIndexPopWindow.getInstance().show(ComplaintIndexActivity.this, view, requestType);
            }
        });

        setClickListeners(this, findView(R.id.complaintIndexUpload), findView(R.id.complaintIndexCreate));
    }

    @Override
    protected void initAdapters() {
        listAdapter = new ComplaintIndexListAdapter(this, false);
        recyclerView.setAdapter(listAdapter);
        recyclerView.addItemDecoration(new ItemSpacingDecoration(7));
        // Reaching the end of the list calls onLoadMoreRequested on this activity.
        listAdapter.setOnLoadMoreListener(this, recyclerView);
        listAdapter.setOnItemClickListener((baseAdapter, view, i) -> {
            Intent intent = new Intent(getContext(), ComplaintInfoActivity.class);
            intent.putExtra("id", listAdapter.getData().get(i).getId());
            // Types are sent shifted by one. For example, currentType 0 reaches the detail screen
            // as 1, which is also that screen's default.
            intent.putExtra("type", currentType + 1);
            // onActivityResult does not check this request code; any OK result causes a reload.
            startActivityForResult(intent, 1024);
        });

        // Updates the rated card in place. It is marked as rated by the user, the user's grade is
        // stored, and the grade is added to the total (for example, a total of 10 with a rating of
        // 3 becomes 13). Only that item is redrawn.
        listAdapter.setListener((position, cold) -> {
            ComplaintBean2 complaint = listAdapter.getData().get(position);
            complaint.setIs_users(1);
            complaint.setUser_cold_grade(cold);
            complaint.setCold_grade(complaint.getCold_grade() + cold);

            listAdapter.notifyItemChanged(position);
        });
    }

    /**
     * The loading flag is true only for first-page loads, so load-more runs without the loading
     * indicator. Both outcomes close the load-more footer and allow load-more again. A status
     * other than 1 leaves the list unchanged.
     */
    private void loadComplaints(boolean loading) {
        ComplaintApi complaintApi = new ComplaintApi(this);
        if (loading) {
            complaintApi.showLoading();
        }
        complaintApi.listRoasts(new BaseApi.ApiCallback<ComplaintBean>() {
            @Override
            protected void onSuccess(ComplaintBean complaintBean) {
                super.onSuccess(complaintBean);
                listAdapter.loadMoreComplete();
                hasMore = true;
                if (1 == complaintBean.getStatus()) {
                    showComplaints(complaintBean);
                }
            }

            @Override
            public void onFailure(int errCode, String message) {
                super.onFailure(errCode, message);
                listAdapter.loadMoreFail();
                hasMore = true;
            }
        }, currentType, lastId);
    }

    /**
     * Same flow as loadComplaints, but for the user's own list, with no type sent. A status other
     * than 1 also stops load-more and shows the server's message.
     */
    private void loadMyComplaints(boolean loading) {
        ComplaintApi complaintApi = new ComplaintApi(this);
        if (loading) {
            complaintApi.showLoading();
        }
        complaintApi.listTucao(new BaseApi.ApiCallback<ComplaintBean>() {
            @Override
            protected void onSuccess(ComplaintBean complaintBean) {
                super.onSuccess(complaintBean);
                listAdapter.loadMoreComplete();
                hasMore = true;
                if (1 == complaintBean.getStatus()) {
                    showComplaints(complaintBean);
                } else {
                    listAdapter.loadMoreEnd(true);
                    ToastUtil.show(ComplaintIndexActivity.this, complaintBean.getMsg());
                }
            }

            @Override
            public void onFailure(int errCode, String message) {
                super.onFailure(errCode, message);
                listAdapter.loadMoreFail();
                hasMore = true;
            }
        }, lastId);
    }

    /**
     * Merges a successful page into complaints. With an empty cursor the list is cleared first, so
     * a new first page replaces old results. For example, 5 items already shown plus 5 more gives
     * 10. If the total is still empty, the adapter is cleared and an empty-state view is shown.
     */
    private void showComplaints(ComplaintBean complaintBean) {
        if (TextUtils.isEmpty(lastId)) {
            complaints.clear();
        }
        complaints.addAll(complaintBean.getData());

        if (!complaints.isEmpty()) {
            listAdapter.setNewData(complaints);
            // An empty page while items are already shown means the end has been reached, so
            // load-more is stopped and hasMore is set to false.
            if (complaintBean.getData().isEmpty()) {
                listAdapter.loadMoreEnd(true);
                hasMore = false;
            }
        } else {
            listAdapter.setNewData(null);
            listAdapter.setEmptyView(new EmptyView(this).setEmptyContent("", R.mipmap.matchinfo_blank_bg_white));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.complaintIndexCreate:
                Intent intent = new Intent(this, ComplaintCreateActivity.class);
                startActivity(intent);
                break;
            case R.id.complaintIndexUpload:
                //上传吐槽
                startActivity(new Intent(this, UploadComplaintActivity.class));
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_complaint_index_layout;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result reloads the current list type from the first page, using requestType.
        if (resultCode == RESULT_OK) {
            //刷新界面
            lastId = "";
            if (requestType != 2) {
                loadComplaints(true);
            } else {
                loadMyComplaints(true);
            }
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Runs only when no request is in flight. The cursor becomes the id of the last
        // accumulated item; for example, with items a, b, c shown, the next page is requested
        // after c.
        if (hasMore) {
            hasMore = false;
            ComplaintBean2 lastComplaint = complaints.get(complaints.size() - 1);
            lastId = lastComplaint.getId();
            if (requestType != 2) {
                loadComplaints(false);
            } else {
                loadMyComplaints(false);
            }
        }
    }
}
