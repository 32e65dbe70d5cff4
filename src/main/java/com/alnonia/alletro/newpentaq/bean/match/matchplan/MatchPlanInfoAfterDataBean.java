/*
 * Inner level of the post-match response, holding the list of MatchPlanGameBean; the list is null
 * when the payload omits it.
 */
package com.alnonia.alletro.newpentaq.bean.match.matchplan;

import java.util.List;

public class MatchPlanInfoAfterDataBean {

    private List<MatchPlanGameBean> data;

    public List<MatchPlanGameBean> getData() {
        return data;
    }

    public void setData(List<MatchPlanGameBean> data) {
        this.data = data;
    }
}
