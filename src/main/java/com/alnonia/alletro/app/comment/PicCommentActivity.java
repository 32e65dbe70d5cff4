/*
 * Posts a gallery comment through GalleryApi and closes on the CommentResponse event. Before
 * finishing, it sends the success event once with objectId and once without.
 */
package com.alnonia.alletro.app.comment;

import com.alnonia.alletro.model.response.article.CommentResponse;
import com.alnonia.alletro.network.ApiClient;
import com.alnonia.alletro.network.ApiSubscriber;
import com.alnonia.alletro.api.gallery.GalleryApi;
import com.alnonia.alletro.viewmodel.comment.CommentListViewModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 图片评论提交页
 */
public class PicCommentActivity extends AbstractCommentActivity {

    String matchId;

    String objectId;

    String slug;

    String commentId;

    GalleryApi service;

    private boolean finishRequested = false;

    public PicCommentActivity() {
        // The service is created at construction, before onCreate runs or any extras are read.
        service = ApiClient.createDefaultService(GalleryApi.class);
    }

    @Override
    public void submitComment(String content) {
        // The five fields are passed as injected from the extras; any that were absent are null.
        service.postComment(matchId, objectId, slug, commentId, content)
                .enqueue(new ApiSubscriber(new EventBus(), this, true));
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void commentCallback(CommentResponse response) {
        // RESULT_OK and finish() apply to every event, but the two broadcasts happen only for the
        // first one.
        setResult(RESULT_OK);
        if (!finishRequested) {
            finishRequested = true;

            com.mvvm.binding.messenger.Messenger.getDefault().send(objectId, CommentListViewModel.POST_COMMENT_SUCCESS_EVENT);
            com.mvvm.binding.messenger.Messenger.getDefault().send(CommentListViewModel.POST_COMMENT_SUCCESS_EVENT);
        }
        finish();
    }
}
