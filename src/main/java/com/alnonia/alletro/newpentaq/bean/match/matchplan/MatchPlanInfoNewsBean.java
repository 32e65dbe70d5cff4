/*
 * Wraps the news response: BaseBean's fields plus data, whose article list is reached through
 * getData().getArticle().
 */
package com.alnonia.alletro.newpentaq.bean.match.matchplan;

import com.alnonia.alletro.newpentaq.bean.BaseBean;

public class MatchPlanInfoNewsBean extends BaseBean {
    private MatchPlanInfoNewsDataBean data;

    public MatchPlanInfoNewsDataBean getData() {
        return data;
    }

    public void setData(MatchPlanInfoNewsDataBean data) {
        this.data = data;
    }
}
