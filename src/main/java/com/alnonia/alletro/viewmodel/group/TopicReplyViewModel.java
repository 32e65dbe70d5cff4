/*
 * Builds the view model for one reply floor from a shared list of replies. A floor that is not
 * top-level nests the earlier floors inside itself, recursively. With a list of 5, floor 5 holds
 * 4, 4 holds 3, and 3 holds 1, skipping 2. Floor 3 then fills in 1 and 2 when a show-all message
 * for its topic arrives, or at once if showAllSubReplies is set. Each floor asks the API for its
 * like state. A like or unlike response broadcasts replyLikeStateChangeEvent, and every floor that
 * has not been replaced reloads its state on that event, moving the shared Reply's count by one
 * when the state has flipped. Tapping a reply first checks group membership and then opens the
 * reply or delete dialog.
 */
package com.alnonia.alletro.viewmodel.group;

import android.app.Activity;
import android.content.Context;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.net.Uri;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.alnonia.alletro.R;
import com.alnonia.alletro.account.AccountManager;
import com.alnonia.alletro.app.AlleTroApplication;
import com.alnonia.alletro.dialog.BottomSelectDialog;
import com.alnonia.alletro.dialog.BottomSelectDialogWrapper;
import com.alnonia.alletro.model.bottomSelectDialog.DialogItem;
import com.alnonia.alletro.model.response.community.IsJoinedGroups;
import com.alnonia.alletro.model.response.reply.IsLikeReplies;
import com.alnonia.alletro.model.response.reply.LikeReply;
import com.alnonia.alletro.model.response.reply.Reply;
import com.alnonia.alletro.model.response.reply.UnlikeReply;
import com.alnonia.alletro.network.ApiClient;
import com.alnonia.alletro.passportapi.DialogSubscriber;
import com.alnonia.alletro.passportapi.ResponseChecker;
import com.alnonia.alletro.passportapi.group.GroupApi;
import com.alnonia.alletro.viewmodel.base.BaseViewModel;
import com.alnonia.alletro.viewmodel.membercenter.MyReplyListViewModel;
import com.alnonia.alletro.widget.callback_dialog.CallBackDialog;
import com.alnonia.alletro.widget.callback_dialog.CallBackDialogBuilder;

import java.util.ArrayList;
import java.util.List;

import me.tatarka.bindingcollectionadapter.BaseItemViewSelector;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import me.tatarka.bindingcollectionadapter.ItemView;

public class TopicReplyViewModel extends BaseViewModel {

    // 点击"显示全部楼层"时发送的事件，消息内容为话题 id
    public static final String SHOW_ALL_FLOOR_KEY = "show_all_floor"+ AlleTroApplication.TOKEN_SUFFIX;

    /**
     * The entry at index floor - 1 of replies. Views of the same floor share this object, so a
     * changed like count shows up in all of them.
     */
    private Reply reply;
    private int topicId = -1;
    private int groupId = -1;
    private List<Reply> replies;
    /**
     * Only true for a request made in response to replyLikeStateChangeEvent, so the first
     * like-state response never changes the count.
     */
    private boolean refreshingLike;
    /**
     * When true, the hasMoreSubReplies flag is left false, and the floor two before the end loads
     * its sub-replies directly instead of waiting for a message.
     */
    private boolean showAllSubReplies;
    /**
     * Set when show-all replaces this floor with new ones; a replaced floor no longer follows like
     * changes, so the shared Reply's count moves once.
     */
    private boolean replaced;

    public final ObservableField<Uri> likeIconUri = new ObservableField<>();
    public ObservableField<String> floorNumber = new ObservableField<>();
    public ObservableField<String> authorName = new ObservableField<>();
    public ObservableField<String> likesCount = new ObservableField<>();
    public ObservableField<String> content = new ObservableField<>();
    public ObservableBoolean hasMoreSubReplies = new ObservableBoolean();
    public ObservableBoolean isTopLevel = new ObservableBoolean();
    public ObservableBoolean showReplyList = new ObservableBoolean(true);
    public ObservableBoolean loadingSubReplies = new ObservableBoolean();
    public final ObservableBoolean liked = new ObservableBoolean();
    public final com.mvvm.binding.command.Command onFloorClick = new com.mvvm.binding.command.Command<>(() -> {
        if (-1 != topicId) {
            com.mvvm.binding.messenger.Messenger.getDefault().send(topicId, SHOW_ALL_FLOOR_KEY);
        }
    });

    public final com.mvvm.binding.command.Command onGroupCheckClick = new com.mvvm.binding.command.Command<>(() -> checkGroupJoined());

    public final com.mvvm.binding.command.Command onLikeClick = new com.mvvm.binding.command.Command<>(() -> {
        if (liked.get()) {
            unlikeReply();
        } else {
            likeReply();
        }
    });

    public final ObservableArrayList<BaseViewModel> subReplies = new ObservableArrayList<>();

    public final BaseItemViewSelector<BaseViewModel> subReplyItemView = new BaseItemViewSelector<BaseViewModel>() {
        @Override
        public void select(ItemView itemView, final int position, BaseViewModel item) {
            itemView.set(30, R.layout.item_topic_reply_reply);
        }
    };
    /**
     * Built in the constructor and refilled each time showReplyDialog runs.
     */
    private ArrayList<DialogItem> dialogItems;

    public TopicReplyViewModel(Context context, Activity activity, FragmentManager supportFragmentManager,
                               List<Reply> replies, int floor, boolean isTopLevel, int topicId, int groupId) {
        this(context, activity, supportFragmentManager,
                replies, floor, isTopLevel, topicId, groupId, false);
    }

    /**
     * If replies is empty, floor is 0 or less, or the entry is null, construction stops early.
     * topicId then stays -1 and no like request or listener is set up.
     */
    public TopicReplyViewModel(Context context, Activity activity, FragmentManager supportFragmentManager,
                               List<Reply> replies, int floor, boolean isTopLevel, int topicId, int groupId, boolean showAllSubReplies) {
        super(context, activity, supportFragmentManager);
        if (replies == null || replies.isEmpty()) {
            return;
        }
        this.replies = replies;
        if (floor <= 0) {
            return;
        }
        // Floors are one-based, so floor 1 reads index 0.
        reply = replies.get(floor - 1);
        if (reply == null) {
            return;
        }
        this.topicId = topicId;
        this.groupId = groupId;
        this.showAllSubReplies = showAllSubReplies;
        dialogItems = new ArrayList<>();
        floorNumber.set(String.valueOf(floor));
        if (!TextUtils.isEmpty(reply.getAuthor_display_name())) {
            authorName.set(reply.getAuthor_display_name());
        }
        likesCount.set(String.valueOf(reply.getLikes_count()));
        if (!TextUtils.isEmpty(reply.getContent())) {
            content.set(reply.getContent());
        }
        this.isTopLevel.set(isTopLevel);
        // The nested list is shown only for a floor that is not top-level. Top-level floors never
        // build children.
        this.showReplyList.set(!isTopLevel);


        if (!isTopLevel) {
            if (!showAllSubReplies) {
                // For example, with 6 replies and floor 2, the remaining count is 4 and the flag
                // is set. At floor 3 the remaining count is 3 and the flag stays false.
                hasMoreSubReplies.set((replies.size() - floor) > 3);
            }
            if (floor > 1) {
                // The child is normally the previous floor. The floor two before the end jumps
                // straight to floor 1, and floors between 1 and it are added only by
                // loadSubReplies.
                subReplies.add(new TopicReplyViewModel(context, activity, supportFragmentManager,
                        replies, replies.size() - floor == 2 ? 1 : floor - 1, false, topicId, groupId));
            }
            // Only the floor that skipped floors waits for show-all. Any other floor would have no
            // gap to fill.
            if (replies.size() - floor == 2) {
                if (!showAllSubReplies) {
                    // The message carries a topic id, so every floor of the same topic gets it and
                    // only the matching one loads.
                    com.mvvm.binding.messenger.Messenger.getDefault().register(activity, SHOW_ALL_FLOOR_KEY, Integer.class, number -> {
                        if (number == topicId) {
                            loadSubReplies();
                        }
                    });
                } else {
                    loadSubReplies();
                }
            }
        }
        // The initial request passes false, so the response sets liked and the icon but leaves the
        // count as the server sent it.
        requestLikeState(false);
        com.mvvm.binding.messenger.Messenger.getDefault().register(activity, MyReplyListViewModel.replyLikeStateChangeEvent, () -> {
            if (!replaced) requestLikeState(true);
        });
    }

    /**
     * The guard means that only the floor two before the end rebuilds its children. For floor 3 of
     * 5, it adds floors 1 and 2 as top-level views.
     */
    private void loadSubReplies() {
        if (replies.size() - Integer.parseInt(floorNumber.get()) == 2) {
            // The old children are marked before they are dropped, so they stop reacting to
            // like-change events.
            for (BaseViewModel floor : subReplies) ((TopicReplyViewModel) floor).replaced = true;
            subReplies.clear();
            loadingSubReplies.set(true);
            for (int i = 1; i < Integer.parseInt(floorNumber.get()); i++) {
                subReplies.add(new TopicReplyViewModel(context, activityRef.get(), fragmentRef.get(), replies, i, true, topicId, groupId));
            }
            loadingSubReplies.set(false);
        }
    }

    private void showReplyDialog() {
        dialogItems.clear();
        dialogItems.add(new DialogItem(DialogItem.ItemFunction.ReplyTopic, reply));
        // The delete option is added only when the logged-in user's uid, parsed as an int, equals
        // the reply author's id.
        if (Integer.parseInt(AccountManager.getInstance().getUser().getUid()) == reply.getAuthor_id()) {
            dialogItems.add(new DialogItem(DialogItem.ItemFunction.DeleteReplyTopic, reply));
        }
        BottomSelectDialog replyDialogWrapper = new BottomSelectDialogWrapper.BottomSelectDialogBuilder()
                .setItems(dialogItems).build();
        replyDialogWrapper.show(fragmentRef.get(), "");
    }

    /**
     * The result is handled by isJoinedResponse, which decides whether the dialog opens.
     */
    private void checkGroupJoined() {
        Observable.just(ApiClient.createPassportService(GroupApi.class))
                .flatMap((GroupApi groupApi) -> groupApi.listIsJoinedGroups(String.valueOf(groupId)))
                .map(new ResponseChecker())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DialogSubscriber(context, this, true));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void isJoinedResponse(IsJoinedGroups isJoinedGroups) {
        if (null == isJoinedGroups) {
            return;
        }
        // The membership map is looked up by groupId as a string.
        if (isJoinedGroups.getIs_joined().get(String.valueOf(groupId))) {
            // A reply whose content is this marker text gets a short failure notice instead of the
            // dialog.
            if ("[已删除]".equals(reply.getContent())) {
                CallBackDialogBuilder.create()
                        .setContext(context)
                        .setStyle(CallBackDialog.Style.FAIL)
                        .setMessage("该评论已删除")
                        .setDuration(1000L)
                        .build()
                        .show();
            } else {
                showReplyDialog();
            }
        } else {
            CallBackDialogBuilder.create()
                    .setContext(context)
                    .setStyle(CallBackDialog.Style.FAIL)
                    .setMessage("你还没有加入该小组哦")
                    .setDuration(1000L)
                    .build()
                    .show();
        }
    }

    /**
     * The flag is set before the request, so isLikeRepliesResponse knows whether this is a
     * refresh.
     */
    private void requestLikeState(boolean refreshing) {
        refreshingLike = refreshing;
        Observable.just(ApiClient.createPassportService(GroupApi.class))
                .flatMap((GroupApi groupApi) -> groupApi.listIsLikeReplies(String.valueOf(reply.getId())))
                .map(new ResponseChecker())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DialogSubscriber(context, this, false));
    }

    /**
     * Neither like nor unlike changes liked or the count here. Their response handlers broadcast
     * replyLikeStateChangeEvent, and the refresh then updates both.
     */
    private void likeReply() {
        Observable.just(ApiClient.createPassportService(GroupApi.class))
                .flatMap((GroupApi groupApi) -> groupApi.addReplyLike(reply.getId()))
                .map(new ResponseChecker())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DialogSubscriber(context, this));
    }

    private void unlikeReply() {
        Observable.just(ApiClient.createPassportService(GroupApi.class))
                .flatMap((GroupApi groupApi) -> groupApi.deleteMyReplyLike(reply.getId()))
                .map(new ResponseChecker())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DialogSubscriber(context, this));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void isLikeRepliesResponse(IsLikeReplies isLikeReplies) {
        if (null == isLikeReplies) {
            return;
        }
        // The count changes only on a refresh for a logged-in user whose server state differs from
        // the shown one. For example, if liked is false, the server says true and the count is 7,
        // the count becomes 8.
        if (refreshingLike && AccountManager.getInstance().isLoggedIn()) {
            if (liked.get() != isLikeReplies.getIs_likes().get(String.valueOf(reply.getId()))) {
                if (isLikeReplies.getIs_likes().get(String.valueOf(reply.getId()))) {
                    reply.setLikes_count(reply.getLikes_count() + 1);
                } else {
                    reply.setLikes_count(reply.getLikes_count() - 1);
                }
                likesCount.set(String.valueOf(reply.getLikes_count()));
            }
        }
        // The liked flag and the icon always follow the server's answer, whether or not this was a
        // refresh.
        liked.set(isLikeReplies.getIs_likes().get(String.valueOf(reply.getId())));
        if (liked.get()) {
            likeIconUri.set(Uri.parse("res:///2131492918"));
        } else {
            likeIconUri.set(Uri.parse("res:///2131492919"));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void likeTopicReplyResponse(LikeReply likeReply) {
        // Each floor that has not been replaced responds to this event by refreshing its like
        // state from the server, and the floor that sent it does the same.
        com.mvvm.binding.messenger.Messenger.getDefault().send(MyReplyListViewModel.replyLikeStateChangeEvent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void unlikeTopicReplyResponse(UnlikeReply unlikeReply) {
        com.mvvm.binding.messenger.Messenger.getDefault().send(MyReplyListViewModel.replyLikeStateChangeEvent);
    }
}
