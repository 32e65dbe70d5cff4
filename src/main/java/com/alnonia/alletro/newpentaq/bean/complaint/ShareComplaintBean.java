/*
 * Wraps the BaseBean response with one ShareComplaintData in data; getData returns null until
 * setData supplies a value.
 */
package com.alnonia.alletro.newpentaq.bean.complaint;

import com.alnonia.alletro.newpentaq.bean.BaseBean;

public class ShareComplaintBean extends BaseBean {

    //投诉分享数据
    private ShareComplaintData data;

    public ShareComplaintData getData() {
        return data;
    }

    public void setData(ShareComplaintData data) {
        this.data = data;
    }
}
