/*
 * Builds date sections from a list of match schedules and serves them to a pinned-header list,
 * with a title header for each date and a row for each match. All grouping happens once in the
 * constructor, which fills parallel lists of sections and titles that the view methods then only
 * read. getSectionView shows a section's date, and getChildView fills a match row with teams,
 * result, time and icons. If a listener is set before a row is bound, getChildView also makes the
 * row clickable. Without a context nothing is built and no sections are reported.
 */
package com.alnonia.alletro.model.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.alnonia.alletro.R;
import com.alnonia.alletro.model.MatchSchedule;
import com.alnonia.alletro.widget.pinnedheaderlistview.PinnedHeaderBaseAdapter;

import java.util.ArrayList;
import java.util.Objects;

public class AdapterMatchInfoScheduleSimpleSimpleContent extends PinnedHeaderBaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<MatchSchedule> matches;
    /**
     * Each inner list is one section; its position matches the title at the same index in
     * sectionTitles.
     */
    ArrayList<ArrayList<MatchSchedule>> sections;
    private ArrayList<String> sectionTitles;
    /**
     * Points at the section currently being filled; -1 before the first item is seen.
     */
    private int sectionIndex;
    private ArrayList<MatchSchedule> currentSection;

    /**
     * A new section starts whenever an item's date differs from the previous section's title.
     * Unsorted input such as dates X, Y, X gives three sections. matches must be non-null when
     * context is non-null; an empty list gives no sections.
     */
    public AdapterMatchInfoScheduleSimpleSimpleContent(Context context, ArrayList<MatchSchedule> matches) {
        this.context = context;
        if (this.context != null) {
            this.inflater = LayoutInflater.from(this.context);
            this.matches = matches;

            sectionIndex = -1;
            currentSection = new ArrayList<>();
            sectionTitles = new ArrayList<>();
            sections = new ArrayList<>();
            for (int i = 0; i < matches.size(); i++) {
                //第一次添加section
                if (sectionTitles.size() <= 0) {
                    sectionTitles.add(matches.get(i).getDate());
                    currentSection = new ArrayList<>();
                    currentSection.add(matches.get(i));
                    sections.add(currentSection);
                    sectionIndex++;
                } else {
                    //其它情况下
                    if (!sectionTitles.get(sectionIndex).equals(matches.get(i).getDate())) {
                        // Only the most recent title is checked, so equal dates separated by
                        // another date never merge.
                        sectionTitles.add(matches.get(i).getDate());
                        currentSection = new ArrayList<>();
                        currentSection.add(matches.get(i));
                        sections.add(currentSection);
                        sectionIndex++;
                    } else {
                        // currentSection is the list already placed in sections, so this append
                        // extends that section directly.
                        currentSection.add(matches.get(i));
                    }
                }
            }
        }
    }

    @Override
    public int getSectionCount() {
        // Null sections means construction was skipped for a null context; reporting 0 keeps the
        // list empty.
        return sections == null ? 0 : sections.size();
    }

    @Override
    public int getChildCount(int section) {
        // Valid only for section indexes below getSectionCount(); others make get throw.
        return sections.get(section) == null ? 0 : sections.get(section).size();
    }

    @Override
    public Object getChild(int section, int position) {
        return getItemAt(section, position);
    }

    @Override
    public long getChildId(int section, int position) {
        // Returns 0 for every row, so ids carry no identity.
        return 0;
    }

    /**
     * Overwritten on every bind; it refers only to the last row's holder.
     */
    private holder itemHolder;

    @Override
    public View getChildView(final int section, final int position, View convertView, ViewGroup parent) {
        // This fresh holder is kept only for a newly inflated view; a recycled view brings its own
        // holder from its tag.
        itemHolder = new holder();
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_match_info_schedule_item, null);
            itemHolder.tvMatchName = (TextView) convertView.findViewById(R.id.tv_match_info_schedule_match_name);
            itemHolder.tvRedName = (TextView) convertView.findViewById(R.id.tv_match_info_schedule_red_name);
            itemHolder.tvResult = (TextView) convertView.findViewById(R.id.tv_match_info_schedule_result);
            itemHolder.tvBlueName = (TextView) convertView.findViewById(R.id.tv_match_info_schedule_blue_name);
            itemHolder.tvMatchTime = (TextView) convertView.findViewById(R.id.tv_match_info_schedule_status);
            itemHolder.rivRedIcon = (SimpleDraweeView) convertView.findViewById(R.id.riv_match_info_schedule_red);
            itemHolder.rivBlueIcon = (SimpleDraweeView) convertView.findViewById(R.id.riv_match_info_schedule_blue);
            itemHolder.vLine = convertView.findViewById(R.id.v_match_info_schedule_line);

            convertView.setTag(itemHolder);
            // Assigned once at inflation, so after recycling the view id may not equal the bound
            // position.
            convertView.setId(position);
        } else {
            itemHolder = (holder) convertView.getTag();
        }
        //若比赛名称不为空则显示
        if (sections.get(section).get(position).getMatchName().equals("")) {
            itemHolder.tvMatchName.setVisibility(View.GONE);
        } else {
            itemHolder.tvMatchName.setVisibility(View.VISIBLE);
            itemHolder.tvMatchName.setText(sections.get(section).get(position).getMatchName());
        }

        itemHolder.tvRedName.setText(sections.get(section).get(position).getRedName());
        itemHolder.tvResult.setText(sections.get(section).get(position).getResult());
        itemHolder.tvBlueName.setText(sections.get(section).get(position).getBlueName());
        // The time string is followed immediately by the status string, without a separator.
        itemHolder.tvMatchTime.setText(sections.get(section).get(position).getTime() + sections.get(section).get(position).getStatus());
        itemHolder.rivRedIcon.setImageURI(Uri.parse(sections.get(section).get(position).getRedIcon()));
        itemHolder.rivBlueIcon.setImageURI(Uri.parse(sections.get(section).get(position).getBlueIcon()));

        // No divider after a section's final row: for a 4-row section only position 3 hides it.
        if (position == getChildCount(section) - 1) {
            itemHolder.vLine.setVisibility(View.GONE);
        } else {
            itemHolder.vLine.setVisibility(View.VISIBLE);
        }

        // Checked when the row is bound, so a listener assigned afterward affects only rows bound
        // later.
        if (onItemClickListener != null) {
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("OnClick", "schedule_id" + sections.get(section).get(position).getScheduleId());
                    // The final section and position values fix which item this click reports: the
                    // one shown at bind time.
                    onItemClickListener.onItemClickListener(v, section, position, sections.get(section).get(position));
                }
            });
        }
        return convertView;
    }

    private HeaderHolder headerHolder;

    @Override
    public View getSectionView(int section, View convertView, ViewGroup parent) {
        // A reused header takes its holder from the tag, so the title view is looked up only when
        // first inflated.
        headerHolder = new HeaderHolder();
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_match_info_schedule_item_header_view, null);
            headerHolder.tvTitle = (TextView) convertView.findViewById(R.id.tv_match_info_schedule_time);
            convertView.setTag(headerHolder);
        } else {
            headerHolder = (HeaderHolder) convertView.getTag();
        }
        // Each header shows the date common to all matches in its section.
        headerHolder.tvTitle.setText(sectionTitles.get(section));
        return convertView;
    }

    public Objects getItemAt(int section, int position) {
        return null;
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        // Null observers are dropped before reaching the base adapter.
        if (observer != null) {
            super.unregisterDataSetObserver(observer);
        }
    }

    OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClickListener(View v, int section, int position, MatchSchedule itemInfo);
    }

    public class HeaderHolder {
        TextView tvTitle;
    }

    /**
     * Keeps the row's views after one lookup per inflation so later binds reuse them.
     */
    class holder {
        TextView tvMatchName, tvRedName, tvResult, tvBlueName, tvMatchTime;
        SimpleDraweeView rivRedIcon, rivBlueIcon;
        View vLine;
    }
}
