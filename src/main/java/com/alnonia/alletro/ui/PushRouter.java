package com.alnonia.alletro.ui;

import android.content.Context;
import android.content.Intent;

import com.alnonia.alletro.newpentaq.view.index.ArticleDetailActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Opens the screen a pass-through push names: its JSON payload carries "article_id", as
 * GeTuiPushReceiver reads it. A payload without one opens nothing.
 */
public class PushRouter {

    public static void openPushTarget(String data, Context context) {
        try {
            int articleId = new JSONObject(data).getInt("article_id");
            Intent intent = new Intent(context, ArticleDetailActivity.class);
            intent.putExtra("articleId", String.valueOf(articleId));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
