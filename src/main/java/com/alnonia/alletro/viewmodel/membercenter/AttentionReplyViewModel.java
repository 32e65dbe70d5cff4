/*
 * Turns one "replied to you" notification into a list row. The constructor copies the
 * notification's reply into the bindable fields and tags that reply and its refs with the
 * notification id. It then registers Messenger listeners for bottom-dialog choices and for
 * like-state changes. The notification's attention_type picks one of three content kinds (topic,
 * article post or flash), and that choice steers each network call, dialog entry, detail screen
 * and nested reply view model. Network results go to a DialogSubscriber with this model as target,
 * and the @Subscribe handlers at the bottom take the matching response types. A like or unlike
 * response broadcasts an event that makes every registered row reload its like state.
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
import com.alnonia.alletro.model.response.membercenter.Attentions;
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

import com.mvvm.binding.command.Command;
import com.mvvm.binding.messenger.Messenger;

import me.tatarka.bindingcollectionadapter.ItemView;
import me.tatarka.bindingcollectionadapter.BaseItemViewSelector;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 与我相关 单个回复
 *
 */
public class AttentionReplyViewModel extends BaseViewModel {
    //头像
    public final ObservableField<Uri> authorAvatar = new ObservableField<>();
    //logo
    public final ObservableField<Uri> logo = new ObservableField<>();
    //喜欢图标
    public final ObservableField<Uri> likeIcon = new ObservableField<>();
    //昵称
    public final ObservableField<String> authorName = new ObservableField<>();
    //回复时间
    public final ObservableField<String> createdTime = new ObservableField<>();
    // 标题
    public final ObservableField<String> title = new ObservableField<>();
    //副标题
    public final ObservableField<String> subtitle = new ObservableField<>();
    //被赞次数
    public final ObservableField<String> likesCount = new ObservableField<>();
    //显示相关的操作文字
    public final ObservableField<String> actionText = new ObservableField<>();
    //回复内容
    public final ObservableField<String> content = new ObservableField<>();
    //显示喜欢的状态
    public final ObservableBoolean showLikeState = new ObservableBoolean();
    //当前回复是否被喜欢
    public final ObservableBoolean isLiked = new ObservableBoolean();
    //是否有ref评论，如果有则显示加载查看按钮
    public final ObservableBoolean hasRefs = new ObservableBoolean();
    //弹出ActionDialog显示的Items
    private ArrayList<DialogItem> dialogItems = new ArrayList<>();
    //相关推送消息
    private Attentions.Attention attention;
    //回复
    private Reply reply;
    //当前选中的reply
    private Reply selectedReply;
    //是否需要判断like状态
    private boolean isLikeChecking;

    /**
     * When attention or its reply is null, nothing is bound or registered, so every field keeps
     * its default and reply stays null; the reply-based commands then do nothing because each one
     * checks reply first.
     */
    public AttentionReplyViewModel(Context context, Activity activity, FragmentManager fragmentManager, Attentions.Attention attention) {
        super(context, activity, fragmentManager);

        //这里有两个预判断，第一,attention是否null。第二,attention里的reply是否为null
        if(attention != null && attention.getReply() != null) {

            // These two fields are shared by the dialog, like, unlike and ref-loading paths, which
            // all read attention_type and the reply's id from here.
            this.attention = attention;
            this.reply = attention.getReply();
            //把attention的id存放到回复数据模型里，以进行区分
            reply.setActionID(attention.getId());
            //不为空，才进行设置
            if(attention.getReply().getRefs() != null) {
                //并且把每一个子回复的数据模型设置actionID
                for(int i = 0; i < attention.getReply().getRefs().size(); i++) {
                    // Giving every ref the same actionID as the parent reply lets a dialog message
                    // carrying any of these replies pass the actionID check in the listener below.
                    attention.getReply().getRefs().get(i).setActionID(attention.getId());
                }
            }

            // bindAttention reads the attention field, so it has to run after the assignments
            // above.
            bindAttention();

            // This is registered under this item until release and fires for dialog choices made
            // on any item, and messages whose actionID is not this attention's id are ignored. The
            // message is cast to Reply, so every item sent under this key must carry a Reply.
            Messenger.getDefault().registerForClass(this, BottomSelectDialog.ACTION_RESPONSE_KEY,
                    DialogItem.class, message -> {

                        //判断这个message是否属于当前的数据模型
                        if(((Reply) message.getMessage()).getActionID() == attention.getId()) {

                            //获取传递过来的数据模型
                            selectedReply = (Reply) message.getMessage();

                            //显示并处理对应的Function
                            if(message.getFunction() == DialogItem.ItemFunction.ReplyFlash) {
                                //回复快讯评论
                                if(attention.getFlash() != null) {
                                    // The reply screen gets the flash id as articleId and the
                                    // chosen reply's id as parentId, so the new comment answers
                                    // that reply; nothing opens when the notification carries no
                                    // flash.
                                    CommentActivity_.intent(activity)
                                            .articleId(String.valueOf(attention.getFlash().getId()))
                                            .newReply(true)
                                            .type(1002)
                                            .parentId(String.valueOf(selectedReply.getId()))
                                            .username(selectedReply.getAuthor_display_name())
                                            .start();
                                }

                            } else if(message.getFunction() == DialogItem.ItemFunction.DeleteReplyFlash) {
                                //删除快讯消息
                                deleteFlashReply(selectedReply.getId());

                            } else if(message.getFunction() == DialogItem.ItemFunction.ReplyTopic) {
                                //回复话题
                                if(attention.getTopic() != null) {
                                    // Same as the flash branch but with the topic id, and skipped
                                    // when the notification has no topic.
                                    CommentActivity_.intent(activity)
                                            .articleId(String.valueOf(attention.getTopic().getId()))
                                            .newReply(true)
                                            .type(1001)
                                            .parentId(String.valueOf(selectedReply.getId()))
                                            .username(selectedReply.getAuthor_display_name())
                                            .start();
                                }

                            } else if(message.getFunction() == DialogItem.ItemFunction.DeleteReplyTopic) {
                                //删除话题评论
                                deleteTopicReply(selectedReply.getId());

                            } else if(message.getFunction() == DialogItem.ItemFunction.ReplyPost) {
                                //回复文章
                                CommentActivity_.intent(activity)
                                        .articleId(String.valueOf(attention.getPost_id()))
                                        .newReply(true)
                                        .type(1000)
                                        .parentId(String.valueOf(selectedReply.getId()))
                                        .username(selectedReply.getAuthor_display_name())
                                        .start();

                            } else if(message.getFunction() == DialogItem.ItemFunction.DeleteReplyPost) {
                                //删除文章评论
                                deletePostReply(selectedReply.getId());
                            }
                        }
                    });

            //加载点赞状态
            loadLikeState(false);

            //当reply点赞状态改变时，重新加载点赞状态
            Messenger.getDefault().register(this, MyReplyListViewModel.replyLikeStateChangeEvent, ()->{
                // Passing true makes isLikeRepliesResponse shift likesCount by one when the
                // fetched state differs from the shown one, so the count follows a like made
                // elsewhere without reloading the list.
                loadLikeState(true);
            });
        }
    }

    /**
     * Drops this item's listeners, once its list no longer shows it.
     */
    @Override
    public void release() {
        // MyAttentionsViewModel calls this for each item it drops from its list and again from its
        // own release.
        Messenger.getDefault().unregister(this);
    }

    /**
     * 绑定attention到UI
     */
    private void bindAttention() {
        //显示标题
        switch (attention.getAttention_type()) {
            // In each case actionText is set first, because a non-empty refs list later appends a
            // suffix to whatever text this switch left.
            case "topic_replied":
                //回复了你的话题评论

                actionText.set("回复了你的话题评论");

                // Without a topic the title and logo stay unset; with one, the group logo is used
                // and the term logo is the fallback when the group logo is empty.
                if(attention.getTopic() != null) {
                    logo.set(Uri.parse(!TextUtils.isEmpty(attention.getTopic().getGroup_logo()) ? attention.getTopic().getGroup_logo() : attention.getTerm_logo()));
                    title.set(attention.getTopic().getTitle());
                }

                break;
            // Post notifications keep the title, excerpt and id on the attention itself, so this
            // case needs no null check on a nested object.
            case "post_reply_replied":
                //回复了你的文章评论

                actionText.set("回复了你的文章评论");

                title.set(attention.getPost_title());
                logo.set(Uri.parse(attention.getTerm_logo()));
                break;
            case "flash_reply_replied":
                //回复了你的快讯评论

                actionText.set("回复了你的快讯评论");

                // The logo is set even when no flash object is present: the flash logo when it is
                // non-empty, otherwise the term logo.
                logo.set(Uri.parse(!TextUtils.isEmpty(attention.getFlash_logo()) ? attention.getFlash_logo() : attention.getTerm_logo()));
                if(attention.getFlash() != null) {
                    title.set(attention.getFlash().getTitle());
                }
                break;
        }

        // The constructor has already checked that the reply is not null, so this block always
        // runs when called from there.
        if(attention.getReply() != null) {
            //显示头像
            if(!TextUtils.isEmpty(attention.getReply().getAuthor_avatar())) {
                // An empty avatar string leaves authorAvatar at its previous value, which is null
                // for a new row.
                authorAvatar.set(Uri.parse(attention.getReply().getAuthor_avatar()));
            }
            //显示昵称
            authorName.set(attention.getReply().getAuthor_display_name());
            //显示创建时间
            createdTime.set(TimeUtils.formatTimestamp(
                    attention.getReply().getCreated_at_i(), "MM月dd日 HH:mm"));
            //显示被赞数量
            likesCount.set(String.valueOf(attention.getReply().getLikes_count()));

            //如果ref不为空
            if(attention.getReply().getRefs() != null && !attention.getReply().getRefs().isEmpty()) {
                //显示操作文字
                actionText.set(actionText.get()+"评论");
            }

            //回复内容
            content.set(attention.getReply().getContent());

            //如果还有子评论，则显示加载子评论按钮
            hasRefs.set(attention.getReply().getRefs() != null && !attention.getReply().getRefs().isEmpty());
        }
    }

    //功能:进入对应的详情界面
    public final Command onItemClick = new Command(() -> {
        // The empty check also keeps a null type out of the switch, since switching on a null
        // String throws.
        if(attention != null && !TextUtils.isEmpty(attention.getAttention_type())) {
            switch (attention.getAttention_type()) {
                case "topic_replied":
                    //回复了你的话题评论
                    if (attention.getTopic() != null) {
                        //进入话题详情界面
                        Intent intent = new Intent(activityRef.get(), TopicDetailActivity.class);
                        // Both ids are passed as strings built by concatenation, for example a
                        // topic id of 15 becomes the extra "15".
                        intent.putExtra("topicId", "" + attention.getTopic().getId());
                        intent.putExtra("groupId", "" + attention.getTopic().getGroup_id());
                        activityRef.get().startActivity(intent);
                    }
                    break;
                case "post_reply_replied":
                    //回复了你的文章评论
                    //进入资讯详情界面
                    Intent articleIntent = new Intent(activityRef.get(), ArticleDetailActivity.class);
                    // The article screen gets the post id and the excerpt taken from the attention
                    // itself.
                    articleIntent.putExtra("articleId", String.valueOf(attention.getPost_id()));
                    articleIntent.putExtra("desc", attention.getPost_excerpt());
                    activityRef.get().startActivity(articleIntent);
                    break;
                case "flash_reply_replied":
                    //回复了你的快讯评论
                    if(attention.getFlash() != null) {
                        //进入快讯详情界面
                        Intent flashIntent = new Intent(activityRef.get(), FlashDetailActivity.class);
                        // Nothing opens for a flash notification that carries no flash object.
                        flashIntent.putExtra("flashId", String.valueOf(attention.getFlash().getId()));
                        activityRef.get().startActivity(flashIntent);
                    }
                    break;
            }
        }
    });

    //功能:显示操作菜单
    public final Command onMoreClick = new Command(() -> {
        // The dialog needs the reply for its items and author check, so an unbound row shows
        // nothing.
        if(reply != null) showActionDialog();
    });

    //功能:like这条回复
    public final Command onLikeClick = new Command(() -> {
        if(reply == null) return;
        // isLiked is set only by the like-state response, so before that response arrives it reads
        // false and a tap sends a like.
        if(isLiked.get()) {
            //取消like
            unlikeReply();

        } else {
            //like
            likeReply();
        }
    });

    //功能:加载子评论
    public final Command onLoadRefs = new Command(() -> { if(reply != null) loadRefItems(); });
    //子回复 ViewModel集合
    public final ObservableArrayList<BaseViewModel> refItems = new ObservableArrayList<>();
    /**
     * The item layout is chosen from the view model class, and all three layouts use the same
     * binding variable id.
     */
    public final BaseItemViewSelector<BaseViewModel> refItemBinding = new BaseItemViewSelector<BaseViewModel>() {
        // The layout follows the nested view model's class, and loadRefItems creates exactly one
        // such model per content kind.
        @Override
        public void select(ItemView itemBinding, int position, BaseViewModel item) {
            //快讯回复
            if(item instanceof ReplyViewModel) {
                // Flash refs are wrapped in ReplyViewModel by loadRefItems, which is why this
                // class maps to the flash layout.
                itemBinding.set(30, R.layout.item_flash_reply_reply);
            }
            //文章评论的评论
            if(item instanceof SubReplyViewModel) {
                itemBinding.set(30, R.layout.item_post_reply_reply);
            }
            //话题评论的评论
            if(item instanceof TopicReplyViewModel) {
                itemBinding.set(30, R.layout.item_topic_reply_reply);
            }
        }
    };

    //加载子回复
    private void loadRefItems() {
        // Clearing hasRefs first hides the load button, as its field comment describes, so the
        // nested list replaces the button rather than sitting beside it.
        hasRefs.set(false);

        // Each case wraps the whole refs list in one nested view model, passing the list, its
        // size, false, the parent reply's id and true; an empty or missing refs list adds nothing.
        switch (attention.getAttention_type()) {
            case "topic_replied":
                //回复了你的话题评论
                if(attention.getReply() != null && attention.getReply().getRefs() != null &&!attention.getReply().getRefs().isEmpty()
                        && attention.getTopic() != null) {
                    // The topic case also needs the topic, because the nested model takes its
                    // group id.
                    refItems.add(new TopicReplyViewModel(context, activityRef.get(), fragmentRef.get(),
                            attention.getReply().getRefs(),
                            attention.getReply().getRefs().size(),
                            false,
                            attention.getReply().getId(),
                            attention.getTopic().getGroup_id(), true));
                }
                break;
            case "post_reply_replied":
                //回复了你的文章评论
                if(attention.getReply() != null && attention.getReply().getRefs() != null &&!attention.getReply().getRefs().isEmpty()) {
                    // Post refs go to SubReplyViewModel with the same arguments as the flash case.
                    refItems.add(new SubReplyViewModel(context, activityRef.get(), fragmentRef.get(),
                            attention.getReply().getRefs(), attention.getReply().getRefs().size(), false,
                            attention.getReply().getId(), true));
                }
                break;
            case "flash_reply_replied":
                //回复了你的快讯评论
                if(attention.getReply() != null && attention.getReply().getRefs() != null &&!attention.getReply().getRefs().isEmpty()) {
                    // Flash refs go to ReplyViewModel, which the selector above maps to the flash
                    // reply layout.
                    refItems.add(new ReplyViewModel(context, activityRef.get(), fragmentRef.get(),
                            attention.getReply().getRefs(), attention.getReply().getRefs().size(), false,
                            attention.getReply().getId(), true));
                }
                break;
        }

    }

    /**
     * 显示消息的操作dialog
     */
    private void showActionDialog() {

        // dialogItems is a field reused on every tap, so clearing it keeps entries from an earlier
        // tap out of the new dialog.
        dialogItems.clear();

        // The topic case compares this string with the user's uid; the post and flash cases parse
        // the uid as an int instead, which needs the uid to be a decimal number. For example, a
        // uid of "42" and an author_id of 42 add the delete entry in either form.
        String replyUserId = String.valueOf(reply.getAuthor_id());

        // Each kind gets a reply entry, plus a delete entry when the current user wrote the reply;
        // each DialogItem carries this reply so the listener in the constructor can match its
        // actionID.
        switch (attention.getAttention_type()) {
            case "topic_replied":
                //回复了你的话题评论

                dialogItems.add(new DialogItem(DialogItem.ItemFunction.ReplyTopic, reply));
                //如果回复者是当前用户，则显示删除选项
                if (replyUserId.equals(AccountManager.getInstance().getUser().getUid())) {
                    // An author who is not the current user sees only the reply entry.
                    dialogItems.add(new DialogItem(DialogItem.ItemFunction.DeleteReplyTopic, reply));
                }
                break;
            case "post_reply_replied":
                //回复了你的文章评论

                dialogItems.add(new DialogItem(DialogItem.ItemFunction.ReplyPost, reply));
                //如果回复者是当前用户，则显示删除选项
                if (Integer.parseInt(AccountManager.getInstance().getUser().getUid()) == reply.getAuthor_id()) {
                    // The delete entries use the kind-specific function, which the constructor's
                    // listener routes to the matching delete method.
                    dialogItems.add(new DialogItem(DialogItem.ItemFunction.DeleteReplyPost, reply));
                }
                break;
            case "flash_reply_replied":
                //回复了你的快讯评论

                dialogItems.add(new DialogItem(DialogItem.ItemFunction.ReplyFlash, reply));
                //如果回复者是当前用户，则显示删除选项
                if (Integer.parseInt(AccountManager.getInstance().getUser().getUid()) == reply.getAuthor_id()) {
                    // Only the flash delete entry leads to deleteFlashReply.
                    dialogItems.add(new DialogItem(DialogItem.ItemFunction.DeleteReplyFlash, reply));
                }
                break;
        }

        //底部显示actiondialog
        new BottomSelectDialogWrapper.BottomSelectDialogBuilder()
                .setItems(dialogItems)
                .build()
                .show(fragmentRef.get(), "");

    }


    /**
     * 加载like状态
     */
    private void loadLikeState(boolean isChecking) {

        // The flag is stored for isLikeRepliesResponse: the first load passes false, so the
        // server's count is shown as is, and later reloads pass true so the count is adjusted.
        this.isLikeChecking = isChecking;

        // The endpoint follows attention_type, and any type other than topic or post goes to the
        // flash endpoint; the request runs on the io scheduler and its result is delivered on the
        // main thread.
        Observable.just(ApiClient.createPassportService(GroupApi.class))
                .flatMap(service -> {
                    switch (attention.getAttention_type()) {
                        case "topic_replied":
                            return service.listIsLikeReplies(String.valueOf(reply.getId()));
                        case "post_reply_replied":
                            return service.listIsLikePostReplies(String.valueOf(reply.getId()));
                        //默认为快讯
                        default:
                            return service.listIsLikeFlashReplies(String.valueOf(reply.getId()));
                    }
                })
                .map(new ResponseChecker())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DialogSubscriber(context, this, false));
    }

    /**
     * like一条回复
     */
    private void likeReply() {

        // Same routing as loadLikeState, with unknown types treated as flash; the LikeReply
        // response then triggers a like-state reload through the Messenger event.
        Observable.just(ApiClient.createPassportService(GroupApi.class))
                .flatMap(service -> {
                    switch (attention.getAttention_type()) {
                        case "topic_replied":
                            return service.addReplyLike(reply.getId());
                        case "post_reply_replied":
                            return service.likePostReply(reply.getId());
                        //默认为快讯
                        default:
                            return service.addFlashReplyLike(reply.getId());
                    }
                })
                .map(new ResponseChecker())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DialogSubscriber(context, this));
    }


    /**
     * 取消like某一条回复
     */
    private void unlikeReply() {

        // Mirrors likeReply with the delete-like endpoints, and the UnlikeReply response triggers
        // the same reload.
        Observable.just(ApiClient.createPassportService(GroupApi.class))
                .flatMap(service -> {
                    switch (attention.getAttention_type()) {
                        case "topic_replied":
                            return service.deleteMyReplyLike(reply.getId());
                        case "post_reply_replied":
                            return service.deletePostReplyLike(reply.getId());
                        //默认为快讯
                        default:
                            return service.deleteMyFlashReplyLike(reply.getId());
                    }
                })
                .map(new ResponseChecker())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DialogSubscriber(context, this));
    }

    /**
     * 删除一条快讯评论
     */
    private void deleteFlashReply(int id) {

        // The id comes from the dialog's selected reply, which can be the parent reply or one of
        // its refs, since both carry this notification's actionID.
        Observable.just(ApiClient.createPassportService(GroupApi.class))
                .flatMap(service -> service.deleteMyFlashReply(id))
                .map(new ResponseChecker())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DialogSubscriber(context, this, "正在删除评论...", "删除成功", true));
    }

    /**
     * 删除一条话题评论
     */
    private void deleteTopicReply(int id) {
        // Topic replies use the topic endpoint, and the subscriber shows the same progress and
        // success texts as the other deletes.
        Observable.just(ApiClient.createPassportService(GroupApi.class))
                .flatMap(service -> service.deleteMyReply(id))
                .map(new ResponseChecker())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DialogSubscriber(context, this, "正在删除评论...", "删除成功", true));
    }

    /**
     * 删除一条文章评论
     */
    private void deletePostReply(int id) {
        // A successful delete ends in deleteReply, which sends DELETE_REPLY so the list view model
        // refreshes.
        Observable.just(ApiClient.createPassportService(GroupApi.class))
                .flatMap(service -> service.deleteMyPostReply(id))
                .map(new ResponseChecker())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DialogSubscriber(context, this, "正在删除评论...", "删除成功", true));
    }

    /**
     * 加载like状态的返回
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void isLikeRepliesResponse(IsLikeReplies isLikeReplies) {
        // A null response changes nothing, so the icon and count keep their current values.
        if(isLikeReplies == null) return;
        // The count is adjusted only on a reload for a logged-in user whose fetched state differs
        // from the shown one. For example, with the row showing not liked and 5 likes, a reload
        // reporting liked sets the count to 6, and one reporting not liked while the row shows
        // liked with 5 sets it to 4.
        if(isLikeChecking && AccountManager.getInstance().isLoggedIn() &&  isLiked.get() != isLikeReplies.getIs_likes().get(String.valueOf(reply.getId()))) {
            //如果like状态改变
            if(isLikeReplies.getIs_likes().get(String.valueOf(reply.getId()))) {
                reply.setLikes_count(reply.getLikes_count() + 1);
            } else {
                reply.setLikes_count(reply.getLikes_count() - 1);
            }
            likesCount.set(String.valueOf(reply.getLikes_count()));
        }

        // The fetched state is keyed by this reply's id as a string, and it becomes the shown
        // state whether or not the count changed.
        isLiked.set(isLikeReplies.getIs_likes().get(String.valueOf(reply.getId())));

        if(isLiked.get()) {
            // The icon follows the new state, with one resource URI for liked and another for not
            // liked.
            likeIcon.set(Uri.parse("res:///2131492918"));
        } else {
            likeIcon.set(Uri.parse("res:///2131492919"));
        }
    }

    /**
     * like一条快讯回复的返回
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void likeFlashReplyResponse(LikeReply likeReply) {
        //通知reply的点赞状态有改变
        Messenger.getDefault().send(MyReplyListViewModel.replyLikeStateChangeEvent);
    }

    /**
     * 取消某一条快讯回复的like
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void unlikeFlashReplyResponse(UnlikeReply unlikeReply) {
        //通知reply的点赞状态有改变
        Messenger.getDefault().send(MyReplyListViewModel.replyLikeStateChangeEvent);
    }

    /**
     * 删除回复的返回
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deleteReply(DeleteReply deleteReply) {
        //删除成功之后，通知UI刷新
        Messenger.getDefault().send(DialogItem.DELETE_REPLY);
    }

}
