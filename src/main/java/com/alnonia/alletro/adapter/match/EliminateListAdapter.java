/*
 * Lists the rounds of a knockout bracket. Each item is itself the list of matches for one round
 * and is shown in a LinearLayoutToListView filled by an EliminateDetailAdapter. Every bind builds
 * a new detail adapter and passes the row position as its round index and the last position as the
 * final round index.
 */
package com.alnonia.alletro.adapter.match;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.alnonia.alletro.R;
import com.alnonia.alletro.widget.speciallinearlayout.LinearLayoutToListView;

import java.util.ArrayList;

public class EliminateListAdapter<T> extends BaseAdapter {
	private Context context;
	private ArrayList<T> items;
	private LayoutInflater inflater;
	private int layoutId;
	private ArrayList<ViewHolder> holders;
	private ViewHolder holder;

	public EliminateListAdapter(Context context, ArrayList<T> items, int layoutId) {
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
		holder = new ViewHolder();
		if (convertView == null) {
			convertView = inflater.inflate(layoutId, null);
			// The content view is looked up once per inflation and kept in the tagged holder.
			holder.list = (LinearLayoutToListView) convertView.findViewById(R.id.ll_match_outs_detail_eliminate_item_content);
			convertView.setTag(holder);
			convertView.setId(position);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// This unchecked cast needs every element of items to be an ArrayList of match entries, or
		// later casts fail.
		ArrayList<T> list = (ArrayList<T>) getItem(position);
		// getCount() minus one is the last index, so four rounds give 3. A fresh adapter per bind
		// keeps a reused row from showing another round's matches.
		EliminateDetailAdapter<T> adapter = new EliminateDetailAdapter<T>(context, list, R.layout.item_match_outs_detail_item, position, (getCount() - 1));
		holder.list.setAdapter(adapter);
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
	    LinearLayoutToListView list;
	}

	/**
	 * A null observer is ignored instead of being passed to the base observable, which rejects
	 * null.
	 */
	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		if (observer != null) {
			super.unregisterDataSetObserver(observer);
		}
	}
}
