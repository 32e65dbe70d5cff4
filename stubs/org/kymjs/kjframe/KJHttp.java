// Stand-in for KJFrame: HTTP requests on a worker thread (HttpURLConnection), answered on the main
// thread; download writes the body to a file and reports its progress.
package org.kymjs.kjframe;

import android.os.Handler;
import android.os.Looper;

import org.kymjs.kjframe.http.HttpCallBack;
import org.kymjs.kjframe.http.HttpConfig;
import org.kymjs.kjframe.http.HttpParams;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class KJHttp {

    private final Handler main = new Handler(Looper.getMainLooper());
    private HttpConfig config = new HttpConfig();

    public void setConfig(HttpConfig config) {
        this.config = config;
    }

    public void post(String url, HttpParams params, HttpCallBack callBack) {
        request(url, params.toForm(), null, callBack);
    }

    /** Saves the body at url to storeFilePath (folders made as needed). */
    public void download(String storeFilePath, String url, HttpCallBack callBack) {
        request(url, null, new File(storeFilePath), callBack);
    }

    private void request(final String url, final String form, final File file, final HttpCallBack callBack) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    if (form != null) {
                        connection.setRequestMethod("POST");
                        connection.setDoOutput(true);
                        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                        try (OutputStream out = connection.getOutputStream()) {
                            out.write(form.getBytes(StandardCharsets.UTF_8));
                        }
                    }
                    final int status = connection.getResponseCode();
                    if (status != HttpURLConnection.HTTP_OK) {
                        main.post(() -> callBack.onFailure(status, "HTTP " + status));
                        return;
                    }
                    final long count = connection.getContentLengthLong();
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    try (InputStream in = connection.getInputStream()) {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) > 0; ) {
                            body.write(buffer, 0, n);
                            final long current = body.size();
                            main.post(() -> callBack.onLoading(count, current));
                        }
                    }
                    final byte[] bytes = body.toByteArray();
                    if (file != null) {
                        file.getParentFile().mkdirs();
                        try (OutputStream out = new FileOutputStream(file)) {
                            out.write(bytes);
                        }
                    }
                    main.post(() -> callBack.onSuccess(bytes));
                } catch (final Exception e) {
                    main.post(() -> callBack.onFailure(-1, String.valueOf(e.getMessage())));
                }
            }
        }).start();
    }
}
