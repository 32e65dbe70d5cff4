/*
 * Click handler that dismisses the holder's reply dialog, the one $23 shows, without starting any
 * screen.
 */
package com.alnonia.alletro.model.adapter;

import android.view.View;

class AdapterRecyclerMatchInfoContent$26 implements View.OnClickListener {
    final AdapterRecyclerMatchInfoContent adapter;
    final AdapterRecyclerMatchInfoContent$ViewHolderComments viewHolder;

    AdapterRecyclerMatchInfoContent$26(AdapterRecyclerMatchInfoContent adapter, AdapterRecyclerMatchInfoContent$ViewHolderComments viewHolder) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(View v) {
        viewHolder.dialogReplyComment.dismiss();
    }
}
