/*
 * Builds a pinned-header list of videos in which only section headers are shown: every section has
 * zero item rows, and each header shows a fixed play icon and the title of a VideoItem. Sections
 * map to list entries offset by two, so the first two elements of items never appear. A listener
 * set through setOnItemClickListener is attached to header views as they are bound, and it
 * receives the section number.
 */
package com.alnonia.alletro.model.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnonia.alletro.R;
import com.alnonia.alletro.model.VideoItem;
import com.alnonia.alletro.util.DensityUtil;
import com.alnonia.alletro.widget.ImageView.RecyclerImageView;
import com.alnonia.alletro.widget.pinnedheaderlistview.PinnedHeaderBaseAdapter;

import java.util.ArrayList;
import java.util.Objects;

public class AdapterMatchInfoVideoContent
        extends PinnedHeaderBaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    private ViewHolder viewHolder;
    private HeaderViewHolder headerViewHolder;

    private ArrayList items;

    OnItemClickListener itemClickListener;

    public AdapterMatchInfoVideoContent(Context context,
                                        ArrayList items) {
        this.context = context;
        // With a null context neither the inflater nor items is assigned, so getSectionCount
        // reports 0.
        if (this.context != null) {
            inflater = LayoutInflater.from(this.context);
            this.items = items;
        }
    }

    @Override
    public int getSectionCount() {
        // Skips the first two entries: with 5 items there are 3 sections, which show items 2, 3
        // and 4.
        return items == null ? 0 : items.size() - 2;
    }

    @Override
    public int getSectionItemCount(int section) {
        // No section has item rows, so the list consists of headers only.
        return 0;
    }

    @Override
    public View getItemView(int section,
                            final int position,
                            View convertView,
                            ViewGroup parent) {
        // Only the layout is inflated and tagged; the holder has no fields, so nothing is bound
        // into item views.
        viewHolder = new ViewHolder();
        if (convertView == null) {
            convertView = inflater.inflate(
                    R.layout.list_match_info_video_content,
                    null);
            convertView.setTag(viewHolder);
            convertView.setId(position);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        return convertView;
    }

    @Override
    public View getSectionHeaderView(final int section,
                                     View convertView,
                                     ViewGroup parent) {
        headerViewHolder = new HeaderViewHolder();
        if (convertView == null) {
            convertView = inflater.inflate(
                    R.layout.list_match_info_video_content,
                    null);
            headerViewHolder.ivFace = (RecyclerImageView) convertView.
                    findViewById(R.id.iv_list_match_info_video_face);
            headerViewHolder.tvTitle = (TextView) convertView.
                    findViewById(R.id.tv_list_match_info_video_title);
            convertView.setTag(headerViewHolder);
        } else {
            headerViewHolder = (HeaderViewHolder) convertView.getTag();
        }
        // The play icon is loaded on every bind at 32 dp square, converted to pixels.
        headerViewHolder.ivFace.loadImage(context, R.mipmap.iv_match_info_video_play,
                DensityUtil.dpToPx(32.0F), DensityUtil.dpToPx(32.0F));
        // The +2 offset matches getSectionCount, so section 0 shows items.get(2).
        headerViewHolder.tvTitle
                .setText(((VideoItem) items.get(section + 2)).getTitle());
        // Attached only when a listener already exists at bind time; a listener set later reaches
        // a header only when that header is bound again. Both arguments carry the section, since
        // headers have no row position.
        if (itemClickListener != null) {
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClickListener(v, section,
                            section);
                }
            });
        }
        return convertView;
    }

    /**
     * Always returns null, so getItemObject yields null for every cell.
     */
    public Objects getItem(int section, int position) {
        return null;
    }

    @Override
    public long getItemId(int section, int position) {
        return 0;
    }

    @Override
    public Object getItemObject(int section, int position) {
        return getItem(section, position);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        if (observer != null) {
            super.unregisterDataSetObserver(observer);
        }
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    class ViewHolder {
    }

    public class HeaderViewHolder {
        TextView tvTitle;
        RecyclerImageView ivFace;
    }

    public interface OnItemClickListener {
        void onItemClickListener(View view, int section, int position);
    }
}
