/*
 * Shows a day-grouped match list in a pinned-header list, where each group has a header text and a
 * list of MatchGame rows. The constructor reads both lists from the JSON object under
 * "header_info" and "match". Every group and child method indexes them by the same group position,
 * so the two lists must line up. getGroupView fills a header with the group's text, and
 * getChildView builds or reuses a row and binds team logos, winner marks, comment, game name,
 * status and time.
 */
package com.alnonia.alletro.model.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.alnonia.alletro.R;
import com.alnonia.alletro.model.MatchGame;
import com.alnonia.alletro.widget.pinnedheaderlistview.PinnedHeaderBaseAdapter;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class AdapterMatchAllDay extends PinnedHeaderBaseAdapter {

    private Context context;

    private LayoutInflater inflater;

    private JSONObject json;

    private ArrayList headerInfos;
    private ArrayList matches;

    private ViewHolder viewHolder;
    private HeaderViewHolder headerViewHolder;

    /**
     * With a null context no inflater is set and the lists stay null, and getGroupCount then
     * reports 0 groups.
     */
    public AdapterMatchAllDay(Context context, JSONObject json) {
        this.context = context;
        this.json = json;

        if (this.context != null) {
            this.inflater = LayoutInflater.from(this.context);
            headerInfos = new ArrayList<String>();
            matches = new ArrayList<ArrayList<MatchGame>>();

            try {
                // JSONObject.get throws JSONException for a missing key, which is printed, and
                // that list keeps its empty default while any earlier assignment stands. The casts
                // assume the stored values are ArrayLists.
                headerInfos = (ArrayList<String>) this.json.get("header_info");
                matches = (ArrayList<ArrayList<MatchGame>>) this.json.get("match");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Logs the header count and the match-group count separated by a tab, for example
            // "3\t3" for three days.
            Log.e(this.getClass().getSimpleName(), headerInfos.size() + "\t" + matches.size());
        }
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        if (observer != null) {
            super.unregisterDataSetObserver(observer);
        }
    }

    @Override
    public int getGroupCount() {
        return headerInfos == null ? 0 : headerInfos.size();
    }

    @Override
    public int getChildCount(int groupPosition) {
        // The number of matches in one group, so a group list holding 4 games gives 4 rows under
        // its header.
        return ((ArrayList) matches.get(groupPosition)).size();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getMatch(groupPosition, childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Every child reports id 0.
        return 0;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, View convertView, ViewGroup parent) {

        viewHolder = new ViewHolder();
        // A new row caches its views in a holder set as its tag, and a recycled row reads that
        // holder back.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_match_list_littleitem, null);
            viewHolder.ivRed = (SimpleDraweeView) convertView.findViewById(R.id.iv_match_red);
            viewHolder.ivRedWin = (SimpleDraweeView) convertView.findViewById(R.id.iv_match_redWin);
            viewHolder.ivBlue = (SimpleDraweeView) convertView.findViewById(R.id.iv_match_blue);
            viewHolder.ivBlueWin = (SimpleDraweeView) convertView.findViewById(R.id.iv_match_blueWin);
            viewHolder.tvComment = (TextView) convertView.findViewById(R.id.tv_match_Comment);
            // Set once at inflation, so every row built here keeps a two-line limit on the
            // comment.
            viewHolder.tvComment.setMaxLines(2);
            viewHolder.tvGameName = (TextView) convertView.findViewById(R.id.tv_match_gameName);
            viewHolder.tvStatus = (TextView) convertView.findViewById(R.id.tv_match_status);
            viewHolder.tvTime = (TextView) convertView.findViewById(R.id.tv_match_time);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        MatchGame information = getMatch(groupPosition, childPosition);

        // A null or empty logo clears the view's current image.
        if (information.getRedTeamLogo() != null && !information.getRedTeamLogo().equals("")) {
            viewHolder.ivRed.setImageURI(Uri.parse(information.getRedTeamLogo()));
        } else {
            viewHolder.ivRed.setImageURI((Uri) null);
        }
        if (information.getBlueTeamLogo() != null && !information.getBlueTeamLogo().equals("")) {
            viewHolder.ivBlue.setImageURI(Uri.parse(information.getBlueTeamLogo()));
        } else {
            viewHolder.ivBlue.setImageURI((Uri) null);
        }
        // getWinner must not return null. For a value other than "red" or "blue", both win marks
        // keep the visibility left from the view's earlier use.
        if (information.getWinner().equals("red")) {
            viewHolder.ivRedWin.setVisibility(View.VISIBLE);
            viewHolder.ivBlueWin.setVisibility(View.INVISIBLE);
        } else if (information.getWinner().equals("blue")) {
            viewHolder.ivBlueWin.setVisibility(View.VISIBLE);
            viewHolder.ivRedWin.setVisibility(View.INVISIBLE);
        }

        viewHolder.tvComment.setText(information.getComment());

        // The game name shows only on the first row of each group. The other rows use GONE, so the
        // name takes no space there.
        if (childPosition == 0) {
            viewHolder.tvGameName.setVisibility(View.VISIBLE);
            viewHolder.tvGameName.setText(information.getGameName());
        } else {
            viewHolder.tvGameName.setVisibility(View.GONE);
        }

        // Codes 0, 1 and 2 each set a fixed status label, and any other code leaves the text from
        // the view's earlier use.
        switch (information.getStatus()) {
            case 0:
                viewHolder.tvStatus.setText("未开始");
                break;
            case 1:
                viewHolder.tvStatus.setText("进行中");
                break;
            case 2:
                viewHolder.tvStatus.setText("已结束");
                break;
        }
        viewHolder.tvTime.setText(information.getTime());

        return convertView;
    }

    @Override
    public View getGroupView(int groupPosition, View convertView, ViewGroup parent) {

        headerViewHolder = new HeaderViewHolder();
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_match_headerview, null);
            headerViewHolder.ivHeaderTag = (ImageView) convertView.findViewById(R.id.iv_matchHeader_shortTag);
            headerViewHolder.tvHeaderTime = (TextView) convertView.findViewById(R.id.tv_matchHeader_time);

            convertView.setTag(headerViewHolder);
        } else {
            headerViewHolder = (HeaderViewHolder) convertView.getTag();
        }

        // The header text is the group's entry in headerInfos, cast to CharSequence, so entries
        // must be strings or another CharSequence.
        headerViewHolder.tvHeaderTime.setText((CharSequence) headerInfos.get(groupPosition));

        return convertView;
    }

    /**
     * Two-level lookup that uses the group index into matches, then the child index into that
     * group's list. An index out of range in either list throws IndexOutOfBoundsException.
     */
    public MatchGame getMatch(int groupPosition, int childPosition) {
        return ((ArrayList<MatchGame>) matches.get(groupPosition)).get(childPosition);
    }

    public class ViewHolder {
        SimpleDraweeView ivRed;
        SimpleDraweeView ivRedWin;
        SimpleDraweeView ivBlue;
        SimpleDraweeView ivBlueWin;
        TextView tvComment;
        TextView tvGameName;
        TextView tvStatus;
        TextView tvTime;
    }

    public class HeaderViewHolder {
        ImageView ivHeaderTag;
        TextView tvHeaderTime;
    }
}
