/*
 * Backs one gallery image page and its comment list. The constructor stores the gallery's id and
 * slug with sort order "0", loads comments, and reloads whenever a comment-posted event names this
 * gallery. Each load builds a call from GalleryApi and enqueues it with an ApiSubscriber. The
 * BaseListResponse<Comment> handler wraps each comment in a CommentItemViewModel and sends a
 * load-finished event. After a reload triggered by a posted comment, it also broadcasts the new
 * comment count.
 */
package com.alnonia.alletro.viewmodel.gallery;

import android.app.Activity;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableList;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.app.FragmentManager;

import com.alnonia.alletro.R;
import com.alnonia.alletro.app.AlleTroApplication;
import com.alnonia.alletro.network.ApiClient;
import com.alnonia.alletro.network.ApiSubscriber;
import com.alnonia.alletro.api.gallery.GalleryApi;
import com.alnonia.alletro.base.BaseListResponse;
import com.alnonia.alletro.model.response.article.Comment;
import com.alnonia.alletro.model.response.gallery.GalleryList;
import com.alnonia.alletro.viewmodel.base.BaseViewModel;
import com.alnonia.alletro.viewmodel.comment.CommentItemViewModel;
import com.alnonia.alletro.viewmodel.comment.CommentListViewModel;

import java.util.ArrayList;
import java.util.List;

import me.tatarka.bindingcollectionadapter.ItemView;
import me.tatarka.bindingcollectionadapter.BaseItemViewSelector;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;

public class GalleryDetailViewModel2 extends BaseViewModel {
    /**
     * Carries the total number of loaded comments as its payload.
     */
    public static final String COMMENT_UPDATE_EVENT = "gallery_view_pager_comment_update_finish" + AlleTroApplication.EVENT_SUFFIX;
    private String galleryId = "";
    private String sortOrder = "";
    private String slug = "";
    /**
     * Cursor for the request; an empty value marks the first page, which makes the response
     * handler clear the existing items.
     */
    private String lastCommentId = "";
    public final ObservableField<Uri> image = new ObservableField<>();
    public final ObservableBoolean hasMore = new ObservableBoolean();
    // 发表评论后重新加载时置为true，加载完成后发送最新的评论数量
    public final ObservableBoolean pendingUpdate = new ObservableBoolean();

    public final ObservableList<CommentItemViewModel> comments = new ObservableArrayList<>();
    public final BaseItemViewSelector<CommentItemViewModel> itemBinding = new BaseItemViewSelector<CommentItemViewModel>() {

        @Override
        public void select(ItemView itemBinding, int position, CommentItemViewModel item) {
            itemBinding.set(30, R.layout.item_comment);
        }
    };
    //------------------------------------------------------------- Command
    public final com.mvvm.binding.command.Command reloadCommand = new com.mvvm.binding.command.Command<>(this::loadComments);
    private GalleryList.GalleryDetail galleryDetail;
    private List<Comment> commentList;

    /**
     * galleryDetail must be non-null, and its image is parsed as given.
     */
    public GalleryDetailViewModel2(Activity activity, FragmentManager fragment, GalleryList.GalleryDetail galleryDetail) {
        super(activity, fragment);
        this.galleryDetail = galleryDetail;
        galleryId = galleryDetail.getId();
        sortOrder = "0";
        slug = galleryDetail.getSlug();

        image.set(Uri.parse(galleryDetail.getImage()));
        commentList = new ArrayList<>();

        loadComments();
        // The lambda's galleryId shadows the field; comparing it with this gallery's id means
        // other pages ignore the event.
        com.mvvm.binding.messenger.Messenger.getDefault().register(activity, CommentListViewModel.POST_COMMENT_SUCCESS_EVENT, String.class, galleryId -> {
            if (galleryId.equals(galleryDetail.getId())) {
                pendingUpdate.set(true);
                loadComments();
            }
        });
    }

    private void loadComments() {
        Observable.just(ApiClient.createDefaultService(GalleryApi.class))
                .map(groupApi -> groupApi.loadComments(sortOrder, galleryId, slug, lastCommentId))
                .subscribe(call -> call.enqueue(new ApiSubscriber(new EventBus(), this, true)));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void commentListResponse(BaseListResponse<Comment> response) {
        if (lastCommentId.equals("")) {
            commentList.clear();
            comments.clear();
        }
        // A batch of 20 or more is taken to mean more may follow: 20 gives true, 19 gives false.
        hasMore.set(response.getData().size() >= 20);
        commentList.addAll(response.getData());
        // doOnCompleted runs after every comment is added, so the events fire once per response,
        // even for an empty batch.
        Observable.from(response.getData())
                .doOnCompleted(() -> {
                    com.mvvm.binding.messenger.Messenger.getDefault().send(loadDataFinishEvent);
                    if (this.pendingUpdate.get()) {
                        // Cleared before sending, so each posted comment produces one count
                        // broadcast.
                        pendingUpdate.set(false);
                        com.mvvm.binding.messenger.Messenger.getDefault().send(commentList.size(), COMMENT_UPDATE_EVENT);
                    }
                })
                .subscribe(post -> comments.add(new CommentItemViewModel(activityRef.get(), fragmentRef.get(), post, galleryId, sortOrder, slug, Color.parseColor("#DE4E00"), Color.parseColor("#ffffff"))));
    }
}
