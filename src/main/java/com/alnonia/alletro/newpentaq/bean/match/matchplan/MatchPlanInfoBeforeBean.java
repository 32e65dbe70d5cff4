/*
 * Wraps the pre-match detail response: BaseBean's fields plus a data object that gathers the
 * schedule, bf, bp, team data and forecast.
 */
package com.alnonia.alletro.newpentaq.bean.match.matchplan;

import com.alnonia.alletro.newpentaq.bean.BaseBean;

/**
 * @描述: 赛程未开始之前的详情
 */

public class MatchPlanInfoBeforeBean extends BaseBean {
    private MatchPlanInfoBeforeDataBean data;

    public MatchPlanInfoBeforeDataBean getData() {
        return data;
    }

    public void setData(MatchPlanInfoBeforeDataBean data) {
        this.data = data;
    }
}
