// Stand-in for okhttpfinal: the settings OkHttpFinal builds its OkHttpClient from.
package cn.finalteam.okhttpfinal;

import java.net.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;

import okhttp3.CookieJar;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public class OkHttpFinalConfiguration {

    private final Builder builder;

    private OkHttpFinalConfiguration(Builder builder) {
        this.builder = builder;
    }

    OkHttpClient createClient() {
        OkHttpClient.Builder client = new OkHttpClient.Builder()
                .connectTimeout(builder.timeout, TimeUnit.MILLISECONDS)
                .readTimeout(builder.timeout, TimeUnit.MILLISECONDS)
                .writeTimeout(builder.timeout, TimeUnit.MILLISECONDS);
        client.interceptors().addAll(builder.interceptors);
        if (builder.hostnameVerifier != null) {
            client.hostnameVerifier(builder.hostnameVerifier);
        }
        if (builder.cookieJar != null) {
            client.cookieJar(builder.cookieJar);
        }
        if (builder.proxy != null) {
            client.proxy(builder.proxy);
        }
        return client.build();
    }

    boolean isDebug() {
        return builder.debug;
    }

    public static class Builder {

        private long timeout = 30000L;
        private List<Interceptor> interceptors = new ArrayList<>();
        private HostnameVerifier hostnameVerifier;
        private CookieJar cookieJar;
        private Proxy proxy;
        private boolean debug;

        /**
         * Connect, read and write timeout, in milliseconds.
         */
        public Builder setTimeout(long timeout) {
            this.timeout = timeout;
            return this;
        }

        public Builder setInterceptors(List<Interceptor> interceptors) {
            this.interceptors = interceptors;
            return this;
        }

        public Builder setHostnameVerifier(HostnameVerifier hostnameVerifier) {
            this.hostnameVerifier = hostnameVerifier;
            return this;
        }

        public Builder setCookieJar(CookieJar cookieJar) {
            this.cookieJar = cookieJar;
            return this;
        }

        public Builder setProxy(Proxy proxy) {
            this.proxy = proxy;
            return this;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public OkHttpFinalConfiguration build() {
            return new OkHttpFinalConfiguration(this);
        }
    }
}
