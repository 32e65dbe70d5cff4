/*
 * Wraps the BaseBean response with one SameMaterialData object in data, left null until setData is
 * called.
 */
package com.alnonia.alletro.newpentaq.bean.complaint;

import com.alnonia.alletro.newpentaq.bean.BaseBean;

public class SameMaterialBean extends BaseBean {

    //相关投诉列表
    private SameMaterialData data;

    public SameMaterialData getData() {
        return data;
    }

    public void setData(SameMaterialData data) {
        this.data = data;
    }
}
