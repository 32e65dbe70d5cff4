/*
 * Binds the schedule list with one row per MatchPlanDay: a day label, the title of the day's first
 * game, an optional MVP card, and a column of game cards built in code. Each game card changes its
 * layout by state: 1 shows the best-of, the hour and a book button; 2 shows the scores and a
 * game-time label; 3 shows the scores and an MVP button. The expanded state of each game is kept
 * on its bean in showMvpContent. The card's button toggles that flag and calls notifyItemChanged
 * with the day row's position, so the whole day row is rebuilt. Tapping a card opens
 * MatchPlanInfoActivity, and tapping the MVP card opens MvpDetailActivity.
 */
package com.alnonia.alletro.newpentaq.view.match.adapter;

import android.animation.LayoutTransition;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alnonia.alletro.R;
import com.alnonia.alletro.newpentaq.bean.match.matchplan.MatchPlanGameMvpBean;
import com.alnonia.alletro.newpentaq.bean.match.matchplan.MatchScheduleGameBean;
import com.alnonia.alletro.newpentaq.bean.match.matchplan.MatchMvp;
import com.alnonia.alletro.newpentaq.bean.match.matchplan.MatchPlanDay;
import com.alnonia.alletro.newpentaq.view.match.MatchPlanInfoActivity;
import com.alnonia.alletro.newpentaq.view.match.MvpDetailActivity;
import com.alletro.library.util.DimenUtils;
import com.alletro.library.util.ToastUtil;
import com.tendcloud.tenddata.TCAgent;

import java.util.List;
import java.util.Locale;

/**
 * 赛程适配器
 */

public class MatchPlanAdapter extends BaseQuickAdapter<MatchPlanDay, BaseViewHolder> {

    public MatchPlanAdapter() {
        super(R.layout.match_plan_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, MatchPlanDay item) {
        bindPlanDay(helper, item);
    }

    protected void bindPlanDay(BaseViewHolder helper, final MatchPlanDay item) {
        final Context context = helper.itemView.getContext();
        // Formatting with "%s" turns the week into a String; a null week shows as "null".
        helper.setText(R.id.match_plan_item_date, String.format("%s", item.getWeek()));

        // A day with no game list, or an empty one, shows an empty name; otherwise it shows the
        // first game's title.
        String gameName = item.getData() == null || item.getData().isEmpty() ? "" : item.getData().get(0).getTitle();
        helper.setText(R.id.match_plan_item_name, gameName);

        LinearLayout mvpDetailMLayout = (LinearLayout) helper.getView(R.id.match_plan_item_mvp_content);

        // The MVP card is visible only when an MVP exists and has a non-empty name.
        mvpDetailMLayout.setVisibility(item.getMvp() != null && !TextUtils.isEmpty(item.getMvp().getName()) ? View.VISIBLE : View.GONE);

        // The MVP fields are filled whenever getMvp() is non-null, even if the card stays hidden
        // because the name is empty.
        if (item.getMvp() != null) {
            MatchMvp matchMvp = item.getMvp();
            helper.setText(R.id.match_plan_item_mvp_name, matchMvp.getName());
            Glide.with(context).load(matchMvp.getImg())
                    .apply(new RequestOptions().circleCrop().placeholder(R.mipmap.user_icon_default))
                    .into(((ImageView) helper.getView(R.id.match_plan_item_mvp_image)));

            if (!TextUtils.isEmpty(matchMvp.getDvp())) {
                // The DVP string goes through Float.valueOf, so a non-numeric value throws
                // NumberFormatException. The value is shown with one decimal in the device locale,
                // so "8.26" becomes "8.3 DVP".
                String dvpFormat = String.format(Locale.getDefault(),"%.1f DVP", Float.valueOf(matchMvp.getDvp()));
                helper.setText(R.id.match_plan_item_mvp_dvp, dvpFormat);
            } else {
                helper.setText(R.id.match_plan_item_mvp_dvp, "");
            }

            // Only K and D are checked for emptiness; A is printed as it is, so K 5, D 2 and A 7
            // give "5/2/7 KDA".
            if (!TextUtils.isEmpty(matchMvp.getK()) && !TextUtils.isEmpty(matchMvp.getD())) {
                String kdaFormat = String.format("%s/%s/%s KDA", matchMvp.getK(), matchMvp.getD(), matchMvp.getA());
                helper.setText(R.id.match_plan_item_kda, kdaFormat);
            } else {
                helper.setText(R.id.match_plan_item_kda, "");
            }
        }

        LinearLayout layout = (LinearLayout) helper.getView(R.id.match_plan_item_content_layout);
        // The game column is shown whenever the list is non-null, even if it is empty.
        layout.setVisibility(item.getData() != null ? View.VISIBLE : View.GONE);
        if (item.getData() != null) {
            // The column is cleared before each rebuild because the holder is reused; without
            // this, game cards would be duplicated on every rebind.
            layout.removeAllViews();

            for (MatchScheduleGameBean gameBean : item.getData()) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.topMargin = DimenUtils.dp2px(context, 7);
                layoutParams.bottomMargin = DimenUtils.dp2px(context, 7);

                // Each game card gets the day row's layout position, so its buttons refresh the
                // entire day row.
                View view = createGameView(context, gameBean, helper.getLayoutPosition());
                view.setLayoutParams(layoutParams);
                layout.addView(view);
            }
        }

        // The card is visible, and so can be clicked, only when getMvp() is non-null, which the
        // listener relies on. Without an MVP image URL, a toast is shown instead of opening the
        // detail page.
        mvpDetailMLayout.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(item.getMvp().getMvp_img())) {
                Intent intent = new Intent(context, MvpDetailActivity.class);
                intent.putExtra("name", item.getMvp().getName());
                intent.putExtra("imageUrl", item.getMvp().getMvp_img());
                intent.putExtra("showShare", true);
                context.startActivity(intent);
            } else {
                ToastUtil.show(context, "图片链接为空");
            }
        });
    }

    private View createGameView(Context context, final MatchScheduleGameBean gameBean, final int position) {
        View view = View.inflate(context, R.layout.match_plan_item_content_layout, null);
        ImageView blueGroupImageView = (ImageView) view.findViewById(R.id.match_plan_item_content_group_image_a);
        ImageView redGroupImageView = (ImageView) view.findViewById(R.id.match_plan_item_content_group_image_b);
        TextView blueGroupNameTextView = (TextView) view.findViewById(R.id.match_plan_item_content_group_name_a);
        TextView redGroupNameTextView = (TextView) view.findViewById(R.id.match_plan_item_content_group_name_b);
        // 结果
        TextView blueScoreTextView = (TextView) view.findViewById(R.id.match_plan_item_content_result_a);
        TextView redScoreTextView = (TextView) view.findViewById(R.id.match_plan_item_content_result_b);
        LinearLayout blueDotLayout = (LinearLayout) view.findViewById(R.id.match_plan_item_content_result_layout_a);
        LinearLayout redDotLayout = (LinearLayout) view.findViewById(R.id.match_plan_item_content_result_layout_b);
        ImageView bookButtonImageView = (ImageView) view.findViewById(R.id.match_plan_item_content_mvp_image);
        TextView gameTimeTextView = (TextView) view.findViewById(R.id.match_plan_item_content_match_processing);
        TextView bookGameTextView = (TextView) view.findViewById(R.id.match_plan_item_content_date);
        View scoreLayout = view.findViewById(R.id.match_plan_item_content_result_layout);
        LinearLayout bookGameLayout = (LinearLayout) view.findViewById(R.id.match_plan_item_content_root_mvp_list_layout);
        // The expandable panel's layout must already have a LayoutTransition, or this call throws
        // a NullPointerException. CHANGE_DISAPPEARING is enabled while the panel is collapsed and
        // CHANGE_APPEARING while it is shown.
        bookGameLayout.getLayoutTransition().enableTransitionType(!gameBean.isShowMvpContent() ? LayoutTransition.CHANGE_DISAPPEARING : LayoutTransition.CHANGE_APPEARING);
        LinearLayout contentLayout = (LinearLayout) view.findViewById(R.id.match_plan_item_content_root_layout);
        // The expanded panel and the main content never show together; expanding the panel
        // replaces the card's normal content.
        bookGameLayout.setVisibility(gameBean.isShowMvpContent() ? View.VISIBLE : View.GONE);
        contentLayout.setVisibility(gameBean.isShowMvpContent() ? View.GONE : View.VISIBLE);

        // A state other than 1, 2 or 3 leaves every view's visibility as the inflated layout
        // defines it.
        switch (gameBean.getState()) {
            case 1: // 未开始

                scoreLayout.setVisibility(View.GONE);
                bookGameTextView.setVisibility(View.VISIBLE);
                bookButtonImageView.setVisibility(View.VISIBLE);
                gameTimeTextView.setVisibility(View.GONE);
                // The best-of and the hour are separated by two spaces.
                bookGameTextView.setText(String.format("%s  %s", gameBean.getBo(), gameBean.getTime_hour()));
                bookButtonImageView.setImageResource(R.mipmap.m_schedule_book_btn);

                break;
            case 2:
                // 结果
                scoreLayout.setVisibility(View.VISIBLE);
                bookGameTextView.setVisibility(View.GONE);
                bookButtonImageView.setVisibility(View.GONE);
                gameTimeTextView.setVisibility(View.VISIBLE);

                // The scores are the number of entries equal to 1 in each side's result list, so
                // these lists, and getPlay_result() itself, must be non-null for states 2 and 3.
                blueScoreTextView.setText(countWins(gameBean.getPlay_result().getPair_a()));
                redScoreTextView.setText(countWins(gameBean.getPlay_result().getPair_b()));

                break;
            case 3:
                // 结果
                scoreLayout.setVisibility(View.VISIBLE);
                bookGameTextView.setVisibility(View.GONE);
                bookButtonImageView.setVisibility(View.VISIBLE);
                gameTimeTextView.setVisibility(View.GONE);

                bookButtonImageView.setImageResource(R.mipmap.m_schedule_mvp_btn);

                blueScoreTextView.setText(countWins(gameBean.getPlay_result().getPair_a()));
                redScoreTextView.setText(countWins(gameBean.getPlay_result().getPair_b()));

                break;
        }

        Glide.with(context).load(gameBean.getCorps_a_logo()).apply(new RequestOptions().placeholder(R.mipmap.icon_app_default)).transition(new DrawableTransitionOptions().crossFade()).into(blueGroupImageView);
        Glide.with(context).load(gameBean.getCorps_b_logo()).apply(new RequestOptions().placeholder(R.mipmap.icon_app_default)).transition(new DrawableTransitionOptions().crossFade()).into(redGroupImageView);

        blueGroupNameTextView.setText(gameBean.getPair_a_name());
        redGroupNameTextView.setText(gameBean.getPair_b_name());

        // The dot rows are rebuilt on every bind; only the lists themselves are null-checked,
        // while getPlay_result() is dereferenced without a check.
        blueDotLayout.removeAllViews();
        redDotLayout.removeAllViews();

        if (gameBean.getPlay_result().getPair_a() != null) {
            addResultDots(context, gameBean.getPlay_result().getPair_a(), blueDotLayout);
        }

        if (gameBean.getPlay_result().getPair_b() != null) {
            addResultDots(context, gameBean.getPlay_result().getPair_b(), redDotLayout);
        }

        bookGameLayout.removeAllViews();
        // A finished game fills the panel with one small view per game MVP, titled GAME1, GAME2
        // and so on. A game that has not started gets the two reminder lines instead. State 2
        // leaves the panel empty.
        if (gameBean.getState() == 3) {
            // For state 3, getGame_mvp() must be non-null or isEmpty() throws.
            if (!gameBean.getGame_mvp().isEmpty()) {
                for (int i = 0; i < gameBean.getGame_mvp().size(); i++) {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.leftMargin = DimenUtils.dp2px(context, 5);
                    MatchPlanGameMvpBean bean = gameBean.getGame_mvp().get(i);
                    View bookMvpView = createMvpGameView(context, bean, String.format("GAME%s", i + 1));
                    bookMvpView.setLayoutParams(layoutParams);
                    bookGameLayout.addView(bookMvpView);
                }
            }
        } else if (gameBean.getState() == 1) {
            TextView textView = new TextView(context);
            textView.setText("● 比赛开始时提\n\n● 比赛开始前30分钟提醒");
            textView.setTextSize(13f);
            textView.setPadding(DimenUtils.dp2px(context, 10), 0, 0, 0);
            bookGameLayout.addView(textView);
        }

        // State 1 logs a TCAgent event and then toggles the reminder panel. State 3 toggles the
        // MVP panel only when MVP data exists, and shows a toast otherwise. State 2 does nothing,
        // and its button is hidden anyway.
        bookButtonImageView.setOnClickListener(v -> {
            switch (gameBean.getState()) {
                case 1:
                    // The event label is "(赛程预约)" followed by time_group, ":", the hour, two
                    // spaces, team A's name, ":" and team B's name.
                    TCAgent.onEvent(context, "(赛程预约)".concat(gameBean.getTime_group() + ":" + gameBean.getTime_hour() + "  " + gameBean.getPair_a_name() + ":" + gameBean.getPair_b_name()));
                    gameBean.setShowMvpContent(!gameBean.isShowMvpContent());
                    notifyItemChanged(position);
                    break;
                case 2:
                    break;
                case 3: // 赛事结束
                    if (!gameBean.getGame_mvp().isEmpty()) {
                        gameBean.setShowMvpContent(!gameBean.isShowMvpContent());
                        notifyItemChanged(position);
                    } else {
                        ToastUtil.show(context, "暂无MVP数据");
                    }
                    break;
            }
        });

        view.setOnClickListener(v -> {
            String schedule_id = gameBean.getSchedule_id();
            Intent intent = new Intent(context, MatchPlanInfoActivity.class);
            // Finished games open the detail page with "position" 1, and all other states open it
            // with 0.
            intent.putExtra("position", gameBean.getState() == 3 ? 1 : 0);
            intent.putExtra("sid", schedule_id);
            context.startActivity(intent);
        });

        return view;
    }

    /**
     * Inflates one MVP entry for the expanded panel, showing the given title such as "GAME2", the
     * figure image as a circle with a default user placeholder, and the KDA text.
     */
    private View createMvpGameView(Context context, MatchPlanGameMvpBean bean, String titleText) {
        View view = View.inflate(context, R.layout.match_plan_mvp_list_item_layout, null);
        TextView gameText = (TextView) view.findViewById(R.id.match_plan_mvp_list_item_game);
        ImageView figureImage = (ImageView) view.findViewById(R.id.match_plan_mvp_list_item_image);
        TextView kdaText = (TextView) view.findViewById(R.id.match_plan_mvp_list_item_kda);

        gameText.setText(titleText);

        Glide.with(context).load(bean.getFigure_img())
                .apply(new RequestOptions().circleCrop().placeholder(R.mipmap.user_icon_default))
                .transition(new DrawableTransitionOptions().crossFade())
                .into(figureImage);
        kdaText.setText(bean.getKda());

        return view;
    }


    /**
     * Adds one 5dp dot with a 5dp right margin for each result entry: grey for 0 and gold for any
     * other value, so [1, 0, 1] draws gold, grey, gold. mutate() gives each dot its own drawable
     * state, so recolouring one dot does not change the other dots that were loaded from the same
     * resource.
     */
    private void addResultDots(Context context, List<Integer> result, LinearLayout dotLayout) {
        for (int i : result) {
            GradientDrawable gradientDrawable = (GradientDrawable) ContextCompat.getDrawable(context, R.drawable.circle_ffc868).mutate();
            gradientDrawable.setColor(Color.parseColor(i == 0 ? "#E7E7E7" : "#FFC867"));
            View dotView = new View(context);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DimenUtils.dp2px(context, 5), DimenUtils.dp2px(context, 5));
            layoutParams.rightMargin = DimenUtils.dp2px(context, 5);
            dotView.setLayoutParams(layoutParams);
            dotView.setBackground(gradientDrawable);
            dotLayout.addView(dotView);
        }
    }

    /**
     * Counts the entries equal to exactly 1, so [1, 0, 1] gives "2". The count is returned as a
     * String so that setText does not treat it as a resource id.
     */
    private String countWins(List<Integer> scoreStates) {
        int score = 0;
        for (int i : scoreStates) {
            if (i == 1) {
                score++;
            }
        }
        return score + "";
    }

}
