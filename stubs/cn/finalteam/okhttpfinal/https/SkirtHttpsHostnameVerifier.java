// Stand-in for okhttpfinal: a HostnameVerifier that accepts every host name.
package cn.finalteam.okhttpfinal.https;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

public class SkirtHttpsHostnameVerifier implements HostnameVerifier {

    @Override
    public boolean verify(String hostname, SSLSession session) {
        return true;
    }
}
