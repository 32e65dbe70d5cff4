/*
 * Wraps one MatchMvp in a BaseBean subclass, held as the same reference that was passed to
 * setData.
 */
package com.alnonia.alletro.newpentaq.bean.match;

import com.alnonia.alletro.newpentaq.bean.BaseBean;

public class MvpBean extends BaseBean {
    private MatchMvp data;

    public MatchMvp getData() {
        return data;
    }

    public void setData(MatchMvp data) {
        this.data = data;
    }
}
