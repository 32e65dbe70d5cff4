// Stand-in for the TalkingData analytics SDK: records events and pages in memory, sends nothing.
package com.tendcloud.tenddata;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TCAgent {

    /** Each record as "kind:detail", in call order. */
    public static final List<String> RECORDS = Collections.synchronizedList(new ArrayList<>());

    public static void onEvent(Context context, String eventId) {
        RECORDS.add("event:" + eventId);
    }

    public static void onEvent(Context context, String eventId, String label) {
        RECORDS.add("event:" + eventId + "|" + label);
    }

    public static void onPageStart(Context context, String pageName) {
        RECORDS.add("pageStart:" + pageName);
    }

    public static void onPageEnd(Context context, String pageName) {
        RECORDS.add("pageEnd:" + pageName);
    }

    public static void onRegister(String accountId, TDAccount.AccountType type, String name) {
        RECORDS.add("register:" + accountId + "|" + type + "|" + name);
    }
}
