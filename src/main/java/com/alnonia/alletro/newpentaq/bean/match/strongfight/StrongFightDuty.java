/*
 * Groups one duty_id with the list of StrongFightStats rows under it; StrongestFightListBean
 * carries a list of these groups.
 */
package com.alnonia.alletro.newpentaq.bean.match.strongfight;

import java.util.List;

/**
 * 单个职责的数据
 */

public class StrongFightDuty {
    private int duty_id;
    private List<StrongFightStats> data;

    public int getDuty_id() {
        return duty_id;
    }

    public void setDuty_id(int duty_id) {
        this.duty_id = duty_id;
    }

    public List<StrongFightStats> getData() {
        return data;
    }

    public void setData(List<StrongFightStats> data) {
        this.data = data;
    }
}
