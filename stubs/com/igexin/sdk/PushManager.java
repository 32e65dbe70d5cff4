// Stand-in for the Getui push SDK: keeps the push switch and a per-install client id locally, and
// delivers what the push service would: the client id, and each pass-through message a test hands
// to receiveTransmission, to the app's broadcast receiver and its registered intent service.
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.igexin.sdk.message.GTTransmitMessage;

import java.util.UUID;

public class PushManager {

    /** The receiver's "action" extra for a pass-through message. */
    private static final int ACTION_PAYLOAD = 10001;

    private static final PushManager INSTANCE = new PushManager();

    private Class<? extends GTIntentService> intentService;
    private int messageCount;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("push_manager", Context.MODE_PRIVATE);
    }

    /**
     * The id is made on first use and kept, as the real service keeps one per install.
     */
    public String getClientid(Context context) {
        SharedPreferences prefs = prefs(context);
        String clientId = prefs.getString("client_id", null);
        if (clientId == null) {
            clientId = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("client_id", clientId).apply();
        }
        return clientId;
    }

    /**
     * Starts the push service for this install; the client id is assigned here.
     */
    public void initialize(Context context) {
        getClientid(context);
    }

    /**
     * The service gets the client id once the main looper runs, as the push service reports it
     * after connecting.
     */
    public void registerPushIntentService(Context context, Class<? extends GTIntentService> service) {
        intentService = service;
        Context app = context.getApplicationContext();
        String clientId = getClientid(app);
        new Handler(Looper.getMainLooper()).post(() -> newService().onReceiveClientId(app, clientId));
    }

    public void turnOnPush(Context context) {
        prefs(context).edit().putBoolean("push_on", true).apply();
    }

    public void turnOffPush(Context context) {
        prefs(context).edit().putBoolean("push_on", false).apply();
    }

    public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        return taskId != null && messageId != null;
    }

    /**
     * A pass-through message arriving from the push cloud: broadcast to the app's receiver as
     * action 10001 and handed to the registered intent service. With push turned off, or before
     * initialize, nothing is delivered; returns whether it was.
     */
    public boolean receiveTransmission(Context context, byte[] payload) {
        SharedPreferences prefs = prefs(context);
        if (!prefs.getBoolean("push_on", true) || !prefs.contains("client_id")) {
            return false;
        }
        messageCount++;
        Intent intent = new Intent("com.igexin.sdk.action." + context.getPackageName())
                .setPackage(context.getPackageName())
                .putExtra("action", ACTION_PAYLOAD)
                .putExtra("payload", payload)
                .putExtra("taskid", "task" + messageCount)
                .putExtra("messageid", "message" + messageCount);
        context.sendBroadcast(intent);
        if (intentService != null) {
            Context app = context.getApplicationContext();
            new Handler(Looper.getMainLooper()).post(() -> newService().onReceiveMessageData(app, new GTTransmitMessage(payload)));
        }
        return true;
    }

    private GTIntentService newService() {
        try {
            return intentService.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
