/*
 * Presents one reply action from the member's list: a reply the user left on a topic, a post or a
 * flash. It switches on action_type to pick labels, navigation targets and API endpoints. The
 * constructor stamps the action id on the reply and its refs, binds display fields, registers for
 * bottom-dialog picks and like-change broadcasts, and requests the like state. Like and unlike
 * results broadcast replyLikeStateChangeEvent, so every registered row reloads its like state with
 * notify set. A delete result broadcasts DELETE_REPLY, which reloads the list, and release drops
 * the listeners registered here.
 */
package com.alnonia.alletro.viewmodel.membercenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.net.Uri;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.alnonia.alletro.R;
import com.alnonia.alletro.account.AccountManager;
import com.alnonia.alletro.app.comment.CommentActivity_;
import com.alnonia.alletro.dialog.BottomSelectDialog;
import com.alnonia.alletro.dialog.BottomSelectDialogWrapper;
import com.alnonia.alletro.model.bottomSelectDialog.DialogItem;
import com.alnonia.alletro.model.response.membercenter.ReplyActions;
import com.alnonia.alletro.model.response.reply.DeleteReply;
import com.alnonia.alletro.model.response.reply.IsLikeReplies;
import com.alnonia.alletro.model.response.reply.LikeReply;
import com.alnonia.alletro.model.response.reply.Reply;
import com.alnonia.alletro.model.response.reply.UnlikeReply;
import com.alnonia.alletro.network.ApiClient;
import com.alnonia.alletro.newpentaq.view.index.ArticleDetailActivity;
import com.alnonia.alletro.newpentaq.view.index.FlashDetailActivity;
import com.alnonia.alletro.newpentaq.view.topic.TopicDetailActivity;
import com.alnonia.alletro.passportapi.DialogSubscriber;
import com.alnonia.alletro.passportapi.ResponseChecker;
import com.alnonia.alletro.passportapi.group.GroupApi;
import com.alnonia.alletro.ui.TimeUtils;
import com.alnonia.alletro.viewmodel.art.SubReplyViewModel;
import com.alnonia.alletro.viewmodel.base.BaseViewModel;
import com.alnonia.alletro.viewmodel.flash.ReplyViewModel;
import com.alnonia.alletro.viewmodel.group.TopicReplyViewModel;

import java.util.ArrayList;

import me.tatarka.bindingcollectionadapter.ItemView;
import me.tatarka.bindingcollectionadapter.BaseItemViewSelector;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import rx.Observable;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;


public class ReplyActionViewModel extends BaseViewModel {

    /**
     * The list is rebuilt on each showReplyDialog call and handed to the dialog builder.
     */
    private ArrayList<DialogItem> dialogItems = new ArrayList<>();

    /**
     * This stays null when the constructor got no action or no reply. Each command checks it
     * before use.
     */
    private ReplyActions.Action action;
    /**
     * The action's top-level reply. Its id selects what the like-state and like endpoints act on,
     * and its likes_count is adjusted in place.
     */
    private Reply reply;
    /**
     * Set from the picked dialog item's message. The reply and delete branches use its id rather
     * than this row's reply.
     */
    private Reply selectedReply;
    /**
     * Each loadLikeState call sets this and isLikeRepliesResponse reads it. It is true only for
     * reloads after a like change, so the first load never adjusts the count.
     */
    private boolean notifyLikeChange;

    public ReplyActionViewModel(Context context, Activity activityRef, FragmentManager fragmentRef, ReplyActions.Action action) {
        super(context, activityRef, fragmentRef);
        // Without an action or a reply the row stays blank: no fields are bound, no listeners are
        // registered and no like state is requested.
        if (action == null || action.getReply() == null) return;
        this.action = action;
        reply = action.getReply();
        // Stamping the action id on the reply and on each ref lets a dialog item carrying any of
        // them pass the id check in the dialog listener below.
        reply.setActionID(action.getId());
        if (action.getReply().getRefs() != null) {
            for (int i = 0; i < action.getReply().getRefs().size(); i++) {
                action.getReply().getRefs().get(i).setActionID(action.getId());
            }
        }

        bindActionData();

        // Every row listens on the same response key, under itself, until release. The id check
        // below makes sure only the row whose reply was picked acts. The message is cast to Reply,
        // so the item must carry one.
        com.mvvm.binding.messenger.Messenger.getDefault().register(this, BottomSelectDialog.ACTION_RESPONSE_KEY, DialogItem.class, dialogItem -> {
            // Rows for other actions return here. For example, a pick made for action 7 is ignored
            // by the row for action 9.
            if (((Reply)dialogItem.getMessage()).getActionID() != action.getId()) return;
            selectedReply = (Reply) dialogItem.getMessage();
            // The reply branches open the comment screen with the target's id, the picked reply as
            // parent and its author's name. The flash and topic branches do nothing when their
            // target is missing, while the post branch uses post_id directly.
            if (dialogItem.getFunction() == DialogItem.ItemFunction.ReplyFlash) {
                if (action.getFlash() != null)
                    CommentActivity_.intent(activityRef)
                            .articleId(String.valueOf(action.getFlash().getId()))
                            .newReply(true)
                            .type(1002)
                            .parentId(String.valueOf(selectedReply.getId()))
                            .username(selectedReply.getAuthor_display_name())
                            .start();
            } else if (dialogItem.getFunction() == DialogItem.ItemFunction.DeleteReplyFlash) {
                // The delete branches pass the picked reply's id. A DeleteReply response, handled
                // by deleteReply, then announces the removal.
                deleteFlashReplyById(selectedReply.getId());
            } else if (dialogItem.getFunction() == DialogItem.ItemFunction.ReplyTopic) {
                if (action.getTopic() != null)
                    CommentActivity_.intent(activityRef)
                            .articleId(String.valueOf(action.getTopic().getId()))
                            .newReply(true)
                            .type(1001)
                            .parentId(String.valueOf(selectedReply.getId()))
                            .username(selectedReply.getAuthor_display_name())
                            .start();
            } else if (dialogItem.getFunction() == DialogItem.ItemFunction.DeleteReplyTopic) {
                deleteTopicReplyById(selectedReply.getId());
            } else if (dialogItem.getFunction() == DialogItem.ItemFunction.ReplyPost) {
                CommentActivity_.intent(activityRef)
                        .articleId(String.valueOf(action.getPost_id()))
                        .newReply(true)
                        .type(1000)
                        .parentId(String.valueOf(selectedReply.getId()))
                        .username(selectedReply.getAuthor_display_name())
                        .start();
            } else if (dialogItem.getFunction() == DialogItem.ItemFunction.DeleteReplyPost) {
                deletePostReplyById(selectedReply.getId());
            }
        });

        // The first load passes false, so the reply's own likes_count is shown unchanged.
        loadLikeState(false);

        // Every row reloads its like state, with count adjustment, whenever any row reports a like
        // or an unlike.
        com.mvvm.binding.messenger.Messenger.getDefault().register(this, MyReplyListViewModel.replyLikeStateChangeEvent, () -> loadLikeState(true));
    }

    /**
     * Drops this row's listeners, once its list no longer shows it.
     */
    @Override
    public void release() {
        // This drops both the dialog listener and the like-change listener, since both were
        // registered under this object.
        com.mvvm.binding.messenger.Messenger.getDefault().unregister(this);
    }

    private void bindActionData () {
        // Only the three known action types set actionText, title and logo. Any other type leaves
        // them empty, but the reply fields below are still bound.
        switch (action.getAction_type()) {
            case "add_a_reply":
                actionText.set("回复了话题");
                // Topic rows use the group's logo, post rows set no logo, and flash rows use the
                // action's flash logo.
                if (action.getTopic() != null) {
                    if (!TextUtils.isEmpty(action.getTopic().getGroup_logo()))
                        logo.set(Uri.parse(action.getTopic().getGroup_logo()));
                    title.set(action.getTopic().getTitle());
                }
                break;
            case "add_a_post_reply":
                actionText.set("回复了文章");
                title.set(action.getPost_title());
                break;
            case "add_a_flash_reply":
                actionText.set("回复了快讯");
                if (!TextUtils.isEmpty(action.getFlash_logo()))
                    logo.set(Uri.parse(action.getFlash_logo()));
                if (action.getFlash() != null)
                    title.set(action.getFlash().getTitle());
                break;
        }

        // The reply fields are bound whenever a reply is present, whatever the action_type.
        if (action.getReply() == null) return;
        if (!TextUtils.isEmpty(action.getReply().getAuthor_avatar()))
            avatar.set(Uri.parse(action.getReply().getAuthor_avatar()));
        authorName.set(action.getReply().getAuthor_display_name());
        // Formats the reply's created_at_i with a month, day, hour and minute pattern.
        createdTime.set(TimeUtils.formatTimestamp(action.getReply().getCreated_at_i(), "MM月dd日 HH:mm"));
        likesCount.set(String.valueOf(action.getReply().getLikes_count()));
        // When the reply has refs, the label gets a suffix and hasReplies becomes true. For
        // example, a post reply with 2 refs shows the post label plus the suffix.
        if (action.getReply().getRefs() != null && !action.getReply().getRefs().isEmpty())
            actionText.set(actionText.get()+"评论");
        content.set(action.getReply().getContent());
        hasReplies.set(!(action.getReply().getRefs() == null || action.getReply().getRefs().isEmpty()));
    }

    public final ObservableField<Uri> avatar = new ObservableField<>();
    public final ObservableField<Uri> logo = new ObservableField<>();
    public final ObservableField<Uri> likeIcon = new ObservableField<>();
    public final ObservableField<String> authorName = new ObservableField<>();
    public final ObservableField<String> createdTime = new ObservableField<>();
    public final ObservableField<String> title = new ObservableField<>();
    public final ObservableField<String> summary = new ObservableField<>();
    public final ObservableField<String> likesCount = new ObservableField<>();
    public final ObservableField<String> actionText = new ObservableField<>();
    public final ObservableField<String> content = new ObservableField<>();
    public final ObservableBoolean showLoading = new ObservableBoolean();
    public final ObservableBoolean liked = new ObservableBoolean();
    public final ObservableBoolean hasReplies = new ObservableBoolean();
    /**
     * Opens the detail screen of the replied-to topic, post or flash, with ids passed as strings.
     * The topic and flash cases need their target to be present.
     */
    public final com.mvvm.binding.command.Command actionClickCommand = new com.mvvm.binding.command.Command<>(() -> {
        if (action == null) return;
        switch (action.getAction_type()) {
            case "add_a_reply":
                if (action.getTopic() != null) {
                    Intent intent = new Intent(activityRef.get(), TopicDetailActivity.class);
                    intent.putExtra("topicId", ""+action.getTopic().getId());
                    intent.putExtra("groupId", ""+action.getTopic().getGroup_id());
                    activityRef.get().startActivity(intent);
                }
                break;
            case "add_a_post_reply":
                Intent intent2 = new Intent(activityRef.get(), ArticleDetailActivity.class);
                intent2.putExtra("articleId", String.valueOf(action.getPost_id()));
                intent2.putExtra("desc", action.getPost_excerpt());
                activityRef.get().startActivity(intent2);
                break;
            case "add_a_flash_reply":
                if (action.getFlash() != null) {
                    Intent intent3 = new Intent(activityRef.get(), FlashDetailActivity.class);
                    intent3.putExtra("flashId", String.valueOf(action.getFlash().getId()));
                    activityRef.get().startActivity(intent3);
                }
                break;
        }
    });

    /**
     * Opens the bottom dialog that showReplyDialog builds; it does nothing for a blank row.
     */
    public final com.mvvm.binding.command.Command moreClickCommand = new com.mvvm.binding.command.Command<>(() -> showReplyDialog());

    /**
     * Chooses unlike or like from the current liked flag. Only isLikeRepliesResponse sets liked,
     * so the flag does not change here.
     */
    public final com.mvvm.binding.command.Command likeClickCommand = new com.mvvm.binding.command.Command<>(() -> {
        if (action == null) return;
        if (liked.get()) {
            unlikeReply();
        } else {
            likeReply();
        }
    });

    /**
     * Runs loadRefItems to add the reply's refs beneath the row.
     */
    public final com.mvvm.binding.command.Command loadRefsCommand = new com.mvvm.binding.command.Command<>(() -> {
        loadRefItems();
    });

    /**
     * Holds the nested reply models that loadRefItems builds, one per call that passes its guards.
     */
    public final ObservableArrayList<BaseViewModel> refItems = new ObservableArrayList<>();

    /**
     * Chooses the nested layout by model class, so flash, post and topic refs each get their own
     * layout under variable id 30.
     */
    public final BaseItemViewSelector<BaseViewModel> refItemBinding = new BaseItemViewSelector<BaseViewModel>() {
        @Override
        public void select(ItemView itemBinding, int position, BaseViewModel item) {
            if (item instanceof ReplyViewModel) {
                itemBinding.set(30, R.layout.item_flash_reply_reply);
            }
            if (item instanceof SubReplyViewModel) {
                itemBinding.set(30, R.layout.item_post_reply_reply);
            }
            if (item instanceof TopicReplyViewModel) {
                itemBinding.set(30, R.layout.item_topic_reply_reply);
            }
        }
    };

    private void loadRefItems () {
        // hasReplies is cleared before the guards, so it stays false even when nothing gets added.
        hasReplies.set(false);
        if (action == null) return;
        switch (action.getAction_type()) {
            case "add_a_reply":
                // Each case wraps all the refs in one nested model, passing the ref count and this
                // reply's id as parent. The topic case also needs the topic, for its group id.
                if (action.getReply() == null || action.getReply().getRefs() == null || action.getReply().getRefs().isEmpty())
                    return;
                if (action.getTopic() == null) return;
                refItems.add(
                        new TopicReplyViewModel(context, activityRef.get(), fragmentRef.get(), action.getReply().getRefs(), action.getReply().getRefs().size(),
                                false, action.getReply().getId(), action.getTopic().getGroup_id(), true)
                );
                break;
            case "add_a_post_reply":
                if (action.getReply() == null || action.getReply().getRefs() == null || action.getReply().getRefs().isEmpty())
                    return;
                refItems.add(
                        new SubReplyViewModel(context, activityRef.get(), fragmentRef.get(), action.getReply().getRefs(), action.getReply().getRefs().size(),
                                false, action.getReply().getId(),  true)
                );
                break;
            case "add_a_flash_reply":
                if (action.getReply() == null || action.getReply().getRefs() == null || action.getReply().getRefs().isEmpty())
                    return;
                refItems.add(
                        new ReplyViewModel(context,activityRef.get(), fragmentRef.get(), action.getReply().getRefs(), action.getReply().getRefs().size(),
                                false, action.getReply().getId(), true)
                );
                break;
        }
    }

    private void showReplyDialog () {
        if (action == null) return;
        // The list is cleared on each opening so items from an earlier dialog are not shown twice.
        dialogItems.clear();
        // The author id is compared as a string with the logged-in user's uid. For example, author
        // 42 gets the delete option only if the uid is "42".
        String authorId = String.valueOf(reply.getAuthor_id());
        switch (action.getAction_type()) {
            case "add_a_reply":
                dialogItems.add(new DialogItem(DialogItem.ItemFunction.ReplyTopic, reply));
                if (authorId.equals(AccountManager.getInstance().getUser().getUid())) dialogItems.add(new DialogItem(DialogItem.ItemFunction.DeleteReplyTopic, reply));
                break;
            case "add_a_post_reply":
                dialogItems.add(new DialogItem(DialogItem.ItemFunction.ReplyPost, reply));
                if (authorId.equals(AccountManager.getInstance().getUser().getUid())) dialogItems.add(new DialogItem(DialogItem.ItemFunction.DeleteReplyPost, reply));
                break;
            case "add_a_flash_reply":
                dialogItems.add(new DialogItem(DialogItem.ItemFunction.ReplyFlash, reply));
                if (authorId.equals(AccountManager.getInstance().getUser().getUid())) dialogItems.add(new DialogItem(DialogItem.ItemFunction.DeleteReplyFlash, reply));
                break;
        }
        // Every item carries this row's reply, whose action id was stamped in the constructor, so
        // the pick passes this row's id check. An unknown action type shows an empty dialog.
        BottomSelectDialog bottomSelectDialog = new BottomSelectDialogWrapper.BottomSelectDialogBuilder().setItems(dialogItems).build();
        // The dialog is shown on the row's fragment manager with an empty tag.
        bottomSelectDialog.show(fragmentRef.get(), "");
    }

    private void loadLikeState(boolean notify) {
        // The flag lives in a field so the response handler can read it.
        notifyLikeChange = notify;
        Observable.just(ApiClient.createPassportService(GroupApi.class))
                .flatMap(api -> {
                    // The endpoint follows action_type, and anything other than topic or post
                    // falls through to the flash endpoint. Each endpoint gets this reply's id as a
                    // string.
                    switch (action.getAction_type()) {
                        case "add_a_reply":
                            return api.listIsLikeReplies(String.valueOf(reply.getId()));
                        case "add_a_post_reply":
                            return api.listIsLikePostReplies(String.valueOf(reply.getId()));
                        case "add_a_flash_reply":
                        default:
                            return api.listIsLikeFlashReplies(String.valueOf(reply.getId()));
                    }
                })
                .map(new ResponseChecker())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DialogSubscriber(context, this, false));
    }

    private void likeReply () {
        Observable.just(ApiClient.createPassportService(GroupApi.class))
                .flatMap(api -> {
                    // Uses the same routing as loadLikeState but passes the numeric reply id.
                    // unlikeReply mirrors it.
                    switch (action.getAction_type()) {
                        case "add_a_reply":
                            return api.addReplyLike(reply.getId());
                        case "add_a_post_reply":
                            return api.likePostReply(reply.getId());
                        case "add_a_flash_reply":
                        default:
                            return api.addFlashReplyLike(reply.getId());
                    }
                })
                .map(new ResponseChecker())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DialogSubscriber(context, this));
    }

    private void unlikeReply () {
        Observable.just(ApiClient.createPassportService(GroupApi.class))
                .flatMap(api -> {
                    switch (action.getAction_type()) {
                        case "add_a_reply":
                            return api.deleteMyReplyLike(reply.getId());
                        case "add_a_post_reply":
                            return api.deletePostReplyLike(reply.getId());
                        case "add_a_flash_reply":
                        default:
                            return api.deleteMyFlashReplyLike(reply.getId());
                    }
                })
                .map(new ResponseChecker())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DialogSubscriber(context, this));
    }

    /**
     * The three delete methods differ only in endpoint. Each takes the picked reply's id and
     * passes a progress text and a success text to DialogSubscriber.
     */
    private void deleteFlashReplyById(int id) {
        Observable.just(ApiClient.createPassportService(GroupApi.class))
                .flatMap(api -> api.deleteMyFlashReply(id))
                .map(new ResponseChecker())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DialogSubscriber(context, this, "正在删除评论...", "删除成功", true));
    }

    private void deleteTopicReplyById(int id) {
        Observable.just(ApiClient.createPassportService(GroupApi.class))
                .flatMap(api -> api.deleteMyReply(id))
                .map(new ResponseChecker())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DialogSubscriber(context, this, "正在删除评论...", "删除成功", true));
    }

    private void deletePostReplyById(int id) {
        Observable.just(ApiClient.createPassportService(GroupApi.class))
                .flatMap(api -> api.deleteMyPostReply(id))
                .map(new ResponseChecker())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DialogSubscriber(context, this, "正在删除评论...", "删除成功", true));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void isLikeRepliesResponse(IsLikeReplies response) {
        // The like flag is looked up in is_likes, keyed by this reply's id as a string.
        if (response == null) return;
        // The count moves only on a notified reload, for a logged-in user, and only when the
        // server state differs from liked. For example, liked false with count 5 and server true
        // gives 6, and a later reload with the same state leaves it at 6.
        if (notifyLikeChange && AccountManager.getInstance().isLoggedIn() &&
                (liked.get() != response.getIs_likes().get(String.valueOf(reply.getId())))) {
            if (response.getIs_likes().get(String.valueOf(reply.getId()))) {
                reply.setLikes_count(reply.getLikes_count() + 1);
            } else {
                reply.setLikes_count(reply.getLikes_count() - 1);
            }
            likesCount.set(String.valueOf(reply.getLikes_count()));
        }
        liked.set(response.getIs_likes().get(String.valueOf(reply.getId())));
        if (liked.get()) {
            likeIcon.set(Uri.parse("res:///2131492918"));
        } else {
            likeIcon.set(Uri.parse("res:///2131492919"));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void likeFlashReplyResponse(LikeReply response) {
        // Broadcast rather than reloaded directly, so every row, this one included, refreshes its
        // like state with notify on. Rows whose state did not change keep their counts.
        com.mvvm.binding.messenger.Messenger.getDefault().send(MyReplyListViewModel.replyLikeStateChangeEvent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void unlikeFlashReplyResponse(UnlikeReply response) {
        // Sends the same broadcast as a like, so an unlike also reloads every row.
        com.mvvm.binding.messenger.Messenger.getDefault().send(MyReplyListViewModel.replyLikeStateChangeEvent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deleteReply(DeleteReply response) {
        // MyReplyListViewModel answers this by running its refreshCommand, which reloads page 1.
        com.mvvm.binding.messenger.Messenger.getDefault().send(DialogItem.DELETE_REPLY);
    }
}
