// Stand-in for KJFrame: the answer of a KJHttp request, delivered on the main thread.
package org.kymjs.kjframe.http;

public abstract class HttpCallBack {

    /** The reply's bytes; by default handed on as text. */
    public void onSuccess(byte[] t) {
        onSuccess(t == null ? null : new String(t, java.nio.charset.StandardCharsets.UTF_8));
    }

    public void onSuccess(String t) {
    }

    /** errorNo is the HTTP status, or -1 when no reply came. */
    public void onFailure(int errorNo, String strMsg) {
    }

    /** count bytes in all (-1 if unknown), current read so far. */
    public void onLoading(long count, long current) {
    }
}
