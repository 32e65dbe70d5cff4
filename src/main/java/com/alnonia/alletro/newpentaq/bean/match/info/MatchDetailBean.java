/*
 * Response whose data holds the full match info content, read and written through a getter and a
 * setter.
 */
package com.alnonia.alletro.newpentaq.bean.match.info;

import com.alnonia.alletro.newpentaq.bean.BaseBean;

public class MatchDetailBean extends BaseBean {

    private MatchInfoContent data;

    public MatchInfoContent getData() {
        return data;
    }

    public void setData(MatchInfoContent data) {
        this.data = data;
    }
}
