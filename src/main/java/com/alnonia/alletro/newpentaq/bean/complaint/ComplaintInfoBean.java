/*
 * Wraps the BaseBean response with a single ComplaintInfo in data, null until setData is called.
 */
package com.alnonia.alletro.newpentaq.bean.complaint;

import com.alnonia.alletro.newpentaq.bean.BaseBean;

public class ComplaintInfoBean extends BaseBean {

    //投诉数据
    private ComplaintInfo data;

    public ComplaintInfo getData() {
        return data;
    }

    public void setData(ComplaintInfo data) {
        this.data = data;
    }

}
