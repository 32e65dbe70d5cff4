// Stand-in for okhttpfinal: form fields and files of one request, with the caller's task key.
package cn.finalteam.okhttpfinal;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RequestParams {

    final List<String[]> formParams = new ArrayList<>();
    final List<Object[]> fileParams = new ArrayList<>();
    final String httpTaskKey;

    public RequestParams() {
        this(null);
    }

    public RequestParams(HttpCycleContext cycleContext) {
        httpTaskKey = cycleContext == null ? null : cycleContext.getHttpTaskKey();
    }

    public void addFormDataPart(String key, String value) {
        if (key != null && value != null) {
            formParams.add(new String[]{key, value});
        }
    }

    public void addFormDataPart(String key, int value) {
        addFormDataPart(key, String.valueOf(value));
    }

    public void addFormDataPart(String key, long value) {
        addFormDataPart(key, String.valueOf(value));
    }

    public void addFormDataPart(String key, File file) {
        if (key != null && file != null && file.exists()) {
            fileParams.add(new Object[]{key, file});
        }
    }

    public String getHttpTaskKey() {
        return httpTaskKey;
    }
}
