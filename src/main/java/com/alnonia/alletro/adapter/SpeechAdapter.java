/*
 * Shows quotes in an expandable list grouped by week. Each SpeechList is a group labelled with its
 * year and week, and its getData() items are child rows. A child row shows optional original text,
 * an optional image, a translation and an author. Tapping the image opens PictureDetailActivity_
 * with its URL. add appends one group, and reset swaps the contents for a single group. Child rows
 * cannot be selected, and groups expand themselves when drawn.
 */
package com.alnonia.alletro.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.alnonia.alletro.R;
import com.alnonia.alletro.app.PictureDetailActivity_;
import com.alnonia.alletro.model.response.speech.SpeechList;
import com.alnonia.alletro.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SpeechAdapter extends BaseExpandableListAdapter {

	private Context context;
	private List<SpeechList> lists;
	private ExpandableListView expandableListView;

	public SpeechAdapter(Context context, ExpandableListView expandableListView) {
		this.context = context;
		lists = new ArrayList<>();
		this.expandableListView = expandableListView;
	}

	/**
	 * Appends one group and refreshes the list right away.
	 */
	public void add(SpeechList speechList) {
		lists.add(speechList);
		notifyDataSetChanged();
	}

	/**
	 * Clears first, then relies on add to notify, so the list refreshes once and ends with exactly
	 * one group.
	 */
	public void reset(SpeechList speechList) {
		lists.clear();
		add(speechList);
	}

	@Override
	public int getGroupCount() {
		return lists.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return lists.get(groupPosition).getData().size();
	}

	@Override
	public SpeechList getGroup(int groupPosition) {
		return lists.get(groupPosition);
	}

	@Override
	public SpeechList.Speech getChild(int groupPosition, int childPosition) {
		return lists.get(groupPosition).getData().get(childPosition);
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
		// Expanding a collapsed group while drawing it keeps every week open.
		if (!isExpanded) {
			expandableListView.expandGroup(groupPosition);
		}
		GroupHoder groupHoder;
		if(convertView==null){
			groupHoder = new GroupHoder(context);
			convertView = groupHoder.baseView;
			convertView.setTag(groupHoder);
		}else{
			groupHoder = (GroupHoder) convertView.getTag();
		}
		// Year and week are joined with fixed unit characters, so year Y and week W give "Y年W周".
		groupHoder.tvTime.setText(getGroup(groupPosition).getYear() + "年" + getGroup(groupPosition).getWeek() + "周");
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		ChildHolder childHolder;
		if (convertView == null) {
			childHolder = new ChildHolder(context);
			convertView = childHolder.baseView;
			convertView.setTag(childHolder);
		} else {
			childHolder = (ChildHolder) convertView.getTag();
		}
		// All per-item binding happens in ChildHolder.initData, so recycled rows are fully rebound
		// there.
		childHolder.initData(getChild(groupPosition, childPosition));
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Returns false, so child rows themselves are not selectable; the image inside handles its
		// own clicks.
		return false;
	}

	private class GroupHoder extends BaseViewHolder {
		public TextView tvTime = (TextView) findViewById(R.id.tv_signatures_time);

		public GroupHoder(Context context) {
			super(context, R.layout.item_speech_group);
		}
	}

	private class ChildHolder extends BaseViewHolder {

		TextView tvOriginal = (TextView) findViewById(R.id.etv_signatures_original);
		TextView tvTranslate = (TextView) findViewById(R.id.etv_signatures_translate);
		SimpleDraweeView sdSignature = (SimpleDraweeView) findViewById(R.id.iv_signature_img);
		TextView tvAuthor = (TextView) findViewById(R.id.tv_signatures_author);

		public ChildHolder(Context context) {
			super(context, R.layout.item_speech);
		}

		public void initData(final SpeechList.Speech speech) {
			// An empty or null image URL hides the image view; otherwise it is loaded, sized and
			// made clickable.
			if (TextUtils.isEmpty(speech.getImageUrl())) {
				sdSignature.setVisibility(View.GONE);
			} else {
				sdSignature.setImageURI(Uri.parse(speech.getImageUrl()));
				// The width is cast to float before dividing, so 640 and 480 give a ratio of about
				// 1.333 instead of integer division's 1. Both are parsed as ints, so a non-numeric
				// or missing value throws.
				sdSignature.setAspectRatio((float) Integer.parseInt(speech.getPicWidth()) / Integer.parseInt(speech.getPicHeight()));
				sdSignature.setVisibility(View.VISIBLE);
				// A new listener is set on each bind and captures this row's speech, so a recycled
				// view opens the image of the item it now shows.
				sdSignature.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						PictureDetailActivity_.intent(SpeechAdapter.this.context).imageUri(speech.getImageUrl()).start();
					}
				});
			}
			// The original text view is hidden when the text is empty; the translation and author
			// are always set, even when empty.
			if (TextUtils.isEmpty(speech.getOriginal())) {
				tvOriginal.setVisibility(View.GONE);
			} else {
				tvOriginal.setText(speech.getOriginal());
				tvOriginal.setVisibility(View.VISIBLE);
			}
			tvAuthor.setText(speech.getAuthorName());
			tvTranslate.setText(speech.getTranslate());
		}
	}


}
