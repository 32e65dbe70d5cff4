/*
 * Wraps the BaseBean response with a list of MaterialItem entries in data, null rather than empty
 * until set.
 */
package com.alnonia.alletro.newpentaq.bean.complaint;

import com.alnonia.alletro.newpentaq.bean.BaseBean;

import java.util.List;

public class MaterialBean extends BaseBean {
    private List<MaterialItem> data;

    public List<MaterialItem> getData() {
        return data;
    }

    public void setData(List<MaterialItem> data) {
        this.data = data;
    }
}
