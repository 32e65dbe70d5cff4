/*
 * Backs one top-level reply in a post's reply list. The constructor copies author, time, like
 * count and content into bindable fields, wraps any quoted references in a single
 * SubReplyViewModel, and immediately queries the current user's like state for this reply. Each
 * network call creates a GroupApi service, checks the response, runs on the io scheduler, is
 * observed on the main thread and is subscribed with a DialogSubscriber. The @Subscribe handlers
 * take IsLikeReplies, LikeReply and UnlikeReply results on the main thread. The more command shows
 * a bottom dialog after login, with a delete option only for the reply's own author.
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
import com.alnonia.alletro.app.membercenter.MemberCenterActivity_;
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
import com.alletro.library.util.DateUtil;
import com.alnonia.alletro.viewmodel.base.BaseViewModel;
import com.alnonia.alletro.viewmodel.membercenter.MyReplyListViewModel;

import java.util.ArrayList;

import me.tatarka.bindingcollectionadapter.ItemView;
import me.tatarka.bindingcollectionadapter.BaseItemViewSelector;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ReplyViewModel extends BaseViewModel {
    public final ObservableField<Uri> authorAvatar = new ObservableField<>();
    public final ObservableField<Uri> likeIcon = new ObservableField<>();
    public final ObservableField<String> authorName = new ObservableField<>();
    public final ObservableField<String> createdTime = new ObservableField<>();
    public final ObservableField<String> likesCount = new ObservableField<>();
    public final ObservableField<String> content = new ObservableField<>();
    /**
     * Drives both the direction of the like toggle and the choice of like icon.
     */
    public final ObservableBoolean isLiked = new ObservableBoolean();

    //------------------------------------------------------------- Command
    public final com.mvvm.binding.command.Command moreCommand = new com.mvvm.binding.command.Command<>(this::showMoreDialog);
    /**
     * Chooses the request from local state: true sends a delete-like request and false sends a
     * like request. In this class isLiked itself changes only when an IsLikeReplies result
     * arrives.
     */
    public final com.mvvm.binding.command.Command likeCommand = new com.mvvm.binding.command.Command<>(() -> {
        if (isLiked.get()) {
            unlikeReply();
        } else {
            likeReply();
        }
    });

    /**
     * The numeric author id is turned into a string for the member center screen; nothing happens
     * when the constructor received a null reply.
     */
    public final com.mvvm.binding.command.Command authorCommand = new com.mvvm.binding.command.Command<>(() -> {
        if (this.reply != null) {
            MemberCenterActivity_
                    .intent(context)
                    .userId(String.valueOf(this.reply.getAuthor_id()))
                    .start();
        }
    });

    /**
     * The constructor adds at most one entry: a SubReplyViewModel covering all of the reply's
     * refs.
     */
    public final ObservableArrayList<BaseViewModel> subReplies = new ObservableArrayList<>();

    /**
     * Every child uses the same layout, whatever its position or type.
     */
    public final BaseItemViewSelector<BaseViewModel> itemBinding = new BaseItemViewSelector<BaseViewModel>() {

        @Override
        public void select(ItemView itemBinding, int position, BaseViewModel item) {
            itemBinding.set(30, R.layout.item_post_reply_reply);
        }
    };

    private Reply reply;
    /**
     * When true, a server like state that differs from the local one also shifts the displayed
     * count by one.
     */
    private boolean likeRequested;
    private ArrayList<DialogItem> dialogItems;

    public ReplyViewModel(Context context, Activity activity, FragmentManager fragment, Reply reply) {
        super(context, activity, fragment);
        // A null reply leaves every field unset and skips the like query, which needs the reply
        // id.
        if (reply == null) {
            return;
        }
        this.reply = reply;
        if (!TextUtils.isEmpty(reply.getAuthor_avatar())) {
            authorAvatar.set(Uri.parse(reply.getAuthor_avatar()));
        }
        if (!TextUtils.isEmpty(reply.getAuthor_display_name())) {
            authorName.set(reply.getAuthor_display_name());
        }
        likesCount.set(String.valueOf(reply.getLikes_count()));
        if (!TextUtils.isEmpty(reply.getContent())) {
            content.set(reply.getContent());
        }
        createdTime.set(DateUtil.formatTime(reply.getCreated_at_i(), "yyyy-MM-dd HH:mm"));
        if (reply.getRefs() != null && !reply.getRefs().isEmpty()) {
            // Passes the whole refs list with floor equal to its size, so the child shows the last
            // ref and recursively builds earlier floors. isNested false makes it a root floor, and
            // the reply id becomes the index that show-all events are matched against.
            subReplies.add(new SubReplyViewModel(context, activity, fragment, reply.getRefs(), reply.getRefs().size(), false, reply.getId()));
        }
        // Created once here and rebuilt on each opening of the more dialog.
        dialogItems = new ArrayList<>();
        // false means the first result only sets isLiked and the icon, and leaves the like count
        // as the reply reported it.
        queryLikeStatus(false);
        com.mvvm.binding.messenger.Messenger.getDefault().register(activity, MyReplyListViewModel.replyLikeStateChangeEvent, () -> {
        });
    }

    private void showMoreDialog() {
        AccountManager.getInstance().requireLogin(activityRef.get(), () -> {
            // Cleared first so repeated openings do not stack duplicate entries.
            dialogItems.clear();
            dialogItems.add(new DialogItem(DialogItem.ItemFunction.ReplyPost, reply));
            // The delete option is added only when the reply's author id, as a string, equals the
            // logged-in user's uid.
            if (String.valueOf(reply.getAuthor_id()).equals(AccountManager.getInstance().getUser().getUid())) {
                dialogItems.add(new DialogItem(DialogItem.ItemFunction.DeleteReplyPost, reply));
            }
            BottomSelectDialogBuilder builder = new BottomSelectDialogBuilder();
            builder.setItems(dialogItems).build().show(fragmentRef.get(), "");
        });
    }

    private void queryLikeStatus(boolean requested) {
        this.likeRequested = requested;
        // The reply id is sent as a string here, while the like and unlike calls below pass it
        // unchanged.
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
        // A null result is ignored and leaves the icon and state as they were.
        if (isLikeReplies == null) {
            return;
        }
        // The count changes only after a requested like, while logged in, and when the server
        // disagrees with local state. For example, local false and server true turns 4 likes into
        // 5; local true and server false turns 5 into 4.
        if (likeRequested && AccountManager.getInstance().isLoggedIn() && isLiked.get() != isLikeReplies.getIs_likes().get(String.valueOf(reply.getId()))) {
            if (isLikeReplies.getIs_likes().get(String.valueOf(reply.getId()))) {
                reply.setLikes_count(reply.getLikes_count() + 1);
            } else {
                reply.setLikes_count(reply.getLikes_count() - 1);
            }
            likesCount.set(String.valueOf(reply.getLikes_count()));
        }

        // The map entry for this reply's id sets isLiked, and the icon is then picked from two
        // bundled resources.
        isLiked.set(isLikeReplies.getIs_likes().get(String.valueOf(reply.getId())));
        if (isLiked.get()) {
            likeIcon.set(Uri.parse("res:///2131492918"));
        } else {
            likeIcon.set(Uri.parse("res:///2131492919"));
        }
    }

    /**
     * Like and unlike results only broadcast the shared like-state event; neither handler changes
     * isLiked or the count here.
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
