package com.alnonia.alletro.util;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Posts a form body on a worker thread and hands the reply to the callback on that thread:
 * resultCode 2334 with the body, or 2336 with the error text.
 */
public class ResourceLoader {

    public static final int RESULT_OK = 2334;
    public static final int RESULT_FAILED = 2336;

    private ActivityCallback callback;

    public void setCallback(ActivityCallback callback) {
        this.callback = callback;
    }

    public void sendRequest(final String url, final int requestCode, final String form) {
        final ActivityCallback target = callback;
        if (target != null) {
            target.onRequestStart(requestCode);
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                int resultCode = RESULT_OK;
                String result;
                try {
                    result = post(url, form);
                } catch (Exception e) {
                    resultCode = RESULT_FAILED;
                    result = String.valueOf(e.getMessage());
                }
                if (target != null) {
                    target.onRequestResult(requestCode, resultCode, result);
                }
            }
        }).start();
    }

    private static String post(String url, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
            throw new java.io.IOException("HTTP " + connection.getResponseCode());
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = connection.getInputStream()) {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
        }
        return new String(body.toByteArray(), StandardCharsets.UTF_8);
    }
}
