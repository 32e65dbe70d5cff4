/*
 * Shows the conversation list as two swipeable lists and keeps the set of pinned users in shared
 * preferences. onLoad restores the pinned map from the MemberCenterTopChatMen preference, builds
 * both adapters and registers Messenger handlers, and only then asks the view model to load. Each
 * load result is split by that map: uids mapped to true go into adapter (secondaryRecyclerView,
 * with an unpin menu), and all others go into topAdapter (recyclerView, with a pin menu). Swipe
 * actions move rows between the adapters and rewrite the preference, or delete the conversation
 * through the chat client. Tapping a row opens the chat detail screen for that user.
 */
package com.alnonia.alletro.app.membercenter;

import android.arch.lifecycle.LifecycleRegistry;
import android.arch.lifecycle.LifecycleRegistryOwner;
import android.arch.lifecycle.ViewModelProviders;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.ViewGroup;

import com.f2prateek.rx.preferences.Preference;
import com.f2prateek.rx.preferences.RxSharedPreferences;
import com.hyphenate.chat.EMClient;
import com.alnonia.alletro.R;
import com.alnonia.alletro.adapter.chat.ChatListAdapter;
import com.alnonia.alletro.base.BaseActivity;
import com.alnonia.alletro.base.adapter.SwipeBindingAdapter;
import com.alnonia.alletro.binding.ChatListBinding;
import com.alnonia.alletro.model.response.membercenter.ChatMen;
import com.alnonia.alletro.viewmodel.membercenter.ChatListViewModel;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatListActivity extends BaseActivity implements LifecycleRegistryOwner {

    /**
     * Rx view of the stored JSON string; each change to topChatMenJson is written back through
     * set.
     */
    private Preference<String> topChatMenPreference;
    // Pinned conversations, stored as user id -> true
    private JSONObject topChatMenJson ;
    private ChatListBinding binding;
    private ChatListViewModel viewModel;
    /**
     * Shared by both adapters. A null item is ignored; otherwise the item's uid and display name
     * become the USER_ID and USER_NAME extras.
     */
    private SwipeBindingAdapter.OnSwipeItemClickListener itemClickListener = (view, item, position) -> {
        if (item != null){
            ChatDetailActivity_.intent(this).userId(((ChatMen.Men)item).getWith_uid()).userName(((ChatMen.Men)item).getWith_user_display_name()).start();
        }
    };

    private ChatListAdapter adapter,topAdapter;

    /**
     * Returned by getLifecycle so lifecycle-aware components, such as ViewModelProviders.of(this),
     * can follow this activity.
     */
    private final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);

    @Override public LifecycleRegistry getLifecycle() {
        return lifecycleRegistry;
    }

    @Override public void registerEvents() {
        super.registerEvents();
        super.showTitle("消息");
    }

    @Override public void onLoad() {
        super.onLoad();

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        RxSharedPreferences rxPreferences = RxSharedPreferences.create(sharedPreferences);
        // All three branches leave topChatMenJson non-null. A stored string is parsed. A missing
        // one is replaced by an empty object and saved as "{}". A string that fails to parse is
        // overwritten the same way. Example: a stored {"u1":true} yields a map in which u1 is
        // pinned.
        topChatMenPreference = rxPreferences.getString("MemberCenterTopChatMen") ;
        try {
            if (topChatMenPreference.get() != null){
                topChatMenJson = new JSONObject(topChatMenPreference.get());
            }
            else {
                topChatMenJson = new JSONObject();
                topChatMenPreference.set(topChatMenJson.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
            topChatMenJson = new JSONObject();
            topChatMenPreference.set(topChatMenJson.toString());
        }
        binding = (ChatListBinding)getBinding();

        // The view model is obtained through this activity as lifecycle owner and handed to the
        // layout binding.
        viewModel = ViewModelProviders.of(this).get(ChatListViewModel.class);
        binding.setVariable(30,viewModel);


        // Item clicks sent under CHAT_LIST_ITEM_CLICK open the same detail screen as the adapters'
        // shared listener.
        com.mvvm.binding.messenger.Messenger.getDefault().register(this,"CHAT_LIST_ITEM_CLICK",ChatMen.Men.class,value -> {
            ChatDetailActivity_.intent(this).userId(String.valueOf(value.getWith_uid())).userName(value.getWith_user_display_name()).start();
        });

        // Menu for pinned rows, where item 0 unpins and item 1 deletes; the click handlers below
        // depend on this order.
        SwipeMenuCreator cancelTopMenuCreator = (swipeLeftMenu, swipeRightMenu, viewType) -> {
            SwipeMenuItem cancelTopItem = new SwipeMenuItem(getApplicationContext())
                    .setBackgroundColor(Color.parseColor("#CDCDCD"))
                    .setImage(R.mipmap.msg_canceltop_btn)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                    .setWidth(120)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

            SwipeMenuItem deleteItem = new SwipeMenuItem(getApplicationContext())
                    .setBackgroundColor(Color.parseColor("#FF5353"))
                    .setImage(R.mipmap.msg_delete_btn)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                    .setWidth(120)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

            swipeRightMenu.addMenuItem(cancelTopItem) ;
            swipeRightMenu.addMenuItem(deleteItem) ;
        };

        // Menu for unpinned rows, in the same order: item 0 pins and item 1 deletes.
        SwipeMenuCreator topMenuCreator = (swipeLeftMenu, swipeRightMenu, viewType) -> {
            SwipeMenuItem topItem = new SwipeMenuItem(getApplicationContext())
                    .setBackgroundColor(Color.parseColor("#CDCDCD"))
                    .setImage(R.mipmap.msg_top_btn)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                    .setWidth(120)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

            SwipeMenuItem deleteItem = new SwipeMenuItem(getApplicationContext())
                    .setBackgroundColor(Color.parseColor("#FF5353"))
                    .setImage(R.mipmap.msg_delete_btn)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                    .setWidth(120)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

            swipeRightMenu.addMenuItem(topItem) ;
            swipeRightMenu.addMenuItem(deleteItem) ;
        };

        topAdapter = new ChatListAdapter(this);
        adapter = new ChatListAdapter(this);

        // Each load result routes a conversation by its uid. A uid mapped to true goes to the
        // pinned list, anything else to the unpinned list. contains keeps repeated loads from
        // adding duplicates.
        com.mvvm.binding.messenger.Messenger.getDefault().register(this,"CHAT_MEN_LOAD_FINISH", ChatMen.class,value -> {
            if (value != null){
                for (ChatMen.Men men : value.getChatmen()){
                    boolean top = false;
                    try {
                        // getBoolean throws when the uid is absent, so a uid missing from the map
                        // leaves top false and the conversation unpinned.
                        top = topChatMenJson.getBoolean(men.getWith_uid());
                    } catch (JSONException e) {
                    }
                    if (top){
                        if (!adapter.contains((men))){
                            men.setIs_top(true);
                            adapter.add(men);
                        }
                    }
                    else {
                        if (!topAdapter.contains(men)){
                            topAdapter.add(men);
                        }
                    }
                }
            }

            // After each load, showRetry is true only when the pinned list has rows, and
            // showContent only when both lists are empty. For example, 0 pinned and 3 other rows
            // give false for both.
            viewModel.showRetry.set(adapter.getItemCount()>0);
            viewModel.showContent.set(adapter.getItemCount() + topAdapter.getItemCount()>0? false : true);
        });

        adapter.setOnItemClickListener(itemClickListener);
        topAdapter.setOnItemClickListener(itemClickListener);

        // Each list needs its own layout manager, because one manager cannot be attached to two
        // RecyclerViews. Reverse layout puts adapter position 0 at the bottom, so rows added later
        // show above earlier ones.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setReverseLayout(true);
        layoutManager.setStackFromEnd(true);


        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this);
        layoutManager2.setReverseLayout(true);
        layoutManager2.setStackFromEnd(true);

        binding.secondaryRecyclerView.setLayoutManager(layoutManager);
        binding.secondaryRecyclerView.setHasFixedSize(true);
        binding.secondaryRecyclerView.setNestedScrollingEnabled(false);

        binding.recyclerView.setLayoutManager(layoutManager2);
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setNestedScrollingEnabled(false);

        binding.secondaryRecyclerView.setSwipeMenuCreator(cancelTopMenuCreator);
        binding.secondaryRecyclerView.setSwipeMenuItemClickListener(menuBridge -> {
            // Both positions are read and the menu closed before either adapter changes.
            int adapterPosition = menuBridge.getAdapterPosition();
            int position = menuBridge.getPosition();
            int direction = menuBridge.getDirection();
            menuBridge.closeMenu();
            // Only direction -1 is acted on; any other direction just closes the menu.
            if (direction == -1){
                switch (position){
                    case 0:
                        // Unpin copies the row to topAdapter, removes its uid from the map and
                        // saves the preference. Only after that is the row removed from adapter,
                        // so adapterPosition still points at it. If topAdapter already holds the
                        // row, nothing changes.
                        if (!topAdapter.contains(adapter.getItem(adapterPosition))){
                            ChatMen.Men men = adapter.getItem(adapterPosition);
                            men.setIs_top(false);
                            topAdapter.add(men);
                            if (topChatMenJson != null){
                                topChatMenJson.remove(men.getWith_uid());
                                topChatMenPreference.set(topChatMenJson.toString());
                            }
                            adapter.removeAt(adapterPosition);
                        }
                        break;
                    case 1:
                        // Delete first drops the conversation in the chat client, then the row;
                        // showContent turns true once both lists are empty.
                        EMClient.getInstance().chatManager().deleteConversation(adapter.getItem(adapterPosition).getWith_uid(),true);
                        adapter.removeAt(adapterPosition);
                        viewModel.showContent.set(adapter.getItemCount() + topAdapter.getItemCount()>0? false : true);
                        break;
                }

                viewModel.showRetry.set(adapter.getItemCount()>0);
            }
        });

        binding.recyclerView.setSwipeMenuCreator(topMenuCreator);
        binding.recyclerView.setSwipeMenuItemClickListener(menuBridge -> {
            int adapterPosition = menuBridge.getAdapterPosition();
            int position = menuBridge.getPosition();
            int direction = menuBridge.getDirection();
            menuBridge.closeMenu();
            if (direction == -1){
                switch (position){
                    case 0:
                        // Pin mirrors unpin: the uid is mapped to true and saved before the row
                        // leaves topAdapter. A JSONException from put is only logged, and the row
                        // still moves.
                        if (!adapter.contains(topAdapter.getItem(adapterPosition))){
                            ChatMen.Men men = topAdapter.getItem(adapterPosition);
                            men.setIs_top(true);
                            adapter.add(men);

                            try {
                                if (topChatMenJson != null){
                                    topChatMenJson.put(men.getWith_uid(),true);
                                    topChatMenPreference.set(topChatMenJson.toString());
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            topAdapter.removeAt(adapterPosition);
                        }
                        break;
                    case 1:
                        EMClient.getInstance().chatManager().deleteConversation(topAdapter.getItem(adapterPosition).getWith_uid(),true);
                        topAdapter.removeAt(adapterPosition);
                        viewModel.showContent.set(adapter.getItemCount() + topAdapter.getItemCount()>0? false : true);
                        break;
                }

                // Refreshed after either action, so it tracks whether any pinned rows remain.
                viewModel.showRetry.set(adapter.getItemCount()>0);
            }
        });

        // The swipe list takes its menu and listener before its adapter.
        binding.secondaryRecyclerView.setAdapter(adapter);
        binding.recyclerView.setAdapter(topAdapter);

        topChatMenPreference.asObservable().subscribe(value -> {

        });

        // Called last, so the load handler and both adapters exist before any result arrives.
        viewModel.loadConversations();
    }

    @Override
    public String getPageName() {
        return "ChatListActivity";
    }

}
