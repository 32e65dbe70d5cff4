/*
 * Holds one game's row data in public mutable fields with no logic; isFold starts true on
 * construction, every String field starts null, and game_time starts at 0.
 */
package com.alnonia.alletro.model.response.match;

public class MatchGameList {

    public boolean isFold = true;
    public String game_id;
    public String result_pair_a;
    public String result_pair_b;
    public String pair_a_pic;
    public String pair_b_pic;

    public MatchVideoInfo video;

    public String pair_a_id;
    public String pair_a_name;
    public String pair_b_name;
    public String pair_b_id;
    public String game_bo;
    public String sort;
    public long game_time;
    public String schedule_id;
    public String commend_info;
    public String commend;

}
