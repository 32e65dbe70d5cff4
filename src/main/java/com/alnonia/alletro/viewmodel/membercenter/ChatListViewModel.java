/*
 * Builds summaries for the conversation list from the conversations the chat SDK holds locally.
 * loadConversations creates one ChatMen.Men for each conversation that has a last message, taking
 * the nickname and avatar from that message's attributes with fallback values. It posts the whole
 * list as a single ChatMen under "CHAT_MEN_LOAD_FINISH". items is not filled here, so a subscriber
 * has to build the rows from the posted list. The refreshing and finished flags bracket the run,
 * which happens entirely in the calling thread.
 */
package com.alnonia.alletro.viewmodel.membercenter;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMMessageBody;
import com.hyphenate.chat.EMTextMessageBody;
import com.mvvm.binding.command.Command;
import com.mvvm.binding.messenger.Messenger;
import com.alnonia.alletro.R;
import com.alnonia.alletro.model.response.membercenter.ChatMen;
import com.alnonia.alletro.viewmodel.base.BaseViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.tatarka.bindingcollectionadapter.ItemView;
import me.tatarka.bindingcollectionadapter.BaseItemViewSelector;

public class ChatListViewModel extends AndroidViewModel {

    public final ObservableBoolean isRefreshing = new ObservableBoolean();
    public final ObservableBoolean loadFinished = new ObservableBoolean(false);
    public final ObservableBoolean showEmptyView = new ObservableBoolean(false);
    public final ObservableBoolean showErrorView = new ObservableBoolean(false);
    /**
     * Starts true and is cleared after the first loadConversations completes.
     */
    public final ObservableBoolean isLoading = new ObservableBoolean(true);
    public final ObservableBoolean showContent = new ObservableBoolean();
    public final ObservableBoolean showRetry = new ObservableBoolean();

    /**
     * Pull-to-refresh reruns the same local read.
     */
    public final Command refreshCommand = new Command<>(this::loadConversations);
    public final Command emptyClickCommand = new Command<>(() -> {

    });

    public final ObservableArrayList<ChatListItemViewModel> items = new ObservableArrayList<>();
    public final BaseItemViewSelector<ChatListItemViewModel> itemBinding = new BaseItemViewSelector<ChatListItemViewModel>() {
        @Override
        public void select(ItemView itemBinding, int position, ChatListItemViewModel item) {
            // Every row uses the same list-item layout with binding variable 30.
            itemBinding.set(30, R.layout.item_chat_list);
        }
    };

    public ChatListViewModel(Application application) {
        super(application);
        Messenger.getDefault().sendToken(BaseViewModel.loadDataFinishEvent);
    }

    public void loadConversations() {
        isRefreshing.set(true);
        loadFinished.set(false);
        // The list follows the iteration order of the SDK's map, and no sorting is applied here.
        Map<String, EMConversation> conversations = EMClient.getInstance().chatManager().getAllConversations();
        List<ChatMen.Men> chatMenList = new ArrayList<>();
        for (Map.Entry<String, EMConversation> entry : conversations.entrySet()) {
            EMConversation conversation = entry.getValue();
            EMMessage emMessage = conversation.getLastMessage();
            // Conversations with no messages are skipped, so they never appear in the list.
            if (emMessage == null) {
                continue;
            }
            ChatMen.Men men = new ChatMen.Men();
            men.setWith_uid(entry.getKey());
            // The nick and avatar attributes come from whoever sent the last message, which can be
            // the current user.
            men.setWith_user_display_name(emMessage.getStringAttribute("from_nick", "NickName"));
            // fallback avatar resource
            men.setWith_user_avatar(emMessage.getStringAttribute("from_avata", "res:///2131493017"));
            EMMessageBody body = emMessage.getBody();
            // Text messages show their text, and image messages show a fixed label. Any other type
            // leaves the last content unset.
            switch (emMessage.getType()) {
                case TXT:
                    men.setLast_content(((EMTextMessageBody) body).getMessage());
                    break;
                case IMAGE:
                    men.setLast_content("[图片]");
                    break;
            }
            chatMenList.add(men);
        }
        ChatMen chatMen = new ChatMen();
        chatMen.setChatmen(chatMenList);
        // The list is posted before the flags are reset, so subscribers run while isRefreshing is
        // still true if delivery is synchronous.
        Messenger.getDefault().send(chatMen, "CHAT_MEN_LOAD_FINISH");
        isRefreshing.set(false);
        isLoading.set(false);
        loadFinished.set(true);
    }
}
