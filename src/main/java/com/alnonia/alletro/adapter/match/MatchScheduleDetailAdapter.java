/*
 * Shows one row per game of a schedule detail: time and state, a round label, both teams with
 * logos and member avatars, a win marker, and report, data and video buttons. Every item is cast
 * to MatchScheduleDetail.DataEntity.Data, whatever T is. A list of game ids, kept in the same
 * order as the items, goes to the image activity together with the tapped row's 1-based index.
 * Each side's member avatars come from a new TeamMemberAdapter2 made on every bind.
 */
package com.alnonia.alletro.adapter.match;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.alnonia.alletro.R;
import com.alnonia.alletro.app.match.MatchPKImageActivity_;
import com.alnonia.alletro.model.response.match.MatchScheduleDetail;
import com.alnonia.alletro.widget.speciallinearlayout.LinearLayoutToListView;

import java.util.ArrayList;

public class MatchScheduleDetailAdapter<T> extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private ArrayList<T> items;
	private int layoutId;
	/**
	 * Replaced on every getView call, so it only ever refers to the row currently being bound.
	 */
	private ViewHolder holder;
	private ArrayList<ViewHolder> holders;
	private OnItemClickListener listener;
	/**
	 * Holds each item's game id as a string and is passed whole to the image activity from both
	 * buttons.
	 */
	private ArrayList<String> gameIds;

	public MatchScheduleDetailAdapter(Context context) {
		// Starts with an empty list, so rows come only from addAll.
		this(context, new ArrayList<T>(), R.layout.item_match_schedule_detail);
	}

	/**
	 * Appends each item and its game id together, which keeps the two lists aligned. It does not
	 * notify observers, so the list shows the new rows only after the caller calls
	 * notifyDataSetChanged.
	 */
	public void addAll(java.util.Collection<? extends T> more) {
		for (T item : more) {
			items.add(item);
			// Throws ClassCastException if an item is not a Data.
			gameIds.add(String.valueOf(((MatchScheduleDetail.DataEntity.Data)item).getGame_id()));
		}
	}

	public MatchScheduleDetailAdapter(Context context, ArrayList<T> items, int layoutId) {
		this.context = context;
		// The caller's list is stored as it is, so addAll also grows that list.
		this.items = items;
		inflater = LayoutInflater.from(context);
		this.layoutId = layoutId;
		holders = new ArrayList<>();
		gameIds = new ArrayList<>();
		// gameIds is kept in list order, so entry i belongs to row i.
		for (int i=0;i<items.size();i++){
			gameIds.add(String.valueOf(((MatchScheduleDetail.DataEntity.Data)items.get(i)).getGame_id()));
		}
	}

	@Override public int getCount() {
		return items.size();
	}

	@Override public T getItem(int position) {
		return items.get(position);
	}

	@Override public long getItemId(int position) {
		return position;
	}

	@Override public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh holder is made here but is replaced by the view's tag when convertView is
		// reused.
		holder = new ViewHolder();

		if (convertView == null) {
			// Views are looked up only when a row is inflated. The holder stored as the tag lets a
			// reused row skip the lookups.
			convertView = inflater.inflate(layoutId, null);
			holder.container            = (LinearLayout)convertView.findViewById(R.id.ll_match_schedule_detail_item_container);
			holder.timeText             = (TextView)convertView.findViewById(R.id.tv_match_schedule_detail_item_time);
			holder.stateText            = (TextView)convertView.findViewById(R.id.tv_match_schedule_detail_item_state);
			holder.roundText            = (TextView)convertView.findViewById(R.id.tv_match_schedule_detail_item_changci);
			holder.teamAList            = (LinearLayoutToListView)convertView.findViewById(R.id.lv_match_schedule_detail_item_team_a);
			holder.teamAWinText         = (TextView)convertView.findViewById(R.id.tv_match_schedule_detail_item_team_a_win);
			holder.teamAIcon            = (SimpleDraweeView) convertView.findViewById(R.id.sdv_match_schedule_detail_item_team_a_icon);
			holder.teamAName            = (TextView) convertView.findViewById(R.id.tv_match_schedule_detail_item_team_a_name);
			holder.teamBName            = (TextView) convertView.findViewById(R.id.tv_match_schedule_detail_item_team_b_name);
			holder.teamBIcon            = (SimpleDraweeView) convertView.findViewById(R.id.sdv_match_schedule_detail_item_team_b_icon);
			holder.teamBWinText         = (TextView) convertView.findViewById(R.id.tv_match_schedule_detail_item_team_b_win);
			holder.teamBList            = (LinearLayoutToListView)convertView.findViewById(R.id.lv_match_schedule_detail_item_team_b);
			holder.descText             = (TextView) convertView.findViewById(R.id.tv_match_schedule_detail_item_desc);
			holder.reportButton         = (SimpleDraweeView) convertView.findViewById(R.id.sdv_match_schedule_detail_item_report);
			holder.dataButton           = (SimpleDraweeView) convertView.findViewById(R.id.sdv_match_schedule_detail_item_data);
			holder.videoButton          = (SimpleDraweeView) convertView.findViewById(R.id.sdv_match_schedule_detail_item_video);
			convertView.setTag(holder);
			convertView.setId(position);
		} else {
			holder = (ViewHolder)convertView.getTag();
		}

		final MatchScheduleDetail.DataEntity.Data item = (MatchScheduleDetail.DataEntity.Data) getItem(position);
		holder.timeText.setText(item.getTime_hour());
		holder.stateText.setText(item.getStatus());
		// colour the row texts by match state
		if (item.getState() == 3){
			holder.timeText.setTextColor(Color.parseColor("#666666"));
			holder.stateText.setTextColor(Color.parseColor("#323232"));
			holder.roundText.setTextColor(Color.parseColor("#666666"));
			holder.stateText.setBackgroundResource(R.drawable.rectangle_match_schedule_detail_item_state_black);
		}else if (item.getState() == 2){
			holder.timeText.setTextColor(Color.parseColor("#dc3306"));
			holder.stateText.setTextColor(Color.parseColor("#ffffff"));
			holder.roundText.setTextColor(Color.parseColor("#dc3306"));
			holder.stateText.setBackgroundResource(R.drawable.rectangle_match_schedule_detail_item_state_red);
		}else if (item.getState() == 1){
			holder.timeText.setTextColor(Color.parseColor("#666666"));
			holder.stateText.setTextColor(Color.parseColor("#888888"));
			holder.roundText.setTextColor(Color.parseColor("#666666"));
			holder.stateText.setBackgroundResource(R.drawable.rectangle_match_schedule_detail_item_state_black);
		}
		// The label comes from position, not from the data: position 0 shows "R1", position 4
		// shows "R5".
		holder.roundText.setText("R" + (position + 1));
		// The winner is matched by name against team A only. Any other value, including an empty
		// string, shows B's marker, and a null winner throws NullPointerException.
		boolean teamAWin = item.getWinner().equals(item.getPair_a_name());
		if (teamAWin){
			holder.teamAWinText.setVisibility(View.VISIBLE);
			holder.teamBWinText.setVisibility(View.INVISIBLE);
		}else {
			holder.teamAWinText.setVisibility(View.INVISIBLE);
			holder.teamBWinText.setVisibility(View.VISIBLE);
		}
		holder.teamAIcon.setImageURI(Uri.parse(item.getCorps_a_logo_squ()));
		holder.teamAName.setText(item.getPair_a_name());
		holder.teamBIcon.setImageURI(Uri.parse(item.getCorps_b_logo_squ()));
		holder.teamBName.setText(item.getPair_b_name());
		holder.descText.setText(item.getComment());
		// New member adapters are built on every bind, so each side's avatar strip is rebuilt from
		// that item's figure lists.
		TeamMemberAdapter2 adapter1 = new TeamMemberAdapter2<MatchScheduleDetail.DataEntity.Data.FigureEntity>(context, item.getFigureEntityA(), R.layout.item_match_schedule_detail_item_team_member);
		holder.teamAList.setSimpleType(true);
		holder.teamAList.setAdapter(adapter1);
		TeamMemberAdapter2 adapter2 = new TeamMemberAdapter2<MatchScheduleDetail.DataEntity.Data.FigureEntity>(context, item.getFigureEntityB(), R.layout.item_match_schedule_detail_item_team_member);
		holder.teamBList.setSimpleType(true);
		holder.teamBList.setAdapter(adapter2);
		// Each button is shown only when its flag equals 1. Any other value hides it with GONE, so
		// it takes no space.
		holder.reportButton.setVisibility(item.getState_zb() == 1 ? View.VISIBLE : View.GONE);
		holder.dataButton.setVisibility(item.getState_sj() == 1? View.VISIBLE : View.GONE);
		holder.videoButton.setVisibility(item.getState_video() == 1 ? View.VISIBLE : View.GONE);
		final String title = item.getPair_a_name() + " vs " + item.getPair_b_name();
		// A 1-based index that matches the round label. With gameIds it tells the image activity
		// which entry in the list is being opened.
		final int finalPosition = position + 1;
		// The report and data buttons differ only in the report id they pass: "1" here and "3"
		// below.
		holder.reportButton.setOnClickListener(v -> MatchPKImageActivity_.intentBuilder(context)
				.setReportId("1")
				.setGameId(String.valueOf(item.getGame_id()))
				.setTitle(title)
				.setIndex(finalPosition)
				.setListIds(gameIds)
				.start());
		holder.dataButton.setOnClickListener(v -> MatchPKImageActivity_.intentBuilder(context)
				.setReportId("3")
				.setGameId(String.valueOf(item.getGame_id()))
				.setTitle(title)
				.setIndex(finalPosition)
				.setListIds(gameIds)
				.start());

		// Rows alternate in colour: row 0 white, row 1 grey, row 2 white, and so on.
		if (position % 2 == 0){
			holder.container.setBackgroundColor(Color.parseColor("#ffffff"));
		}else {
			holder.container.setBackgroundColor(Color.parseColor("#e7e7e7"));
		}

		// The listener is checked at bind time, so one set later applies only to rows bound after
		// it was set.
		if (listener != null) {
			convertView.setOnClickListener(v -> listener.onItemClick(v, position));
		}
		return convertView;
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		// A null observer is ignored instead of being passed to BaseAdapter.
		if (observer != null) {
			super.unregisterDataSetObserver(observer);
		}
	}

	/**
	 * Holds the row's child views, found once when the row is inflated and kept as the row view's
	 * tag.
	 */
	public class ViewHolder {
		LinearLayout container;
		TextView timeText;
		TextView stateText;
		TextView roundText;
		LinearLayoutToListView teamAList;
		TextView teamAWinText;
		SimpleDraweeView teamAIcon;
		TextView teamAName;
		TextView teamBName;
		SimpleDraweeView teamBIcon;
		TextView teamBWinText;
		LinearLayoutToListView teamBList;
		TextView descText;
		SimpleDraweeView reportButton;
		SimpleDraweeView dataButton;
		SimpleDraweeView videoButton;
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		this.listener = listener;
	}

	/**
	 * Receives the clicked row view and its adapter position.
	 */
	public interface OnItemClickListener {
		void onItemClick(View v,int position);
	}
}
