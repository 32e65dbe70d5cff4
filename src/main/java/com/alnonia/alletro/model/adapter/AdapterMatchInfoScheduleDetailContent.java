/*
 * Turns each MatchScheduleItem in the supplied list into one section header of a pinned-header
 * list. The header shows the winner icon, title, time, status and comment text, plus cards that
 * open video, report and data screens and a comments area that opens the comments screen.
 * getSectionCount sizes the list from items, and getSectionHeaderView binds and wires each header
 * by its section index. Because getCountForSection returns 0, sections carry no child rows. Items
 * are read by index on every bind and again on every click, so the list must hold
 * MatchScheduleItem objects and must not shrink while its headers are on screen.
 */
package com.alnonia.alletro.model.adapter;

import android.content.Context;
import android.content.Intent;
import android.database.DataSetObserver;
import android.net.Uri;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.alnonia.alletro.R;
import com.alnonia.alletro.activity.ActivityGameImage;
import com.alnonia.alletro.activity.ActivityMatchInfoComments;
import com.alnonia.alletro.activity.ActivityMatchInfoVideoDetail;
import com.alnonia.alletro.model.MatchScheduleItem;
import com.alnonia.alletro.util.ClipboardUtil;
import com.alnonia.alletro.widget.pinnedheaderlistview.PinnedHeaderBaseAdapter;

import java.util.ArrayList;
import java.util.Objects;

/**
 * 赛程详情的内容ListView适配器
 */

public class AdapterMatchInfoScheduleDetailContent extends PinnedHeaderBaseAdapter {
    /**
     * Used both to build the inflater and, later, to start activities from the header click
     * handlers.
     */
    Context context;
    private LayoutInflater inflater;
    /**
     * Raw list that is cast to MatchScheduleItem on each read; it stays null when the constructor
     * receives a null context.
     */
    ArrayList items;

    /**
     * Reassigned on every bind call, so these fields only hold the most recently bound holder.
     */
    private ViewHolder itemViewHolder;
    private HeaderViewHolder headerViewHolder;

    /**
     * listView子项目点击事件监听器
     */
    OnItemClickListener itemClickListener;

    /**
     * Stores the inflater and items only when context is non-null; with a null context, items
     * stays null and getSectionCount reports 0 sections.
     */
    public AdapterMatchInfoScheduleDetailContent(Context context, ArrayList items) {
        this.context = context;
        if (this.context != null) {
            this.inflater = LayoutInflater.from(this.context);
            this.items = items;
        }
    }

    @Override
    public int getSectionCount() {
        // One section per element, for example 3 items give 3 headers; a null list gives none.
        return items == null ? 0 : items.size();
    }

    @Override
    public int getCountForSection(int section) {
        // Returns zero for every section, so the list consists of section headers only, with no
        // child rows under them.
        return 0;
    }

    @Override
    public View getChildView(final int section, final int position, View convertView, ViewGroup parent) {
        // A fresh holder is made on each call and is replaced by the tagged holder when a recycled
        // view is passed in.
        itemViewHolder = new ViewHolder();
        if (convertView == null) {
            // Inflating with a null parent means the layout's root layout parameters are not
            // resolved against the list.
            convertView = inflater.inflate(R.layout.list_match_info_match_content, null);
            convertView.setTag(itemViewHolder);
            // The id is set only when the view is first inflated, so a recycled view keeps the
            // position it was created for.
            convertView.setId(position);
        } else {
            itemViewHolder = (ViewHolder) convertView.getTag();
        }

        if (null != itemClickListener) {
            // A new listener is set on each bind so that the captured section and position match
            // the row now shown.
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
    public View getSectionHeaderView(final int section, View convertView, ViewGroup parent) {
        headerViewHolder = new HeaderViewHolder();
        // All header subviews are looked up once per inflated view and cached in the tag, so
        // recycled headers skip findViewById.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_match_info_match_content, null);
            headerViewHolder.rivWinner = (SimpleDraweeView) convertView.findViewById(R.id.iv_match_info_schedule_detail_winner);
            headerViewHolder.tvTitle = (TextView) convertView.findViewById(R.id.tv_match_info_schedule_detail_title);
            headerViewHolder.tvTime = (TextView) convertView.findViewById(R.id.tv_match_info_schedule_detail_time);
            headerViewHolder.tvStatus = (TextView) convertView.findViewById(R.id.tv_match_info_schedule_detail_status);
            headerViewHolder.tvComment = (TextView) convertView.findViewById(R.id.tv_match_info_schedule_detail_Comment);
            headerViewHolder.tvCommentNumber = (TextView) convertView.findViewById(R.id.tv_match_info_schedule_detail_comment_number);
            headerViewHolder.cvVideo = (CardView) convertView.findViewById(R.id.cv_match_info_schedule_detail_video);
            headerViewHolder.cvReport = (CardView) convertView.findViewById(R.id.cv_match_info_schedule_detail_report);
            headerViewHolder.cvData = (CardView) convertView.findViewById(R.id.cv_match_info_schedule_detail_data);
            headerViewHolder.llComments = (LinearLayout) convertView.findViewById(R.id.ll_match_info_schedule_detail_to_comments);

            convertView.setTag(headerViewHolder);
        } else {
            headerViewHolder = (HeaderViewHolder) convertView.getTag();
        }

        // Every field is rewritten from items.get(section) on each bind, replacing whatever a
        // recycled header was showing.
        headerViewHolder.rivWinner.setImageURI(Uri.parse(((MatchScheduleItem)items.get(section)).getWinnerIconUrl()));
        headerViewHolder.tvTitle.setText(((MatchScheduleItem)items.get(section)).getTitle());
        headerViewHolder.tvTime.setText(((MatchScheduleItem)items.get(section)).getTime());
        headerViewHolder.tvStatus.setText(((MatchScheduleItem)items.get(section)).getStatus());
        headerViewHolder.tvComment.setText(((MatchScheduleItem)items.get(section)).getComment());
        headerViewHolder.tvCommentNumber.setText(((MatchScheduleItem)items.get(section)).getCommentNumber());

        // 设置点击事件
        headerViewHolder.cvVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ActivityMatchInfoVideoDetail.class);
                // NEW_TASK is needed to start an activity from a context that may not be an
                // Activity; EXCLUDE_FROM_RECENTS keeps the opened screen out of the recent-tasks
                // list.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                // The item id is passed through ClipboardUtil.encode before being sent as
                // "game_id"; the report and data cards send it the same way.
                intent.putExtra("game_id", ClipboardUtil.encode(((MatchScheduleItem)items.get(section)).getId()));
                context.startActivity(intent);
            }
        });

        headerViewHolder.cvReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ActivityGameImage.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                intent.putExtra("game_id", ClipboardUtil.encode(((MatchScheduleItem)items.get(section)).getId()));
                // The report card sends "report" 1, while the data card sends 2 to the same
                // activity with otherwise identical extras.
                intent.putExtra("report", 1);
                intent.putExtra("image_status", 1);
                intent.putExtra("comments", ((MatchScheduleItem)items.get(section)).getComment());
                context.startActivity(intent);
            }
        });

        headerViewHolder.cvData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ActivityGameImage.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                intent.putExtra("game_id", ClipboardUtil.encode(((MatchScheduleItem)items.get(section)).getId()));
                intent.putExtra("report", 2);
                intent.putExtra("image_status", 1);
                intent.putExtra("comments", ((MatchScheduleItem)items.get(section)).getComment());
                context.startActivity(intent);
            }
        });

        // 设置view状态
        if (1 != ((MatchScheduleItem)items.get(section)).getVideoFlag()) {
            headerViewHolder.cvVideo.setVisibility(View.GONE);
        } else {
            headerViewHolder.cvVideo.setVisibility(View.VISIBLE);
        }

        if (1 != ((MatchScheduleItem)items.get(section)).getReportFlag()) {
            headerViewHolder.cvReport.setVisibility(View.GONE);
        } else {
            headerViewHolder.cvReport.setVisibility(View.VISIBLE);
        }

        if (1 != ((MatchScheduleItem)items.get(section)).getDataFlag()) {
            headerViewHolder.cvData.setVisibility(View.GONE);
        } else {
            headerViewHolder.cvData.setVisibility(View.VISIBLE);
        }

        // 点击评论区查看评论事件
        headerViewHolder.llComments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ActivityMatchInfoComments.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                intent.putExtra("match_id", ClipboardUtil.encode(((MatchScheduleItem)items.get(section)).getMatchId()));
                intent.putExtra("object_id", ClipboardUtil.encode(((MatchScheduleItem)items.get(section)).getId()));
                intent.putExtra("slug", ((MatchScheduleItem)items.get(section)).getSlug());
                context.startActivity(intent);
            }
        });

        return convertView;
    }

    /**
     * 得到子项数据的方法
     */
    public Objects getChildItem(int section, int position) {
        return null;
    }

    @Override
    public long getChildId(int section, int position) {
        // Every child gets id 0.
        return 0;
    }

    @Override
    public Object getChild(int section, int position) {
        return getChildItem(section, position);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        // A null observer is ignored, because DataSetObservable.unregisterObserver throws
        // IllegalArgumentException for null.
        if (observer != null) {
            super.unregisterDataSetObserver(observer);
        }
    }

    /**
     * Has no fields; it is stored only as the tag of child views.
     */
    class ViewHolder {

    }

    /**
     * Caches the header subviews in a view's tag so that rebinding a recycled header needs no
     * lookups.
     */
    public class HeaderViewHolder {
        SimpleDraweeView rivWinner;
        TextView tvTitle;
        TextView tvTime;
        TextView tvStatus;
        TextView tvComment;
        TextView tvCommentNumber;

        CardView cvVideo;
        CardView cvReport;
        CardView cvData;

        LinearLayout llComments;
    }

    /**
     * listView子项目点击事件监听器接口
     */
    public interface OnItemClickListener {
        /**
         * Receives the clicked view together with the section and position captured when the row
         * was bound.
         */
        void onItemClickListener(View view, int section, int position);
    }
}
