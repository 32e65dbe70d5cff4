/*
 * Binds groups awaiting verification to list rows, styling each row by its check status and
 * exposing the status button as a clickable child.
 */
package com.alnonia.alletro.newpentaq.view.group.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alnonia.alletro.R;
import com.alnonia.alletro.newpentaq.base.MyBaseViewHolder;
import com.alnonia.alletro.newpentaq.bean.group.PendingVerifyGroupDataBean;

public class PendingVerifyGroupListAdapter extends BaseQuickAdapter<PendingVerifyGroupDataBean, MyBaseViewHolder> {


    public PendingVerifyGroupListAdapter() {
        super(R.layout.pending_verify_list_item_layout);
    }

    @Override
    protected void convert(MyBaseViewHolder helper, PendingVerifyGroupDataBean item) {
        convertItem(helper, item);
    }

    protected void convertItem(MyBaseViewHolder helper, PendingVerifyGroupDataBean item) {
        helper.loadRoundedImage(R.id.pending_verify_item_image, item.getLogo());
        helper.setText(R.id.pending_verify_item_name, item.getTitle());
        // Status 0 shows rejected ("审核未通过") in red with a full-opacity "重新提交" (resubmit) button;
        // any other value shows under review ("审核中") in yellow with an "编辑" (edit) button at 0.8
        // alpha.
        int status = item.getCheck_status();
        helper.setText(R.id.pending_verify_item_status, status == 0 ? "审核未通过" : "审核中");
        helper.setTextColor(R.id.pending_verify_item_status, Color.parseColor(status == 0 ? "#FC4E57" : "#FEC86F"));
        helper.setText(R.id.pending_verify_item_status_result, status == 0 ? "重新提交" : "编辑");
        helper.setBackgroundRes(R.id.pending_verify_item_status_result, status == 0 ? R.drawable.rectangle_ff9300 : R.drawable.rectangle_ffc868);
        helper.setAlpha(R.id.pending_verify_item_status_result, status == 0 ? 1 : 0.8f);
        // Clicks on the button reach the adapter's child-click listener rather than the row click.
        helper.addOnClickListener(R.id.pending_verify_item_status_result);
    }
}
