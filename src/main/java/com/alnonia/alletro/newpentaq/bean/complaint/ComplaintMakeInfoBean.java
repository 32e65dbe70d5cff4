/*
 * Wraps the BaseBean response with one ComplaintMakeData in data, which itself nests the detail
 * and tags.
 */
package com.alnonia.alletro.newpentaq.bean.complaint;

import com.alnonia.alletro.newpentaq.bean.BaseBean;

public class ComplaintMakeInfoBean extends BaseBean {

    //投诉数据
    private ComplaintMakeData data;

    public ComplaintMakeData getData() {
        return data;
    }

    public void setData(ComplaintMakeData data) {
        this.data = data;
    }

}
