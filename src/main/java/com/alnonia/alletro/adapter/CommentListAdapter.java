/*
 * Binds each Comment to an item_articledetail_comment row by wrapping the row's root view in a new
 * CommentHolder and handing it the item to display.
 */
package com.alnonia.alletro.adapter;

import android.content.Context;

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.alnonia.alletro.R;
import com.alnonia.alletro.model.response.article.Comment;
import com.alnonia.alletro.viewholder.CommentHolder;

public class CommentListAdapter extends QuickAdapter<Comment>{

	public CommentListAdapter(Context context) {
		super(context, R.layout.item_articledetail_comment);
	}

	@Override
	protected void convert(BaseAdapterHelper helper, Comment item) {
		// A new holder is built on every bind rather than cached in the row.
		CommentHolder holder = new CommentHolder(context, helper.getView());
		holder.initData(item);
	}
}
