// Stand-in for the Getui push SDK: a notification message, as the intent service receives it.
package com.igexin.sdk.message;

public class GTNotificationMessage {

    private String content;

    public String getContent() {
        return content;
    }
}
