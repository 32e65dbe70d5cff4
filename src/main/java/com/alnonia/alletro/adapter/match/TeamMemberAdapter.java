/*
 * Shows a team's members as avatars and marks the MVP with a badge. Each item is read as a Figure
 * whatever T is. Rows are inflated from the constructor's layout id and reused through a holder
 * stored as the view tag, and a listener, when present, receives the tapped view and its position.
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
import com.alnonia.alletro.model.response.match.Match;

import java.util.ArrayList;

public class TeamMemberAdapter<T> extends BaseAdapter {
    private Context context;
    /**
     * The caller's list object itself is kept, so its later contents drive getCount and getItem.
     */
    private ArrayList<T> items;
    private LayoutInflater inflater;
    private int layoutId;
    private ArrayList<ViewHolder> holders;
    private ViewHolder holder;

    public TeamMemberAdapter(Context context, ArrayList<T> items, int layoutId) {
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
        // On the reuse path this holder is replaced by the tagged one.
        holder = new ViewHolder();
        if (convertView == null) {
            // A null parent means the layout root's XML layout params are not resolved against the
            // list.
            convertView = inflater.inflate(layoutId, null);
            holder.mvpIcon = (SimpleDraweeView) convertView.findViewById(R.id.sdv_item_match_outs_result_team_member_mvp);
            holder.memberIcon = (SimpleDraweeView) convertView.findViewById(R.id.sdv_item_match_outs_result_team_member);
            convertView.setTag(holder);
            convertView.setId(position);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Only is_mvp equal to 1 shows the badge; 0, 2 or any other value hides it. INVISIBLE
        // keeps its space so the avatars stay aligned, and the else branch clears the badge on
        // reused rows.
        if(((Match.Data.ColumnEntity.DataEntity.RankEntity.ResData.Figure)getItem(position)).getIs_mvp() == 1) {
            holder.mvpIcon.setVisibility(View.VISIBLE);
        } else {
            holder.mvpIcon.setVisibility(View.INVISIBLE);
        }

        // Items must be Figure or the cast throws; the avatar string is parsed into a URI for the
        // drawee view.
        holder.memberIcon.setImageURI(Uri.parse(((Match.Data.ColumnEntity.DataEntity.RankEntity.ResData.Figure)getItem(position)).getAvatar()));

        // The handler is reattached on every bind, capturing the row's current position.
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
        SimpleDraweeView mvpIcon;
        SimpleDraweeView memberIcon;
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
