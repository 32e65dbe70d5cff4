/*
 * Shows one shared month calendar popup below an anchor view. show() stores the host and anchor,
 * then requests the daily match calendar for the stored year and month. The popup is inflated and
 * filled only when that request succeeds. setDate() and setListener() are meant to be called
 * before show(), because the year, month and selected date they set decide which month is
 * requested and preselected. Day taps and the back-to-today button report a date to the listener
 * and close the popup. Paging to another month updates the shared year, month and selected date,
 * then reloads.
 */
package com.alnonia.alletro.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alnonia.alletro.R;
import com.alnonia.alletro.newpentaq.api.MatchApi;
import com.alnonia.alletro.newpentaq.base.BaseApi;
import com.alnonia.alletro.newpentaq.bean.match.daily.DailyCalendarEntry;
import com.alnonia.alletro.newpentaq.bean.match.daily.MatchDailyCalendarBean;
import com.alnonia.alletro.newpentaq.network.ContextProvider;
import com.alnonia.alletro.widget.CommonCalendarView;
import com.alletro.library.util.AppUtil;
import com.alletro.library.util.DateUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MatchCalendarPopup {

  /**
   * A single instance holds the month, year, selected date and listener across calls, so values
   * from one show() carry into the next unless setDate() replaces them.
   */
  private static final MatchCalendarPopup INSTANCE = new MatchCalendarPopup();

  /**
   * The month starts without zero padding, e.g. "3" for March, because the zero-based
   * Calendar.MONTH has one added. It is sent with year on every calendar request.
   */
  private String month = (Calendar.getInstance().get(Calendar.MONTH) + 1) + "";
  private String year = DateUtil.getCurrentYear();

  /**
   * Defaults to today: the current year, month and day are joined and parsed back with the
   * yyyy-MM-dd pattern.
   */
  private Date selectedDate = DateFormatHelper.parseDate(String.format("%s-%s-%s"
      , DateFormatHelper.currentYear()
      , DateFormatHelper.currentMonth()
      , DateFormatHelper.currentDay()), "yyyy-MM-dd");
  private String label;

  private ContextProvider host;

  private PopupWindow popupWindow;

  private CommonCalendarView calendarView;
  private View anchorView;

  private DateSelectListener listener;

  /**
   * Receives a yyyy-MM-dd date and the matching entry's mid from a day tap, or DateUtil.getToday()
   * with an empty mid from the back-to-today button.
   */
  public interface DateSelectListener {
    void onDateSelected(String date, String mid);
  }

  private MatchCalendarPopup() {

  }

  public static MatchCalendarPopup getInstance() {
    return INSTANCE;
  }

  /**
   * Nothing is displayed here; the popup appears only from loadData's success callback, using the
   * host and anchor stored first.
   */
  public MatchCalendarPopup show(ContextProvider host, View anchorView) {
    this.host = host;
    this.anchorView = anchorView;
    loadData();
    return this;
  }

  /**
   * Derives year and unpadded month from date, e.g. 2019-03-15 gives "2019" and "3". The next
   * show() then loads that month and preselects that day.
   */
  public MatchCalendarPopup setDate(Date date, String label) {
    selectedDate = date;
    this.label = label;
    Calendar instance = Calendar.getInstance();
    instance.setTime(date);
    year = instance.get(Calendar.YEAR) + "";
    month = (instance.get(Calendar.MONTH) + 1) + "";
    return this;
  }

  /**
   * Returns early while a popup is showing. This lets a reload after a month change reuse the
   * existing window and calendar view, which fillData then refreshes.
   */
  private void showPopup(View anchorView) {
    if (popupWindow != null && popupWindow.isShowing())
      return;
    Context context = host.getContext();
    View view =
        LayoutInflater.from(context).inflate(R.layout.match_daily_calendar_popwindow_layout, null,
            false);
    bindCalendar(view);

    // The popup is full size and focusable; the transparent background together with
    // outside-touchable lets a touch outside close it.
    popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT, true);
    popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    popupWindow.setFocusable(true);
    popupWindow.setOutsideTouchable(true);

    // From API 24 on, the popup is placed at an explicit screen y just under the anchor instead of
    // using showAsDropDown; e.g. an anchor at y=200 that is 100px tall puts it at y=300.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      int[] location = new int[2];
      anchorView.getLocationOnScreen(location);
      int y = location[1] + anchorView.getHeight();
      // On API 25 only, the height is also cut to the screen height minus that y, e.g. 1920 - 300
      // = 1620px.
      if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
        int screenHeight = AppUtil.getScreenHeight(context);
        popupWindow.setHeight(screenHeight - y);
      }
      popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, 0, y);
    } else {
      popupWindow.showAsDropDown(anchorView);
    }
  }

  private void bindCalendar(View rootView) {
    calendarView = (CommonCalendarView) rootView.findViewById(R.id.calendarView);

    View backToToDay = rootView.findViewById(R.id.calendarBackToToday);
    // Tapping the calendarSpace area closes the popup without reporting any date.
    rootView.findViewById(R.id.calendarSpace).setOnClickListener(v -> dismiss());
    // Closes first, then reports today with an empty mid.
    backToToDay.setOnClickListener(v -> {
      dismiss();
      if (null != listener) {
        listener.onDateSelected(DateUtil.getToday(), "");
      }
    });
    setMinDate();
  }

  /**
   * 设置最小日期为2010-01-01
   */
  private void setMinDate() {
    calendarView.setMinDate(DateFormatHelper.parseDate("2010-01-01", "yyyy-MM-dd"));
  }

  public void setListener(DateSelectListener listener) {
    this.listener = listener;
  }

  /**
   * Each call builds a new MatchApi and sends year and month as they are at call time. Only the
   * success path shows and fills the popup, so a failed request leaves nothing on screen.
   */
  private void loadData() {
    final MatchApi api = new MatchApi(host);
    api.loadDailyCalendar(new BaseApi.ApiCallback<MatchDailyCalendarBean>() {
      @Override protected void onSuccess(MatchDailyCalendarBean matchDailyCalendarBean) {
        super.onSuccess(matchDailyCalendarBean);
        showPopup(anchorView);
        fillData(matchDailyCalendarBean);
      }
    }, year, month);
  }

  /**
   * Sets the preselected day, groups the fetched entries by month into the map the calendar reads,
   * and installs a fresh listener bound to that map.
   */
  private void fillData(MatchDailyCalendarBean matchDailyCalendarBean) {
    calendarView.setDefaultDate(selectedDate);
    final Map<String, List> dataMap = new HashMap<>();
    if (null != matchDailyCalendarBean.getData()) {
      for (DailyCalendarEntry item : matchDailyCalendarBean.getData()) {
        // The key is the text before the last '-', so "2019-03-15" goes under "2019-03". Entries
        // of the same month share one list, in response order.
        String date = TextUtils.substring(item.getDay(), 0,
            TextUtils.lastIndexOf(item.getDay(), '-'));
        List list = dataMap.get(date);
        if (null == list) {
          list = new ArrayList<>();
          list.add(item);
          dataMap.put(date, list);
        } else {
          list.add(item);
        }
      }
    }
    // A new listener is set on every fill, and its getDayData returns this call's map, so the
    // calendar only sees the latest loaded entries.
    calendarView.setOnCalendarListener(new CommonCalendarView.OnCalendarListener() {
      @Override public void onDayClick(int year, int month, int dayOfMonth, List calendarDate) {
        if (null != listener) {
          // Zero-pads month and day, e.g. 2019, 3, 5 gives "2019-03-05". This matches the entry
          // day format compared in onBindDay and findMid.
          String date = String.format("%s-%s-%s", year,
              month < 10 ? "0" + month : month,
              dayOfMonth < 10 ? "0" + dayOfMonth : dayOfMonth);
          String mid = findMid(calendarDate, date);
          listener.onDateSelected(date, mid);
          dismiss();
        }
      }

      @Override
      public void onBindDay(Object item, TextView dayTv, TextView descTv, int year, int month,
          int day) {
        // Only an entry whose day equals this cell's padded date enables the cell. A count other
        // than "0" is shown with 场 appended, e.g. "3场"; a "0" count leaves the text untouched.
        if (item instanceof DailyCalendarEntry
            && TextUtils.equals(((DailyCalendarEntry) item).getDay(),
            String.format("%s-%s-%s", year, StringUtils.leftPad("" + month, 2, "0"),
                StringUtils.leftPad(String.valueOf(day), 2, "0")))) {
          DailyCalendarEntry bean = (DailyCalendarEntry) item;
          if (!"0".equals(bean.getCount())) {
            descTv.setText(String.format("%s场", bean.getCount()));
          }
          dayTv.setEnabled(true);
          descTv.setEnabled(true);
        }
      }

      @Override public void onMonthChanged(String currentTips) {
        // Reads the header text in the MM月yyyy年 pattern, e.g. "03月2019年" gives "2019" and "03".
        String newYear = DateUtil.convertFormat("yyyy", "MM月yyyy年", currentTips);
        String newMonth = DateUtil.convertFormat("MM", "MM月yyyy年", currentTips);
        // Reloads only when the shown month differs from the stored one, and moves the selected
        // date to the first of the new month.
        if (!year.equals(newYear) || !month.equals(newMonth)) {
          year = newYear;
          month = newMonth;
          selectedDate = DateFormatHelper.parseDate(String.format("%s-%s-01", newYear, newMonth),
              "yyyy-MM-dd");
          loadData();
        }
      }

      @Override public Map<String, List> getDayData() {
        return dataMap;
      }

      @Override public int getMaxYear() {
        // Upper year bound handed to the calendar view, pairing with the 2010-01-01 minimum set in
        // bindCalendar.
        return 2030;
      }

      @Override public void onDaySelected(int year, int month, int day) {
      }
    });
  }

  /**
   * Scans the whole list and keeps the last entry whose day equals date exactly. It returns ""
   * when none match, and the listener receives that.
   */
  private String findMid(List<DailyCalendarEntry> calendarDate, String date) {
    String mid = "";
    for (DailyCalendarEntry entry : calendarDate) {
      if (date.equals(entry.getDay())) {
        mid = entry.getMid();
      }
    }
    return mid;
  }

  /**
   * Does nothing before the first popup has been created.
   */
  private void dismiss() {
    if (null != popupWindow) {
      popupWindow.dismiss();
    }
  }
}
