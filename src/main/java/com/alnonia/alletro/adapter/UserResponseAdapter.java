/*
 * Binds each UserResponse to a row of item_user_response_reply as a chat bubble. The bubble's side
 * and background depend on who wrote it, and it holds either text or an image. QuickAdapter
 * supplies the row's views through the helper and calls convert for each position. The only state
 * read beyond the item is the inherited context, which is used to check the network type.
 */
package com.alnonia.alletro.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.alnonia.alletro.R;
import com.alnonia.alletro.model.response.user.UserResponse;
import com.alnonia.alletro.utils.ImageViewUtils;
import com.alnonia.alletro.utils.NetUtil;

public class UserResponseAdapter extends QuickAdapter<UserResponse> {

    public UserResponseAdapter(Context context) {
        super(context, R.layout.item_user_response_reply);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, UserResponse item) {
        LinearLayout llContainer = helper.getView(R.id.ll_user_response_container);
        TextView tvContent = helper.getView(R.id.tv_user_response_admin_item);
        SimpleDraweeView sdvContent = helper.getView(R.id.sdv_user_response_admin_item);

        // A new LayoutParams is built on every bind so that a recycled row does not carry over the
        // alignment rule from the item it showed before.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Any adminReply value other than 1 is treated as the user's own message, drawn
        // right-aligned with the user background. Only a value of exactly 1 gets the left-aligned
        // admin style.
        if (item.getAdminReply() != 1) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            llContainer.setLayoutParams(layoutParams);
            llContainer.setBackgroundResource(R.drawable.bg_user_response_user);
        } else {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            llContainer.setLayoutParams(layoutParams);
            llContainer.setBackgroundResource(R.drawable.bg_user_response_admin);
        }
        // An empty content string marks an image message. Both views have their visibility set in
        // each branch, so a recycled row never shows the text and the image at once.
        if (item.getContent().equals("")) {
            tvContent.setVisibility(View.GONE);
            sdvContent.setVisibility(View.VISIBLE);
            // On Wi-Fi the large image URL is loaded, otherwise the regular one.
            sdvContent.setController(ImageViewUtils.simpleDraweeViewAutoScale(sdvContent, NetUtil.isWiFi(context) ? Uri.parse(item.getImageStringLarge()) : Uri.parse(item.getImageString())));
        } else {
            sdvContent.setVisibility(View.GONE);
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(item.getContent());
        }
    }

}
