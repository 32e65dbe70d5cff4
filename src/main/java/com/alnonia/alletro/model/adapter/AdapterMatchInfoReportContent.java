/*
 * Adapts report entries for a pinned-header list in which every entry is shown as a group row and
 * no group has children. getGroupView builds or reuses a row with a cover image and a title and
 * fills it from the MatchInfoReport.DataEntity at that position. When itemClickListener is set, it
 * also attaches a click handler that reports that position. The child methods give zero children,
 * null items and id 0.
 */
package com.alnonia.alletro.model.adapter;

import android.database.DataSetObserver;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.alnonia.alletro.R;
import com.alnonia.alletro.model.MatchInfoReport;
import com.alnonia.alletro.widget.pinnedheaderlistview.PinnedHeaderBaseAdapter;

import java.util.ArrayList;
import java.util.Objects;

public class AdapterMatchInfoReportContent extends PinnedHeaderBaseAdapter {

    private LayoutInflater inflater;

    /**
     * Each entry is cast to MatchInfoReport.DataEntity in getGroupView, and the entry count is the
     * group count.
     */
    private ArrayList items;

    private ViewHolder viewHolder;
    private HeaderViewHolder headerViewHolder;

    public AdapterMatchInfoReportContent() {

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
        // Zero children for every group, so only the report rows are counted.
        return 0;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getChildItem(groupPosition, childPosition);
    }

    /**
     * Returns null for every position, so getChild yields null as well.
     */
    public Objects getChildItem(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, View convertView, ViewGroup parent) {
        viewHolder = new ViewHolder();

        if (convertView == null) {
            // Child rows use the same layout as the group rows.
            convertView = inflater.inflate(R.layout.list_match_info_report_content, null);
            convertView.setTag(viewHolder);
            convertView.setId(childPosition);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        return convertView;
    }

    @Override
    public View getGroupView(final int position, View convertView, ViewGroup parent) {
        headerViewHolder = new HeaderViewHolder();
        // A new row stores its holder with the face and title views as its tag, and a recycled row
        // reads the holder back.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_match_info_report_content, null);
            headerViewHolder.ivFace = (SimpleDraweeView) convertView.findViewById(R.id.iv_list_match_info_report_face);
            headerViewHolder.tvTitle = (TextView) convertView.findViewById(R.id.tv_list_match_info_report_title);

            convertView.setTag(headerViewHolder);
        } else {
            headerViewHolder = (HeaderViewHolder) convertView.getTag();
        }

        // The cover image is set when the cover is non-null and non-empty, and cleared otherwise.
        if (((MatchInfoReport.DataEntity) items.get(position)).getCover() != null
                && !((MatchInfoReport.DataEntity) items.get(position)).getCover().equals("")) {
            headerViewHolder.ivFace.setImageURI(Uri.parse(((MatchInfoReport.DataEntity) items.get(position)).getCover()));
        } else {
            headerViewHolder.ivFace.setImageURI((Uri) null);
        }
        headerViewHolder.tvTitle.setText(((MatchInfoReport.DataEntity) items.get(position)).getPost_title());

        // The listener is checked at bind time. A recycled row bound while the listener is null
        // keeps any click handler it was given before.
        if (itemClickListener != null) {
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the position as both section and position, so tapping row 2 reports
                    // (v, 2, 2).
                    itemClickListener.onItemClickListener(v, position, position);
                }
            });
        }

        return convertView;
    }

    /**
     * Package-private. While it is null, group rows get no click handler.
     */
    OnItemClickListener itemClickListener;

    public interface OnItemClickListener {
        public void onItemClickListener(View view, int section, int position);
    }

    class ViewHolder {

    }

    public class HeaderViewHolder {
        SimpleDraweeView ivFace;
        TextView tvTitle;
    }
}
