/*
 * Binds each chat partner entry into one list row: a circle-cropped avatar (placeholder first,
 * then a cross-fade), the partner's display name, the last message and an unread badge. The badge
 * is shown only when the unread count is non-zero. convert hands every row to bindItem, which
 * holds all the binding logic.
 */
package com.alnonia.alletro.newpentaq.view.chat;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alnonia.alletro.R;
import com.alnonia.alletro.model.response.membercenter.ChatMen;

public class ChatListAdapter extends BaseQuickAdapter<ChatMen.Men, BaseViewHolder> {

    public ChatListAdapter() {
        super(R.layout.chat_list_item_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatMen.Men item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder holder, ChatMen.Men item) {
        ImageView avatarImg = holder.getView(R.id.chat_list_item_image);
        Glide.with(holder.itemView.getContext())
                .load(item.getWith_user_avatar())
                .apply(new RequestOptions().circleCrop().placeholder(R.mipmap.ic_launcher))
                .transition(new DrawableTransitionOptions().crossFade())
                .into(avatarImg);
        holder.setText(R.id.chat_list_item_name, item.getWith_user_display_name());
        holder.setText(R.id.chat_list_item_content, item.getLast_content());
        holder.setVisible(R.id.chat_list_item_unread, item.getUnReadCount() != 0);
        // The count is turned into a String so the CharSequence overload of setText is chosen, not
        // an int overload that would treat the number as a resource id. The text is set even when
        // the badge is hidden.
        holder.setText(R.id.chat_list_item_unread, item.getUnReadCount() + "");
    }
}
