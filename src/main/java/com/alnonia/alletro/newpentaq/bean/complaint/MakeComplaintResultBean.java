/*
 * Wraps the BaseBean response with one MakeComplaintResult in data; getData returns null until
 * setData supplies it.
 */
package com.alnonia.alletro.newpentaq.bean.complaint;

import com.alnonia.alletro.newpentaq.bean.BaseBean;

public class MakeComplaintResultBean extends BaseBean {

    //投诉数据
    private MakeComplaintResult data;

    public MakeComplaintResult getData() {
        return data;
    }

    public void setData(MakeComplaintResult data) {
        this.data = data;
    }

}
