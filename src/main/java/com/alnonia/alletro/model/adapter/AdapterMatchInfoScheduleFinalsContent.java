/*
 * Shows match groups as a pinned-header list. Each MatchGroup in the supplied list is a section
 * whose header shows its group name followed by "组". Each MatchInfoFinalsTeam in the group's team
 * list is a child row showing an icon, a name, a win/loss tally and a result image. Section and
 * row counts are read from the list on each call, so the list must hold MatchGroup objects whose
 * team lists hold MatchInfoFinalsTeam objects. A listener registered through
 * setOnItemClickListener reports the section and position of a tapped row.
 */
package com.alnonia.alletro.model.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.alnonia.alletro.R;
import com.alnonia.alletro.model.MatchGroup;
import com.alnonia.alletro.model.MatchInfoFinalsTeam;
import com.alnonia.alletro.widget.pinnedheaderlistview.PinnedHeaderBaseAdapter;

import java.util.ArrayList;
import java.util.Objects;

/**
 * 赛程分组详情的内容ListView适配器
 */

public class AdapterMatchInfoScheduleFinalsContent extends PinnedHeaderBaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Raw list that stays null if the constructor receives a null context, in which case
     * getSectionCount returns 0.
     */
    private ArrayList items;

    private ViewHolder itemViewHolder;
    private HeaderViewHolder headerViewHolder;

    /**
     * listView子项目点击事件监听器
     */
    OnItemClickListener itemClickListener;

    /**
     * 设置配置listview子项目点击事件的方法
     */
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        // The listener is attached in getChildView, so only rows bound after this call receive it.
        this.itemClickListener = itemClickListener;
    }

    /**
     * The inflater and items are stored only when context is non-null.
     */
    public AdapterMatchInfoScheduleFinalsContent(Context context, ArrayList items) {
        this.context = context;
        if (this.context != null) {
            this.inflater = LayoutInflater.from(this.context);
            this.items = items;
        }
    }

    @Override
    public int getSectionCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getCountForSection(int section) {
        // The row count is the group's team count, for example a group with 4 teams gives 4 rows;
        // a null list gives 0.
        return items == null ? 0 : ((MatchGroup)items.get(section)).getTeams().size();
    }

    @Override
    public View getChildView(final int section, final int position, View convertView, ViewGroup parent) {
        itemViewHolder = new ViewHolder();
        // Row subviews are looked up once per inflated view and cached in the tag for reuse by
        // recycled rows.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_match_info_schedule_finals_content, null);
            itemViewHolder.rivTeamIcon = (SimpleDraweeView) convertView.findViewById(R.id.iv_list_match_info_schedule_finals_group_icon);
            itemViewHolder.rivResult = (SimpleDraweeView) convertView.findViewById(R.id.iv_list_match_info_schedule_finals_group_result);
            itemViewHolder.tvTeamName = (TextView) convertView.findViewById(R.id.tv_list_match_info_schedule_finals_group_name);
            itemViewHolder.tvResult = (TextView) convertView.findViewById(R.id.tv_list_match_info_schedule_finals_group_result);
            convertView.setTag(itemViewHolder);
            // Set only on first inflation, so a recycled row keeps its original position as id.
            convertView.setId(position);
        } else {
            itemViewHolder = (ViewHolder) convertView.getTag();
        }

        itemViewHolder.rivTeamIcon.setImageURI(Uri.parse(((MatchInfoFinalsTeam)((MatchGroup) items.get(section)).getTeams().get(position)).getIcon()));
        itemViewHolder.tvTeamName.setText(((MatchInfoFinalsTeam)((MatchGroup) items.get(section)).getTeams().get(position)).getName());
        // Builds text such as "3胜1负" from winCount 3 and loseCount 1.
        itemViewHolder.tvResult.setText(((MatchInfoFinalsTeam)((MatchGroup) items.get(section)).getTeams().get(position)).getWinCount() +
                "胜" + ((MatchInfoFinalsTeam)((MatchGroup) items.get(section)).getTeams().get(position)).getLoseCount() + "负");
        // A result of exactly 1 selects the first of two packaged images, and any other value
        // selects the second. Setting the image in both branches keeps a recycled row from showing
        // the previous team's image.
        if (1 == ((MatchInfoFinalsTeam)((MatchGroup) items.get(section)).getTeams().get(position)).getResult()) {
            itemViewHolder.rivResult.setImageURI(Uri.parse("res://com.alnonia.alletro/2130903131"));
        } else {
            itemViewHolder.rivResult.setImageURI(Uri.parse("res://com.alnonia.alletro/2130903130"));
        }

        if (null != itemClickListener) {
            // Set again on each bind so that the captured section and position belong to the row
            // now shown.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClickListener(v, section, position);
                }
            });
        }

        return convertView;
    }

    @Override
    public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
        headerViewHolder = new HeaderViewHolder();
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_match_info_schedule_finals_content_header, null);
            headerViewHolder.tvGroup = (TextView) convertView.findViewById(R.id.tv_match_info_schedule_finals_group_group);
            convertView.setTag(headerViewHolder);
        } else {
            headerViewHolder = (HeaderViewHolder) convertView.getTag();
        }

        // A group name of "A" is shown as "A组".
        headerViewHolder.tvGroup.setText(((MatchGroup) items.get(section)).getGroupName() + "组");
        return convertView;
    }

    /**
     * 得到子项数据的方法
     */
    public Objects getChildItem(int section, int position) {
        // Returns null for every child, and getChild passes that null on.
        return null;
    }

    @Override
    public long getChildId(int section, int position) {
        return 0;
    }

    @Override
    public Object getChild(int section, int position) {
        return getChildItem(section, position);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        if (observer != null) {
            // A null observer is skipped rather than passed to the superclass, where unregistering
            // null throws IllegalArgumentException.
            super.unregisterDataSetObserver(observer);
        }
    }

    /**
     * Caches a row's subviews in the view's tag.
     */
    class ViewHolder {
        SimpleDraweeView rivTeamIcon;
        SimpleDraweeView rivResult;

        TextView tvTeamName;
        TextView tvResult;
    }

    public class HeaderViewHolder {
        TextView tvGroup;
    }

    /**
     * listView子项目点击事件监听器接口
     */
    public interface OnItemClickListener {
        void onItemClickListener(View view, int section, int position);
    }
}
