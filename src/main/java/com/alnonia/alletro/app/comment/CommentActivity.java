/*
 * Posts a comment or reply and closes the screen once a success event arrives. submitComment
 * rejects empty text. When newReply is set, it goes through AccountManager.requireLogin to one of
 * three GroupApi requests chosen by replyType; otherwise it sends ArticleApi.postComment.
 * ReplyPost, ReplyTopic, ReplyFlash and CommentResponse events are delivered on the main thread,
 * and each one broadcasts POST_COMMENT_SUCCESS_EVENT and finishes. A Messenger handler under
 * maxErrorEventKey turns its message into POST_COMMENT_FAIL_EVENT, and onDestroy removes it.
 */
package com.alnonia.alletro.app.comment;

import android.text.TextUtils;

import com.alnonia.alletro.account.AccountManager;
import com.alnonia.alletro.app.AlleTroApplication;
import com.alnonia.alletro.model.response.article.CommentResponse;
import com.alnonia.alletro.model.response.article.ReplyPost;
import com.alnonia.alletro.model.response.community.ReplyTopic;
import com.alnonia.alletro.model.response.flash.ReplyFlash;
import com.alnonia.alletro.network.ApiClient;
import com.alnonia.alletro.network.ApiSubscriber;
import com.alnonia.alletro.api.article.ArticleApi;
import com.alnonia.alletro.passportapi.DialogSubscriber;
import com.alnonia.alletro.passportapi.ResponseChecker;
import com.alnonia.alletro.passportapi.group.GroupApi;
import com.alnonia.alletro.viewmodel.comment.CommentListViewModel;
import com.alletro.library.util.ToastUtil;
import com.tendcloud.tenddata.TCAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import rx.Observable;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;


/**
 * 发表评论页
 */
public class CommentActivity extends AbstractCommentActivity {

    /**
     * The key includes AlleTroApplication.appTag, so any sender must build it the same way or the
     * handler registered in submitComment never fires.
     */
    public static final String maxErrorEventKey = "POST_COMMENT_MAX_ERROR" + AlleTroApplication.appTag;

    /**
     * Stays 1000 when no TYPE extra is given, which selects postArticleComment.
     */
    int replyType = 1000;

    String articleId;

    String commentId;

    /**
     * True selects the login-gated GroupApi requests. False selects ArticleApi.postComment keyed
     * by commentId.
     */
    boolean newReply;

    String parentId;

    String title;

    /**
     * Guards commentCallback so that the success broadcast and finish() happen at most once, even
     * if several CommentResponse events arrive.
     */
    private boolean finishRequested = false;

    @Override
    public void submitComment(String content) {
        if (TextUtils.isEmpty(content)) {
            ToastUtil.show(this, "内容不能为空");
            return;
        }
        // A replyType other than 1000, 1001 or 1002 sends nothing on this path, yet the max-error
        // handler below is still registered.
        if (newReply) {
            //按回复类型 1000、1001、1002 选择对应的回复接口
            if (replyType == 1000) {
                AccountManager.getInstance().requireLogin(CommentActivity.this,
                        () -> postArticleComment(articleId, content, parentId));
            } else if (replyType == 1001) {
                AccountManager.getInstance().requireLogin(CommentActivity.this,
                        () -> postCommentReply(articleId, content, parentId));
            } else if (replyType == 1002) {
                AccountManager.getInstance().requireLogin(CommentActivity.this,
                        () -> postTopicComment(articleId, content, parentId));
            }
        } else {
            // Empty strings fill the other slots; only articleId, commentId and the text carry
            // values here.
            ApiClient.createApiService(ArticleApi.class)
                    .postComment(articleId, "", "", commentId, "", content)
                    .enqueue(new ApiSubscriber(new EventBus(), this, true));
        }

        //收到评论上限错误时发送评论失败事件
        com.mvvm.binding.messenger.Messenger.getDefault().unregister(this, maxErrorEventKey);
        // Runs after either branch on every non-empty submit. The handler is dropped just before
        // it is registered again, and onDestroy unregisters the same key.
        com.mvvm.binding.messenger.Messenger.getDefault().register(this, maxErrorEventKey, () -> {
            com.mvvm.binding.messenger.Messenger.getDefault().send(CommentListViewModel.POST_COMMENT_FAIL_EVENT);
        });
    }

    private void postArticleComment(String articleId, String content, String parentId) {
        // The service is wrapped in Observable.just so that flatMap can issue the request, and
        // ResponseChecker maps each result. The request runs on a new thread, and the subscriber
        // is notified on the main thread.
        Observable.just(ApiClient.createPassportService(GroupApi.class))
                .flatMap(groupApi -> groupApi.replyToPost(articleId, content, parentId))
                .map(new ResponseChecker())
                .subscribeOn(Schedulers.newThread()).unsubscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DialogSubscriber(this, this,
                        "正在发表评论...", "评论成功", false));
    }

    private void postCommentReply(String articleId, String content, String parentId) {
        // Same pipeline as postArticleComment, but it calls GroupApi.addReply.
        Observable.just(ApiClient.createPassportService(GroupApi.class))
                .flatMap(groupApi -> groupApi.addReply(articleId, content, parentId))
                .map(new ResponseChecker())
                .subscribeOn(Schedulers.newThread()).unsubscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DialogSubscriber(this, this,
                        "正在发表评论...", "评论成功", false));
    }

    private void postTopicComment(String articleId, String content, String parentId) {
        // Same pipeline again, this time calling GroupApi.addFlashReply.
        Observable.just(ApiClient.createPassportService(GroupApi.class))
                .flatMap(groupApi -> groupApi.addFlashReply(articleId, content, parentId))
                .map(new ResponseChecker())
                .subscribeOn(Schedulers.newThread()).unsubscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DialogSubscriber(this, this,
                        "正在发表评论...", "评论成功.", false));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void replyPostResponse(ReplyPost replyPost) {
        // The analytics event is sent only when a title extra was given. The success broadcast and
        // finish() happen either way.
        if (!TextUtils.isEmpty(title)) {
            TCAgent.onEvent(this, "(文章评论)" + title);
        }
        com.mvvm.binding.messenger.Messenger.getDefault().send(CommentListViewModel.POST_COMMENT_SUCCESS_EVENT);
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void replyTopicResponse(ReplyTopic replyTopic) {
        if (!TextUtils.isEmpty(title)) {
            TCAgent.onEvent(this, "(话题评论)" + title);
        }
        com.mvvm.binding.messenger.Messenger.getDefault().send(CommentListViewModel.POST_COMMENT_SUCCESS_EVENT);
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void replyFlashResponse(ReplyFlash replyFlash) {
        if (!TextUtils.isEmpty(title)) {
            TCAgent.onEvent(this, "(快讯评论)" + title);
        }
        com.mvvm.binding.messenger.Messenger.getDefault().send(CommentListViewModel.POST_COMMENT_SUCCESS_EVENT);
        finish();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void commentCallback(CommentResponse response) {
        // commentState is updated on every event, but the guard lets only the first event
        // broadcast and finish.
        commentState = response.getData().getIntState();
        if (!finishRequested) {
            finishRequested = true;
            com.mvvm.binding.messenger.Messenger.getDefault().send(CommentListViewModel.POST_COMMENT_SUCCESS_EVENT);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        com.mvvm.binding.messenger.Messenger.getDefault().unregister(this, maxErrorEventKey);
        super.onDestroy();
    }
}
