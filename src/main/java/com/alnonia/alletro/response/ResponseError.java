/*
 * Carries an error's code, its message, an attached data object and a Retrofit Call. The
 * constructor sets all four, and getters expose all of them except the Call.
 */
package com.alnonia.alletro.response;

import retrofit2.Call;

/**
 * 错误的状态通知
 */
public class ResponseError {

    private int code;

    private String message;

    private Object data;

    private Call response;

    public ResponseError(int code, String message, Object data, Call response) {
        this.code = code;
        this.message = message;
        this.data = data;
        this.response = response;
    }

    public Object getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public int getCode() {
        return code;
    }

}
