/*
 * Wraps one SplashData in a BaseBean subclass and returns the same reference that setData stored.
 */
package com.alnonia.alletro.newpentaq.bean.index;

import com.alnonia.alletro.newpentaq.bean.BaseBean;

public class SplashBean extends BaseBean {
    private SplashData data;

    public SplashData getData() {
        return data;
    }

    public void setData(SplashData data) {
        this.data = data;
    }
}
