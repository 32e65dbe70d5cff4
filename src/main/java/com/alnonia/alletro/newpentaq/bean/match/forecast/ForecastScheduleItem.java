/*
 * One match in the forecast schedule, with ids for the match and for its forecast entry, both
 * teams' ids, names and logos, per-side float figures, scores and the user's forecast state. The
 * int codes divine_state, end_state, status and is_detail each use the values noted beside them.
 * Other flags, such as is_hot, arrive as strings and are not converted here.
 */
package com.alnonia.alletro.newpentaq.bean.match.forecast;

import java.io.Serializable;

public class ForecastScheduleItem implements Serializable {

    public String sid;//赛程id
    public String dsid;//竞猜赛程id
    public String time;
    public String divine_select;
    public int divine_state;//0未竞猜，1已竞猜 2竞猜结果已发布
    public String pvite;
    public String date;
    public String timestamp;
    public String game_bo;
    public String score;
    public String winner;
    public String corps_a_id;
    public String corps_b_id;
    public String corps_a_name;
    public String corps_b_name;
    public String corps_a_logo;
    public String corps_b_logo;
    public String is_hot;
    public float b_per;
    public float a_per;
    public float red_per;
    public float blue_per;
    public String a_play;
    public String b_play;
    public String a_win;
    public String b_win;
    public String award_a;
    public String award_b;
    public String end_time;
    public int is_join;
    public int end_state;//是否倒计时结束 0未结束，1已结束(结束后公布情报，预测等更详细数据)

    public int status;//赛程状态 0未开始，1已开始，2已结束
    public int is_detail;//0情报比赛，1全息详情比赛

    public String win_c_score;//胜利次数比分
}
