/*
 * Backs one comment row. The constructor copies the Comment's face URL, user, content, time,
 * author flag and star data into observable fields that the layout binds to. Tapping the row opens
 * an ActionDialog with this object as its listener. The dialog's confirm copies the comment text
 * to the clipboard, and its cancel opens a reply composer for this comment after a login check.
 * Which composer opens depends on topicId and postSlug, and every screen or dialog uses the
 * activity and fragment manager held by activityRef and fragmentRef.
 */
package com.alnonia.alletro.viewmodel.comment;

import android.app.Activity;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.graphics.Color;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.alnonia.alletro.account.AccountManager;
import com.alnonia.alletro.app.comment.CommentActivity_;
import com.alnonia.alletro.app.comment.PicCommentActivity_;
import com.alnonia.alletro.app.membercenter.MemberCenterActivity_;
import com.alnonia.alletro.dialog.ActionDialog;
import com.alnonia.alletro.dialog.CommentItemClickDialogWrapper;
import com.alnonia.alletro.model.response.article.Comment;
import com.alnonia.alletro.ui.ClipboardUtils;
import com.alnonia.alletro.viewmodel.base.BaseViewModel;
import com.alnonia.alletro.viewmodel.star.StarItemViewModel;

/**
 * Implements ActionDialog.ActionListener so that the dialog built in replyCommand reports both of
 * its buttons straight back to this row.
 */
public class CommentItemViewModel extends BaseViewModel implements ActionDialog.ActionListener {

    private Comment comment;
    /**
     * These ids are kept only to route replies: when both topicId and postSlug are empty, onCancel
     * opens the article comment screen instead of the picture comment screen.
     */
    private String articleId = "";
    private String topicId = "";
    private String postSlug = "";

    public final ObservableField<String> faceUrl = new ObservableField<>();
    public final ObservableField<String> commentUser = new ObservableField<>();
    public final ObservableField<CharSequence> content = new ObservableField<>();
    public final ObservableField<String> showTime = new ObservableField<>();
    public final ObservableBoolean author = new ObservableBoolean();
    public final ObservableField<StarItemViewModel> starInfo = new ObservableField<>();
    /**
     * The short constructor leaves these default colors in place; the longer one overwrites both.
     */
    public final ObservableInt hintColor = new ObservableInt(Color.parseColor("#696969"));
    public final ObservableInt textColor = new ObservableInt(Color.parseColor("#000000"));

    public CommentItemViewModel(Activity activity, FragmentManager fragment, Comment comment,
                                String articleId, String topicId, String postSlug) {
        super(activity, fragment);
        this.comment = comment;
        this.articleId = articleId;
        this.topicId = topicId;
        this.postSlug = postSlug;
        faceUrl.set(comment.getFaceUrl());
        commentUser.set(comment.getCommentUser());
        content.set(comment.getCommentContent());
        showTime.set(comment.getShowTime());
        // getIsAuthor is an int flag, and only the value 1 shows the commenter as the author; 0, 2
        // or any other value shows them as not the author.
        author.set(comment.getIsAuthor() == 1);
        starInfo.set(new StarItemViewModel(activity, comment.getStar()));
    }

    public CommentItemViewModel(Activity activity, FragmentManager fragment, Comment comment,
                                String articleId, String topicId, String postSlug,
                                int hintColor, int textColor) {
        // The full setup runs first, so the custom colors replace the defaults only after every
        // other field is filled.
        this(activity, fragment, comment, articleId, topicId, postSlug);
        this.hintColor.set(hintColor);
        this.textColor.set(textColor);
    }

    public final com.mvvm.binding.command.Command replyCommand = new com.mvvm.binding.command.Command<>(() ->{
        ActionDialog dialog = new CommentItemClickDialogWrapper.CommentItemClickDialogBuilder().build();
        dialog.setListener(CommentItemViewModel.this);
        // The dialog is shown on the FragmentManager held by fragmentRef, with an empty tag.
        dialog.show(fragmentRef.get(), "");
    });

    public final com.mvvm.binding.command.Command userCommand = new com.mvvm.binding.command.Command<>(() ->{
        // A null comment makes the tap do nothing. Otherwise the member center opens for the
        // reply-to id from the comment's reply data, passed as a string.
        if (null != comment){
            MemberCenterActivity_
                    .intent(activityRef.get())
                    .userId(String.valueOf(comment.getReply().getReplyToId()))
                    .start();
        }
    });

    @Override
    public void onConfirm() {
        // The dialog's confirm button copies the comment text to the clipboard of the current
        // activity.
        ClipboardUtils.copyText(activityRef.get(), comment.getContent());
    }

    @Override
    public void onCancel() {
        // The cancel button acts as reply. requireLogin runs the callback once a user is logged
        // in, and the callback uses the same empty-id test as CommentListViewModel to pick the
        // screen.
        AccountManager.getInstance().requireLogin(activityRef.get(), () -> {
            if (TextUtils.isEmpty(topicId) && TextUtils.isEmpty(postSlug)){
                CommentActivity_.intent(activityRef.get())
                        .articleId(articleId)
                        .commentId(comment.getCommentId())
                        .username(comment.getCommentUser())
                        .start();
            }else {
                // The picture comment screen starts for a result with request code 0. It receives
                // articleId as objectId and a fixed match id of "0".
                PicCommentActivity_.intent(activityRef.get())
                        .username(comment.getCommentUser())
                        .commentId(comment.getCommentId())
                        .slug(comment.getSlug())
                        .matchId("0")
                        .objectId(articleId)
                        .startForResult(0);
            }
        });
    }
}
