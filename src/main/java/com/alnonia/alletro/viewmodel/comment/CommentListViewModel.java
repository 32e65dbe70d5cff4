/*
 * Drives a list that shows either post replies or comments, depending on the ids it is given. When
 * topicId and postSlug are both empty, it pages replies by page number, with replyType 1000 or
 * 2000. Otherwise it pages comments, using the id of the last comment loaded as the cursor.
 * Requests run on background schedulers, and the @Subscribe handlers receive PostReplies,
 * TopicReplies or comment pages on the main thread. The handlers fill the shared items list with
 * row view models, update the count, hasMore, loading and loadFinished flags, and send Messenger
 * events. The constructor either shows the replies passed in or starts the first load, then
 * registers for events that restart from page 1.
 */
package com.alnonia.alletro.viewmodel.comment;

import android.app.Activity;
import android.content.Context;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.support.v4.app.FragmentManager;

import com.alnonia.alletro.R;
import com.alnonia.alletro.account.AccountManager;
import com.alnonia.alletro.app.AlleTroApplication;
import com.alnonia.alletro.app.comment.CommentActivity_;
import com.alnonia.alletro.app.comment.CommentListActivity_;
import com.alnonia.alletro.app.comment.PicCommentActivity_;
import com.alnonia.alletro.base.BaseListResponse;
import com.alnonia.alletro.dialog.BottomSelectDialog;
import com.alnonia.alletro.model.bottomSelectDialog.DialogItem;
import com.alnonia.alletro.model.response.article.Comment;
import com.alnonia.alletro.model.response.article.PostReplies;
import com.alnonia.alletro.model.response.community.TopicReplies;
import com.alnonia.alletro.model.response.reply.DeleteReply;
import com.alnonia.alletro.model.response.reply.Reply;
import com.alnonia.alletro.network.ApiClient;
import com.alnonia.alletro.network.ApiSubscriber;
import com.alnonia.alletro.api.gallery.GalleryApi;
import com.alnonia.alletro.passportapi.DialogSubscriber;
import com.alnonia.alletro.passportapi.ResponseChecker;
import com.alnonia.alletro.passportapi.group.GroupApi;
import com.alnonia.alletro.viewmodel.art.ReplyViewModel;
import com.alnonia.alletro.viewmodel.base.BaseViewModel;
import com.alnonia.alletro.viewmodel.group.AllRepliesViewModel;
import com.alnonia.alletro.viewmodel.membercenter.MemberCenterViewModel2;
import com.alnonia.alletro.viewmodel.membercenter.MyReplyListViewModel;

import java.util.ArrayList;
import java.util.List;

import me.tatarka.bindingcollectionadapter.BaseItemViewSelector;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import rx.Observable;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import me.tatarka.bindingcollectionadapter.ItemView;


public class CommentListViewModel extends BaseViewModel {

    /**
     * The response handlers send LOAD_REPLIES_COMPLETE_EVENT and
     * COMMENT_LIST_REFRESH_FINISH_EVENT, and the constructor registers POST_COMMENT_SUCCESS_EVENT
     * to trigger a reload.
     */
    public static final String LOAD_REPLIES_COMPLETE_EVENT = "LOAD_REPLIES_COMPLETE" + AlleTroApplication.EVENT_SUFFIX;
    public static final String COMMENT_LIST_REFRESH_FINISH_EVENT = "comment_list_refresh_finish" + AlleTroApplication.EVENT_SUFFIX;
    public static final String POST_COMMENT_SUCCESS_EVENT = "post_comment_success" + AlleTroApplication.EVENT_SUFFIX;
    public static final String POST_COMMENT_FAIL_EVENT = "post_comment_fail" + AlleTroApplication.EVENT_SUFFIX;

    /**
     * Paging cursors. pageNo counts reply pages from 1. lastCommentId holds the id of the last
     * comment loaded, and an empty value means the first comment page, which clears the list when
     * it arrives.
     */
    private int pageNo = 1;
    private int sortType = 0;
    private String lastCommentId = "";
    private String articleId = "";
    private String topicId = "";
    private String postSlug = "";

    /**
     * Selects the reply loader in loadData. Only 1000 and 2000 are handled, so any other value
     * makes a reply-mode load do nothing.
     */
    private int replyType;
    private List<Comment> comments;
    /**
     * replies mirrors the Reply rows on screen, so the dialog handler can tell whether a menu item
     * belongs to this list. comments holds every comment loaded so far, and its last entry
     * supplies the load-more cursor.
     */
    private List<Reply> replies;

    /**
     * The adapter position given by the caller, or -1 when the list loads its own data. It is
     * handed to the header row.
     */
    public final ObservableInt replyPosition = new ObservableInt();
    public final ObservableInt count = new ObservableInt();
    /**
     * Starts at 3. Each reply handler sets it to 0 once a response arrives, whether or not the
     * response held rows.
     */
    public final ObservableInt emptyState = new ObservableInt(3);
    public final ObservableBoolean loading = new ObservableBoolean();
    public final ObservableBoolean loadFinished = new ObservableBoolean(false);
    public final ObservableBoolean refreshing = new ObservableBoolean(false);
    public final ObservableBoolean loadingMore = new ObservableBoolean(false);
    public final ObservableBoolean hasMore = new ObservableBoolean(true);
    public final ObservableBoolean showHeader = new ObservableBoolean();
    public final ObservableField<AllRepliesViewModel> headerItem = new ObservableField<>();
    public final ObservableArrayList<BaseViewModel> items = new ObservableArrayList<>();
    /**
     * Picks a layout for each row type, always bound under variable id 30. A row of any other type
     * gets no layout from this selector.
     */
    public final BaseItemViewSelector<BaseViewModel> itemBinding = new BaseItemViewSelector<BaseViewModel>() {
        @Override
        public void select(ItemView itemBinding,
                int position, BaseViewModel item) {
            if (item instanceof AllRepliesViewModel) {
                itemBinding.set(30, R.layout.layout_topic_detail_all_reply);
            }
            if (item instanceof ReplyViewModel) {
                itemBinding.set(30, R.layout.item_post_reply);
            }
            if (item instanceof CommentItemViewModel) {
                itemBinding.set(30, R.layout.item_comment);
            }
        }
    };

    /**
     * Opens a new top-level reply after login. Both ids empty opens the article composer.
     * Otherwise the picture comment screen opens for postSlug, with request code 0.
     */
    public final com.mvvm.binding.command.Command replyCommand = new com.mvvm.binding.command.Command<>(() -> {
        AccountManager.getInstance().requireLogin(activityRef.get(), new AccountManager.LoginCallback() {
            @Override
            public void onComplete() {
                if ("".equals(topicId) && "".equals(postSlug)) {
                    CommentActivity_.intent(activityRef.get())
                            .articleId(articleId)
                            .newReply(true)
                            .start();
                } else {
                    PicCommentActivity_.intent(activityRef.get())
                            .slug(postSlug)
                            .matchId("0")
                            .objectId(articleId)
                            .startForResult(0);
                }
            }
        });
    });
    /**
     * Opens the full list screen for this object with loadType 1000 and a blank match id and slug.
     */
    public final com.mvvm.binding.command.Command viewAllCommand = new com.mvvm.binding.command.Command<>(() -> {
        CommentListActivity_.intent(activityRef.get())
                .objectId(articleId)
                .matchId("")
                .slug("")
                .loadType(1000)
                .start();
    });

    /**
     * Resetting both cursors before loading makes the handlers clear the old rows when the first
     * page returns: reply handlers clear on pageNo 1, and commentResponse clears on an empty
     * lastCommentId.
     */
    public final com.mvvm.binding.command.Command refreshCommand = new com.mvvm.binding.command.Command<>(() -> {
        pageNo = 1;
        lastCommentId = "";
        loadData();
    });

    /**
     * The loading flag is set by every load. In comment mode, nothing happens until the first
     * comment page has arrived.
     */
    public final com.mvvm.binding.command.Command loadMoreCommand = new com.mvvm.binding.command.Command<>(() -> {
        // While a request is in flight, a second load-more is ignored, so the same page is not
        // requested twice.
        if (!loading.get()) {
            if ("".equals(topicId) && "".equals(postSlug)) {
                // In reply mode the next page number is requested; for example, after page 1 a
                // load-more asks for page 2.
                pageNo++;
            } else {
                if (comments.isEmpty()) return;
                // In comment mode the cursor becomes the id of the last comment held, so the next
                // request continues after it.
                lastCommentId = comments.get(comments.size() - 1).getCommentId();
            }
            loadData();
        }
    });

    public CommentListViewModel(Context context,
                                Activity activity, FragmentManager fragment,
                                List<Reply> replies, int adapterPos,
                                String articleId, String topicId, String postSlug,
                                int replyType) {
        super(context, activity, fragment);
        // loadDataFinishEvent is sent once here, before any request starts, and again after each
        // comment page in commentResponse.
        com.mvvm.binding.messenger.Messenger.getDefault().send(loadDataFinishEvent);
        this.articleId = articleId;
        this.topicId = topicId;
        this.postSlug = postSlug;
        this.replyType = replyType;
        // Both lists are created before any load starts, so the handlers and loadMoreCommand never
        // see them as null.
        comments = new ArrayList<>();
        this.replies = new ArrayList<>();
        // Replies supplied by the caller are shown at once, with no request. The list keeps its
        // own copy, so later clears do not change the caller's list.
        if (replies != null) {
            this.replies.addAll(replies);
            this.replyPosition.set(adapterPos);
            items.clear();
            Observable.from(replies).subscribe(r -> {
                items.add(new ReplyViewModel(context, activity, fragment, r));
            });
        } else {
            // No replies were given, so -1 marks that there is no position and the first page is
            // requested.
            this.replyPosition.set(-1);
            loadData();
        }
        // Header row built with the position chosen above. Reply handlers put it first on page 1
        // and update its selected state and title.
        headerItem.set(new AllRepliesViewModel(activity, fragment, false, replyPosition.get()));
        // These reloads reset pageNo and lastCommentId and start again from page 1.
        com.mvvm.binding.messenger.Messenger.getDefault().register(activity, POST_COMMENT_SUCCESS_EVENT, () -> reload());
        com.mvvm.binding.messenger.Messenger.getDefault().register(activity, DialogItem.DELETE_REPLY, () -> reload());
        com.mvvm.binding.messenger.Messenger.getDefault().register(activity, loginOnOtherDeviceEvent, () -> reload());
        com.mvvm.binding.messenger.Messenger.getDefault().register(activity, MemberCenterViewModel2.logoutEvent, () -> reload());
        com.mvvm.binding.messenger.Messenger.getDefault().register(activity, MyReplyListViewModel.replyLikeStateChangeEvent, () -> reload());
        // The reply menu of one of this list's rows: reply opens the composer for that reply,
        // delete deletes it. Menus of other lists send the same key and are left to them.
        com.mvvm.binding.messenger.Messenger.getDefault().register(activity, BottomSelectDialog.ACTION_RESPONSE_KEY, DialogItem.class, item -> {
            // contains compares the dialog message with the held replies by equals, so the cast to
            // Reply below is reached only for a message this list holds.
            if (!this.replies.contains(item.getMessage())) return;
            Reply reply = (Reply) item.getMessage();
            if (item.getFunction() == DialogItem.ItemFunction.ReplyPost) {
                // Replies to a reply: the composer gets the reply's id as parentId, its author's
                // name and type 1000.
                CommentActivity_.intent(activity)
                        .articleId(articleId)
                        .newReply(true)
                        .type(1000)
                        .parentId(String.valueOf(reply.getId()))
                        .username(reply.getAuthor_display_name())
                        .start();
            } else if (item.getFunction() == DialogItem.ItemFunction.DeleteReplyPost) {
                // Removes the reply on the server. The list refreshes through the DELETE_REPLY key
                // rather than by removing the row here.
                deleteReply(reply.getId());
            }
        });
    }

    private void reload() {
        pageNo = 1;
        lastCommentId = "";
        loadData();
    }

    private void deleteReply(int id) {
        // The request runs on the io scheduler and DialogSubscriber runs on the main thread.
        // DialogSubscriber shows the progress and success texts passed in, and ResponseChecker
        // maps the raw response before it reaches the subscriber.
        Observable.just(ApiClient.createPassportService(GroupApi.class))
                .flatMap(api -> api.deleteMyPostReply(id))
                .map(new ResponseChecker())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DialogSubscriber(context, this, "正在删除评论...", "删除成功", true));
    }

    /**
     * The lists that show replies, this one among them, reload on DELETE_REPLY.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deleteReplyResponse(DeleteReply response) {
        // Turns the DeleteReply bus event into the Messenger key registered in the constructor, so
        // reload() refetches from page 1.
        com.mvvm.binding.messenger.Messenger.getDefault().send(DialogItem.DELETE_REPLY);
    }

    private void loadData() {
        // Same mode test as the commands: both ids empty means replies by page number, and
        // anything else means comments by cursor.
        if ("".equals(topicId) && "".equals(postSlug)) {
            switch (replyType) {
                case 1000:
                    loadReplies();
                    break;
                case 2000:
                    loadAllReplies();
                    break;
            }
        } else {
            loadComments();
        }
    }

    private void loadReplies() {
        loading.set(true);
        loadFinished.set(false);
        // Requests page pageNo with a page size of 20, the same size the reply handlers use to
        // decide hasMore. articleId must parse as an int for this request.
        Observable.just(ApiClient.createPassportService(GroupApi.class))
                .flatMap(api -> api.listPostReplies(
                        Integer.parseInt(articleId),
                        pageNo,
                        20))
                .map(new ResponseChecker())
                .subscribeOn(Schedulers.newThread())
                .unsubscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DialogSubscriber(context, this, false));
    }

    private void loadAllReplies() {
        loading.set(true);
        loadFinished.set(false);
        // Sends the same request as loadReplies; only the replyType that reaches each method
        // differs.
        Observable.just(ApiClient.createPassportService(GroupApi.class))
                .flatMap(api -> api.listPostReplies(
                        Integer.parseInt(articleId),
                        pageNo,
                        20))
                .map(new ResponseChecker())
                .subscribeOn(Schedulers.newThread())
                .unsubscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DialogSubscriber(context, this, false));
    }

    /**
     * Like the reply loads, this sets loading, but it does not clear loadFinished.
     */
    private void loadComments() {
        loading.set(true);
        // The service call is built on a background thread and enqueued from the main thread. The
        // enqueued request's result goes to an ApiSubscriber built with a new EventBus and this
        // object.
        Observable.just(ApiClient.createDefaultService(GalleryApi.class))
                .map(api -> api.loadComments(
                        topicId,
                        articleId,
                        postSlug,
                        lastCommentId))
                .subscribeOn(Schedulers.newThread())
                .unsubscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(call -> {
                    call.enqueue(new ApiSubscriber(new EventBus(), this, true));
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void topicRepliesResponse(PostReplies response) {
        // The header is marked as selected on every PostReplies response, even an empty or null
        // one.
        headerItem.get().allSelected.set(true);
        if (null != response && null != response.data.replies && !response.data.replies.isEmpty()) {
            // Page 1 replaces the list: old rows and replies are removed and the header becomes
            // the first row. Later pages append to what is there.
            if (1 == pageNo) {
                items.clear();
                replies.clear();
                items.add(headerItem.get());
            }
            replies.addAll(response.data.replies);
            count.set(response.data.total);
            // A full page implies more may follow. For example, 20 rows set hasMore to true, while
            // 13 rows set it to false.
            hasMore.set(response.data.replies.size() >= 20);
            Observable.from(response.data.replies)
                    .doOnCompleted(() -> {
                        emptyState.set(0);
                        com.mvvm.binding.messenger.Messenger.getDefault().send(LOAD_REPLIES_COMPLETE_EVENT);
                    })
                    .subscribe(r -> {
                        items.add(new ReplyViewModel(
                                context,
                                activityRef.get(),
                                fragmentRef.get(),
                                r));
                    });
        } else {
            // An empty or null response removes nothing, so the rows already shown stay and paging
            // stops.
            emptyState.set(0);
            loadFinished.set(true);
            hasMore.set(false);
        }
        loading.set(false);
        loadFinished.set(true);
        // Sent on both paths under the key load_more_complete, with hasMore as the payload.
        com.mvvm.binding.messenger.Messenger.getDefault().send(hasMore.get(), "load_more_complete");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void topicRepliesResponse(TopicReplies response) {
        if (null != response && null != response.getReplies() && !response.getReplies().isEmpty()) {
            if (1 == pageNo) {
                items.clear();
                replies.clear();
                items.add(headerItem.get());
            }
            replies.addAll(response.getReplies());
            count.set(response.getTotal());
            hasMore.set(response.getReplies().size() >= 20);
            Observable.from(response.getReplies())
                    .doOnCompleted(() -> {
                        emptyState.set(0);
                        com.mvvm.binding.messenger.Messenger.getDefault().send(LOAD_REPLIES_COMPLETE_EVENT);
                    })
                    .subscribe(r -> {
                        items.add(new ReplyViewModel(
                                context,
                                activityRef.get(),
                                fragmentRef.get(),
                                r));
                    });
            // Unlike the PostReplies handler, this one sets the header's selected state only here.
            // replies is non-empty after the addAll above, so the value is always true.
            headerItem.get().allSelected.set(!replies.isEmpty());
            if (response.getTotal() > 0) {
                // The title shows the total; for example, a total of 42 gives 所有回复(42). A zero
                // total leaves the title unchanged.
                headerItem.get().replyTitle.set("所有回复(" + response.getTotal() + ")");
            }
        } else {
            emptyState.set(0);
            loadFinished.set(true);
            hasMore.set(false);
        }
        loading.set(false);
        loadFinished.set(true);
        com.mvvm.binding.messenger.Messenger.getDefault().send(hasMore.get(), "load_more_complete");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void commentResponse(BaseListResponse<Comment> response) {
        // An empty cursor means a first page or a reload, so the earlier comments and rows are
        // dropped. Any other cursor appends.
        if (lastCommentId.equals("")) {
            comments.clear();
            items.clear();
        }
        loading.set(false);
        loadFinished.set(true);
        comments.addAll(response.getData());
        // Comment paging stops only on an empty page, unlike reply paging, which stops on a short
        // page. A page of 5 comments therefore still allows one more request.
        hasMore.set(!response.getData().isEmpty());
        // the whole page is emitted as a single item
        Observable.<List<Comment>>just(response.getData())
                .doOnCompleted(() -> {
                    // These three events go out only after every row of the page has been added.
                    com.mvvm.binding.messenger.Messenger.getDefault().send(COMMENT_LIST_REFRESH_FINISH_EVENT);
                    com.mvvm.binding.messenger.Messenger.getDefault().send(loadDataFinishEvent);
                    com.mvvm.binding.messenger.Messenger.getDefault().send(hasMore.get(), "load_more_complete");
                })
                .subscribe(cs -> {
                    Observable.from(cs)
                            .subscribe(c -> {
                                // Each row carries the list's ids, so its reply action picks the
                                // same screen as this list does.
                                items.add(new CommentItemViewModel(
                                        activityRef.get(),
                                        fragmentRef.get(),
                                        c, articleId, topicId, postSlug));
                            });
                });
    }
}
