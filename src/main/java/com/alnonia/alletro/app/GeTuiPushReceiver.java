/*
 * Handles broadcasts from the GeTui push SDK. For a pass-through message (action 10001), it
 * acknowledges receipt to the SDK, parses the JSON payload for an alert text and an article id,
 * and posts a notification that opens ArticleDetailActivity_ on that article. Other actions are
 * ignored.
 */
package com.alnonia.alletro.app;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.igexin.sdk.PushManager;
import com.alnonia.alletro.R;

import org.json.JSONException;
import org.json.JSONObject;

public class GeTuiPushReceiver extends BroadcastReceiver {

    /**
     * Fixed notification id, so each new push replaces the previous notification instead of
     * stacking.
     */
    private static final int NOTIFICATION_FLAG = 1;

    /**
     * Filled from the payload. If parsing fails part way, these keep their earlier values,
     * starting as empty text and -1, so the notification may show the old text or open article
     * "-1".
     */
    private String pushTitle = "";
    private int pushArticleId = -1;

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();

        Log.d(getClass().getSimpleName(), "onReceive() action=" + bundle.getInt("action"));

        // Bundle.getInt returns 0 when the key is absent, which falls to the default branch.
        switch (bundle.getInt("action")) {
            // pass-through (payload) message data
            case 10001:
                byte[] payload = bundle.getByteArray("payload");
                String taskid = bundle.getString("taskid");
                String messageid = bundle.getString("messageid");

                // 第三方回执调用接口
                boolean result = PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001);
                System.out.println("第三方回执接口调用" + (result ? "成功" : "失败"));

                if (payload != null) {
                    // Decoded with the platform default charset.
                    String data = new String(payload);

                    System.out.println("receiver payload : " + data);

                    // 获取参数
                    try {
                        JSONObject jsonPush = new JSONObject(data);

                        pushTitle = jsonPush.getString("alert");
                        pushArticleId = jsonPush.getInt("article_id");

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    System.out.println("收到推送 : "+pushTitle+"\t"+pushArticleId);

                    //显示 Notification
                    NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                    Intent intentReturn = new Intent(context, ArticleDetailActivity_.class);
                    // The detail screen takes the id as a string, e.g. 42 becomes "42", along with
                    // a scroll offset of 0.
                    intentReturn.putExtra("ARTICLEID", String.valueOf(pushArticleId));
                    intentReturn.putExtra("SCROLLHEIGHT", 0);
                    // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and
                    // replaces its extras, so a tap opens the most recently pushed article.
                    PendingIntent pendingIntentPush = PendingIntent.getActivity(context, 0, intentReturn, PendingIntent.FLAG_UPDATE_CURRENT);

                    Notification notifyPush;
                    notifyPush = new Notification.Builder(context)
                            .setSmallIcon(R.mipmap.imgv_setting_message_send)
                            .setTicker("PentaQ内容更新啦~~~")
                            .setContentTitle(context.getResources().getString(R.string.app_name))
                            .setContentText(pushTitle)
                            .setContentIntent(pendingIntentPush)
                            .setDefaults(Notification.DEFAULT_SOUND)
                            .build();
                    // Auto-cancel removes the notification once it is tapped.
                    notifyPush.flags |= Notification.FLAG_AUTO_CANCEL;
                    mNotificationManager.notify(NOTIFICATION_FLAG, notifyPush);
                }
                break;

            default:
                break;
        }
    }

}
