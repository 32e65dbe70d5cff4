/*
 * Draws one round column of a knockout bracket. Each item is an EliminateEntity match with side a
 * in the top half and side b in the bottom half, each showing a logo, a name and a score. The
 * round index and the last round index from the constructor decide which edge lines are hidden and
 * whether a vertical connector half is stretched. Item parity picks the left or right drawables
 * and the connector half that stays visible, so items 0 and 1 pair up, then 2 and 3. The side with
 * the higher or equal score gets the black backgrounds and the other side grey.
 */
package com.alnonia.alletro.adapter.match;

import android.content.Context;
import android.database.DataSetObserver;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.alnonia.alletro.R;
import com.alnonia.alletro.model.response.match.MatchOutsDetail;
import com.alnonia.alletro.ui.DensityUtils;

import java.util.ArrayList;

public class EliminateDetailAdapter<T> extends BaseAdapter {
	private Context context;
	private ArrayList<T> items;
	private LayoutInflater inflater;
	private int layoutId;
	private ArrayList<ViewHolder> holders;
	private ViewHolder holder;
    /**
     * This round's index, 0 for the first; EliminateListAdapter passes its own row position.
     */
    private int rowIndex;
    /**
     * The last round's index rather than the number of rounds: EliminateListAdapter passes
     * getCount() minus one, so four rounds give 3.
     */
    private int rowCount;
    /**
     * The value DensityUtils.dpToPx returns for 193 with this context, computed once and used as
     * the forced height of a connector half.
     */
    private int lineHeight;

	public EliminateDetailAdapter(Context context, ArrayList<T> items, int layoutId, int rowIndex, int rowCount) {
		this.context = context;
		this.items = items;
		inflater = LayoutInflater.from(this.context);
		this.layoutId = layoutId;
        this.rowIndex = rowIndex;
        this.rowCount = rowCount;

        this.lineHeight = DensityUtils.dpToPx(context, 193.0F);
		this.holders = new ArrayList<ViewHolder>();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public T getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		holder = new ViewHolder();
		if (convertView == null) {
			convertView = inflater.inflate(layoutId, null);
            // leftLine is looked up by the id ll_container_right_line as a LinearLayout, and
            // rightLine by rl_container_right_line as a RelativeLayout, so the layout must hold
            // both with these types.
            holder.leftLine = (LinearLayout) convertView.findViewById(R.id.ll_container_right_line);
            holder.rightLine = (RelativeLayout) convertView.findViewById(R.id.rl_container_right_line);
            holder.topTopBg = convertView.findViewById(R.id.v_match_outs_detail_bg_top_top);
            holder.topBottomBg = convertView.findViewById(R.id.v_match_outs_detail_bg_top_bottom);
            holder.bottomTopBg = convertView.findViewById(R.id.v_match_outs_detail_bg_bottom_top);
            holder.bottomBottomBg = convertView.findViewById(R.id.v_match_outs_detail_bg_bottom_bottom);
            holder.topIcon = (SimpleDraweeView) convertView.findViewById(R.id.sdv_match_outs_detail_icon_top);
            holder.topInfo = (TextView) convertView.findViewById(R.id.tv_match_outs_detail_info_top);
            holder.topResult = (TextView) convertView.findViewById(R.id.tv_match_outs_detail_result_top);
            holder.bottomIcon = (SimpleDraweeView) convertView.findViewById(R.id.sdv_match_outs_detail_icon_bottom);
            holder.bottomInfo = (TextView) convertView.findViewById(R.id.tv_match_outs_detail_info_bottom);
            holder.bottomResult = (TextView) convertView.findViewById(R.id.tv_match_outs_detail_result_bottom);
            holder.rightTopView = convertView.findViewById(R.id.v_right_top_top_v);
            holder.rightBottomView = convertView.findViewById(R.id.v_right_bottom_top_v);
			convertView.setTag(holder);
			convertView.setId(position);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

        // rowIndex 0 hides the left line, and rowIndex equal to rowCount hides the right one.
        // INVISIBLE keeps their space, and the else branches restore visibility on reused rows.
        if (this.rowIndex == 0) {
            holder.leftLine.setVisibility(View.INVISIBLE);
        } else {
            holder.leftLine.setVisibility(View.VISIBLE);
        }

        if (this.rowIndex == this.rowCount) {
            holder.rightLine.setVisibility(View.INVISIBLE);
        } else {
            holder.rightLine.setVisibility(View.VISIBLE);
        }

        // Items must be EliminateEntity or this cast throws; side a fills the top widgets and side
        // b the bottom ones.
        MatchOutsDetail.DataEntity.EliminateEntity item = (MatchOutsDetail.DataEntity.EliminateEntity)getItem(position);
        holder.topIcon.setImageURI(Uri.parse(item.getCorps_a_logo_squ()));
        holder.topInfo.setText(item.getPair_a_name());
        holder.topResult.setText(String.valueOf(item.getScore_a()));

        holder.bottomIcon.setImageURI(Uri.parse(item.getCorps_b_logo_squ()));
        holder.bottomInfo.setText(item.getPair_b_name());
        holder.bottomResult.setText(String.valueOf(item.getScore_b()));

        // Even positions take the left-hand drawables and odd positions the right-hand ones.
        if (position % 2 == 0) {
            //左侧逻辑
            if (item.getScore_a() >= item.getScore_b()) {
                // A tie counts for side a: scores of 2 and 2 give a black top and a grey bottom,
                // as 3 and 1 do.
                holder.topTopBg.setBackgroundResource(R.drawable.match_detail_outs_item_left_black_2_big);
                holder.topBottomBg.setBackgroundResource(R.drawable.match_detail_outs_item_left_black_big);
                holder.bottomTopBg.setBackgroundResource(R.drawable.match_detail_outs_item_left_grey_2_big);
                holder.bottomBottomBg.setBackgroundResource(R.drawable.match_detail_outs_item_left_grey_big);

            } else {
                // Side b scored more, for example 1 against 3, so the colours swap to a grey top
                // and a black bottom.
                holder.topTopBg.setBackgroundResource(R.drawable.match_detail_outs_item_left_grey_2_big);
                holder.topBottomBg.setBackgroundResource(R.drawable.match_detail_outs_item_left_grey_big);
                holder.bottomTopBg.setBackgroundResource(R.drawable.match_detail_outs_item_left_black_2_big);
                holder.bottomBottomBg.setBackgroundResource(R.drawable.match_detail_outs_item_left_black_big);
            }
        } else {
            //右侧逻辑
            if (item.getScore_a() >= item.getScore_b()) {
                // The same comparison for odd positions, using the right-hand drawables.
                holder.topTopBg.setBackgroundResource(R.drawable.match_detail_outs_item_right_black_2_big);
                holder.topBottomBg.setBackgroundResource(R.drawable.match_detail_outs_item_right_black_big);
                holder.bottomTopBg.setBackgroundResource(R.drawable.match_detail_outs_item_right_grey_2_big);
                holder.bottomBottomBg.setBackgroundResource(R.drawable.match_detail_outs_item_right_grey_big);

            } else {
                holder.topTopBg.setBackgroundResource(R.drawable.match_detail_outs_item_right_grey_2_big);
                holder.topBottomBg.setBackgroundResource(R.drawable.match_detail_outs_item_right_grey_big);
                holder.bottomTopBg.setBackgroundResource(R.drawable.match_detail_outs_item_right_black_2_big);
                holder.bottomBottomBg.setBackgroundResource(R.drawable.match_detail_outs_item_right_black_big);
            }
        }

        //右侧连线
        if (position % 2 == 0) {
            //左侧，隐藏上半部，下半部显示
            if (this.rowIndex == this.rowCount - 1 && this.rowIndex != 0) {
                //不等于0开始强制高度
                holder.rightBottomView.setVisibility(View.VISIBLE);
                // Reached only when rowIndex equals rowCount minus one and is not 0. With four
                // rounds rowCount is 3, so this applies at rowIndex 2; the lower half is shown and
                // its height is set to lineHeight.
                holder.rightBottomView.getLayoutParams().height = this.lineHeight;
            }

            // Even items always hide the upper half of their right-side connector.
            holder.rightTopView.setVisibility(View.INVISIBLE);
        } else {
            //右侧，隐藏下半部，上半部显示
            if (this.rowIndex == this.rowCount - 1 && this.rowIndex != 0) {
                //不等于0开始强制高度
                holder.rightTopView.setVisibility(View.VISIBLE);
                // Odd items mirror this: in the same round the upper half is shown and set to
                // lineHeight.
                holder.rightTopView.getLayoutParams().height = this.lineHeight;
            }

            // The lower half of an odd item's connector is always hidden.
            holder.rightBottomView.setVisibility(View.INVISIBLE);
        }

		if (listener != null) {
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					listener.onItemClick(v, position);
				}
			});
		}
		return convertView;
	}

	public interface OnItemClickListener {
		public void onItemClick(View view, int position);
	}

	private OnItemClickListener listener;

	/**
	 * References looked up once per inflated row; each side has two background views, split into
	 * an upper and a lower part.
	 */
	public class ViewHolder {
        LinearLayout leftLine;
        RelativeLayout rightLine;
        View topTopBg;
        View topBottomBg;
        View bottomTopBg;
        View bottomBottomBg;
        SimpleDraweeView topIcon;
        TextView topInfo;
        TextView topResult;
        SimpleDraweeView bottomIcon;
        TextView bottomInfo;
        TextView bottomResult;
        View rightTopView;
        View rightBottomView;
	}

	/**
	 * A null observer is ignored instead of being handed to the base class's observable, which
	 * rejects null.
	 */
	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		if (observer != null) {
			super.unregisterDataSetObserver(observer);
		}
	}
}
