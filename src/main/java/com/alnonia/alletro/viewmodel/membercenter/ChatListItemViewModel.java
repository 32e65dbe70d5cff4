/*
 * Wraps one conversation summary for a chat-list row: the last message text, the partner's
 * nickname and avatar, and a pinned flag. A tap posts the summary through Messenger under
 * "CHAT_LIST_ITEM_CLICK". A null summary leaves every field unset and makes the tap do nothing.
 */
package com.alnonia.alletro.viewmodel.membercenter;

import android.app.Activity;
import android.content.Context;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.net.Uri;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.mvvm.binding.command.Command;
import com.mvvm.binding.messenger.Messenger;
import com.alnonia.alletro.model.response.membercenter.ChatMen;
import com.alnonia.alletro.viewmodel.base.BaseViewModel;

public class ChatListItemViewModel extends BaseViewModel {

    public final ObservableField<String> lastContent = new ObservableField<>();
    public final ObservableField<String> nickname = new ObservableField<>();
    public final ObservableField<Uri> avatarUri = new ObservableField<>();
    public final ObservableBoolean isTop = new ObservableBoolean();

    public final Command itemClickCommand = new Command<>(() -> {
        // Guards against the null-summary case, where the constructor never assigned men.
        if (this.men == null) return;
        Messenger.getDefault().send(this.men, "CHAT_LIST_ITEM_CLICK");
    });

    private ChatMen.Men men;

    public ChatListItemViewModel(Context context, Activity activity, FragmentManager manager, ChatMen.Men chatMen) {
        super(context, activity, manager);
        if (chatMen == null) return;
        this.men = chatMen;
        lastContent.set(chatMen.getLast_content());
        // An empty avatar URL leaves avatarUri null.
        if (!TextUtils.isEmpty(chatMen.getWith_user_avatar()))
            avatarUri.set(Uri.parse(chatMen.getWith_user_avatar()));
        nickname.set(chatMen.getWith_user_display_name());
        isTop.set(chatMen.isIs_top());
    }
}
