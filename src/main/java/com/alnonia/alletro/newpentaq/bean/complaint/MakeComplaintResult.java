package com.alnonia.alletro.newpentaq.bean.complaint;

/**
 * The complaint just published.
 */
public class MakeComplaintResult {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
