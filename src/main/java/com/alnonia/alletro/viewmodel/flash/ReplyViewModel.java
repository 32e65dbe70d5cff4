/*
 * One reply in a flash's comment thread. Every level shares the whole reply list and picks its
 * reply by a 1-based floor number. A top-level model adds one nested top-level model for a lower
 * floor, forming a chain. The model whose floor is two below the list size can later swap that
 * chain for flat child rows of floors 1 to floor minus 1, through loadSubFloors. Like state is
 * fetched from the server for each model and fetched again whenever replyLikeStateChangeEvent
 * fires. The like and unlike handlers only fire that event, so each model corrects its own count
 * and icon through isLikeRepliesResponse.
 */
package com.alnonia.alletro.viewmodel.flash;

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
import com.alnonia.alletro.dialog.BottomSelectDialogWrapper;
import com.alnonia.alletro.model.bottomSelectDialog.DialogItem;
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
import me.tatarka.bindingcollectionadapter.ItemView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 快报的评论，所有层级使用一个ViewModel，层级和子回复关系通过参数传进来
 */
public class ReplyViewModel extends BaseViewModel {

    /**
     * The payload is a parentPosition; only models with the same parentPosition react.
     */
    public final static String SHOW_ALL_FLOOR_EVENT = "show_all_floor" + AlleTroApplication.EVENT_SUFFIX;

    /**
     * The full list shared by every level; the floor number indexes into it.
     */
    private List<Reply> replies;
    private Reply reply;
    private boolean isFlashReply;
    /**
     * Rebuilt each time the dialog opens.
     */
    private ArrayList<DialogItem> dialogItems;
    /**
     * Stays -1 when the constructor returned early; showFloorCommand then sends nothing.
     */
    private int parentPosition = -1;
    /**
     * Set by each fetchLikeStatus call and read by isLikeRepliesResponse; it is a field, so the
     * handler sees whichever value was set last.
     */
    private boolean refreshOnLike;

    public final ObservableField<Uri> avatarUri = new ObservableField<>();
    public final ObservableField<String> floorText = new ObservableField<>();
    public final ObservableField<String> authorName = new ObservableField<>();
    public final ObservableField<String> likesText = new ObservableField<>();
    public final ObservableField<String> content = new ObservableField<>();

    public final ObservableBoolean showMoreFloors = new ObservableBoolean();
    public final ObservableBoolean isChild = new ObservableBoolean();
    public final ObservableBoolean isTopLevel = new ObservableBoolean(true);
    public final ObservableBoolean showAllFloors = new ObservableBoolean();
    public final ObservableBoolean isLiked = new ObservableBoolean();

    public final com.mvvm.binding.command.Command showFloorCommand = new com.mvvm.binding.command.Command<>(() -> {
        if (-1 != parentPosition)
        com.mvvm.binding.messenger.Messenger.getDefault().send(parentPosition, SHOW_ALL_FLOOR_EVENT);
    });
    public final com.mvvm.binding.command.Command replyCommand = new com.mvvm.binding.command.Command<>(()->{
        onReplyClick();
    });
    public final com.mvvm.binding.command.Command likeCommand = new com.mvvm.binding.command.Command<>(() -> {
        if (isLiked.get()){
            unlikeReply();
        }else {
            likeReply();
        }
    });

    public final ObservableArrayList<BaseViewModel> floors = new ObservableArrayList<>();
    public final BaseItemViewSelector<BaseViewModel> itemBinding = new BaseItemViewSelector<BaseViewModel>() {
        @Override
        public void select(ItemView itemBinding, int position, BaseViewModel item) {
            itemBinding.set(30, R.layout.item_flash_reply_reply);
        }
    };

    /**
     * Delegates with isFlashReply set to false.
     */
    public ReplyViewModel(Context context, Activity activity, FragmentManager fragment, List<Reply> replies, int floor, boolean isChild, int parentPosition) {
        this(context, activity, fragment, replies, floor, isChild, parentPosition, false);
    }

    public ReplyViewModel(Context context, Activity activity, FragmentManager fragment, List<Reply> replies, int floor, boolean isChild, int parentPosition, boolean isFlashReply) {
        super(context, activity, fragment);
        // With no replies, the model stays empty and registers nothing.
        if (replies == null || replies.isEmpty()) return;
        this.replies = replies;
        if (floor <= 0) return;
        // floor is 1-based and has to be at most replies.size(); floor 1 is replies.get(0).
        reply = replies.get(floor - 1);
        if (reply == null) return;
        this.parentPosition = parentPosition;
        this.isFlashReply = isFlashReply;
        dialogItems = new ArrayList<>();
        floorText.set(String.valueOf(floor));
        if (!TextUtils.isEmpty(reply.getAuthor_display_name())) {
            authorName.set(reply.getAuthor_display_name());
        }
        likesText.set(String.valueOf(reply.getLikes_count()));
        if (!TextUtils.isEmpty(reply.getContent())) {
            content.set(reply.getContent());
        }
        this.isChild.set(isChild);
        isTopLevel.set(!isChild);
        if (!isChild) {
            if (!isFlashReply) {
                // With 10 replies, floor 6 leaves 4 later floors, so this is true; floor 7 leaves
                // 3, so it is false.
                showMoreFloors.set(replies.size() - floor > 3);
            }
            if (floor > 1) {
                // Traced with 10 replies: floor 9 nests floor 8, and floor 8, having exactly two
                // floors after it, nests floor 1 directly; floor 6 nests 5, then 4, 3, 2 and 1.
                floors.add(new ReplyViewModel(context, activity, fragment, replies, replies.size() - floor == 2 ? 1 : floor - 1, false, parentPosition, isFlashReply));
            }
            // Only the floor exactly two below the list size can expand into all lower floors.
            if (replies.size() - floor == 2) {
                if (!isFlashReply) {
                    com.mvvm.binding.messenger.Messenger.getDefault().register(activity, SHOW_ALL_FLOOR_EVENT, Integer.class,(integer) -> {
                        // Many models register on this event, so each one compares the sent
                        // position with its own before expanding.
                        if (integer == parentPosition) {
                            loadSubFloors();
                        }
                    });
                } else {
                    // Flash replies expand right away instead of waiting for the event.
                    loadSubFloors();
                }
            }
        }
        // Every model that gets this far fetches its like state once, then again with count
        // correction on each change event.
        fetchLikeStatus(false);
        com.mvvm.binding.messenger.Messenger.getDefault().register(activity, MyReplyListViewModel.replyLikeStateChangeEvent, ()->{
            fetchLikeStatus(true);
        });

    }

    private void loadSubFloors() {
        // floorText holds the floor number, so this repeats the constructor's two-below-size test.
        if (replies.size() - Integer.parseInt(floorText.get()) == 2) {
            // Clearing first replaces the nested chain with flat rows and prevents duplicates if
            // the event fires again.
            floors.clear();
            showAllFloors.set(true);
            for (int i = 1; i < Integer.parseInt(floorText.get()); i++) {
                // The seven-argument constructor makes these children with isFlashReply false; as
                // children, they add no floors of their own.
                floors.add(new ReplyViewModel(context, activityRef.get(), fragmentRef.get(), replies, i, true, parentPosition));
            }
        }
    }

    private void showReplyDialog() {
        // Clearing first avoids piling up items when the dialog is opened more than once.
        dialogItems.clear();
        dialogItems.add(new DialogItem(DialogItem.ItemFunction.ReplyFlash, reply));
        String currentAlleTroId = AccountManager.getInstance().getUser().getUid();
        // The delete item is offered only when the reply's author id, as a string, equals the
        // logged-in user's uid.
        if (String.valueOf(reply.getAuthor_id()).equals(currentAlleTroId)) {
            dialogItems.add(new DialogItem(DialogItem.ItemFunction.DeleteReplyFlash, reply));
        }
        new BottomSelectDialogWrapper.BottomSelectDialogBuilder()
                .setItems(dialogItems)
                .build()
                .show(fragmentRef.get(), "");
    }

    private void onReplyClick() {
        // A reply whose content equals this fixed marker shows a failure message for 1000 ms
        // instead of the dialog.
        if ("[已删除]".equals(reply.getContent())) {
            CallBackDialogBuilder.create()
                    .setContext(context)
                    .setStyle(CallBackDialog.Style.FAIL).setMessage("该评论已删除").setDuration(1000L).build().show();
            return;
        }
        showReplyDialog();
    }

    private void fetchLikeStatus(boolean refreshOnLike) {
        this.refreshOnLike = refreshOnLike;
        // The answer is handled in isLikeRepliesResponse.
        Observable.just(ApiClient.createPassportService(GroupApi.class))
                .flatMap(api -> api.listIsLikeFlashReplies(String.valueOf(reply.getId())))
                .map(new ResponseChecker())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DialogSubscriber(context,this, false));
    }

    private void likeReply(){
        Observable.just(ApiClient.createPassportService(GroupApi.class))
                .flatMap(api -> api.addFlashReplyLike(reply.getId()))
                .map(new ResponseChecker())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DialogSubscriber(context,this));
    }

    private void unlikeReply(){
        Observable.just(ApiClient.createPassportService(GroupApi.class))
                .flatMap(api -> api.deleteMyFlashReplyLike(reply.getId()))
                .map(new ResponseChecker())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DialogSubscriber(context,this));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void isLikeRepliesResponse(IsLikeReplies isLikeReplies) {
        if (null == isLikeReplies) return;
        if (refreshOnLike && AccountManager.getInstance().isLoggedIn()){
            // The count is corrected only when the server state differs from the shown state:
            // likesText 4, shown not liked, server liked gives 5.
            if ((isLiked.get() != isLikeReplies.getIs_likes().get(String.valueOf(reply.getId())))){
                int likesCount = Integer.parseInt(likesText.get());
                if (isLikeReplies.getIs_likes().get(String.valueOf(reply.getId()))){
                    likesCount = likesCount + 1;
                }else{
                    likesCount = likesCount - 1;
                }
                // Written back to the Reply too, so later builds from the same list show the new
                // count.
                reply.setLikes_count(likesCount);
                likesText.set(String.valueOf(likesCount));
            }
        }
        // The like state always comes from the server answer, and avatarUri is switched to one of
        // two resource URIs to match it.
        isLiked.set(isLikeReplies.getIs_likes().get(String.valueOf(reply.getId())));
        if (isLiked.get()){
            avatarUri.set(Uri.parse("res:///2131492918"));
        }else {
            avatarUri.set(Uri.parse("res:///2131492919"));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void likeFlashReplyResponse(LikeReply likeReply) {
        // No local change is made here; every registered ReplyViewModel refetches with
        // refreshOnLike true and corrects itself.
        com.mvvm.binding.messenger.Messenger.getDefault().send(MyReplyListViewModel.replyLikeStateChangeEvent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void unlikeFlashReplyResponse(UnlikeReply unlikeReply) {
        // Same as for a like: the broadcast makes every listener refetch and adjust its count.
        com.mvvm.binding.messenger.Messenger.getDefault().send(MyReplyListViewModel.replyLikeStateChangeEvent);
    }

}
