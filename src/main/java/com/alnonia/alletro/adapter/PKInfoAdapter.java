/*
 * Shows match schedules in an expandable list whose top group header stays pinned while scrolling.
 * Each PKInfo is a day group labelled with its date and weekday. Its children are the games of the
 * first entry of that day's getSchule() list. Because it implements OnHeaderUpdateListener,
 * PinnedHeaderExpandableListView asks getPinnedHeader for a header view and then calls
 * updatePinnedHeader to rebind it to the first visible group. The pinned header and the group rows
 * use the same header layout and text. Group rows, like the other expandable adapters here, expand
 * themselves as they are drawn.
 */
package com.alnonia.alletro.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.alnonia.alletro.R;
import com.alnonia.alletro.model.response.pkinfo.PKInfo;
import com.alnonia.alletro.utils.TimeUtils;
import com.alnonia.alletro.viewholder.BaseViewHolder;
import com.alnonia.alletro.widget.PinnedHeaderExpandableListView;

import java.util.ArrayList;
import java.util.List;

public class PKInfoAdapter extends BaseExpandableListAdapter implements PinnedHeaderExpandableListView.OnHeaderUpdateListener {

	private Context context;
	private List<PKInfo> pkInfos;
	/**
	 * Typed as the pinned-header list view so getGroupView can call expandGroup on it.
	 */
	private PinnedHeaderExpandableListView expandableListView;

	public PKInfoAdapter(Context context, PinnedHeaderExpandableListView expandableListView) {
		this.context = context;
		this.pkInfos = new ArrayList<>();
		this.expandableListView = expandableListView;
	}

	/**
	 * Appends day groups after any already held, then refreshes the list.
	 */
	public void addAll(List<PKInfo> pkInfos) {
		this.pkInfos.addAll(pkInfos);
		notifyDataSetChanged();
	}


	/**
	 * Empties the data without calling notifyDataSetChanged; the list refreshes only when a later
	 * addAll notifies it.
	 */
	public void clear() {
		pkInfos.clear();
	}

	@Override
	public int getGroupCount() {
		return pkInfos.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Only the first schedule entry of a day is read, so games in any later entries are not
		// counted or shown.
		return pkInfos.get(groupPosition).getSchule().get(0).getGames().size();
	}

	@Override
	public PKInfo getGroup(int groupPosition) {
		return pkInfos.get(groupPosition);
	}

	@Override
	public PKInfo.Game getChild(int groupPosition, int childPosition) {
		return pkInfos.get(groupPosition).getSchule().get(0).getGames().get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return 0;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return 0;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		// Any group drawn collapsed is expanded right away, keeping every day open.
		if (!isExpanded) {
			expandableListView.expandGroup(groupPosition);
		}
		PKInfo pkInfo = pkInfos.get(groupPosition);
		// The name childHolder here holds a HeaderViewHolder, the same holder type the pinned
		// header uses.
		HeaderViewHolder childHolder;
		if (convertView == null) {
			childHolder = new HeaderViewHolder(context);
			convertView = childHolder.baseView;
			convertView.setTag(childHolder);
		} else {
			childHolder = (HeaderViewHolder) convertView.getTag();
		}
		// The label is a fixed prefix, then the day's date string, a space, then the weekday
		// string; updatePinnedHeader builds the same text.
		childHolder.tvTime.setText("在" + pkInfo.getTimeYMD() + " " + pkInfo.getWeek());
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		// Reads the same first-schedule path as getChild, so both agree on which games exist.
		PKInfo.Game game = pkInfos.get(groupPosition).getSchule().get(0).getGames().get(childPosition);
		ChildHolder childHolder;
		if (convertView == null) {
			childHolder = new ChildHolder(context, R.layout.item_pkinfo_content);
			convertView = childHolder.baseView;
			convertView.setTag(childHolder);
		} else {
			childHolder = (ChildHolder) convertView.getTag();
		}
		// A logo is loaded only when its URL is non-empty; otherwise setImageURI is not called for
		// that logo.
		if (!TextUtils.isEmpty(game.getBlueCorps())) {
			childHolder.blueLogo.setImageURI(Uri.parse(game.getBlueCorps()));
		}
		if (!TextUtils.isEmpty(game.getRedCorps())) {
			childHolder.redLogo.setImageURI(Uri.parse(game.getRedCorps()));
		}
		// The string literal is the receiver of equals, so a null winner does not throw and falls
		// to the last branch. "red" shows only the red badge, "blue" shows only the blue badge,
		// and anything else hides both.
		if ("red".equals(game.getWinner())) {
			childHolder.blueWin.setVisibility(View.GONE);
			childHolder.redWin.setVisibility(View.VISIBLE);
		} else if ("blue".equals(game.getWinner())) {
			childHolder.blueWin.setVisibility(View.VISIBLE);
			childHolder.redWin.setVisibility(View.GONE);
		} else {
			childHolder.blueWin.setVisibility(View.GONE);
			childHolder.redWin.setVisibility(View.GONE);
		}
		// The match name is shown only above the first game of a group and hidden on the rest, so
		// each group shows it once.
		if (childPosition == 0) {
			childHolder.tvGameName.setText(pkInfos.get(groupPosition).getSchule().get(0).getMatch());
			childHolder.tvGameName.setVisibility(View.VISIBLE);
		} else {
			childHolder.tvGameName.setVisibility(View.GONE);
		}
		// States 0, 1 and 2 map to not started, in progress and ended labels; any other state
		// leaves the text as it was.
		switch (game.getState()) {
			case 0:
				childHolder.tvStatus.setText("未开始");
				break;
			case 1:
				childHolder.tvStatus.setText("进行中");
				break;
			case 2:
				childHolder.tvStatus.setText("已结束");
				break;
			default:
				break;
		}

		// The game time is a numeric string parsed to a long and shown as hours and minutes only,
		// since the group header already carries the date.
		childHolder.tvTime.setText(TimeUtils.timeLongToString(Long.parseLong(game.getTime()),"HH:mm"));

		childHolder.tvComment.setText(game.getComment());
		// Clears focusability on the row view.
		convertView.setFocusable(false);
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	@Override
	public View getPinnedHeader() {
		// Builds one header view for the list to pin, with the holder kept in its tag so
		// updatePinnedHeader can find the text view.
		HeaderViewHolder holder = new HeaderViewHolder(context);
		View headerView = holder.baseView;
		headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		headerView.setTag(holder);
		return headerView;
	}

	@Override
	public void updatePinnedHeader(View headerView, int firstVisibleGroupPos) {
		// A negative position, such as when no group is visible, leaves the header text unchanged.
		if (firstVisibleGroupPos >= 0) {
			PKInfo pkInfo = pkInfos.get(firstVisibleGroupPos);
			HeaderViewHolder childHolder = (HeaderViewHolder) headerView.getTag();
			childHolder.tvTime.setText("在" + pkInfo.getTimeYMD() + " " + pkInfo.getWeek());
		}

	}

	/**
	 * Holds every view of a game row; the lookups run after the base constructor returns.
	 */
	public class ChildHolder extends BaseViewHolder {

		private SimpleDraweeView redLogo = (SimpleDraweeView) findViewById(R.id.sd_pk_red_logo);
		private SimpleDraweeView blueLogo = (SimpleDraweeView) findViewById(R.id.sd_pk_blue_logo);
		private SimpleDraweeView blueWin = (SimpleDraweeView) findViewById(R.id.sd_pk_blueWin);
		private SimpleDraweeView redWin = (SimpleDraweeView) findViewById(R.id.sd_pk_redWin);

		private TextView tvComment = (TextView) findViewById(R.id.tv_pk_comment);
		private TextView tvGameName = (TextView) findViewById(R.id.tv_pk_gameName);
		private TextView tvStatus = (TextView) findViewById(R.id.tv_pk_status);
		private TextView tvTime = (TextView) findViewById(R.id.tv_pk_time);

		public ChildHolder(Context context, int layoutId) {
			super(context, layoutId);
		}
	}

	/**
	 * Used both for group rows and for the pinned header, and always inflates item_pkinfo_header.
	 */
	public class HeaderViewHolder extends BaseViewHolder {

		private TextView tvTime = (TextView) findViewById(R.id.tv_matchHeader_time);
		private ImageView ivTag = (ImageView) findViewById(R.id.iv_matchHeader_shortTag);

		public HeaderViewHolder(Context context) {
			super(context, R.layout.item_pkinfo_header);
		}
	}
}
