/*
 * Wraps one MatchDetail2 in a BaseResponse subclass, unlike the match wrappers here that extend
 * BaseBean.
 */
package com.alnonia.alletro.newpentaq.bean.match;

import com.alnonia.alletro.model.response.BaseResponse;

public class MatchPlanGameInfoBean extends BaseResponse {
    private MatchDetail2 data;

    public MatchDetail2 getData() {
        return data;
    }

    public void setData(MatchDetail2 data) {
        this.data = data;
    }
}
