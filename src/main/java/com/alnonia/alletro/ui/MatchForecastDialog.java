/*
 * Builds and shows a forecast dialog for one scheduled match from a ForecastDetailData and the
 * schedule item. show() inflates the content through buildView and shows it with DialogUtil. It
 * keeps the dialog in a static weak reference and sizes the window. buildView binds team names and
 * logos, supporter avatars and counts, animated kill and economy bars and two circle charts. It
 * also wires three tabs that rebuild the comment columns. The static dismiss() closes whatever
 * dialog the reference still holds, so any handler in the view can close it.
 */
package com.alnonia.alletro.ui;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.alnonia.alletro.R;
import com.alnonia.alletro.newpentaq.bean.match.forecast.ForecastComment;
import com.alnonia.alletro.newpentaq.bean.match.forecast.ForecastDetailData;
import com.alnonia.alletro.newpentaq.bean.match.forecast.ForecastScheduleItem;
import com.alnonia.alletro.newpentaq.bean.match.prediction.PredictionMatchInfo.ForecastPlayer;
import com.alnonia.alletro.newpentaq.view.match.MatchPredictionActivity;
import com.alnonia.alletro.widget.CircleChart;
import com.alnonia.alletro.widget.pilelayout.PileLayout;
import com.alletro.library.widget.DialogUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class MatchForecastDialog {

  /**
   * Ids of the three tabs; buildView gives each the same click handler, and highlightIndex
   * recolors all of them on every click.
   */
  private static List<Integer> bottomIndexIds =
      Arrays.asList(R.id.matchForecastBottomRedIndex, R.id.matchForecastBottomMiddleIndex,
          R.id.matchForecastBottomBlueIndex);
  /**
   * A weak reference, so the static field does not keep a dialog alive by itself. It starts empty,
   * so dismiss() before any show() does nothing.
   */
  private static WeakReference<Dialog> dialog = new WeakReference<>(null);

  public static void show(Activity activity, ForecastDetailData dataDot1,
      ForecastScheduleItem item) {
    Dialog shown = DialogUtil.showDialog(activity, buildView(activity, dataDot1, item));
    dialog = new WeakReference<>(shown);
    // Clears the reference only if it still points at this dialog, so a newer dialog shown in the
    // meantime stays reachable by dismiss().
    shown.setOnDismissListener(d -> { if (dialog.get() == d) dialog.clear(); });
    Window window = shown.getWindow();
    WindowManager.LayoutParams params = window.getAttributes();
    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
    // The window spans the full width and leaves 70dp of the screen height uncovered.
    params.height = DensityUtils.getScreenHeight(activity) - DensityUtils.dp2px(activity, 70);
    window.setAttributes(params);
  }

  private static View buildView(Activity context, ForecastDetailData mDetail, ForecastScheduleItem item) {
    View view = View.inflate(context, R.layout.match_forecast_bottom_layout, null);

    View mForecastView = view.findViewById(R.id.matchForecastBottomForecast);
    View mDataCompareView = view.findViewById(R.id.matchForecastBottomDataCompare);

    PileLayout blSupportPile =
        (PileLayout) view.findViewById(R.id.matchForecastBottomBlueSupportLayout);
    PileLayout ylSupportPile =
        (PileLayout) view.findViewById(R.id.matchForecastBottomRedSupportLayout);

    TextView blSupportCount =
        (TextView) view.findViewById(R.id.matchForecastBottomBlueSupportCountText);
    TextView ylSupportCount =
        (TextView) view.findViewById(R.id.matchForecastBottomRedSupportCountText);

    ImageView mBLNameImg = (ImageView) view.findViewById(R.id.matchForecastBottomBlueImage);
    ImageView mYLNameImg = (ImageView) view.findViewById(R.id.matchForecastBottomRedImage);

    TextView mBLNameText = (TextView) view.findViewById(R.id.matchForecastBottomBlueName);
    TextView mYLNameText = (TextView) view.findViewById(R.id.matchForecastBottomRedName);

    TextView mBLNameText1 = (TextView) view.findViewById(R.id.matchForecastBottomBlueDataName);
    TextView mYLNameText1 = (TextView) view.findViewById(R.id.matchForecastBottomRedDataName);

    final CircleChart baronChart =
        (CircleChart) view.findViewById(R.id.matchForecastBottomBaronCircleChart);

    final CircleChart dragonChart =
        (CircleChart) view.findViewById(R.id.matchForecastBottomDragonCircleChart);

    final LinearLayout bDataLayout =
        (LinearLayout) view.findViewById(R.id.matchForecastBottomBLDataLayout);
    final LinearLayout yDataLayout =
        (LinearLayout) view.findViewById(R.id.matchForecastBottomYLDataLayout);
    final LinearLayout zlLayout = (LinearLayout) view.findViewById(R.id.matchForecastBottomZLLayout);
    final LinearLayout dataLayout = (LinearLayout) view.findViewById(R.id.matchForecastBottomDataLayout);

    final TextView killBlue = (TextView) view.findViewById(R.id.matchForecastBottomKillBlue);
    final View killBlueView = view.findViewById(R.id.matchForecastBottomKillBlueView);
    final TextView killRed = (TextView) view.findViewById(R.id.matchForecastBottomKillRed);
    final View killRedView = view.findViewById(R.id.matchForecastBottomKillRedView);
    final TextView ecoBlue = (TextView) view.findViewById(R.id.matchForecastBottomEcoBlue);
    final View ecoBlueView = view.findViewById(R.id.matchForecastBottomEcoBlueView);
    final TextView ecoRed = (TextView) view.findViewById(R.id.matchForecastBottomEcoRed);
    final View ecoRedView = view.findViewById(R.id.matchForecastBottomEcoRedView);

    // Tapping the forecast section closes the dialog and opens MatchPredictionActivity with the
    // item's date under the "day" extra.
    mForecastView.setOnClickListener(v -> {
      dismiss();
      Intent preIntent = new Intent(context, MatchPredictionActivity.class);
      preIntent.putExtra("day", item.date);
      context.startActivity(preIntent);
    });

    // The forecast section is hidden only when both expert lists are empty, and the data-compare
    // section only when both sides' data are null.
    mForecastView.setVisibility(
        mDetail.expert.blue_expert.isEmpty() && mDetail.expert.red_expert.isEmpty() ? View.GONE
            : View.VISIBLE);
    mDataCompareView.setVisibility(
        mDetail.data.blue == null && mDetail.data.red == null ? View.GONE : View.VISIBLE);

    // Bars and charts are filled only when blue-side data is present.
    if (mDetail.data.blue != null) {
      // Kill rates are rounded to two decimals with Locale.US so the text always uses '.', which
      // Float.parseFloat below can read back.
      String killBlueText = String.format(Locale.US, "%.2f", mDetail.data.blue.kill_per_minute);
      String killRedText = String.format(Locale.US, "%.2f", mDetail.data.red.kill_per_minute);
      String ecoBlueText = String.format("%s", Math.round(mDetail.data.blue.twenty_minutes_gold_per_game));
      String ecoRedText = String.format("%s", Math.round(mDetail.data.red.twenty_minutes_gold_per_game));

      killBlue.setText(killBlueText);
      killRed.setText(killRedText);
      ecoBlue.setText(ecoBlueText);
      ecoRed.setText(ecoRedText);

      // The larger side gets 1 and the other side its fraction of the larger value; e.g. 0.80 vs
      // 0.40 gives kb = 1 and kr = 0.5, and equal values give 1 to both. The rounded text is
      // parsed so the bars match the numbers shown.
      float kb =
          Float.parseFloat(killBlueText) > Float.parseFloat(killRedText) ? 1 : (Float.parseFloat(killBlueText) / Float.parseFloat(killRedText));
      float kr =
          Float.parseFloat(killRedText) > Float.parseFloat(killBlueText) ? 1 : (Float.parseFloat(killRedText) / Float.parseFloat(killBlueText));

      animateBar(killBlueView, kb);
      // The label weight is 1 minus the bar ratio, floored at 0.5: kb = 1 gives 0.5, while a ratio
      // of 0.3 gives 0.7. Labels are set at once while the bars animate up from 0.
      setBarWeight(killBlue, 1 - kb <= 0.5 ? 0.5f : 1 - kb);
      animateBar(killRedView, kr);
      setBarWeight(killRed, 1 - kr <= 0.5 ? 0.5f : 1 - kr);

      // Economy ratios use the same larger-side-gets-1 rule on the whole-number gold values, e.g.
      // 6000 vs 4500 gives eb = 1 and er = 0.75.
      float eb =
          Float.parseFloat(ecoBlueText) > Float.parseFloat(ecoRedText) ? 1 : (Float.parseFloat(ecoBlueText) / Float.parseFloat(ecoRedText));
      float er =
          Float.parseFloat(ecoRedText) > Float.parseFloat(ecoBlueText) ? 1 : (Float.parseFloat(ecoRedText) / Float.parseFloat(ecoBlueText));

      animateBar(ecoBlueView, eb);
      setBarWeight(ecoBlue, 1 - eb <= 0.5 ? 0.5f : 1 - eb);
      animateBar(ecoRedView, er);
      setBarWeight(ecoRed, 1 - er <= 0.5 ? 0.5f : 1 - er);

      baronChart.setPaintWidth(20);
      dragonChart.setPaintWidth(20);
      baronChart.setSpace(21);
      dragonChart.setSpace(21);

      // Each chart gets two series, blue then red, from the baron or dragon percentages.
      baronChart.setData(buildChartData(mDetail, true));
      dragonChart.setData(buildChartData(mDetail, false));

      baronChart.start();
      dragonChart.start();
    }

    // The first content shows the blue side's lists, the same as the blue tab's handler does.
    fillDataItems(context, mDetail, bDataLayout, yDataLayout, true);
    for (int ids : bottomIndexIds) {
      // Each tab click recolors the tabs and clears both side columns before refilling. The blue
      // and red tabs show that side's lists, while the middle tab hides the side columns and lists
      // info.zl instead.
      view.findViewById(ids).setOnClickListener(v -> {
        highlightIndex(view, v.getId());
        bDataLayout.removeAllViews();
        yDataLayout.removeAllViews();
        switch (v.getId()) {
          case R.id.matchForecastBottomBlueIndex:
            zlLayout.setVisibility(View.GONE);
            dataLayout.setVisibility(View.VISIBLE);
            fillDataItems(context, mDetail, bDataLayout, yDataLayout, true);
            break;
          case R.id.matchForecastBottomMiddleIndex:
            zlLayout.setVisibility(View.VISIBLE);
            dataLayout.setVisibility(View.GONE);
            zlLayout.removeAllViews();
            for (ForecastComment zl : mDetail.info.zl) {
              zlLayout.addView(createDataItem(context, zl, true));
            }
            // An empty zl list still gets a single "无" row, so the panel is not blank.
            if (mDetail.info.zl.isEmpty()) {
              ForecastComment comment = new ForecastComment();
              comment.content = "无";
              zlLayout.addView(createDataItem(context, comment, true));
            }
            break;
          case R.id.matchForecastBottomRedIndex:
            zlLayout.setVisibility(View.GONE);
            dataLayout.setVisibility(View.VISIBLE);
            fillDataItems(context, mDetail, bDataLayout, yDataLayout, false);
            break;
        }
      });
    }

    // Team a's logo goes on the blue side and team b's on the red side, each with the default app
    // icon as placeholder and a cross-fade.
    Glide.with(context)
        .load(item.corps_a_logo)
        .apply(new RequestOptions().centerCrop().placeholder(R.mipmap.icon_app_default))
        .transition(new DrawableTransitionOptions().crossFade())
        .into(mBLNameImg);
    Glide.with(context)
        .load(item.corps_b_logo)
        .apply(new RequestOptions().centerCrop().placeholder(R.mipmap.icon_app_default))
        .transition(new DrawableTransitionOptions().crossFade())
        .into(mYLNameImg);

    mBLNameText.setText(item.corps_a_name);
    mYLNameText.setText(item.corps_b_name);

    mBLNameText1.setText(item.corps_a_name);
    mYLNameText1.setText(item.corps_b_name);

    // Clearing first leaves the piles holding only the avatars added here.
    ylSupportPile.removeAllViews();
    blSupportPile.removeAllViews();
    for (ForecastPlayer player : mDetail.expert.red_expert) {
      ylSupportPile.addView(createAvatar(context, player));
    }
    for (ForecastPlayer player : mDetail.expert.blue_expert) {
      blSupportPile.addView(createAvatar(context, player));
    }
    // Counts arrive as strings and get 人 appended, e.g. "12" shows as "12人".
    blSupportCount.setText(mDetail.expert.blue_expert_count.concat("人"));
    ylSupportCount.setText(mDetail.expert.red_expert_count.concat("人"));

    view.findViewById(R.id.matchForecastBottomClose).setOnClickListener(v -> dismiss());
    return view;
  }

  /**
   * Closes the dialog from the latest show() if the reference still holds it; that dialog's
   * dismiss listener then clears the reference.
   */
  public static void dismiss() {
    Dialog shown = dialog.get();
    if (null != shown) {
      shown.dismiss();
    }
  }

  /**
   * Animates a view's layout weight from 0 to weight over 1.5 seconds, re-applying the layout
   * params through setBarWeight on each frame.
   */
  private static void animateBar(View view, float weight) {
    ValueAnimator va = ValueAnimator.ofFloat(0, weight);
    va.addUpdateListener(animation -> setBarWeight(view, (float) animation.getAnimatedValue()));
    va.setDuration(1500).start();
  }

  /**
   * Only appends rows, so callers clear both layouts first, as the tab handler does. The yl rows
   * of the chosen side go into yDataLayout with isBlueDef true, and the bl rows go into
   * bDataLayout with it false. An empty list still gets a single "无" row.
   */
  private static void fillDataItems(Context context, ForecastDetailData mDetail,
      LinearLayout bDataLayout, LinearLayout yDataLayout, boolean isBlueSide) {
    List<ForecastComment> yList = (isBlueSide ? mDetail.info.blue : mDetail.info.red).yl;
    List<ForecastComment> bList = (isBlueSide ? mDetail.info.blue : mDetail.info.red).bl;
    for (ForecastComment yItem : yList) {
      yDataLayout.addView(createDataItem(context, yItem, true));
    }
    for (ForecastComment bItem : bList) {
      bDataLayout.addView(createDataItem(context, bItem, false));
    }
    if (yList.isEmpty()) {
      ForecastComment comment = new ForecastComment();
      comment.content = "无";
      yDataLayout.addView(createDataItem(context, comment, true));
    }
    if (bList.isEmpty()) {
      ForecastComment comment = new ForecastComment();
      comment.content = "无";
      bDataLayout.addView(createDataItem(context, comment, false));
    }
  }

  /**
   * Percentages arrive as fractions and are scaled and rounded, e.g. 0.456 becomes 46 and is shown
   * as "46%". Both series start at 0 with no offset, and each side has its own text, ring and
   * background colors.
   */
  private static List<CircleChart.ChartData> buildChartData(ForecastDetailData mDetail, boolean isBaron) {
    int bluePer = Math.round(
        (isBaron ? mDetail.data.blue.baron_nashor_percent : mDetail.data.blue.dragon_percent)
            * 100);
    int redPer = Math.round(
        (isBaron ? mDetail.data.red.baron_nashor_percent : mDetail.data.red.dragon_percent) * 100);
    List<CircleChart.ChartData> chartData = new ArrayList<>();
    CircleChart.ChartData blueChartData = new CircleChart.ChartData();
    blueChartData.setText(String.format("%s%%", bluePer));
    blueChartData.setTextColor(Color.parseColor("#ff9300"));
    blueChartData.setValue(bluePer);
    blueChartData.setStartValue(0);
    blueChartData.setBackgroundColor(Color.parseColor("#e7e7e7"));
    blueChartData.setForegroundColor(Color.parseColor("#ff9300"));
    blueChartData.setOffset(0);
    CircleChart.ChartData redChartData = new CircleChart.ChartData();
    redChartData.setTextColor(Color.parseColor("#b186ff"));
    redChartData.setText(String.format("%s%%", redPer));
    redChartData.setValue(redPer);
    redChartData.setStartValue(0);
    redChartData.setBackgroundColor(Color.parseColor("#f7f7f7"));
    redChartData.setForegroundColor(Color.parseColor("#b186ff"));
    redChartData.setOffset(0);
    chartData.add(blueChartData);
    chartData.add(redChartData);
    return chartData;
  }

  /**
   * The tab whose id matches gets the #333333 text and the #f7f7f7 background, and every other tab
   * gets #666666 and #e7e7e7. A tab that is not a TextView is cast to LinearLayout, which takes
   * the background while its direct TextView children take the text color.
   */
  private static void highlightIndex(View layout, int id) {
    for (Integer ids : bottomIndexIds) {
      if (layout.findViewById(ids) instanceof TextView) {
        ((TextView) layout.findViewById(ids)).setTextColor(
            Color.parseColor(id != ids ? "#666666" : "#333333"));
        ((TextView) layout.findViewById(ids)).setBackgroundColor(
            Color.parseColor(id != ids ? "#e7e7e7" : "#f7f7f7"));
      } else {
        LinearLayout ll = (LinearLayout) layout.findViewById(ids);
        ll.setBackgroundColor(Color.parseColor(id != ids ? "#e7e7e7" : "#f7f7f7"));
        for (int i = 0; i < ll.getChildCount(); i++) {
          View childView = ll.getChildAt(i);
          if (childView instanceof TextView) {
            ((TextView) ll.getChildAt(i)).setTextColor(
                Color.parseColor(id != ids ? "#666666" : "#333333"));
          }
        }
      }
    }
  }

  /**
   * Builds a 35dp square circular avatar with a 2dp white border, loaded from the player's avatar
   * with the default user icon as placeholder.
   */
  private static View createAvatar(Context context, ForecastPlayer player) {
    CircularImageView imageView = new CircularImageView(context);
    imageView.setBorderWidth(DensityUtils.dp2px(context, 2));
    imageView.setBorderColor(Color.WHITE);
    LinearLayout.LayoutParams llp =
        new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
    llp.height = DensityUtils.dp2px(context, 35);
    llp.width = DensityUtils.dp2px(context, 35);
    imageView.setLayoutParams(llp);
    Glide.with(context).load(player.getAvatar())
        .apply(new RequestOptions().placeholder(R.mipmap.user_icon_default))
        .into(imageView);
    return imageView;
  }

  /**
   * Inflates one comment row. Its index marker uses the orange_red color resource when isBlueDef
   * is true and #f63f3f otherwise. Rows stack with a 5dp bottom margin.
   */
  private static View createDataItem(Context context, ForecastComment item, boolean isBlueDef) {
    View view = View.inflate(context, R.layout.match_forecast_item_data, null);
    View index = view.findViewById(R.id.matchForecastDateItemIndex);
    TextView content = (TextView) view.findViewById(R.id.matchForecastDateItemContent);
    index.setBackgroundColor(isBlueDef ? ContextCompat.getColor(context, R.color.orange_red) : Color.parseColor("#f63f3f"));
    content.setText(item.content);
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT);
    params.bottomMargin = DensityUtils.dp2px(context, 5);
    view.setLayoutParams(params);
    return view;
  }

  /**
   * Casts the params, so the view must sit in a LinearLayout. Labels keep wrap-content width while
   * bars get a fixed 8dp width, and the weight sets each view's share of the layout's free space.
   */
  private static void setBarWeight(View view, float weight) {
    LinearLayout.LayoutParams llp = ((LinearLayout.LayoutParams) view.getLayoutParams());
    llp.width = view instanceof TextView ? ViewGroup.LayoutParams.WRAP_CONTENT
        : DensityUtils.dp2px(view.getContext(), 8);
    llp.weight = weight;
    view.setLayoutParams(llp);
  }
}
