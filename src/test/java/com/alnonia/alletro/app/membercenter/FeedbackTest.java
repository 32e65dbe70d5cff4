package com.alnonia.alletro.app.membercenter;

import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.follow;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.shownTexts;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.tap;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.waitUntil;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.withHint;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alnonia.alletro.newpentaq.view.index.ScreenDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import standin.server.StandInServer;

/**
 * Feedback from the settings: my earlier feedback with its reply, then a text and a picture.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    private Activity feedback;

    @Before
    public void setUp() throws Exception {
        ScreenDriver.startServer();
        ScreenDriver.loginAs("13800000001", "demo1234", "10001");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_PHONE_STATE");
        Activity settings = Robolectric.buildActivity(SettingActivity_.class,
                SettingActivity_.intentBuilder(RuntimeEnvironment.getApplication()).get()).setup().get();
        tap(settings, "意见反馈");
        feedback = follow(settings);
        assertTrue(waitUntil(() -> shownTexts(feedback.getWindow().getDecorView()).contains("已在计划中，感谢反馈。")));
    }

    @Test
    public void aTextIsSentKeptAndListed() {
        EditText input = withHint(feedback, "写下你的意见");
        input.setText("希望加上夜间模式");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);

        assertTrue(waitUntil(() -> myFeedback().size() == 3));
        assertEquals("希望加上夜间模式", myFeedback().getJSONObject(2).getString("content"));
        // The field is emptied and the list, loaded again, shows it.
        assertTrue(waitUntil(() -> input.length() == 0
                && shownTexts(feedback.getWindow().getDecorView()).contains("希望加上夜间模式")));
    }

    @Test
    public void aPictureFromTheGalleryIsSentCroppedAndKept() throws Exception {
        ((android.view.View) feedback.findViewById(com.alnonia.alletro.R.id.sdv_response_picture).getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();

        ShadowActivity screen = shadowOf(feedback);
        ShadowActivity.IntentForResult pick = screen.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        screen.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        ShadowActivity.IntentForResult crop = screen.getNextStartedActivityForResult();
        // The crop app writes the picture where it was asked to.
        File cropped = new File(((Uri) crop.intent.getParcelableExtra("output")).getPath());
        cropped.getParentFile().mkdirs();
        byte[] sent = {(byte) 0x89, 'P', 'N', 'G'};
        Files.write(cropped.toPath(), sent);
        screen.receiveResult(crop.intent, Activity.RESULT_OK, null);

        assertTrue(waitUntil(() -> myFeedback().size() == 3));
        assertEquals(1, myFeedback().getJSONObject(2).getIntValue("type"));
        // Its address serves the picture sent.
        try (java.io.InputStream in = new java.net.URL(myFeedback().getJSONObject(2).getString("img")).openStream()) {
            java.io.ByteArrayOutputStream got = new java.io.ByteArrayOutputStream();
            for (int b; (b = in.read()) >= 0; ) {
                got.write(b);
            }
            assertArrayEquals(sent, got.toByteArray());
        }
    }

    private static JSONArray myFeedback() {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", "10001");
        return JSON.parseObject(StandInServer.call("/api/GetFeedback/", params)).getJSONArray("data");
    }
}
