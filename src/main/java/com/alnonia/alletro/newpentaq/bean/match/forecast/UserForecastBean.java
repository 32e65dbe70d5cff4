/*
 * User forecast response: the per-match entries in data and one season ladder row.
 */
package com.alnonia.alletro.newpentaq.bean.match.forecast;

import com.alnonia.alletro.newpentaq.bean.BaseBean;

import java.util.List;

public class UserForecastBean extends BaseBean {
    public List<UserForecastDataBean> data;
    public ForecastLadderItemBean season_data;
}
