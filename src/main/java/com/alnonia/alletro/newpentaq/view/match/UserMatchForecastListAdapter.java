/*
 * Shows a user's match-prediction history as a RecyclerView list with two row kinds, chosen by
 * each bean's process_status: 1 gives an in-progress period row and 2 a finished period row with
 * accuracy and points stats. Each row holds a foldable history area that bindForecast rebuilds on
 * every bind, adding one group per date from createHistoryView. Each group holds one view per
 * scheduled match, built by createDoingItemView while the prediction is still unsettled or
 * createOverItemView once it has a result. The fold state lives in the bean's isFold flag and is
 * applied by rebinding through notifyItemChanged. Taps on a team in an open match go to the
 * listener set through setOnDivineClickListener.
 */
package com.alnonia.alletro.newpentaq.view.match;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.alnonia.alletro.R;
import com.alnonia.alletro.newpentaq.base.MyBaseViewHolder;
import com.alnonia.alletro.newpentaq.bean.match.forecast.ForecastData;
import com.alnonia.alletro.newpentaq.bean.match.forecast.ForecastScheduleItem;
import com.alnonia.alletro.newpentaq.bean.match.forecast.UserForecastDataBean;
import com.alnonia.alletro.newpentaq.bean.match.forecast.UserForecastDataItemBean;
import com.alletro.library.util.DateUtil;
import com.alletro.library.util.DimenUtils;

import java.util.Locale;

public class UserMatchForecastListAdapter extends BaseQuickAdapter<UserForecastDataBean, MyBaseViewHolder> {

    /**
     * Receives team taps from in-progress match rows; it stays null until setOnDivineClickListener
     * is called, and taps are ignored while it is null.
     */
    private OnDivineClickListener listener;

    public UserMatchForecastListAdapter() {
        super(null);
        // The view type of each row is the bean's process_status, so the value sent by the data
        // picks the layout.
        setMultiTypeDelegate(new MultiTypeDelegate<UserForecastDataBean>() {
            @Override
            protected int getItemType(UserForecastDataBean entity) {
                return entity.process_status;
            }
        });
        // Only types 1 and 2 are registered; bindForecast fills nothing for any other value.
        getMultiTypeDelegate()
                .registerItemType(1, R.layout.item_mine_forecast_doing_layout)
                .registerItemType(2, R.layout.item_mine_forecast_finished_layout);
    }

    @Override
    protected void convert(MyBaseViewHolder helper, UserForecastDataBean item) {
        bindForecast(helper, item);
    }

    /**
     * The layout position is read once here and handed to every nested match view, so
     * onDivineClick reports the row's position as it was at this bind.
     */
    protected void bindForecast(MyBaseViewHolder helper, final UserForecastDataBean data) {
        final Context context = helper.itemView.getContext();
        int parentPosition = helper.getLayoutPosition();
        if (helper.getItemViewType() == 2) {
            // Both dates go through DateUtil.formatDate with the same pair of patterns and are
            // joined as "start~end".
            helper
                    .setText(R.id.itemUserForecastTitle, data.process)
                    .setText(R.id.itemUserForecastDate, String.format("%s~%s",
                            DateUtil.formatDate("yyyy.MM.dd", "yyyy-MM-dd", data.process_start),
                            DateUtil.formatDate("yyyy.MM.dd", "yyyy-MM-dd", data.process_end)));
            UserForecastDataItemBean itemBean = data.divine_data;
            helper.setText(R.id.itemUserForecastScoreRank, itemBean.rank);
            // Shows wins over total predictions, for example win "7" and count "10" give "7/10".
            helper.setText(R.id.itemUserForecastRightCount, String.format("%s/%s", itemBean.win, itemBean.count));
            // win_per is a fraction that is scaled and rounded to a whole percent, for example
            // 0.756 becomes 76 and shows as "准确率76%"; the doubled percent sign prints one literal
            // "%".
            helper.setText(R.id.itemUserForecastRightPer, String.format(Locale.getDefault(), "准确率%s%%", Math.round(itemBean.win_per * 100)));
            // ppoints is scaled the same way, so 0.5 shows as "积分率50%".
            helper.setText(R.id.itemUserForecastScorePer, String.format(Locale.getDefault(), "积分率%s%%", Math.round(itemBean.ppoints * 100)));
            helper.setText(R.id.itemUserForecastScorePerRank, itemBean.points_rank);
            helper.setText(R.id.itemUserForecastScoreTotal, itemBean.pvite_total.concat("积分"));
            ImageView foldImage = helper.getView(R.id.itemUserForecastFold);

            // isFold on the bean is the only fold state; it sets both the history area's
            // visibility and the arrow icon. Because it is stored on the data and not on the
            // recycled holder, it survives scrolling and rebinding.
            helper.setGone(R.id.itemUserForecastHistoryLayout, !data.isFold);
            foldImage.setImageResource(data.isFold ? R.mipmap.yc_mine_unfold_2_btn : R.mipmap.yc_mine_fold_2_btn);
            LinearLayout historyLayout = helper.getView(R.id.itemUserForecastHistoryLayout);
            // Holders are reused, so the old history views must be cleared first; without this
            // each rebind would append the same dates again.
            historyLayout.removeAllViews();
            for (ForecastData forecastData : itemBean.divine) {
                historyLayout.addView(createHistoryView(helper.itemView.getContext(), forecastData, parentPosition));
            }
            // The position is read at click time rather than reusing parentPosition, so the right
            // row is rebound even if the list has moved since binding.
            foldImage.setOnClickListener(v -> {
                data.isFold = !data.isFold;
                notifyItemChanged(helper.getLayoutPosition());
            });
            helper.getView(R.id.itemUserForecastShare)
                    .setOnClickListener(v -> {
                        // The whole bean goes to the share screen under "info"; this putExtra
                        // overload only compiles if the bean type is Parcelable or Serializable.
                        Intent intent = new Intent(context, MatchForecastShareActivity.class);
                        intent.putExtra("info", data);
                        context.startActivity(intent);
                    });
        }

        // In-progress rows use the same fold logic as finished rows but show no stats and have no
        // share button.
        if (helper.getItemViewType() == 1) {
            helper
                    .setText(R.id.itemForecastDoingTitle, data.process)
                    .setText(R.id.itemForecastDoingDate, String.format("%s~%s",
                            DateUtil.formatDate("yyyy.MM.dd", "yyyy-MM-dd", data.process_start),
                            DateUtil.formatDate("yyyy.MM.dd", "yyyy-MM-dd", data.process_end)));

            ImageView foldImage = helper.getView(R.id.itemForecastDoingFold);
            foldImage.setImageResource(data.isFold ? R.mipmap.yc_mine_unfold_2_btn : R.mipmap.yc_mine_fold_2_btn);
            foldImage.setOnClickListener(v -> {
                data.isFold = !data.isFold;
                notifyItemChanged(helper.getLayoutPosition());
            });
            helper.setGone(R.id.itemForecastDoingHistoryLayout, !data.isFold);

            LinearLayout historyLayout = helper.getView(R.id.itemForecastDoingHistoryLayout);

            UserForecastDataItemBean itemBean = data.divine_data;
            historyLayout.removeAllViews();
            for (ForecastData forecastData : itemBean.divine) {
                historyLayout.addView(createHistoryView(context, forecastData, parentPosition));
            }
        }
    }

    /**
     * Builds one date group: a date line prefixed with "· " and then one view per scheduled match.
     * A divine_state of 0 means the prediction is unsettled and gets the interactive layout; any
     * other value gets the result layout.
     */
    private View createHistoryView(Context context, ForecastData forecastData, int parentPosition) {
        View view = View.inflate(context, R.layout.item_mine_forecast_history_layout, null);
        TextView date = (TextView) view.findViewById(R.id.itemMineForecastHistoryDate);
        LinearLayout contentLayout = (LinearLayout) view.findViewById(R.id.itemMineForecastHistoryContentLayout);

        date.setText("· " + DateUtil.formatDate("yyyy.MM.dd", "yyyy-MM-dd", forecastData.date));
        contentLayout.removeAllViews();
        for (ForecastScheduleItem item : forecastData.schedule) {
            if (item.divine_state == 0) {
                contentLayout.addView(createDoingItemView(context, item, parentPosition));
            } else {
                contentLayout.addView(createOverItemView(context, item, parentPosition));
            }
        }

        return view;
    }

    /**
     * The red side is always team b and the blue side team a, in both this view and the
     * in-progress one.
     */
    private View createOverItemView(Context context, ForecastScheduleItem item, int parentPosition) {
        View view = View.inflate(context, R.layout.item_mine_forecast_history_item_over_layout, null);

        ImageView redImage = (ImageView) view.findViewById(R.id.forecastHistoryRedImage);
        TextView redName = (TextView) view.findViewById(R.id.forecastHistoryRedName);
        TextView redAward = (TextView) view.findViewById(R.id.forecastHistoryRedAward);
        ImageView blueImage = (ImageView) view.findViewById(R.id.forecastHistoryBlueImage);
        TextView blueName = (TextView) view.findViewById(R.id.forecastHistoryBlueName);
        TextView blueAward = (TextView) view.findViewById(R.id.forecastHistoryBlueAward);
        TextView score = (TextView) view.findViewById(R.id.forecastHistoryScore);
        TextView date = (TextView) view.findViewById(R.id.forecastHistoryDate);
        TextView desc = (TextView) view.findViewById(R.id.forecastHistoryScoreDesc);
        TextView status = (TextView) view.findViewById(R.id.forecastHistoryStatus);

        //红方
        Glide.with(context)
                .load(item.corps_b_logo)
                .apply(new RequestOptions().centerCrop().placeholder(R.mipmap.user_icon_default))
                .transition(new DrawableTransitionOptions().crossFade())
                .into(redImage);
        redName.setText(item.corps_b_name);

        //蓝方
        Glide.with(context)
                .load(item.corps_a_logo)
                .apply(new RequestOptions().centerCrop().placeholder(R.mipmap.user_icon_default))
                .transition(new DrawableTransitionOptions().crossFade())
                .into(blueImage);
        blueName.setText(item.corps_a_name);

        score.setText(item.score);
        date.setText(item.time);

        // Only divine_state 1 counts as a win; any other nonzero value is shown as a loss.
        boolean win = item.divine_state == 1;
        // The user's pick is found by comparing divine_select with team a's id; any other value is
        // read as a pick for team b, whose name then goes into "预测X胜".
        boolean voteBlue = item.divine_select.equals(item.corps_a_id);

        status.setCompoundDrawablesWithIntrinsicBounds(win ? R.mipmap.yc_mine_result_win_icon : R.mipmap.yc_mine_result_lose_icon, 0, 0, 0);
        status.setText(String.format("预测%s胜", voteBlue ? item.corps_a_name : item.corps_b_name));

        // A multiplier badge is shown only when it is non-empty and not exactly the string "1.00":
        // "1.50" is shown, while "1.00", "1.0" is shown too, and "" is hidden. The badge text is
        // not set in this method.
        redAward.setVisibility(!TextUtils.isEmpty(item.award_b) && !"1.00".equals(item.award_b) ? View.VISIBLE : View.GONE);
        blueAward.setVisibility(!TextUtils.isEmpty(item.award_a) && !"1.00".equals(item.award_a) ? View.VISIBLE : View.GONE);

        String descText;
        if (win) {
            // On a win the text is "积分+" plus pvite, for example "积分+20", with win_c_score added
            // on a second line when present. A loss shows only an encouraging message in grey.
            descText = !TextUtils.isEmpty(item.win_c_score)
                    ? String.format("积分+%s\n%s", item.pvite, item.win_c_score)
                    : String.format("积分+%s", item.pvite);
        } else {
            descText = "再接再厉";
        }

        desc.setText(descText);
        desc.setTextColor(win ? ContextCompat.getColor(context, R.color.orange_red) : Color.parseColor("#999999"));
        desc.setCompoundDrawablesWithIntrinsicBounds(win ? R.mipmap.yc_coin_icon : R.mipmap.yc_fail_coin_icon, 0, 0, 0);

        // View.inflate with a null parent drops the layout root's params, so width, height and the
        // 7dp gap between match rows are set here in code.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.topMargin = DimenUtils.dp2px(context, 7.0F);
        view.setLayoutParams(lp);

        return view;
    }

    private View createDoingItemView(Context context, ForecastScheduleItem item, int parentPosition) {
        View view = View.inflate(context, R.layout.item_mine_forecast_history_item_doing_layout, null);

        ImageView redImage = (ImageView) view.findViewById(R.id.forecastDoingRedImage);
        TextView redName = (TextView) view.findViewById(R.id.forecastDoingRedName);
        TextView redAward = (TextView) view.findViewById(R.id.forecastDoingRedAward);
        View redLayout = view.findViewById(R.id.forecastDoingRed);
        TextView vs = (TextView) view.findViewById(R.id.forecastDoingVs);
        View blueLayout = view.findViewById(R.id.forecastDoingBlue);
        ImageView blueImage = (ImageView) view.findViewById(R.id.forecastDoingBlueImage);
        TextView blueName = (TextView) view.findViewById(R.id.forecastDoingBlueName);
        TextView blueAward = (TextView) view.findViewById(R.id.forecastDoingBlueAward);
        TextView process = (TextView) view.findViewById(R.id.forecastDoingProcess);
        TextView date = (TextView) view.findViewById(R.id.forecastDoingDate);
        TextView status = (TextView) view.findViewById(R.id.forecastDoingStatusDesc);

        //红方
        Glide.with(context)
                .load(item.corps_b_logo)
                .apply(new RequestOptions().centerCrop().placeholder(R.mipmap.user_icon_default))
                .transition(new DrawableTransitionOptions().crossFade())
                .into(redImage);
        redName.setText(item.corps_b_name);
        // The centre text puts team a first, the reverse of the red-then-blue order used for the
        // names.
        vs.setText(String.format("%s vs %s", item.corps_a_name, item.corps_b_name));

        //蓝方
        Glide.with(context)
                .load(item.corps_a_logo)
                .apply(new RequestOptions().centerCrop().placeholder(R.mipmap.user_icon_default))
                .transition(new DrawableTransitionOptions().crossFade())
                .into(blueImage);
        blueName.setText(item.corps_a_name);

        process.setText(item.game_bo);
        date.setText(item.time);

        // A status of 0 means predictions are still open and is shown in orange; any other value
        // reads as closed and is shown in grey.
        status.setText(String.format("%s", item.status == 0 ? "预测进行中" : "预测已截止"));
        status.setTextColor(Color.parseColor(item.status == 0 ? "#ff9300" : "#999999"));

        //投红方时为true
        boolean vote = item.divine_select.equals(item.corps_b_id);
        // Only a status of exactly 1 switches to the closed backgrounds, where the unpicked side
        // gets a "no select" image instead of the selectable one.
        boolean end = item.status == 1;

        int orangeRed = ContextCompat.getColor(context, R.color.orange_red);
        // The picked side's name and badge turn white to stand out on its highlighted background;
        // the other side keeps dark text and an orange-red badge.
        redName.setTextColor(vote ? Color.WHITE : Color.parseColor("#333333"));
        blueName.setTextColor(vote ? Color.parseColor("#333333") : Color.WHITE);

        redAward.setTextColor(vote ? Color.WHITE : orangeRed);
        blueAward.setTextColor(vote ? orangeRed : Color.WHITE);
        if (!end) {
            redLayout.setBackgroundResource(vote ? R.mipmap.yc_mine_win_select2_img : R.mipmap.yc_mine_select2_img);
            blueLayout.setBackgroundResource(vote ? R.mipmap.yc_mine_select1_img : R.mipmap.yc_pre_win_select1_img);
        } else {
            redLayout.setBackgroundResource(vote ? R.mipmap.yc_mine_win_select2_img : R.mipmap.yc_mine_no_select2_img);
            blueLayout.setBackgroundResource(vote ? R.mipmap.yc_mine_no_select1_img : R.mipmap.yc_mine_win_select1_img);
        }

        redAward.setVisibility(!TextUtils.isEmpty(item.award_b) && !"1.00".equals(item.award_b) ? View.VISIBLE : View.GONE);
        blueAward.setVisibility(!TextUtils.isEmpty(item.award_a) && !"1.00".equals(item.award_a) ? View.VISIBLE : View.GONE);

        // The multiplier is shown with a "倍" suffix, for example "1.50" becomes "1.50倍".
        redAward.setText(String.format("%s倍", item.award_b));
        blueAward.setText(String.format("%s倍", item.award_a));

        // A tap on blue reports true and a tap on red reports false, whatever the current pick is,
        // so the listener gets the side that was tapped.
        blueLayout.setOnClickListener(v -> {
            if (listener != null) {
                listener.onDivineClick(item, true, parentPosition);
            }
        });
        redLayout.setOnClickListener(v -> {
            if (listener != null) {
                listener.onDivineClick(item, false, parentPosition);
            }
        });

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.topMargin = DimenUtils.dp2px(context, 7.0F);
        view.setLayoutParams(lp);
        return view;
    }

    public void setOnDivineClickListener(OnDivineClickListener listener) {
        this.listener = listener;
    }

    /**
     * vote is true for the blue team (corps_a) and false for the red team (corps_b); position is
     * the outer row's layout position as it was when that row was last bound.
     */
    public interface OnDivineClickListener {
        void onDivineClick(ForecastScheduleItem item, boolean vote, int position);
    }
}
