/*
 * Comment-item callback that records which comment was tapped and then shows the holder's reply
 * dialog.
 */
package com.alnonia.alletro.model.adapter;

import android.view.View;

class AdapterRecyclerMatchInfoContent$23 implements AdapterComments$OnItemClickListener {
    final AdapterRecyclerMatchInfoContent adapter;
    final AdapterRecyclerMatchInfoContent$ViewHolderComments viewHolder;

    AdapterRecyclerMatchInfoContent$23(AdapterRecyclerMatchInfoContent adapter, AdapterRecyclerMatchInfoContent$ViewHolderComments viewHolder) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
    }

    /**
     * comment_type is not read.
     */
    @Override
    public void onItemClickListener(View v, int comment_type, int position) {
        // position is stored before the dialog is shown because $27 and $28 read clickPosition
        // from the same holder to pick the comment to reply to or copy.
        viewHolder.clickPosition = position;
        viewHolder.dialogReplyComment.show();
    }
}
