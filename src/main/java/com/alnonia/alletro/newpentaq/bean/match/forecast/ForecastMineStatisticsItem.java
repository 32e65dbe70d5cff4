/*
 * Display row for a user's statistics: crop image, title, description and rank.
 */
package com.alnonia.alletro.newpentaq.bean.match.forecast;

import java.io.Serializable;

public class ForecastMineStatisticsItem implements Serializable {
    public String cropImage;
    public String descTitle;
    public String desc;
    public String rank;
}
