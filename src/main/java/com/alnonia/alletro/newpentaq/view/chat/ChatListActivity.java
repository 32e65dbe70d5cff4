package com.alnonia.alletro.newpentaq.view.chat;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMMessageBody;
import com.hyphenate.chat.EMTextMessageBody;
import com.alnonia.alletro.R;
import com.alnonia.alletro.app.membercenter.ChatDetailActivity_;
import com.alnonia.alletro.model.response.membercenter.ChatMen;
import com.alnonia.alletro.model.response.membercenter.User;
import com.alnonia.alletro.newpentaq.api.IndexApi;
import com.alnonia.alletro.newpentaq.base.BaseActivity;
import com.alnonia.alletro.newpentaq.base.BaseApi;
import com.alletro.library.widget.EmptyView;
import com.alletro.library.widget.SimpleSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 聊天界面
 */
public class ChatListActivity extends BaseActivity {

    private SimpleSwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private ChatListAdapter adapter;
    private String lastChatUid;

    @Override
    protected void initView() {
        recyclerView = (RecyclerView) findView(R.id.chatListRecyclerView);
        refreshLayout = (SimpleSwipeRefreshLayout) findView(R.id.chatListRefreshLayout);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        refreshLayout.setOnRefreshListener(this::reloadConversations);
    }

    @Override
    protected void initAdapters() {
        adapter = new ChatListAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((baseAdapter, view, i) -> {
            ChatMen.Men men = adapter.getData().get(i);
            // Remembered so onResume can mark this conversation read again after the detail screen
            // closes.
            lastChatUid = men.getWith_uid();
            EMConversation conversation = EMClient.getInstance().chatManager().getConversation(men.getWith_uid());
            //设置会话消息已读
            conversation.markAllMessagesAsRead();
            // Zeroing the local count updates the badge right away, without waiting for a reload.
            men.setUnReadCount(0);
            adapter.notifyItemChanged(i);

            ChatDetailActivity_.intent(this)
                    .userName(men.getWith_user_display_name())
                    .userId(men.getWith_uid())
                    .start();
        });

        adapter.setOnItemLongClickListener((baseAdapter, view, i) -> {
            new AlertDialog.Builder(this)
                    .setItems(new String[]{"删除"}, (dialogInterface, which) -> {
                        // Deletes by the uid of the long-pressed row, then rebuilds the list so
                        // that row disappears.
                        EMClient.getInstance().chatManager().deleteConversation(adapter.getData().get(i).getWith_uid(), true);
                        reloadConversations();
                    })
                    .show();
            return true;
        });
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {

    }

    /**
     * Rebuilds the list from every local conversation. Each row is added only after its user
     * lookup succeeds, so rows appear one by one in callback order, and a conversation whose
     * lookup fails is not shown.
     */
    public void reloadConversations() {
        Map<String, EMConversation> conversations = EMClient.getInstance().chatManager().getAllConversations();
        // The refresh spinner stops here, before any user lookup has returned.
        refreshLayout.setRefreshing(false);
        // With no conversations, the old rows are cleared and the empty view is shown instead.
        if (conversations.isEmpty()) {
            adapter.setNewData(null);
            adapter.setEmptyView(new EmptyView(this).setEmptyContent("", R.mipmap.mymsg_nomsg_bg));
        } else {
            final List<ChatMen.Men> datas = new ArrayList<>();
            for (Map.Entry<String, EMConversation> entry : conversations.entrySet()) {
                final String key = entry.getKey().toString();

                EMConversation emConversation = entry.getValue();
                EMMessage lastMessage = emConversation.getLastMessage();
                if (lastMessage == null) continue;
                final ChatMen.Men men = new ChatMen.Men();
                men.setWith_uid(lastMessage.getUserName());
                // These attribute defaults are used only when the message lacks them. A successful
                // user lookup replaces both the name and the avatar.
                men.setWith_user_display_name(lastMessage.getStringAttribute("from_nick", "NickName"));
                men.setWith_user_avatar(lastMessage.getStringAttribute("from_avata", "res:///2131493017"));
                men.setUnReadCount(emConversation.getUnreadMsgCount());
                //添加消息
                EMMessageBody body = lastMessage.getBody();
                // Only text and image messages set a preview. For any other type, last content
                // stays unset.
                switch (lastMessage.getType()) {
                    case TXT:
                        men.setLast_content(((EMTextMessageBody) body).getMessage());
                        break;
                    case IMAGE:
                        men.setLast_content("[图片]");
                        break;
                }

                addConversationWithUser(datas, men);
            }
        }

    }

    /**
     * Sends one request per conversation, and all callbacks share the same list. Each success
     * appends its row and hands the whole list back to the adapter. A state other than "SUCCESS"
     * leaves that conversation out.
     */
    private void addConversationWithUser(final List<ChatMen.Men> datas, final ChatMen.Men men) {
        IndexApi indexApi = new IndexApi(this);
        indexApi.loadUser(new BaseApi.ApiCallback<User>() {
            @Override
            protected void onSuccess(User user) {
                super.onSuccess(user);
                if ("SUCCESS".equals(user.getState())) {
                    men.setWith_user_display_name(user.getDisplay_name());
                    men.setWith_user_avatar(user.getAvatar());
                    datas.add(men);
                    if (!datas.isEmpty()) {
                        adapter.setNewData(datas);
                    }
                }
            }
        }, men.getWith_uid());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat_list_layout;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Messages that arrived while the chat was open are marked read before the list is
        // rebuilt, so its badge stays at zero.
        if (!TextUtils.isEmpty(lastChatUid)) {
            EMConversation conversation = EMClient.getInstance().chatManager().getConversation(lastChatUid);
            //设置会话消息已读
            conversation.markAllMessagesAsRead();
        }
        reloadConversations();
    }
}
