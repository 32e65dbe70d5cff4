/*
 * Wraps a MatchDailyData object as the data field of a BaseBean response, and data stays null
 * until set.
 */
package com.alnonia.alletro.newpentaq.bean.match.daily;

import com.alnonia.alletro.newpentaq.bean.BaseBean;

public class MatchDailyBean extends BaseBean {

    private MatchDailyData data;

    public MatchDailyData getData() {
        return data;
    }

    public void setData(MatchDailyData data) {
        this.data = data;
    }
}
