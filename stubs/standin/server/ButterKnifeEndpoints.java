// Stand-in for the app's servers: the ButterKnife-era calls on tool.service.example (SMS code,
// phone check, password reset), the update package on downloads.example and the picture that
// ActivityTryAnything adds.
package standin.server;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

/**
 * The ButterKnife screens read {state: 0 refused / otherwise done, msg}. They reach the same
 * users and check codes as the AndroidAnnotations screens' /api/ calls, whose handlers answer
 * here under the host's name (StandInServer looks up host + path before the path alone).
 */
final class ButterKnifeEndpoints {

    static final String TOOL_HOST = "tool.service.example";
    static final String UPDATE_PATH = "downloads.example/android/SampleApp.apk";
    /** The picture ActivityTryAnything adds. */
    static final String TRY_PICTURE = "images.example/test_2015_12_17.png";

    private ButterKnifeEndpoints() {
    }

    static void register(Map<String, Endpoints.Handler> routes) {
        for (String path : new String[]{"/api/SmsSend", "/api/VerifyPhone", "/api/ResetPass"}) {
            Endpoints.Handler legacy = routes.get(path);
            routes.put(TOOL_HOST + path, p -> {
                JSONObject answer = legacy.handle(p);
                return new JSONObject(true).fluentPut("state", answer.getIntValue("status"))
                        .fluentPut("msg", answer.getString("msg"));
            });
        }
    }

    /**
     * The update package (host + path): 48 KiB of a repeating pattern, so that the download
     * reports its progress more than once; the tried picture; null for any other file.
     */
    static byte[] download(String hostAndPath) throws java.io.IOException {
        if (TRY_PICTURE.equals(hostAndPath)) {
            return StandInServer.png(hostAndPath);
        }
        if (!UPDATE_PATH.equals(hostAndPath)) {
            return null;
        }
        byte[] apk = new byte[48 * 1024];
        for (int i = 0; i < apk.length; i++) {
            apk[i] = (byte) i;
        }
        return apk;
    }
}
