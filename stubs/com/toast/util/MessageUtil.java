// Stand-in for a toast helper: shows a short message through the common message library.
package com.toast.util;

public class MessageUtil {

    public static void show(String message) {
        com.common.util.MessageUtil.show(message);
    }
}
