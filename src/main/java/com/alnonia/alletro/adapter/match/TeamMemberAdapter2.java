/*
 * List adapter that shows one avatar image per item, casting each item to
 * MatchScheduleDetail.DataEntity.Data.FigureEntity whatever T is. MatchScheduleDetailAdapter
 * builds one of these for each team on every row bind.
 */
package com.alnonia.alletro.adapter.match;

import android.content.Context;
import android.database.DataSetObserver;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.alnonia.alletro.R;
import com.alnonia.alletro.model.response.match.MatchScheduleDetail;

import java.util.ArrayList;

public class TeamMemberAdapter2<T> extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private ArrayList<T> items;
	private int layoutId;
	private ViewHolder holder;
	private ArrayList<ViewHolder> holders;
	private OnItemClickListener listener;

	public TeamMemberAdapter2(Context context, ArrayList<T> items, int layoutId) {
		this.context = context;
		// The list is stored as it is and getCount reads its size directly, so a null list throws
		// NullPointerException as soon as the count is asked for.
		this.items = items;
		inflater = LayoutInflater.from(context);
		this.layoutId = layoutId;
		holders = new ArrayList<>();
	}

	@Override public int getCount() {
		return items.size();
	}

	@Override public T getItem(int position) {
		return items.get(position);
	}

	@Override public long getItemId(int position) {
		return position;
	}

	@Override public View getView(int position, View convertView, ViewGroup parent) {
		// A new holder is made on every call but is replaced by the tag when convertView is being
		// reused.
		holder = new ViewHolder();

		if (convertView == null) {
			// The avatar view is looked up only when the row is inflated. Reused rows get it from
			// the tag.
			convertView = inflater.inflate(layoutId, null);
			holder.avatarIcon            = (SimpleDraweeView)convertView.findViewById(R.id.sdv_item_match_schedule_detail_item_team_member);
			convertView.setTag(holder);
			convertView.setId(position);
		} else {
			holder = (ViewHolder)convertView.getTag();
		}

		// Throws ClassCastException if an item is not a FigureEntity.
		MatchScheduleDetail.DataEntity.Data.FigureEntity item = (MatchScheduleDetail.DataEntity.Data.FigureEntity) getItem(position);
		holder.avatarIcon.setImageURI(Uri.parse(item.getAvatar()));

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

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		// A null observer is ignored instead of being passed to BaseAdapter.
		if (observer != null) {
			super.unregisterDataSetObserver(observer);
		}
	}

	public class ViewHolder {
		SimpleDraweeView avatarIcon;
	}

	public interface OnItemClickListener {
		void onItemClick(View v,int position);
	}

}
