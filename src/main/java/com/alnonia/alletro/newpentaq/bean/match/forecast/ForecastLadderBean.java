/*
 * Ladder response: the ranked rows, the current user's own rows, the period info and an end time
 * string.
 */
package com.alnonia.alletro.newpentaq.bean.match.forecast;

import com.alnonia.alletro.newpentaq.bean.BaseBean;

import java.util.List;

public class ForecastLadderBean extends BaseBean {
    public List<ForecastLadderItemBean> data;
    public List<ForecastLadderItemBean> my_rank;
    public ForecastLadderInfo info;
    public String end_time;
}
