/*
 * Copy action in the comment dialog that puts the text of the comment at viewHolder.clickPosition
 * on the clipboard and then shows a fixed message through MessageUtil.
 */
package com.alnonia.alletro.model.adapter;

import android.view.View;

import com.common.util.MessageUtil;
import com.alnonia.alletro.model.Comments;
import com.alnonia.alletro.util.ClipboardUtil;

import java.util.ArrayList;

class AdapterRecyclerMatchInfoContent$28 implements View.OnClickListener {
    final AdapterRecyclerMatchInfoContent adapter;
    final ArrayList<Comments> listComments;
    final AdapterRecyclerMatchInfoContent$ViewHolderComments viewHolder;

    AdapterRecyclerMatchInfoContent$28(AdapterRecyclerMatchInfoContent adapter, ArrayList<Comments> listComments,
                                       AdapterRecyclerMatchInfoContent$ViewHolderComments viewHolder) {
        this.adapter = adapter;
        this.listComments = listComments;
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(View v) {
        // clickPosition was set by $23 when the comment was tapped, and the content is read from
        // listComments at click time.
        ClipboardUtil.copyToClipboard(listComments.get(viewHolder.clickPosition).getContent(), adapter.context);
        MessageUtil.show("复制成功");
    }
}
