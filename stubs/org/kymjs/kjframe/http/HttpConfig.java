// Stand-in for KJFrame: HTTP settings; only the cache folder is set by the app.
package org.kymjs.kjframe.http;

public class HttpConfig {

    /** Folder of the HTTP/image cache. */
    public static String CACHEPATH = "KJLibrary/cache";
}
