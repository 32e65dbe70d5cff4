/*
 * Shows team score entries as a pinned-header list in which every entry is its own section and the
 * header is the visible row. getSectionView binds the rank number, team name, win-draw-lose
 * record, score and team icon. When showResult was set at construction, it also binds an up or
 * down trend icon. getChildCount returns 0 for every section, and getChildView inflates the same
 * layout without binding data. A click listener set before binding receives the section index in
 * both its section and position arguments.
 */
package com.alnonia.alletro.model.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnonia.alletro.R;
import com.alnonia.alletro.model.CorpsScoreItem;
import com.alnonia.alletro.util.DensityUtil;
import com.alnonia.alletro.widget.ImageView.RecyclerImageView;
import com.alnonia.alletro.widget.pinnedheaderlistview.PinnedHeaderBaseAdapter;

import java.util.ArrayList;
import java.util.Objects;

public class AdapterMatchInfoScheduleSimpleScoreContent extends PinnedHeaderBaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<CorpsScoreItem> items;
    /**
     * Fixed at construction; decides for every header whether the rank trend icon is shown.
     */
    private boolean showResult;

    /**
     * With a null context nothing is stored, so items stays null and getSectionCount reports 0.
     */
    public AdapterMatchInfoScheduleSimpleScoreContent(Context context, ArrayList<CorpsScoreItem> items, boolean showResult) {
        this.context = context;
        if (this.context != null) {
            this.inflater = LayoutInflater.from(this.context);
            this.items = items;
            this.showResult = showResult;
        }
    }

    @Override
    public int getSectionCount() {
        // One section per item: 4 items give 4 headers.
        return items == null ? 0 : items.size();
    }

    @Override
    public int getChildCount(int section) {
        if (items == null) {

        }
        // Every section has zero rows, whatever items holds.
        return 0;
    }

    @Override
    public Object getChild(int section, int position) {
        return getItemAt(section, position);
    }

    @Override
    public long getChildId(int section, int position) {
        return 0;
    }

    private ViewHolder itemHolder;

    @Override
    public View getChildView(final int section, final int position, View convertView, ViewGroup parent) {
        // Binds nothing: the holder class has no fields, so the inflated view keeps its layout's
        // defaults.
        itemHolder = new ViewHolder();
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_match_info_schedule_simple_score_content, null);
            convertView.setTag(itemHolder);
            convertView.setId(position);
        } else {
            itemHolder = (ViewHolder) convertView.getTag();
        }
        return convertView;
    }

    private HeaderViewHolder headerHolder;

    @Override
    public View getSectionView(final int section, View convertView, ViewGroup parent) {
        // For a recycled header, the holder saved in its tag replaces this new one, so view
        // lookups happen only at inflation.
        headerHolder = new HeaderViewHolder();
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_match_info_schedule_simple_score_content, null);
            headerHolder.tvIndex = (TextView) convertView.findViewById(R.id.tv_match_info_schedule_simple_score_index);
            headerHolder.tvTeamName = (TextView) convertView.findViewById(R.id.tv_list_match_info_schedule_simple_score_name);
            headerHolder.tvResult = (TextView) convertView.findViewById(R.id.tv_list_match_info_schedule_simple_score_result);
            headerHolder.tvScore = (TextView) convertView.findViewById(R.id.tv_list_match_info_schedule_simple_score_score);
            headerHolder.rivTeamIcon = (RecyclerImageView) convertView.findViewById(R.id.iv_list_match_info_schedule_simple_score_icon);
            headerHolder.rivResult = (RecyclerImageView) convertView.findViewById(R.id.iv_list_match_info_schedule_simple_score_result);
            convertView.setTag(headerHolder);
        } else {
            headerHolder = (HeaderViewHolder) convertView.getTag();
        }
        // The displayed rank is one-based: section 0 shows "1", section 9 shows "10".
        headerHolder.tvIndex.setText((section + 1) + "");
        headerHolder.tvTeamName.setText(items.get(section).getTeamName());
        // Formatted as wins-draws-losses; 5 wins, 2 draws and 1 loss show "5-2-1".
        headerHolder.tvResult.setText(items.get(section).getWinCount() + "-" + items.get(section).getDrawCount() + "-" + items.get(section).getLoseCount());
        headerHolder.tvScore.setText(items.get(section).getScore());
        headerHolder.rivTeamIcon.loadImage(context, items.get(section).getTeamIcon());

        if (onItemClickListener != null) {
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Headers have no child position, so the section index is passed as both
                    // section and position.
                    onItemClickListener.onItemClickListener(v, section, section);
                }
            });
        }

        if (showResult) {
            headerHolder.rivResult.setVisibility(View.VISIBLE);
            //获得积分成绩
            if (items.get(section).getRankTrend() == 1) {
                headerHolder.rivResult.loadResource(context, com.alnonia.alletro.R.mipmap.icon_play_of_points_up, DensityUtil.dpToPx(24.0F), DensityUtil.dpToPx(24.0F));
            } else {
                headerHolder.rivResult.loadResource(context, com.alnonia.alletro.R.mipmap.icon_play_of_points_down, DensityUtil.dpToPx(18.0F), DensityUtil.dpToPx(18.0F));
            }
        } else {
            // GONE keeps the icon from taking space when trends are off.
            headerHolder.rivResult.setVisibility(View.GONE);
        }
        return convertView;
    }

    public Objects getItemAt(int section, int position) {
        return null;
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        // A null observer is skipped so the base adapter never receives one.
        if (observer != null) {
            super.unregisterDataSetObserver(observer);
        }
    }

    OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClickListener(View v, int section, int position);
    }

    /**
     * Caches the header's views, looked up once per inflated view and reused when the view is
     * recycled.
     */
    public class HeaderViewHolder {
        TextView tvIndex, tvTeamName, tvResult, tvScore;
        RecyclerImageView rivTeamIcon, rivResult;
    }

    class ViewHolder {
    }
}
