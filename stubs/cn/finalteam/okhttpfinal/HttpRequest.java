// Stand-in for okhttpfinal: GET/POST through OkHttp 3, callbacks delivered on the main looper.
package cn.finalteam.okhttpfinal;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alibaba.fastjson.JSON;

import java.io.File;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpRequest {

    private static final String TAG = "OkHttpFinal";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void get(String url, BaseHttpRequestCallback callback) {
        get(url, null, callback);
    }

    /**
     * The params are sent as the query string.
     */
    public static void get(String url, RequestParams params, BaseHttpRequestCallback callback) {
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            deliverInvalidUrl(url, callback);
            return;
        }
        HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
        if (params != null) {
            for (String[] param : params.formParams) {
                urlBuilder.addQueryParameter(param[0], param[1]);
            }
        }
        execute(new Request.Builder().url(urlBuilder.build()).get().build(), params, callback);
    }

    public static void post(String url, BaseHttpRequestCallback callback) {
        post(url, null, callback);
    }

    /**
     * The params are sent form-encoded, or as multipart when a file is among them.
     */
    public static void post(String url, RequestParams params, BaseHttpRequestCallback callback) {
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            deliverInvalidUrl(url, callback);
            return;
        }
        RequestBody body;
        if (params != null && !params.fileParams.isEmpty()) {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (String[] param : params.formParams) {
                multipart.addFormDataPart(param[0], param[1]);
            }
            for (Object[] param : params.fileParams) {
                File file = (File) param[1];
                multipart.addFormDataPart((String) param[0], file.getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), file));
            }
            body = multipart.build();
        } else {
            FormBody.Builder form = new FormBody.Builder();
            if (params != null) {
                for (String[] param : params.formParams) {
                    form.add(param[0], param[1]);
                }
            }
            body = form.build();
        }
        execute(new Request.Builder().url(httpUrl).post(body).build(), params, callback);
    }

    private static void deliverInvalidUrl(String url, BaseHttpRequestCallback callback) {
        MAIN.post(() -> {
            if (callback != null) {
                callback.onStart();
                callback.onFailure(BaseHttpRequestCallback.ERROR_RESPONSE_NULL, "invalid url: " + url);
                callback.onFinish();
            }
        });
    }

    private static void execute(Request request, RequestParams params, BaseHttpRequestCallback callback) {
        String taskKey = params == null ? null : params.httpTaskKey;
        if (OkHttpFinal.getInstance().isDebug()) {
            Log.d(TAG, request.method() + " " + request.url());
        }
        Call call = OkHttpFinal.getInstance().getOkHttpClient().newCall(request);
        // The call stays under its key until its answer is handed over on the main looper, so a
        // removeTask before then drops the answer.
        HttpTaskHandler.getInstance().addTask(taskKey, call);
        if (callback != null) {
            MAIN.post(() -> {
                if (!call.isCanceled()) {
                    callback.onStart();
                }
            });
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                int code = e instanceof InterruptedIOException
                        ? BaseHttpRequestCallback.ERROR_RESPONSE_TIMEOUT
                        : BaseHttpRequestCallback.ERROR_RESPONSE_NULL;
                deliverFailure(taskKey, call, callback, code, String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                String body;
                try {
                    body = response.body() == null ? "" : response.body().string();
                } catch (IOException e) {
                    int code = e instanceof InterruptedIOException
                            ? BaseHttpRequestCallback.ERROR_RESPONSE_TIMEOUT
                            : BaseHttpRequestCallback.ERROR_RESPONSE_NULL;
                    deliverFailure(taskKey, call, callback, code, String.valueOf(e.getMessage()));
                    return;
                } finally {
                    response.close();
                }
                if (!response.isSuccessful()) {
                    deliverFailure(taskKey, call, callback, response.code(), response.message());
                    return;
                }
                Object result;
                try {
                    result = parse(body, callback);
                } catch (RuntimeException e) {
                    deliverFailure(taskKey, call, callback, BaseHttpRequestCallback.ERROR_RESPONSE_JSON_EXCEPTION,
                            "parse error: " + e.getMessage());
                    return;
                }
                MAIN.post(() -> {
                    HttpTaskHandler.getInstance().finishTask(taskKey, call);
                    if (callback != null && !call.isCanceled()) {
                        callback.onSuccess(result);
                        callback.onFinish();
                    }
                });
            }
        });
    }

    /**
     * String and unbound types get the raw body; other types are read from the JSON body.
     */
    private static Object parse(String body, BaseHttpRequestCallback callback) {
        Type type = callback == null ? String.class : callback.getResponseType();
        if (type == String.class || type == Object.class) {
            return body;
        }
        Object result = JSON.parseObject(body, type);
        if (result == null) {
            throw new IllegalStateException("empty body");
        }
        return result;
    }

    private static void deliverFailure(String taskKey, Call call, BaseHttpRequestCallback callback, int code, String msg) {
        MAIN.post(() -> {
            HttpTaskHandler.getInstance().finishTask(taskKey, call);
            if (callback != null && !call.isCanceled()) {
                callback.onFailure(code, msg);
                callback.onFinish();
            }
        });
    }
}
