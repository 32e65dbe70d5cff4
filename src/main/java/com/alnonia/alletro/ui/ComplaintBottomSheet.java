/*
 * Shows a bottom sheet of actions for one complaint item: share, save image, report, delete and
 * cancel. A single shared instance is reconfigured by init, which stores the host and complaint
 * and builds the dialog. The delete row is visible only when the complaint's is_users value equals
 * 1. onClick starts each action and then dismisses the sheet. Report and delete first ask for
 * confirmation in a separate dialog, whose callback reads whatever complaint the instance holds at
 * that moment. Deletion results reach the listener set through setListener, which init does not
 * clear.
 */
package com.alnonia.alletro.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import cn.finalteam.toolsfinal.BitmapUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.alnonia.alletro.R;
import com.alnonia.alletro.newpentaq.api.ComplaintApi;
import com.alnonia.alletro.newpentaq.api.IndexApi;
import com.alnonia.alletro.newpentaq.base.BaseApi;
import com.alnonia.alletro.newpentaq.bean.BaseBean;
import com.alnonia.alletro.newpentaq.bean.complaint.ComplaintInfo;
import com.alnonia.alletro.newpentaq.network.ContextProvider;
import com.alnonia.alletro.newpentaq.view.complaint.ShareComplaintActivity;
import com.alletro.library.util.PathUtil;
import com.alletro.library.util.ToastUtil;
import com.alletro.library.widget.DialogUtil;

public class ComplaintBottomSheet implements View.OnClickListener {

    private Context context;
    private Dialog dialog;
    private ComplaintInfo complaint;

    private ComplaintBottomSheet() {
    }

    private static final ComplaintBottomSheet instance = new ComplaintBottomSheet();

    public static ComplaintBottomSheet getInstance() {
        return instance;
    }

    private OnComplaintDeletedListener listener;
    private ContextProvider host;

    /**
     * The host must not be null, since its context is read right away; a null complaint is allowed
     * and hides the delete row.
     */
    public void init(ContextProvider host, ComplaintInfo complaint) {
        this.host = host;
        this.complaint = complaint;
        context = host.getContext();
        showDialog();
    }

    private void showDialog() {
        dialog = DialogUtil.createBottomDialog(context, createContentView());
    }

    private View createContentView() {
        //Construct layout view.
        View view = View.inflate(context, R.layout.complaint_bottom_sheet_layout, null);
        View share = view.findViewById(R.id.complaint_bottom_sheet_share);
        View save = view.findViewById(R.id.complaint_bottom_sheet_save);
        View report = view.findViewById(R.id.complaint_bottom_sheet_report);
        View del = view.findViewById(R.id.complaint_bottom_sheet_del);
        View cancel = view.findViewById(R.id.complaint_bottom_sheet_cancel);

        share.setOnClickListener(this);
        save.setOnClickListener(this);
        report.setOnClickListener(this);
        // Hidden when there is no complaint, so the delete handler, which dereferences the
        // complaint, cannot be reached from this row.
        del.setVisibility((complaint != null && complaint.getIs_users() == 1) ? View.VISIBLE : View.GONE);
        del.setOnClickListener(this);
        cancel.setOnClickListener(this);
        return view;
    }

    public void setListener(OnComplaintDeletedListener listener) {
        this.listener = listener;
    }


    @Override
    public void onClick(View v) {
        // The sheet is dismissed only after the switch, so the confirmation dialogs and the
        // permission request start while it is still showing.
        switch (v.getId()) {
            case R.id.complaint_bottom_sheet_share:
                if (complaint != null) {
                    Intent intent = new Intent(context, ShareComplaintActivity.class);
                    // The share screen receives the complaint id under the "id" extra.
                    intent.putExtra("id",complaint.getId());
                    context.startActivity(intent);
                }
                break;
            case R.id.complaint_bottom_sheet_save:
                // The cast requires the host's context to be an Activity; otherwise this throws
                // ClassCastException. saveImage runs only when the permission is granted.
                new com.tbruyelle.rxpermissions.RxPermissions((Activity) context)
                        .request(Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe((rx.functions.Action1<Boolean>) granted -> {
                            if (granted != null && granted) {
                                saveImage();
                            }
                        });
                break;
            case R.id.complaint_bottom_sheet_report:
                com.alletro.library.util.DialogUtil.showConfirm(context, "", true, "确定举报该素材？", "取消", "举报", (di, i) -> {
                    // Uses the current complaint; nothing is reported when it is null.
                    if (complaint != null) {
                        reportComplaint(host,complaint.getId());
                    }
                });
                break;
            case R.id.complaint_bottom_sheet_del:
                com.alletro.library.util.DialogUtil.showConfirm(context, "", true, "确定删除？", "取消", "删除", (di, i) -> {
                    // deleteComplaint reads the complaint field when the user confirms, so it acts
                    // on whichever complaint the shared instance holds at that moment.
                    deleteComplaint();
                });
                break;
            default:
                break;
        }
        dismissDialog();
    }

    private void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private void deleteComplaint() {
        ComplaintApi complaintApi = new ComplaintApi(host);
        complaintApi.showToast("删除中");
        complaintApi.deleteTucao(new BaseApi.ApiCallback<BaseBean>() {
            @Override
            protected void onSuccess(BaseBean baseBean) {
                super.onSuccess(baseBean);
                // Status 1 counts as success and shows a fixed toast, then tells the listener; any
                // other status shows the server's message instead.
                if (1 == baseBean.getStatus()){
                    ToastUtil.showShort(context,"删除成功");
                    if (listener!=null)
                        listener.onDeleted();
                }else {
                    ToastUtil.showShort(context,baseBean.getMsg());
                }
            }
        },complaint.getId());
    }

    /**
     * Public so it can be called with any host and id; 8 is passed to reportContent unchanged, and
     * the toast uses the host's context rather than the stored one.
     */
    public void reportComplaint(ContextProvider host, String id) {
        IndexApi indexApi = new IndexApi(host);
        indexApi.showToast("举报中");
        indexApi.reportContent(new BaseApi.ApiCallback<BaseBean>() {
            @Override
            protected void onSuccess(BaseBean baseBean) {
                super.onSuccess(baseBean);
                ToastUtil.showShort(host.getContext(),1 == baseBean.getStatus() ? "举报成功" : baseBean.getMsg());
            }
        },id,8);
    }

    private void saveImage() {
        if (complaint != null) {
            // Glide decodes the thumbnail as a bitmap, and saving and the toast happen only once
            // it is ready; a null complaint does nothing.
            Glide.with(context).asBitmap().load(complaint.getThumb()).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    BitmapUtils.saveBitmap(resource, PathUtil.getImageSavePath(context));
                    ToastUtil.showShort(context, "保存成功");
                }
            });
        }
    }

    public interface OnComplaintDeletedListener {
        void onDeleted();
    }
}
