/*
 * Response whose data holds the match participant lists, read and written through a getter and a
 * setter.
 */
package com.alnonia.alletro.newpentaq.bean.match.info;

import com.alnonia.alletro.newpentaq.bean.BaseBean;

public class MatchInfoDataBean extends BaseBean {

    private MatchParticipantData data;

    public MatchParticipantData getData() {
        return data;
    }

    public void setData(MatchParticipantData data) {
        this.data = data;
    }
}
