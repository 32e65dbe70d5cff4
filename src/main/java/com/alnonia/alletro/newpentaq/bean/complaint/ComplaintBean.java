/*
 * Wraps the BaseBean response with a list of ComplaintBean2 entries in data; getData returns null
 * until setData is called.
 */
package com.alnonia.alletro.newpentaq.bean.complaint;

import com.alnonia.alletro.newpentaq.bean.BaseBean;

import java.util.List;

public class ComplaintBean extends BaseBean {

    //投诉信息
    private List<ComplaintBean2> data;

    public List<ComplaintBean2> getData() {
        return data;
    }

    public void setData(List<ComplaintBean2> data) {
        this.data = data;
    }
}
