package com.alnonia.alletro.model.adapter;

import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnonia.alletro.R;
import com.alnonia.alletro.widget.pinnedheaderlistview.PinnedHeaderBaseAdapter;

import java.util.ArrayList;

/**
 * Sets up a pinned-header schedule list in which the size of items gives the number of groups and
 * groupedItems holds one child list per group. Group and child rows are inflated from their own
 * layouts or reused with the holder in their tag, and no data is bound to them.
 */
public class AdapterMatchInfoScheduleContent extends PinnedHeaderBaseAdapter {

    private LayoutInflater inflater;

    private ArrayList items;
    /**
     * Must hold an ArrayList at every group index below items.size(), or getChildCount and
     * getChild throw.
     */
    private ArrayList groupedItems;

    private ViewHolder viewHolder;
    private HeaderViewHolder headerViewHolder;

    public AdapterMatchInfoScheduleContent() {
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        if (observer != null) {
            super.unregisterDataSetObserver(observer);
        }
    }

    @Override
    public int getGroupCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getChildCount(int groupPosition) {
        return ((ArrayList) groupedItems.get(groupPosition)).size();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns the raw element from that group's list, so child 2 of group 0 is
        // groupedItems.get(0).get(2).
        return ((ArrayList) groupedItems.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // All children share id 0.
        return 0;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, View convertView, ViewGroup parent) {
        viewHolder = new ViewHolder();

        // A new row gets its holder as its tag, and a recycled row reads the holder back.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_match_info_schedule_item, null);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        return convertView;
    }

    @Override
    public View getGroupView(int groupPosition, View convertView, ViewGroup parent) {
        headerViewHolder = new HeaderViewHolder();
        // Header rows use their own header layout and the same tag-based reuse as child rows.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_match_info_schedule_item_header_view, null);
            convertView.setTag(headerViewHolder);
        } else {
            headerViewHolder = (HeaderViewHolder) convertView.getTag();
        }

        return convertView;
    }

    public class ViewHolder {

    }

    public class HeaderViewHolder {
    }
}
