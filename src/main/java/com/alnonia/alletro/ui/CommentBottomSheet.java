/*
 * Shows a bottom sheet of actions for one comment reply: reply, delete and cancel. A single shared
 * instance is reconfigured by init, which stores the host, reply, source and limit, builds the
 * dialog, and shows the delete row only when isUsers is true. setListener then attaches the
 * callback that runs after a successful deletion. Every button dismisses the dialog first. Reply
 * then opens the comment editor for this reply, and delete passes a login check before calling the
 * server. init does not reset the listener, so one set earlier stays until it is replaced.
 */
package com.alnonia.alletro.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.alnonia.alletro.R;
import com.alnonia.alletro.account.AccountManager;
import com.alnonia.alletro.app.comment.CommentActivity_;
import com.alnonia.alletro.model.response.BaseResponse;
import com.alnonia.alletro.model.response.reply.Reply;
import com.alnonia.alletro.newpentaq.api.IndexApi;
import com.alnonia.alletro.newpentaq.base.BaseApi;
import com.alnonia.alletro.newpentaq.network.ContextProvider;
import com.alletro.library.util.ToastUtil;
import com.alletro.library.widget.DialogUtil;

public class CommentBottomSheet implements View.OnClickListener {

    private Context context;
    private Reply reply;
    private Dialog dialog;
    private View deleteView;
    /**
     * Used both as the editor's type and as the second argument of deleteReply; init always
     * overwrites this default.
     */
    private int limit = 1000;
    private String source;
    private OnCommentDeletedListener listener;
    private ContextProvider host;

    private CommentBottomSheet() {
    }

    private static final CommentBottomSheet instance = new CommentBottomSheet();

    public static CommentBottomSheet getInstance() {
        return instance;
    }

    public CommentBottomSheet init(ContextProvider host, boolean isUsers, Reply reply, String source, int limit) {
        this.host = host;
        this.limit = limit;
        context = host.getContext();
        this.reply = reply;
        this.source = source;
        // createContentView must run before the next line, because it is what assigns deleteView.
        dialog = DialogUtil.createBottomDialog(context, createContentView(context));
        deleteView.setVisibility(isUsers ? View.VISIBLE : View.GONE);
        return this;
    }

    public CommentBottomSheet setListener(OnCommentDeletedListener listener) {
        this.listener = listener;
        return this;
    }

    private View createContentView(Context context) {
        //Construct layout view.
        View view = View.inflate(context, R.layout.comment_bottom_sheet_item_layout, null);
        View commentBottomSheetReply = view.findViewById(R.id.commentBottomSheetReply);
        deleteView = view.findViewById(R.id.commentBottomSheetDel);
        View commentBottomSheetCancel = view.findViewById(R.id.commentBottomSheetCancel);

        commentBottomSheetReply.setOnClickListener(this);
        deleteView.setOnClickListener(this);
        commentBottomSheetCancel.setOnClickListener(this);

        return view;
    }

    @Override
    public void onClick(View v) {
        dismissDialog();
        switch (v.getId()) {
            case R.id.commentBottomSheetReply:
                // Opens the editor as a new reply to this reply: its id is the parent id, its
                // author the username, and source is passed as the article id.
                CommentActivity_.intent(context).username(reply.getAuthor_display_name()).type(limit).articleId(source).parentId(reply.getId() + "").newReply(true).start();
                break;
            case R.id.commentBottomSheetDel:
                // A reply already flagged as deleted only gets a toast, and no request is sent.
                if (reply.isIs_deleted()){
                    com.alletro.library.util.ToastUtil.showLong(context,"评论已删除，无法再次删除");
                }else {
                    // deleteComment runs only once the account manager's login requirement is met.
                    AccountManager.getInstance().requireLogin(context, () -> deleteComment());
                }
                break;
            default:
                break;
        }
    }

    private void deleteComment() {
        IndexApi indexApi = new IndexApi(host);
        indexApi.showToast("删除中");
        indexApi.deleteReply(new BaseApi.ApiCallback<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse response) {
                super.onSuccess(response);
                // The toast shows a fixed success text when the state is "SUCCESS" and the raw
                // state string otherwise; the listener is told only in the success case.
                ToastUtil.showShort(context, "SUCCESS".equals(response.getState()) ? "删除成功" : response.getState());
                if ("SUCCESS".equals(response.getState()) && listener != null) {
                    listener.onDeleted();
                }
            }
        },reply.getId() + "", limit);
    }

    private void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public interface OnCommentDeletedListener {
        void onDeleted();
    }
}
