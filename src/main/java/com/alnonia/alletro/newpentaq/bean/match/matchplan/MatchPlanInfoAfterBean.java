/*
 * Wraps the post-match detail response: BaseBean's fields plus data, whose own data field lists
 * the games, so they are reached through getData().getData().
 */
package com.alnonia.alletro.newpentaq.bean.match.matchplan;

import com.alnonia.alletro.newpentaq.bean.BaseBean;

public class MatchPlanInfoAfterBean extends BaseBean {
    private MatchPlanInfoAfterDataBean data;

    public MatchPlanInfoAfterDataBean getData() {
        return data;
    }

    public void setData(MatchPlanInfoAfterDataBean data) {
        this.data = data;
    }
}
