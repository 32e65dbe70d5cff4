/*
 * One user's row on the forecast ladder: ranks, user identity, win figures, points and
 * per-category stats in crops_data. Most numbers arrive as strings, while win_per and ppoints are
 * floats and status is an int. UserForecastDataItemBean extends this row with a list of forecasts.
 */
package com.alnonia.alletro.newpentaq.bean.match.forecast;

import java.io.Serializable;

public class ForecastLadderItemBean implements Serializable {
    public String pvite;
    public String pvite_total;
    public String rank;
    public String points_rank;
    public String user_id;
    public String did;

    public float win_per;
    public ForecastCropsStats crops_data;
    public int status;
    public String user_name;
    public String avatar;
    public float ppoints;
    public String txt;
    public String win;
    public String win_c;
    public String win_c_max;

    public boolean is_finished;
    public String match_title;
    public String count;
}
