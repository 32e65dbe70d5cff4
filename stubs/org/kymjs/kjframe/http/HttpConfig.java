// Stand-in for KJFrame: HTTP settings; the cache folder and the cache time are set by the app.
package org.kymjs.kjframe.http;

public class HttpConfig {

    /** Folder of the HTTP/image cache. */
    public static String CACHEPATH = "KJLibrary/cache";

    /** Minutes a reply may be answered from the cache; the stand-in never caches. */
    public int cacheTime = 5;
}
