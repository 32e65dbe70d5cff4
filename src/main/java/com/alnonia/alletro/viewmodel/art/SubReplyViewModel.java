/*
 * Models one floor of a nested reply chain, where floor n shows entry n-1 of a shared reply list.
 * A root floor (isNested false) recursively creates one child for an earlier floor. When exactly
 * two entries follow a root floor, it can expand into every earlier floor as nested children: at
 * once when opened from a floor list, or when a show-all event carrying its index arrives through
 * the Messenger. Like handling mirrors the top-level reply: an initial state query, a toggle that
 * chooses like or unlike from isLiked, and handlers that set the count and icon. The more command
 * rejects deleted replies with a brief failure dialog.
 */
package com.alnonia.alletro.viewmodel.art;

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
import com.alnonia.alletro.dialog.BottomSelectDialogWrapper.BottomSelectDialogBuilder;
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

import me.tatarka.bindingcollectionadapter.ItemView;
import me.tatarka.bindingcollectionadapter.BaseItemViewSelector;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SubReplyViewModel extends BaseViewModel {
    /**
     * The app suffix is appended to the event name; the payload is the replyIndex of the floor
     * that should expand.
     */
    public static final String SHOW_ALL_FLOOR_EVENT = "show_all_floor" + AlleTroApplication.EVENT_SUFFIX;
    /**
     * -1 means no index; it is set only after the constructor passes its list, floor and reply
     * checks, and while it stays -1 showAllCommand sends nothing.
     */
    private int replyIndex = -1;
    public final ObservableField<Uri> likeIcon = new ObservableField<>();
    /**
     * Holds the 1-based floor number as text, and loadFloors parses it back, so it must stay
     * numeric.
     */
    public final ObservableField<String> floorCount = new ObservableField<>();
    public final ObservableField<String> authorName = new ObservableField<>();
    public final ObservableField<String> likesCount = new ObservableField<>();
    public final ObservableField<String> content = new ObservableField<>();
    /**
     * Set only for root floors not opened from a floor list, when more than three entries follow.
     * For example, a list of 10 at floor 6 leaves 4, so it is true.
     */
    public final ObservableBoolean hasMoreFloors = new ObservableBoolean();
    public final ObservableBoolean isNested = new ObservableBoolean();
    /**
     * 是否为嵌套楼层的根楼层
     */
    public final ObservableBoolean isRoot = new ObservableBoolean(true);
    /**
     * Becomes true once loadFloors expands the full chain.
     */
    public final ObservableBoolean showFloors = new ObservableBoolean();
    public final ObservableBoolean isLiked = new ObservableBoolean();

    //------------------------------------------------------------- Command
    public final com.mvvm.binding.command.Command showAllCommand = new com.mvvm.binding.command.Command<>(() -> {
        // Every root floor registered for the event compares this index with its own, and only the
        // matching one expands.
        if (-1 != replyIndex) {
            com.mvvm.binding.messenger.Messenger.getDefault().send(replyIndex, SHOW_ALL_FLOOR_EVENT);
        }
    });
    public final com.mvvm.binding.command.Command moreCommand = new com.mvvm.binding.command.Command<>(this::onMoreClick);
    /**
     * Same toggle as the top-level reply: the request depends on local isLiked, not on a fresh
     * server check.
     */
    public final com.mvvm.binding.command.Command likeCommand = new com.mvvm.binding.command.Command<>(() -> {
        if (isLiked.get()) {
            unlikeReply();
        } else {
            likeReply();
        }
    });

    public final ObservableArrayList<BaseViewModel> floors = new ObservableArrayList<>();

    public final BaseItemViewSelector<BaseViewModel> itemBinding = new BaseItemViewSelector<BaseViewModel>() {

        @Override
        public void select(ItemView itemBinding, int position, BaseViewModel item) {
            itemBinding.set(30, R.layout.item_post_reply_reply);
        }
    };

    private List<Reply> replies;
    private Reply reply;
    private ArrayList<DialogItem> dialogItems;
    private boolean likeRequested;
    private boolean fromFloorList;

    /**
     * 楼中楼
     *
     * @param list     楼中楼回复列表
     * @param floor    第floor个楼层
     * @param isNested 是否为嵌套楼层（楼中楼）
     */
    public SubReplyViewModel(Context context, Activity activity, FragmentManager fragment, List<Reply> list, int floor, boolean isNested, int index) {
        // Defaults fromFloorList to false, which is also the value every recursively built child
        // receives.
        this(context, activity, fragment, list, floor, isNested, index, false);
    }

    /**
     * 楼中楼
     *
     * @param list           楼中楼回复列表
     * @param floor          第floor个楼层
     * @param isNested       是否为嵌套楼层（楼中楼）
     */
    public SubReplyViewModel(Context context, Activity activity, FragmentManager fragment, List<Reply> list, int floor, boolean isNested, int index, boolean fromFloorList) {
        super(context, activity, fragment);
        // An empty or null list leaves all fields at their defaults and sends no request.
        if (list == null || list.isEmpty()) {
            return;
        }
        replies = list;
        // floor is 1-based; zero or below keeps the list but binds nothing. A floor above
        // list.size() would make the lookup below throw.
        if (floor <= 0) {
            return;
        }
        this.reply = list.get(floor - 1);
        if (reply == null) {
            return;
        }
        this.replyIndex = index;
        this.fromFloorList = fromFloorList;
        dialogItems = new ArrayList<>();
        floorCount.set(String.valueOf(floor));
        if (!TextUtils.isEmpty(reply.getAuthor_display_name())) {
            authorName.set(reply.getAuthor_display_name());
        }
        likesCount.set(String.valueOf(reply.getLikes_count()));
        if (!TextUtils.isEmpty(reply.getContent())) {
            content.set(reply.getContent());
        }
        this.isNested.set(isNested);
        // isRoot is always the inverse of isNested.
        isRoot.set(!isNested);
        if (!isNested) {
            if (!fromFloorList) {
                hasMoreFloors.set((list.size() - floor) > 3);
            }

            if (floor > 1) {
                // The child floor is 1 when exactly two entries follow this one, and the previous
                // floor otherwise. With a list of 5, floor 3 leaves 2, so the child is floor 1.
                // Floor 5 gets child 4, which recurses to 3 and then to 1.
                floors.add(new SubReplyViewModel(context, activity, fragment, list, (list.size() - floor) == 2 ? 1 : (floor - 1), false, index));
            }
            // Only a floor with exactly two entries after it can expand into the full chain; in a
            // list of 5, that is floor 3.
            if (list.size() - floor == 2) {
                //非从FloorList打开，则只显示第一个楼中楼层
                if (!fromFloorList) {
                    // Registered against the activity; the Integer payload is unboxed and compared
                    // with the index this floor was built with.
                    com.mvvm.binding.messenger.Messenger.getDefault().register(activity, SHOW_ALL_FLOOR_EVENT, Integer.class, data -> {
                        if (data == index) {
                            loadFloors();
                        }
                    });
                } else { // 从FloorList打开，则显示所有楼中楼层
                    loadFloors();
                }
            }
        }
        // false means the first result only sets isLiked and the icon, without adjusting the
        // count.
        queryLikeStatus(false);
        com.mvvm.binding.messenger.Messenger.getDefault().register(activity, MyReplyListViewModel.replyLikeStateChangeEvent, () -> {
        });
    }

    private void loadFloors() {
        // Rechecks the two-after condition from the stored floor text. For example, a list of 5 at
        // floor 3 passes and produces nested floors 1 and 2.
        if ((replies.size() - Integer.parseInt(floorCount.get())) == 2) {
            // Removes the single child the constructor added before adding the complete chain.
            floors.clear();
            showFloors.set(true);
            for (int i = 1; i < Integer.parseInt(floorCount.get()); i++) {
                // isNested true keeps these children from adding floors or registering for
                // show-all events themselves.
                floors.add(new SubReplyViewModel(context, activityRef.get(), fragmentRef.get(), replies, i, true, replyIndex));
            }
        }
    }

    private void showMoreDialog() {
        AccountManager.getInstance().requireLogin(activityRef.get(), new AccountManager.LoginCallback() {
            @Override
            public void onComplete() {
                dialogItems.clear();
                dialogItems.add(new DialogItem(DialogItem.ItemFunction.ReplyPost, reply));
                // The delete option appears only when the reply's author id, as a string, equals
                // the logged-in user's uid.
                if (String.valueOf(reply.getAuthor_id()).equals(AccountManager.getInstance().getUser().getUid())) {
                    dialogItems.add(new DialogItem(DialogItem.ItemFunction.DeleteReplyPost, reply));
                }
                BottomSelectDialogBuilder builder = new BottomSelectDialogBuilder();
                builder.setItems(dialogItems).build().show(fragmentRef.get(), "");
            }
        });
    }

    private void onMoreClick() {
        // Matches the literal deleted-content marker; such a reply shows a one-second failure
        // dialog instead of the options.
        if ("[已删除]".equals(reply.getContent())) {
            CallBackDialogBuilder.create()
                    .setContext(context)
                    .setStyle(CallBackDialog.Style.FAIL)
                    .setMessage("该评论已删除")
                    .setDuration(1000L)
                    .build()
                    .show();
        } else {
            showMoreDialog();
        }
    }

    private void queryLikeStatus(boolean requested) {
        this.likeRequested = requested;
        Observable.just(ApiClient.createPassportService(GroupApi.class))
                .flatMap(groupApi -> groupApi.listIsLikePostReplies(String.valueOf(reply.getId())))
                .map(new ResponseChecker())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DialogSubscriber(context, this, false));
    }

    private void likeReply() {
        Observable.just(ApiClient.createPassportService(GroupApi.class))
                .flatMap(groupApi -> groupApi.likePostReply(reply.getId()))
                .map(new ResponseChecker())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DialogSubscriber(context, this));
    }

    private void unlikeReply() {
        Observable.just(ApiClient.createPassportService(GroupApi.class))
                .flatMap(groupApi -> groupApi.deletePostReplyLike(reply.getId()))
                .map(new ResponseChecker())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DialogSubscriber(context, this));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void isLikeRepliesResponse(IsLikeReplies isLikeReplies) {
        if (isLikeReplies == null) {
            return;
        }
        // The count moves by one only after a requested like, while logged in, and when the server
        // disagrees with local state. For example, local false and server true turns 2 into 3.
        if (likeRequested && AccountManager.getInstance().isLoggedIn() && isLiked.get() != isLikeReplies.getIs_likes().get(String.valueOf(reply.getId()))) {
            if (isLikeReplies.getIs_likes().get(String.valueOf(reply.getId()))) {
                reply.setLikes_count(reply.getLikes_count() + 1);
            } else {
                reply.setLikes_count(reply.getLikes_count() - 1);
            }
            likesCount.set(String.valueOf(reply.getLikes_count()));
        }

        // The map entry keyed by this reply's id decides the state, then one of two bundled icons
        // is chosen.
        isLiked.set(isLikeReplies.getIs_likes().get(String.valueOf(reply.getId())));
        if (isLiked.get()) {
            likeIcon.set(Uri.parse("res:///2131492918"));
        } else {
            likeIcon.set(Uri.parse("res:///2131492919"));
        }
    }

    /**
     * Like and unlike results only broadcast the shared like-state event; local state waits for
     * the next IsLikeReplies result.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void likePostReplyResponse(LikeReply likeReply) {
        com.mvvm.binding.messenger.Messenger.getDefault().send(MyReplyListViewModel.replyLikeStateChangeEvent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void unlikePostReplyResponse(UnlikeReply unlikeReply) {
        com.mvvm.binding.messenger.Messenger.getDefault().send(MyReplyListViewModel.replyLikeStateChangeEvent);
    }
}
