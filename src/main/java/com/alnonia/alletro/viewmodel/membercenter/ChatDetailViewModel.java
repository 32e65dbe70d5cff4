/*
 * Drives one conversation screen on top of the chat SDK's local store (EMClient). loadMessages
 * marks the conversation read and fills it from the local database up to pageSize messages. It
 * then rebuilds items through appendMessage, which marks each row as own or other by comparing the
 * sender with the logged-in user's uid. The send methods add a row for the user's own message at
 * once, put the user's avatar, nick and star on the outgoing message as attributes, and hand it to
 * the SDK. setConversationId must run first, or loads and sends return without doing anything.
 * Menu and photo actions are posted as Messenger tokens for the view to act on.
 */
package com.alnonia.alletro.viewmodel.membercenter;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.text.TextUtils;

import com.apkfuns.logutils.LogUtils;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMMessageBody;
import com.hyphenate.chat.EMTextMessageBody;
import com.mvvm.binding.command.Command;
import com.mvvm.binding.messenger.Messenger;
import com.alnonia.alletro.R;
import com.alnonia.alletro.account.AccountManager;
import com.alnonia.alletro.app.AlleTroApplication;
import com.alnonia.alletro.model.response.Star;
import com.alnonia.alletro.model.response.membercenter.ChatMessages;
import com.alnonia.alletro.ui.StringUtils;
import com.alnonia.alletro.viewmodel.base.BaseViewModel;

import java.util.List;

import me.tatarka.bindingcollectionadapter.ItemView;
import me.tatarka.bindingcollectionadapter.BaseItemViewSelector;

/**
 * Screen state for one conversation. Rows are rebuilt from the local conversation store, and sent
 * messages are appended locally before they are sent.
 */
public class ChatDetailViewModel extends AndroidViewModel {

    /**
     * Each token carries the application's action suffix, and the view has to subscribe with the
     * same constants.
     */
    public static final String TAKE_PHOTO_ACTION = "TAKE_PHOTO" + AlleTroApplication.ACTION_SUFFIX;
    public static final String PICK_PHOTO_ACTION = "PICK_PHOTO" + AlleTroApplication.ACTION_SUFFIX;
    public static final String SHOW_MENU_ACTION = "SHOW_MENU_ACTION" + AlleTroApplication.ACTION_SUFFIX;

    /**
     * Null until setConversationId gets a non-empty id. Loads and sends return early while it is
     * unset.
     */
    private String conversationId;
    private String lastMessageId;
    /**
     * Set by refreshCommand so that a reload scrolls to index 0 instead of the last row.
     * loadMessages clears it at the end, and appendMessage skips its own scroll while it is set.
     */
    private boolean scrollToLatest = false;
    /**
     * Index of the last row after a normal load. It is -1 when the conversation is empty.
     */
    private int lastPosition = 0;
    /**
     * Target number of messages held in memory. loadMessages pulls older ones from the database
     * only up to this count.
     */
    private int pageSize = 20;

    public final ObservableField<String> inputText = new ObservableField<>();
    public final ObservableBoolean loading = new ObservableBoolean();
    public final ObservableInt scrollPosition = new ObservableInt();
    public final ObservableBoolean menuVisible = new ObservableBoolean();
    public final ObservableBoolean empty = new ObservableBoolean();

    /**
     * The flag must be set before loading, because appendMessage reads it for each row the rebuild
     * adds.
     */
    public final Command refreshCommand = new Command<>(() -> {
        scrollToLatest = true;
        loadMessages();
    });

    public final Command sendTextCommand = new Command<>(() -> {
        // The emptiness check runs on the raw text, and the text is trimmed only after it.
        if (StringUtils.isEmpty(inputText.get())) return;
        sendTextMessage(inputText.get().trim());
        // The input is cleared even when sendTextMessage returns early for a missing conversation
        // or a logged-out user.
        inputText.set("");
    });

    public final Command toggleMenuCommand = new Command<>(() -> {
        menuVisible.set(!menuVisible.get());
        // Sends the new visibility state so the view can show or hide the menu to match.
        Messenger.getDefault().send(menuVisible.get(), SHOW_MENU_ACTION);
    });

    public final Command takePhotoCommand = new Command<>(() -> Messenger.getDefault().sendToken(TAKE_PHOTO_ACTION));

    public final Command pickPhotoCommand = new Command<>(() -> Messenger.getDefault().sendToken(PICK_PHOTO_ACTION));

    public final ObservableArrayList<ChatDetailItemViewModel> items = new ObservableArrayList<>();

    /**
     * Row kind 1000 maps to the own layout, 2000 to the others layout and 3000 to the time layout.
     * Any other value leaves the ItemView unset.
     */
    public final BaseItemViewSelector<ChatDetailItemViewModel> itemBinding = new BaseItemViewSelector<ChatDetailItemViewModel>() {
        @Override
        public void select(ItemView itemBinding, int position, ChatDetailItemViewModel item) {
            switch (item.getViewType()) {
                case 1000:
                    itemBinding.set(30, R.layout.item_chat_detail_mine);
                    break;
                case 2000:
                    itemBinding.set(30, R.layout.item_chat_detail_others);
                    break;
                case 3000:
                    itemBinding.set(30, R.layout.item_chat_detail_time);
                    break;
            }
        }
    };

    public ChatDetailViewModel(Application application) {
        super(application);
        // The load-finished token is posted as soon as the model is created, before any messages
        // are read.
        Messenger.getDefault().sendToken(BaseViewModel.loadDataFinishEvent);
    }

    public void setConversationId(String id) {
        // An empty id is ignored and any earlier id is kept.
        if (TextUtils.isEmpty(id)) return;
        conversationId = id;
    }

    public void loadMessages() {
        if (TextUtils.isEmpty(conversationId)) return;
        // The trailing true asks the SDK to create the conversation if it does not exist yet.
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(conversationId, EMConversation.EMConversationType.Chat, true);
        conversation.markAllMessagesAsRead();
        List<EMMessage> messages = conversation.getAllMessages();
        int msgCount = messages != null ? messages.size() : 0;
        String firstMsgId = null;
        // Older messages are read only when memory holds fewer than the stored total and fewer
        // than pageSize. For example, with 5 in memory, 50 stored and pageSize 20, it loads 15
        // messages before the first in-memory id. With nothing in memory, the start id passed is
        // null.
        if (msgCount < conversation.getAllMsgCount() && msgCount < pageSize) {
            if (messages != null && messages.size() > 0) {
                firstMsgId = messages.get(0).getMsgId();
            }
            conversation.loadMoreMsgFromDB(firstMsgId, pageSize - msgCount);
        }
        LogUtils.d("loadChatMessageList: " + firstMsgId + "\t" + conversation.getAllMsgCount() + "\t" + conversation.getAllMessages().size());

        // The list is cleared and rebuilt from getAllMessages, which now also holds the messages
        // just read from the database.
        items.clear();
        loading.set(false);

        // Messages other than text and image get no content or type here, but they are still
        // appended as rows.
        for (EMMessage emMessage : conversation.getAllMessages()) {
            ChatMessages.ChatMessage currentMessage = new ChatMessages.ChatMessage();
            currentMessage.setuID(emMessage.getFrom());
            // fallback avatar resource
            currentMessage.setAvatar(
                    emMessage.getStringAttribute("from_avata",
                            "res:///2131493017"));
            // A message without from_star (from another client, or a system message) gets no star.
            currentMessage.setStar(new com.google.gson.Gson()
                    .fromJson(emMessage.getStringAttribute("from_star", null), Star.class));
            EMMessageBody body = emMessage.getBody();
            switch (emMessage.getType()) {
                case TXT:
                    currentMessage.setContent(((EMTextMessageBody) body).getMessage());
                    currentMessage.setType(1000);
                    break;
                case IMAGE:
                    EMImageMessageBody imgBody = (EMImageMessageBody) body;
                    // The thumbnail URL is shown instead of the full image. The item view model
                    // parses it as a URI unless it starts with /storage/.
                    currentMessage.setImageUrl(imgBody.getThumbnailUrl());
                    currentMessage.setType(2000);
                    currentMessage.setImageWidth(imgBody.getWidth());
                    currentMessage.setImageHeight(imgBody.getHeight());

                    break;
            }
            appendMessage(currentMessage);
            // Holds the id of the last message iterated.
            lastMessageId = emMessage.getMsgId();
        }

        // After a normal load it scrolls to the newest row. After a refresh it scrolls to the top
        // once and resets the flag.
        if (!scrollToLatest) {
            scrollPosition.set(items.size() - 1);
            lastPosition = items.size() - 1;
        } else {
            scrollPosition.set(0);
            scrollToLatest = false;
        }
    }

    /**
     * The caller has already trimmed the text. Nothing happens without a conversation or a
     * logged-in user.
     */
    private void sendTextMessage(String text) {
        if (TextUtils.isEmpty(conversationId)) return;
        if (!AccountManager.getInstance().isLoggedIn()) return;
        EMMessage message = EMMessage.createTxtSendMessage(text, conversationId);
        message.setAttribute("from_avata", AccountManager.getInstance().getUser().getAvatar());
        message.setAttribute("from_nick", AccountManager.getInstance().getUser().getDisplay_name());
        // loadMessages later reads this attribute back with Gson as a Star.
        message.setAttribute("from_star", AccountManager.getInstance().getUser().getBigStar().toString());
        message.setAttribute("em_force_notification", true);
        // The local row is added before the outcome is known, and nothing
        // removes it on error.
        if (AccountManager.getInstance().isLoggedIn()) {
            // The row is added directly as an own row (1000), bypassing appendMessage, so the
            // scroll position changes only in onSuccess.
            items.add(new ChatDetailItemViewModel(new ChatMessages.ChatMessage(
                    AccountManager.getInstance().getUser().getUid(),
                    text,
                    AccountManager.getInstance().getUser().getAvatar(),
                    AccountManager.getInstance().getUser().getBigStar(),
                    1000
            ), 1000));
        }
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                LogUtils.d("onSuccess text: ");
                // Scrolls to the last index as it stands when the send succeeds.
                scrollPosition.set(items.size() - 1);
            }

            @Override
            public void onError(int i, String s) {
                LogUtils.d("onError text: " + i + "\t" + s);
            }

            @Override
            public void onProgress(int i, String s) {
                LogUtils.d("onProgress text: " + i + "\t" + s);
            }
        });
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    /**
     * Called from outside with the path and pixel size of a taken or picked photo. It needs a
     * conversation and a logged-in user.
     */
    public void sendImageMessage(String imagePath, int imageWidth, int imageHeight) {
        if (TextUtils.isEmpty(conversationId)) return;
        if (!AccountManager.getInstance().isLoggedIn()) return;
        EMMessage message = EMMessage.createImageSendMessage(imagePath, false, conversationId);
        message.setAttribute("from_avata", AccountManager.getInstance().getUser().getAvatar());
        message.setAttribute("from_nick", AccountManager.getInstance().getUser().getDisplay_name());
        message.setAttribute("from_star", AccountManager.getInstance().getUser().getBigStar().toString());
        message.setAttribute("em_force_notification", true);

        if (AccountManager.getInstance().isLoggedIn()) {
            // The own row carries the local path as its image URL, so the item view model turns a
            // /storage/ path into a file URI. The message type is 2000 and the row kind is 1000.
            items.add(new ChatDetailItemViewModel(new ChatMessages.ChatMessage(
                    AccountManager.getInstance().getUser().getUid(),
                    imagePath,
                    imageWidth,
                    imageHeight,
                    AccountManager.getInstance().getUser().getAvatar(),
                    AccountManager.getInstance().getUser().getBigStar(),
                    2000
            ), 1000));
        }
        // Only success has an effect, moving the scroll to the last row. Errors and progress are
        // ignored, and the optimistic row stays.
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                scrollPosition.set(items.size() - 1);
            }

            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onProgress(int i, String s) {

            }
        });
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    /**
     * When the user is logged out, no row is added, yet the scroll position is still set to
     * items.size() - 1. The own/other test calls equals on the user's uid, so a message with a
     * null sender counts as another user's.
     */
    public void appendMessage(ChatMessages.ChatMessage chatMessage) {
        if (AccountManager.getInstance().isLoggedIn()) {
            items.add(new ChatDetailItemViewModel(chatMessage, AccountManager.getInstance().getUser().getUid().equals(chatMessage.getuID()) ? 1000 : 2000));
        }
        // Skipped during a refresh, so that loadMessages can set the top position itself.
        if (!scrollToLatest) scrollPosition.set(items.size() - 1);
    }
}
