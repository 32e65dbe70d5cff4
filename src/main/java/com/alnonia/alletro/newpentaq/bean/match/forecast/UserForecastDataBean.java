/*
 * One match entry in a user's forecast history: match ids, title, process window, status code and
 * the user's ladder row with its forecasts, plus a boolean isFold.
 */
package com.alnonia.alletro.newpentaq.bean.match.forecast;

import java.io.Serializable;

public class UserForecastDataBean implements Serializable {
    public String match_id;
    public String did;
    public String match_title;
    public String process;
    public int process_status;//0 未开赛 1 进行中 2 已结束
    public String process_start;
    public String process_end;
    public boolean isFold;

    public UserForecastDataItemBean divine_data;
}
