package com.alnonia.alletro.model.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alnonia.alletro.R;

import java.util.List;

/**
 * The club-data screen's division list: one row of text per division, from layoutId.
 */
public class ClubDataDivisionAdapter extends BaseAdapter {

    private final List items;
    private final int layoutId;

    public ClubDataDivisionAdapter(ListView listView, List items, int layoutId) {
        this.items = items;
        this.layoutId = layoutId;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView : LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        ((TextView) row.findViewById(R.id.tv_club_data_division_name)).setText(String.valueOf(items.get(position)));
        return row;
    }
}
