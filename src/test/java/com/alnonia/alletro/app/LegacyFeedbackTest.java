package com.alnonia.alletro.app;

import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.alnonia.alletro.R;
import com.alnonia.alletro.dialog.SimpleDialog;
import com.alnonia.alletro.model.response.user.UserResponse;
import com.alnonia.alletro.newpentaq.view.index.ScreenDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;

import java.io.File;
import java.nio.file.Files;

/**
 * Feedback as text, with the replies, on the AndroidAnnotations feedback screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LegacyFeedbackTest {

    private UserResponseActivity feedback;
    private ListView list;
    private EditText input;

    @Before
    public void setUp() {
        ScreenDriver.startServer();
        LegacyLoginTest.logInAs("13800000001", "demo1234");
        feedback = Robolectric.buildActivity(UserResponseActivity_.class,
                UserResponseActivity_.intent(RuntimeEnvironment.getApplication()).get()).setup().get();
        assertTrue(waitUntil(() -> feedback.findViewById(R.id.listView) != null));
        list = feedback.findViewById(R.id.listView);
        input = feedback.findViewById(R.id.et_response);
        assertTrue(waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2));
    }

    @Test
    public void sentTextJoinsMyFeedbackAndItsReplies() {
        assertEquals(1, ((UserResponse) list.getAdapter().getItem(1)).getAdminReply());

        input.setText("文章加载有点慢");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);

        assertTrue(waitUntil(() -> list.getAdapter().getCount() == 3));
        assertEquals("文章加载有点慢", ((UserResponse) list.getAdapter().getItem(2)).getContent());
    }

    @Test
    public void textThatFailedToSendCanBeSentAgain() {
        StandInServer.stop();
        input.setText("文章加载有点慢");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertTrue(waitUntil(() -> "请检查网络.".equals(ShadowToast.getTextOfLatestToast())));

        StandInServer.start();
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertTrue(waitUntil(() -> list.getAdapter().getCount() == 3));
    }

    /**
     * A picture from the photos, cropped where the screen asks, is sent; its address serves it.
     */
    @Test
    public void aPictureFromThePhotosIsSentAndServedBack() throws Exception {
        feedback.findViewById(R.id.iv_response_picture).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SimpleDialog choose = (SimpleDialog) feedback.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SimpleDialog).findFirst().get();
        Button photos = choose.getDialog().findViewById(R.id.b_simple_dialog_cancel);
        assertEquals("相册", photos.getText().toString());
        photos.performClick();

        ShadowActivity screen = shadowOf(feedback);
        Intent pick = screen.getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        screen.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        Intent crop = screen.getNextStartedActivity();
        File cropped = new File(((Uri) crop.getParcelableExtra("output")).getPath());
        cropped.getParentFile().mkdirs();
        byte[] sent = {(byte) 0x89, 'P', 'N', 'G', 9};
        Files.write(cropped.toPath(), sent);
        screen.receiveResult(crop, Activity.RESULT_OK, null);

        assertTrue(waitUntil(() -> list.getAdapter().getCount() == 3));
        UserResponse picture = (UserResponse) list.getAdapter().getItem(2);
        assertEquals(1, picture.getType());
        try (java.io.InputStream in = new java.net.URL(picture.getImageString()).openStream()) {
            java.io.ByteArrayOutputStream got = new java.io.ByteArrayOutputStream();
            for (int b; (b = in.read()) >= 0; ) {
                got.write(b);
            }
            assertArrayEquals(sent, got.toByteArray());
        }
    }

    @Test
    public void blankTextIsNotSent() {
        input.setText("  ");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);

        assertEquals("  \n", input.getText().toString());
        ScreenDriver.advance(java.time.Duration.ofSeconds(1));
        assertEquals(2, list.getAdapter().getCount());
    }
}
