package com.alnonia.alletro.util;

/**
 * Told by ResourceLoader about a request: when it starts, and its reply (resultCode 2334) or its
 * failure (2336, with the error text).
 */
public interface ActivityCallback {

    void onRequestStart(int requestCode);

    void onRequestResult(int requestCode, int resultCode, String result);
}
