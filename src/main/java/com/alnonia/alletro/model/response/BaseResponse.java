/*
 * Common base for server reply models: carries a record id, response time, passport state, API
 * status and message, and supports observable data binding.
 */
package com.alnonia.alletro.model.response;

import android.databinding.BaseObservable;

import java.io.Serializable;

/**
 * state is the passport API's answer; status (1 = accepted) and msg are the /api/ answer.
 */
public class BaseResponse extends BaseObservable implements Serializable {

    private int sql_id;
    private String response_at;
    private String state;
    private int status;
    private String msg;

    public String getResponse_at() {
        return response_at;
    }
    public String getState() {
        return state;
    }
    public int getStatus() {
        return status;
    }
    public String getMessage() {
        return msg;
    }
    public int getSql_id() {
        return sql_id;
    }
    public void setSql_id(int sql_id) {
        this.sql_id = sql_id;
    }
    public void setResponse_at(String response_at) {
        this.response_at = response_at;
    }
    public void setState(String state) {
        this.state = state;
    }
    /**
     * Compares state case-sensitively with "SUCCESS": null or "success" yields false, and status
     * is not checked.
     */
    public boolean isResponseSuccess()
    {
        return "SUCCESS".equals( getState() );
    }

}
