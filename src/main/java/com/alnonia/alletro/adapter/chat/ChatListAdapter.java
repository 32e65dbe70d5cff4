/*
 * Binds chat partner entries (ChatMen.Men) into swipeable list rows, giving each row a
 * ChatListItemViewModel, and widens the base duplicate check so an entry whose with_uid matches an
 * existing row counts as already present.
 */
package com.alnonia.alletro.adapter.chat;

import android.content.Context;
import android.databinding.ViewDataBinding;

import com.apkfuns.logutils.LogUtils;
import com.alnonia.alletro.R;
import com.alnonia.alletro.base.adapter.SwipeBindingAdapter;
import com.alnonia.alletro.binding.MemberItemBinding;
import com.alnonia.alletro.model.response.membercenter.ChatMen;
import com.alnonia.alletro.viewmodel.membercenter.ChatListItemViewModel;

public class ChatListAdapter extends SwipeBindingAdapter<ChatMen.Men> {

    public ChatListAdapter(Context activity) {
        super(activity, R.layout.item_chat_list);
    }

    @Override
    public void bindItem(
            ViewDataBinding binding, ChatMen.Men item, int position) {
        MemberItemBinding mBinding = (MemberItemBinding) binding;
        // Null items, and rows whose layout has no subtitleText, get no view model.
        if (binding != null && mBinding.subtitleText != null && item != null) {
            mBinding.setViewModel(new ChatListItemViewModel(context, null, null, item));
            LogUtils.d(item);
        }

    }

    @Override
    public boolean contains(ChatMen.Men item) {
        if (item == null) {
            return false;
        }
        if (super.contains(item)) {
            return true;
        }
        // also treat an entry with the same chat partner as already present
        for (int i = 0; i < getItemCount(); i++) {
            ChatMen.Men m = getItem(i);
            if (m != null && m.getWith_uid().equals(item.getWith_uid())) {
                return true;
            }
        }
        return false;
    }
}
