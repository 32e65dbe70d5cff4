/*
 * Supplies rows for a left-menu list, each row an icon and a title taken from two parallel linked
 * lists at the same position. getView builds a row or reuses one, keeping its views in a
 * ViewHolder stored in the row's tag, then fills it through getIconResId and getTitle.
 */
package com.alnonia.alletro.model.adapter;

import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnonia.alletro.R;

import java.util.LinkedList;

public class AdapterLeftMenuColumn extends BaseAdapter{

    private LayoutInflater inflater;
    /**
     * Row titles by position. Their count sets getCount, so iconResIds needs at least as many
     * entries for every row to bind.
     */
    private LinkedList titles = new LinkedList();
    private ViewHolder viewHolder;

    private LinkedList iconResIds = new LinkedList();

    /**
     * Casts the stored element back to an int, so each entry must be an Integer.
     */
    private int getIconResId(int pos) {
        return (int) iconResIds.get(pos);
    }

    public String getTitle(int pos) {
        return (String) titles.get(pos);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        if (observer != null) {
            super.unregisterDataSetObserver(observer);
        }
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public Object getItem(int pos) {
        return getTitle(pos);
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {

        viewHolder = new ViewHolder();

        // A newly inflated row stores its holder as its tag, and a recycled row takes the holder
        // back from its tag, so the findViewById lookups run once per inflated view.
        if (convertView == null) {
            inflater = LayoutInflater.from(parent.getContext());
            convertView = inflater.inflate(R.layout.list_leftmenu_column, null);
            viewHolder.texvTitle = (TextView) convertView.findViewById(R.id.tv_leftMenu_columnList);
            viewHolder.imgvTitleIcon = (ImageView) convertView.findViewById(R.id.iv_leftMenu_columnList);
            convertView.setTag(viewHolder);
            // The id is the position at inflation time, and a recycled row keeps that first id.
            convertView.setId(pos);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.imgvTitleIcon.setBackgroundResource(getIconResId(pos));
        viewHolder.texvTitle.setText(getTitle(pos));

        return convertView;
    }

    public class ViewHolder {
        TextView texvTitle;
        ImageView imgvTitleIcon;
    }
}
