/*
 * Renders each weekly best lineup as one list row: the week title, a start-to-end date range, and
 * one inflated player card per entry of the item's data, stacked into a content layout. Each card
 * shows the player's name, an avatar fetched by Glide, a background picked by the player's index,
 * and a KDA and participation line.
 */
package com.alnonia.alletro.newpentaq.view.match.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.alnonia.alletro.R;
import com.alnonia.alletro.newpentaq.bean.match.WeeklyBestGroup;
import com.alnonia.alletro.newpentaq.bean.match.PlayerHeroStats;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class WeeklyBestGroupListAdapter extends BaseQuickAdapter<WeeklyBestGroup, BaseViewHolder> {
	
	/**
	 * Five backgrounds, matched to players by position: the player at index i gets entry i, so the
	 * order of getData decides each card's background.
	 */
	private List<Integer> roleIconIds = Arrays.asList(R.mipmap.m_bestteam_top, R.mipmap.m_bestteam_jug,
			R.mipmap.m_bestteam_mid, R.mipmap.m_bestteam_adc, R.mipmap.m_bestteam_sup);
	
	public WeeklyBestGroupListAdapter() {
		super(R.layout.weekly_best_group_list_item);
	}
	
	@Override
	protected void convert(BaseViewHolder helper, WeeklyBestGroup item) {
		bindWeeklyGroup(helper, item);
	}
	
	/**
	 * 绑定周最佳阵容实体
	 *
	 * @param baseViewHolder 布局
	 * @param weeklyBestGroup 周最佳阵容
	 */
	protected void bindWeeklyGroup(BaseViewHolder baseViewHolder, WeeklyBestGroup weeklyBestGroup) {
		baseViewHolder.setText(R.id.weekly_best_group_item_title, String.format("第%s周最佳阵容", weeklyBestGroup.getWeek()));
		
		baseViewHolder.setText(R.id.weekly_best_group_item_date,
				String.format("%s ~ %s", weeklyBestGroup.getBeg_md(), weeklyBestGroup.getEnd_md()));
		
		LinearLayout linearLayout = (LinearLayout) baseViewHolder.getView(R.id.weekly_best_group_item_content_layout);
		// Rows are recycled, so cards from the previously bound item are removed first; otherwise
		// they would pile up under the new ones.
		linearLayout.removeAllViews();
		for (int i = 0; i < weeklyBestGroup.getData().size(); i++) {
			linearLayout.addView(createPersonView(baseViewHolder.itemView.getContext(), weeklyBestGroup.getData().get
					(i), roleIconIds.get(i)));
		}
	}
	
	private View createPersonView(Context context, PlayerHeroStats player, int rolePicRes) {
		View view = View.inflate(context, R.layout.weekly_best_group_person_layout, null);
		TextView nameText = (TextView) view.findViewById(R.id.weekly_best_group_person_name);
		CircularImageView rolePic = (CircularImageView) view.findViewById(R.id.weekly_best_group_person_image);
		TextView sumMsgText = (TextView) view.findViewById(R.id.weekly_best_group_person_content);
		LinearLayout backgroundLayout = (LinearLayout) view.findViewById(R.id.weekly_best_group_person_root_layout);
		nameText.setText(player.getGame_name());
		
		Glide.with(context)
				.load(player.getImg())
				.into(rolePic);
		
		backgroundLayout.setBackgroundResource(rolePicRes);
		
		// The percent sign is appended after formatting so it needs no escaping in the format
		// string. Example: a KDA of 3.456 and a participation score of 67.5 give "KDA 3.46" and
		// "参战率68%", because the score is rounded to a whole number.
		sumMsgText.setText(String.format(Locale.getDefault(), "KDA %.2f\n参战率%s", player.getKda(), Math.round(player
				.getPr_score())).concat("%"));
		return view;
	}
}
