/*
 * Groups one ComplaintDetail under data with a list of ComplaintMakeTag entries under tags;
 * ComplaintMakeInfoBean carries it, and both fields stay null until set.
 */
package com.alnonia.alletro.newpentaq.bean.complaint;

import java.util.List;

public class ComplaintMakeData {

    //当前材料详细信息
    private ComplaintDetail data;

    //标签
    private List<ComplaintMakeTag> tags;

    public ComplaintDetail getData() {
        return data;
    }

    public void setData(ComplaintDetail data) {
        this.data = data;
    }

    public List<ComplaintMakeTag> getTags() {
        return tags;
    }

    public void setTags(List<ComplaintMakeTag> tags) {
        this.tags = tags;
    }
}
