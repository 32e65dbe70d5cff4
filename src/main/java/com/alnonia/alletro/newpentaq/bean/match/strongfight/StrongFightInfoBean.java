/*
 * Response wrapper for one player in the strongest-fight view: BaseBean fields plus a single
 * StrongFightPlayer in data.
 */
package com.alnonia.alletro.newpentaq.bean.match.strongfight;

import com.alnonia.alletro.newpentaq.bean.BaseBean;

/**
 * 最强对决中单人数据的响应实体
 */
public class StrongFightInfoBean extends BaseBean {

    private StrongFightPlayer data;

    public StrongFightPlayer getData() {
        return data;
    }

    public void setData(StrongFightPlayer data) {
        this.data = data;
    }
}
