/*
 * Reply handler inside the comment dialog. For a logged-in user it opens ActivityEditComments
 * addressed to the comment last tapped, and otherwise it opens the login screen. The tapped
 * comment is found through viewHolder.clickPosition, which $23 sets just before showing the
 * dialog.
 */
package com.alnonia.alletro.model.adapter;

import android.content.Intent;
import android.view.View;

import com.alnonia.alletro.activity.ActivityEditComments;
import com.alnonia.alletro.activity.ActivityLoginIndex;
import com.alnonia.alletro.model.Comments;

import java.util.ArrayList;

class AdapterRecyclerMatchInfoContent$27 implements View.OnClickListener {
    final AdapterRecyclerMatchInfoContent adapter;
    /**
     * The comment list, indexed by the holder's clickPosition when the click happens.
     */
    final ArrayList<Comments> listComments;
    /**
     * Holder shared with $23, $26 and $28, which carries clickPosition and the dialog.
     */
    final AdapterRecyclerMatchInfoContent$ViewHolderComments viewHolder;

    AdapterRecyclerMatchInfoContent$27(AdapterRecyclerMatchInfoContent adapter, ArrayList<Comments> listComments,
                                       AdapterRecyclerMatchInfoContent$ViewHolderComments viewHolder) {
        this.adapter = adapter;
        this.listComments = listComments;
        this.viewHolder = viewHolder;
    }

    /**
     * A null matchInfoCallback fails the first test and leads to the login screen.
     */
    @Override
    public void onClick(View v) {
        // Only a logged-in user may reply; otherwise open the login screen.
        if (adapter.matchInfoCallback != null && adapter.matchInfoCallback.getUserId() != -1 && adapter.matchInfoCallback.isLogin()) {
            Intent intent = new Intent(adapter.context, ActivityEditComments.class);
            intent.putExtra("match_id", adapter.matchId);
            intent.putExtra("object_id", -1);
            intent.putExtra("slug", "match");
            // title carries the replied-to user and comment_id the comment being answered. Apart
            // from these two extras, the intent matches the one $25 builds for a new comment.
            intent.putExtra("title", listComments.get(viewHolder.clickPosition).getComment_user());
            intent.putExtra("comment_id", listComments.get(viewHolder.clickPosition).getComment_id());
            adapter.context.startActivity(intent);
        } else {
            Intent intent = new Intent(adapter.context, ActivityLoginIndex.class);
            intent.putExtra("isMainLogin", true);
            adapter.context.startActivity(intent);
        }
    }
}
