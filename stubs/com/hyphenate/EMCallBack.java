// Stand-in for the Easemob chat SDK: outcome of sending one message.
package com.hyphenate;

public interface EMCallBack {

    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
