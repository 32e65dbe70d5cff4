package com.alnonia.alletro.network;

import android.text.TextUtils;

import com.alnonia.alletro.account.AccountManager;
import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.PropertyAccessor;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.jackson.JacksonConverterFactory;

/**
 * Retrofit 服务工厂
 */
public class ApiClient {

    /** passport_api 接口（AccountApi 相对路径，GroupApi 绝对路径 /group_api/...） */
    public static final String PASSPORT_BASE_URL = "https://mobile.esports.example/passport_api/";
    /** tool/api 接口（ArticleApi、PkInfoApi、UserApi 等相对路径，MatchApi 绝对路径 /tool/apimatch/...） */
    public static final String API_BASE_URL = "https://mobile.service.example/tool/api/";
    /** 以 tool/... 开头的相对路径 */
    public static final String DEFAULT_BASE_URL = "https://mobile.service.example/";

    private static OkHttpClient client;

    /**
     * The tool-API models name their JSON keys with @JsonProperty (e.g. "img" for image), so those
     * services read JSON with Jackson; passport models use the JSON key names as field names.
     */
    public static final ObjectMapper TOOL_MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
            .setVisibility(PropertyAccessor.FIELD, JsonAutoDetect.Visibility.ANY);

    /**
     * Adds the logged-in user's access_token to every request and drops the ShouldLogin marker
     * header, which only tells the caller that the request needs a login.
     */
    private static final Interceptor TOKEN_INTERCEPTOR = chain -> {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder().removeHeader("ShouldLogin");
        String token = AccountManager.getInstance().getAccessToken();
        HttpUrl url = request.url();
        if (!TextUtils.isEmpty(token) && url.queryParameter("access_token") == null) {
            builder.url(url.newBuilder().addQueryParameter("access_token", token).build());
        }
        return chain.proceed(builder.build());
    };

    private static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .addInterceptor(TOKEN_INTERCEPTOR)
                    .build();
        }
        return client;
    }

    private static <T> T create(String baseUrl, Converter.Factory converterFactory, Class<T> service) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(getClient())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(converterFactory)
                .build()
                .create(service);
    }

    public static <T> T createPassportService(Class<T> service) {
        return create(PASSPORT_BASE_URL, GsonConverterFactory.create(), service);
    }

    public static <T> T createApiService(Class<T> service) {
        return create(API_BASE_URL, JacksonConverterFactory.create(TOOL_MAPPER), service);
    }

    public static <T> T createDefaultService(Class<T> service) {
        return create(DEFAULT_BASE_URL, JacksonConverterFactory.create(TOOL_MAPPER), service);
    }

    public static <T> T create(Class<T> service) {
        return create(API_BASE_URL, JacksonConverterFactory.create(TOOL_MAPPER), service);
    }
}
