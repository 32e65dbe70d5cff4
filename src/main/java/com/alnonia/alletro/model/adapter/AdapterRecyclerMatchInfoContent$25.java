/*
 * Click handler for writing a new comment on the match. A logged-in user goes to
 * ActivityEditComments, and any other user goes to ActivityLoginIndex.
 */
package com.alnonia.alletro.model.adapter;

import android.content.Intent;
import android.view.View;

import com.alnonia.alletro.activity.ActivityEditComments;
import com.alnonia.alletro.activity.ActivityLoginIndex;

class AdapterRecyclerMatchInfoContent$25 implements View.OnClickListener {
    final AdapterRecyclerMatchInfoContent adapter;

    AdapterRecyclerMatchInfoContent$25(AdapterRecyclerMatchInfoContent adapter) {
        this.adapter = adapter;
    }

    /**
     * Both conditions must hold, so a user id of -1 or isLogin() returning false sends the user to
     * login.
     */
    @Override
    public void onClick(View v) {
        // Only a logged-in user may write a comment; otherwise open the login screen.
        if (adapter.matchInfoCallback.getUserId() != -1 && adapter.matchInfoCallback.isLogin()) {
            Intent intent = new Intent(adapter.context, ActivityEditComments.class);
            intent.putExtra("match_id", adapter.matchId);
            // object_id -1 with slug "match" targets the match itself, and $27 sends the same pair
            // plus the comment being replied to.
            intent.putExtra("object_id", -1);
            intent.putExtra("slug", "match");
            adapter.context.startActivity(intent);
        } else {
            Intent intent = new Intent(adapter.context, ActivityLoginIndex.class);
            // The login screen always receives isMainLogin true from this handler.
            intent.putExtra("isMainLogin", true);
            adapter.context.startActivity(intent);
        }
    }
}
