package com.alnonia.alletro.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * A month grid with previous/next arrows. Each day is disabled until the listener's onBindDay
 * enables it for one of the month's entries (getDayData keyed "yyyy-MM"); a tap on an enabled
 * day goes to onDayClick with that month's entries. Months before the minimum date or after the
 * listener's maximum year are not shown.
 */
public class CommonCalendarView extends LinearLayout {

    public interface OnCalendarListener {
        void onDayClick(int year, int month, int dayOfMonth, List calendarDate);

        void onBindDay(Object item, TextView dayTv, TextView descTv, int year, int month, int day);

        /**
         * @param currentTips the shown month as "MM月yyyy年"
         */
        void onMonthChanged(String currentTips);

        Map<String, List> getDayData();

        int getMaxYear();

        void onDaySelected(int year, int month, int day);
    }

    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int SELECTED_COLOR = Color.parseColor("#FF9300");

    private final TextView titleView;
    private final LinearLayout grid;
    private final Calendar shown = Calendar.getInstance();
    private Calendar minDate;
    private Calendar selected;
    private OnCalendarListener listener;

    public CommonCalendarView(Context context) {
        this(context, null);
    }

    public CommonCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);

        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER);
        TextView prev = cell(context, "\u2039");
        TextView next = cell(context, "\u203A");
        titleView = cell(context, "");
        prev.setOnClickListener(v -> moveMonth(-1));
        next.setOnClickListener(v -> moveMonth(1));
        header.addView(prev, new LayoutParams(0, dp(40), 1));
        header.addView(titleView, new LayoutParams(0, dp(40), 3));
        header.addView(next, new LayoutParams(0, dp(40), 1));
        addView(header);

        LinearLayout week = new LinearLayout(context);
        for (String day : WEEK) {
            TextView tv = cell(context, day);
            tv.setTextColor(Color.GRAY);
            week.addView(tv, new LayoutParams(0, dp(30), 1));
        }
        addView(week);

        grid = new LinearLayout(context);
        grid.setOrientation(VERTICAL);
        addView(grid);
        shown.set(Calendar.DAY_OF_MONTH, 1);
        render();
    }

    public void setMinDate(Date date) {
        minDate = Calendar.getInstance();
        minDate.setTime(date);
    }

    /**
     * Shows the month of the date with that day marked.
     */
    public void setDefaultDate(Date date) {
        selected = Calendar.getInstance();
        selected.setTime(date);
        shown.setTime(date);
        shown.set(Calendar.DAY_OF_MONTH, 1);
        render();
    }

    public void setOnCalendarListener(OnCalendarListener listener) {
        this.listener = listener;
        render();
    }

    private void moveMonth(int delta) {
        Calendar target = (Calendar) shown.clone();
        target.add(Calendar.MONTH, delta);
        if (minDate != null && (target.get(Calendar.YEAR) * 12 + target.get(Calendar.MONTH)
                < minDate.get(Calendar.YEAR) * 12 + minDate.get(Calendar.MONTH))) {
            return;
        }
        if (listener != null && target.get(Calendar.YEAR) > listener.getMaxYear()) {
            return;
        }
        shown.setTime(target.getTime());
        render();
        if (listener != null) {
            listener.onMonthChanged(titleView.getText().toString());
        }
    }

    private void render() {
        final int year = shown.get(Calendar.YEAR);
        final int month = shown.get(Calendar.MONTH) + 1;
        titleView.setText(String.format(Locale.getDefault(), "%02d月%d年", month, year));
        grid.removeAllViews();

        Map<String, List> dayData = listener == null ? null : listener.getDayData();
        List monthData = dayData == null ? null : dayData.get(String.format(Locale.getDefault(), "%d-%02d", year, month));
        final List entries = monthData == null ? Collections.emptyList() : monthData;

        int firstWeekday = shown.get(Calendar.DAY_OF_WEEK) - 1;
        int days = shown.getActualMaximum(Calendar.DAY_OF_MONTH);
        LinearLayout row = null;
        for (int index = 0; index < 42; index++) {
            if (index % 7 == 0) {
                if (index - firstWeekday >= days) {
                    break;
                }
                row = new LinearLayout(getContext());
                grid.addView(row);
            }
            LinearLayout dayCell = new LinearLayout(getContext());
            dayCell.setOrientation(VERTICAL);
            dayCell.setGravity(Gravity.CENTER);
            row.addView(dayCell, new LayoutParams(0, dp(48), 1));
            final int day = index - firstWeekday + 1;
            if (day < 1 || day > days) {
                continue;
            }
            TextView dayTv = cell(getContext(), String.valueOf(day));
            TextView descTv = cell(getContext(), "");
            descTv.setTextSize(10);
            dayTv.setEnabled(false);
            descTv.setEnabled(false);
            dayTv.setTextColor(Color.LTGRAY);
            descTv.setTextColor(Color.GRAY);
            dayCell.addView(dayTv);
            dayCell.addView(descTv);
            if (listener != null) {
                for (Object item : entries) {
                    listener.onBindDay(item, dayTv, descTv, year, month, day);
                }
            }
            if (dayTv.isEnabled()) {
                boolean isSelected = selected != null && selected.get(Calendar.YEAR) == year
                        && selected.get(Calendar.MONTH) + 1 == month
                        && selected.get(Calendar.DAY_OF_MONTH) == day;
                dayTv.setTextColor(isSelected ? SELECTED_COLOR : Color.BLACK);
                dayCell.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onDaySelected(year, month, day);
                        listener.onDayClick(year, month, day, entries);
                    }
                });
            }
        }
    }

    private TextView cell(Context context, String text) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setText(text);
        tv.setTextColor(Color.BLACK);
        return tv;
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5F);
    }
}
