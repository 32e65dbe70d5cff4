package com.alnonia.alletro.event;

import com.alnonia.alletro.response.ResponseError;

import retrofit2.Call;

/**
 * A failed request of the AndroidAnnotations screens, posted by EventCallBack. getReponse() is the
 * server's answer when it declined the request (its body, with the message and code it gave), and
 * the failed Call when no answer came; getCall() is always the Call.
 */
public class RequestErrorEvent extends ResponseError {

    private final Call call;

    public RequestErrorEvent(int code, String message, Object reponse, Call call) {
        super(code, message, reponse, call);
        this.call = call;
    }

    public Object getReponse() {
        return getData();
    }

    public Call getCall() {
        return call;
    }
}
