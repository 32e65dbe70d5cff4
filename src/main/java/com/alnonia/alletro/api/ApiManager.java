package com.alnonia.alletro.api;

import com.alnonia.alletro.network.ApiClient;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

/**
 * Retrofit services of the AndroidAnnotations screens: getClient answers under the server's
 * /api/, getApiMatchClient under /apimatch/. Interceptors added before the first service is made
 * (UserMananger's user_id) run on every call.
 */
public class ApiManager {

    public static final String API_URL = ApiClient.DEFAULT_BASE_URL + "api/";
    public static final String API_MATCH_URL = ApiClient.DEFAULT_BASE_URL + "apimatch/";

    private static final OkHttpClient.Builder builder = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS);
    private static OkHttpClient client;

    public static synchronized void addInterceptor(Interceptor interceptor) {
        builder.addInterceptor(interceptor);
        client = null;
    }

    public static <T> T getClient(Class<T> service) {
        return create(API_URL, service);
    }

    public static <T> T getApiMatchClient(Class<T> service) {
        return create(API_MATCH_URL, service);
    }

    private static synchronized <T> T create(String baseUrl, Class<T> service) {
        if (client == null) {
            client = builder.build();
        }
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(JacksonConverterFactory.create(ApiClient.TOOL_MAPPER))
                .build()
                .create(service);
    }
}
