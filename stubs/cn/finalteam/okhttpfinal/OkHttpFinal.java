// Stand-in for okhttpfinal: holds the shared OkHttpClient (OkHttp 3) that HttpRequest uses.
package cn.finalteam.okhttpfinal;

import okhttp3.OkHttpClient;

public class OkHttpFinal {

    private static final OkHttpFinal INSTANCE = new OkHttpFinal();

    private OkHttpClient okHttpClient;
    private boolean debug;

    public static OkHttpFinal getInstance() {
        return INSTANCE;
    }

    public synchronized void init(OkHttpFinalConfiguration configuration) {
        okHttpClient = configuration.createClient();
        debug = configuration.isDebug();
    }

    /**
     * Before init, a client with the default configuration is used.
     */
    public synchronized OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpFinalConfiguration.Builder().build().createClient();
        }
        return okHttpClient;
    }

    boolean isDebug() {
        return debug;
    }
}
