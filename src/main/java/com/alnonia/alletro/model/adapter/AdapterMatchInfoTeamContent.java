/*
 * Shows a list of Corps entries, each row displaying the entry's name plus logo and country images
 * loaded from URI strings. getView inflates the row layout once per new view, keeps the looked-up
 * child views in a ViewHolder stored as the view's tag, and on recycled views reads that holder
 * back, so only the text and two image URIs are rebound. Items are cast to Corps at bind time, so
 * every element must be a Corps.
 */
package com.alnonia.alletro.model.adapter;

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
import com.alnonia.alletro.model.Corps;

import java.util.ArrayList;

public class AdapterMatchInfoTeamContent extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    /**
     * Reassigned on every getView call, so it only holds whichever row was bound last.
     */
    private ViewHolder viewHolder;

    /**
     * The caller's list is indexed directly, so its size is the row count.
     */
    private ArrayList items;

    public AdapterMatchInfoTeamContent(Context context, ArrayList items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(this.context);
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        viewHolder = new ViewHolder();
        // New rows get their child views looked up once and cached in the tag; recycled rows reuse
        // that tag, and the holder made just above is dropped.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_match_info_team, null);
            viewHolder.tvName = (TextView) convertView.findViewById(R.id.tv_match_info_corps_team_name);
            viewHolder.rivLogo = (SimpleDraweeView) convertView.findViewById(R.id.riv_match_info_corps_team_logo);
            viewHolder.rivCountry = (SimpleDraweeView) convertView.findViewById(R.id.riv_match_info_corps_team_country);
            convertView.setTag(viewHolder);
            // The id records the position the view was first inflated for and is not updated when
            // the view is recycled for another position.
            convertView.setId(position);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tvName.setText(((Corps) items.get(position)).getName());
        viewHolder.rivLogo.setImageURI(Uri.parse(((Corps) items.get(position)).getLogo()));
        viewHolder.rivCountry.setImageURI(Uri.parse(((Corps) items.get(position)).getCountry()));
        return convertView;
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        // Null observers are ignored instead of being passed to the base class.
        if (observer != null) {
            super.unregisterDataSetObserver(observer);
        }
    }

    public class ViewHolder {
        TextView tvName;
        SimpleDraweeView rivLogo;
        SimpleDraweeView rivCountry;
    }
}
