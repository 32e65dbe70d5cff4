/*
 * Two ranked user lists, held under the keys sd and sj.
 */
package com.alnonia.alletro.newpentaq.bean.match.forecast;

import java.util.List;

public class ForecastLadderRankLists {
    public List<ForecastLadderItemBean> sd;
    public List<ForecastLadderItemBean> sj;
}
