/*
 * Wraps one MatchDetail in a BaseBean subclass; getData returns the same reference that was set.
 */
package com.alnonia.alletro.newpentaq.bean.match;

import com.alnonia.alletro.newpentaq.bean.BaseBean;

public class MatchInfoScoreBean extends BaseBean {
    private MatchDetail data;

    public MatchDetail getData() {
        return data;
    }

    public void setData(MatchDetail data) {
        this.data = data;
    }
}
