package com.alnonia.alletro.newpentaq.bean;

import java.io.Serializable;

/**
 * Common response fields: the tool api answers with status (1 = success) and msg, the group and
 * passport apis with state ("SUCCESS").
 */
public class BaseBean implements Serializable {

    private int status;
    private String msg;
    private String state;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public boolean isResponseSuccess() {
        return "SUCCESS".equals(getState());
    }
}
