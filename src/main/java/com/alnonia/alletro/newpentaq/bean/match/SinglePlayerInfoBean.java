/*
 * Wraps one SinglePlayerDetail in a BaseBean subclass; that detail in turn holds the dc and cj
 * stats objects.
 */
package com.alnonia.alletro.newpentaq.bean.match;

import com.alnonia.alletro.newpentaq.bean.BaseBean;

public class SinglePlayerInfoBean extends BaseBean {
    private SinglePlayerDetail data;

    public SinglePlayerDetail getData() {
        return data;
    }

    public void setData(SinglePlayerDetail data) {
        this.data = data;
    }
}
