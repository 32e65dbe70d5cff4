/*
 * Wraps a list of DailyCalendarEntry items as the data field of a BaseBean response, stored and
 * returned as the same list.
 */
package com.alnonia.alletro.newpentaq.bean.match.daily;

import com.alnonia.alletro.newpentaq.bean.BaseBean;

import java.util.List;

public class MatchDailyCalendarBean extends BaseBean {

    private List<DailyCalendarEntry> data;

    public List<DailyCalendarEntry> getData() {
        return data;
    }

    public void setData(List<DailyCalendarEntry> data) {
        this.data = data;
    }
}
