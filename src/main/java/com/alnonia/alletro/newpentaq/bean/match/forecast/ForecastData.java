/*
 * One date and the schedule items listed under it; Serializable, as is each ForecastScheduleItem
 * it holds.
 */
package com.alnonia.alletro.newpentaq.bean.match.forecast;

import java.io.Serializable;
import java.util.List;

public class ForecastData implements Serializable {
    public String date;
    public List<ForecastScheduleItem> schedule;
}
