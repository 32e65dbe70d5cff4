/*
 * Ladder payload: two ids, the strings sd and sj, and the two rank-list pairs jf and jfl.
 */
package com.alnonia.alletro.newpentaq.bean.match.forecast;

public class MatchForecastLadderData {
    public String did;
    public String match_id;
    public String sd;
    public String sj;

    public ForecastLadderRankLists jf;
    public ForecastLadderRankLists jfl;
}
