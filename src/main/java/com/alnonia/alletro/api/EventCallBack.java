package com.alnonia.alletro.api;

import com.alnonia.alletro.event.RequestErrorEvent;
import com.alnonia.alletro.model.response.BaseResponse;
import com.alnonia.alletro.network.ApiSubscriber;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Retrofit callback of the AndroidAnnotations screens: registers the subscriber on the bus and
 * posts the answer's body when the server accepted the request (status 1), else a
 * RequestErrorEvent.
 */
public class EventCallBack<T> extends ApiSubscriber<T> {

    public EventCallBack(EventBus eventBus, Object subscriber, boolean autoUnregister) {
        super(eventBus, subscriber, autoUnregister);
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        T body = response.body();
        if (body instanceof BaseResponse && ((BaseResponse) body).getStatus() != 1) {
            BaseResponse answer = (BaseResponse) body;
            postError(answer.getStatus(), answer.getMessage(), answer, call);
            unregisterIfNeeded();
        } else {
            super.onResponse(call, response);
        }
    }

    @Override
    protected void postError(int code, String message, Object reponse, Call<T> call) {
        eventBus.post(new RequestErrorEvent(code, message, reponse, call));
    }
}
