/*
 * Forecast list response: the dated schedule groups plus a rule string.
 */
package com.alnonia.alletro.newpentaq.bean.match.forecast;

import com.alnonia.alletro.newpentaq.bean.BaseBean;

import java.util.List;

public class ForecastListBean extends BaseBean {
    public List<ForecastData> data;
    public String rule;
}
