/*
 * Lists teams as an icon and a short name, reading each item as Match.Data.CorpsEntity whatever T
 * is. Rows are inflated from the constructor's layout id and reused through a holder kept as the
 * view tag. An optional listener receives the tapped view and its position.
 */
package com.alnonia.alletro.adapter.match;

import android.content.Context;
import android.database.DataSetObserver;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.alnonia.alletro.R;
import com.alnonia.alletro.model.response.match.Match;

import java.util.ArrayList;

public class CorpsAdapter<T> extends BaseAdapter {
	private Context context;
	/**
	 * The caller's list object itself is kept, so later changes to it are what getCount and
	 * getItem see.
	 */
	private ArrayList<T> items;
	private LayoutInflater inflater;
	private int layoutId;
	private ArrayList<ViewHolder> holders;
	private ViewHolder holder;

	public CorpsAdapter(Context context, ArrayList<T> items, int layoutId) {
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
		// On the reuse path this new holder is replaced by the one stored in the tag.
		holder = new ViewHolder();
		if (convertView == null) {
			// Inflated with a null parent, so the layout root's XML layout params are not resolved
			// against the list.
			convertView = inflater.inflate(layoutId, null);
			holder.image = (SimpleDraweeView) convertView.findViewById(R.id.sdv_item_match_detail_icon);
			holder.name = (TextView) convertView.findViewById(R.id.tv_item_match_detail_name);
			convertView.setTag(holder);
			convertView.setId(position);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

        // Each item must be a CorpsEntity or the cast throws; the logo string is parsed into a URI
        // for the drawee view.
        holder.image.setImageURI(Uri.parse(((Match.Data.CorpsEntity)getItem(position)).getCorps_logo_squ()));
        holder.name.setText(((Match.Data.CorpsEntity)getItem(position)).getName_sort());

		// The handler is set again on every bind, so the captured position is the row's current
		// one, not the one it was inflated for.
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

	/**
	 * Rows bound after this call get click handlers; rows already on screen pick it up at their
	 * next bind.
	 */
	public void setOnItemClickListener(OnItemClickListener listener) {
		this.listener = listener;
	}

	public class ViewHolder {
        SimpleDraweeView image;
        TextView name;
	}

	/**
	 * A null observer is dropped here instead of being passed to the base class's observable,
	 * which rejects null.
	 */
	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		if (observer != null) {
			super.unregisterDataSetObserver(observer);
		}
	}
}
