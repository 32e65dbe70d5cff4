/*
 * Produces a title row for each position, with the label worked out from the position alone; items
 * decide only the row count and are never read by getView. Rows are reused through a holder stored
 * as the view tag, and a listener, when present, receives the tapped view and its position.
 */
package com.alnonia.alletro.adapter.match;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alnonia.alletro.R;

import java.util.ArrayList;

public class EliminateRoundAdapter<T> extends BaseAdapter {
	private Context context;
	private ArrayList<T> items;
	private LayoutInflater inflater;
	private int layoutId;
	private ArrayList<ViewHolder> holders;
	private ViewHolder holder;

	public EliminateRoundAdapter(Context context, ArrayList<T> items, int layoutId) {
		this.context = context;
		this.items = items;
		inflater = LayoutInflater.from(this.context);
		this.layoutId = layoutId;
		this.holders = new ArrayList<ViewHolder>();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public T getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// On the reuse path this holder is replaced by the one kept in the tag.
		holder = new ViewHolder();
		if (convertView == null) {
			convertView = inflater.inflate(layoutId, null);
			holder.titleText = (TextView) convertView.findViewById(R.id.tv_match_outs_detail_eliminate_title);
			convertView.setTag(holder);
			convertView.setId(position);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Labels are 1-based: position 0 gives "Round 1" and position 2 gives "Round 3".
		holder.titleText.setText("Round " + (position + 1));

        // The handler is reattached on each bind so the captured position matches the row's
        // current position.
        if (listener != null) {
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					listener.onItemClick(v, position);
				}
			});
		}
		return convertView;
	}

	public interface OnItemClickListener {
		public void onItemClick(View view, int position);
	}

	private OnItemClickListener listener;

	public class ViewHolder {
        TextView titleText;
	}

	/**
	 * A null observer is ignored instead of reaching the base observable, which rejects null.
	 */
	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		if (observer != null) {
			super.unregisterDataSetObserver(observer);
		}
	}
}
