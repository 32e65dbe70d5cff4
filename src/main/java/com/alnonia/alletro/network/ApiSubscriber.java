package com.alnonia.alletro.network;

import com.alnonia.alletro.response.ResponseError;

import org.greenrobot.eventbus.EventBus;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit 回调：把响应体投递到 EventBus，由订阅者的 @Subscribe 方法接收；
 * 失败时投递 ResponseError（data 为本次请求的 Call）。
 */
public class ApiSubscriber<T> implements Callback<T> {

    protected final EventBus eventBus;
    private final Object subscriber;
    private final boolean autoUnregister;

    public ApiSubscriber(EventBus eventBus, Object subscriber, boolean autoUnregister) {
        this.eventBus = eventBus;
        this.subscriber = subscriber;
        this.autoUnregister = autoUnregister;
        if (!eventBus.isRegistered(subscriber)) {
            eventBus.register(subscriber);
        }
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        T body = response.body();
        if (!response.isSuccessful() || body == null) {
            postError(response.code(), response.message(), call, call);
        } else {
            eventBus.post(body);
        }
        unregisterIfNeeded();
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        if (t instanceof SocketTimeoutException || t instanceof ConnectException || t instanceof UnknownHostException) {
            postError(444, "请检查网络.", call, call);
        } else {
            postError(100, t.getMessage(), call, call);
        }
        unregisterIfNeeded();
    }

    /**
     * Posts the failure of call; data is what the subscriber reads back (the call here).
     */
    protected void postError(int code, String message, Object data, Call<T> call) {
        eventBus.post(new ResponseError(code, message, data, call));
    }

    protected void unregisterIfNeeded() {
        if (autoUnregister && eventBus.isRegistered(subscriber)) {
            eventBus.unregister(subscriber);
        }
    }
}
