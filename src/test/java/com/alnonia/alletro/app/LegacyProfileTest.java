package com.alnonia.alletro.app;

import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alnonia.alletro.R;
import com.alnonia.alletro.fragment.user.MeFragment_;
import com.alnonia.alletro.manager.UserMananger;
import com.alnonia.alletro.newpentaq.view.index.ScreenDriver;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import standin.server.StandInServer;

/**
 * My profile on the AndroidAnnotations screens: password and nickname.
 */
@RunWith(RobolectricTestRunner.class)
public class LegacyProfileTest {

    @Before
    public void setUp() {
        ScreenDriver.startServer();
        LegacyLoginTest.logInAs("13800000001", "demo1234");
    }

    private static <T extends Activity> T open(Class<T> type) {
        return Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private ChangePwdActivity changePassword(String old, String pass) {
        ChangePwdActivity change = open(ChangePwdActivity_.class);
        type(change, R.id.et_change_password_old, old);
        type(change, R.id.et_change_password_new, pass);
        type(change, R.id.et_change_password_check, pass);
        change.findViewById(R.id.btn_confirm_update).performClick();
        return change;
    }

    @Test
    public void aNewPasswordIsKept() {
        ChangePwdActivity change = changePassword("demo1234", "better99");

        assertTrue(waitUntil(change::isFinishing));
        assertNotNull(StandInServer.login("13800000001", "better99"));
    }

    @Test
    public void aWrongCurrentPasswordChangesNothing() {
        ChangePwdActivity change = changePassword("guess", "better99");

        assertTrue(waitUntil(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(change.isFinishing());
        assertNotNull(StandInServer.login("13800000001", "demo1234"));
    }

    @Test
    public void aNewNicknameIsKeptAndLocksTheFormForAMonth() throws Exception {
        ChangeNickNameActivity change = open(ChangeNickNameActivity_.class);
        type(change, R.id.et_changeNickname, "Renamed");
        change.findViewById(R.id.btn_changeNickname_confirm).performClick();
        assertTrue(waitUntil(() -> "Renamed".equals(displayName())));

        ChangeNickNameActivity again = open(ChangeNickNameActivity_.class);
        TextView message = again.findViewById(R.id.tv_change_nick_name_msg);
        assertTrue(waitUntil(() -> message.getText().toString().startsWith("还有30天")));
        assertFalse(again.findViewById(R.id.btn_changeNickname_confirm).isEnabled());
    }

    private static String displayName() {
        try {
            return new JSONObject(StandInServer.user("10001")).getString("display_name");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void myProfileShowsMyStarsAndLogsOut() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MeFragment_()).commitNow();
        TextView name = host.findViewById(R.id.tv_nickname);
        assertTrue(waitUntil(() -> "Demo".contentEquals(name.getText())));
        assertEquals(View.VISIBLE, host.findViewById(R.id.rb_me_star).getVisibility());
        assertEquals("320 XP", ((TextView) host.findViewById(R.id.tv_me_exp)).getText().toString());

        host.findViewById(R.id.tv_me_logoff).performClick();
        assertFalse(UserMananger.getInstance().isLogin());
    }

    @Test
    public void aPickedPictureBecomesMyAvatar() throws Exception {
        ChangeAvatarActivity change = open(ChangeAvatarActivity_.class);
        RecyclerView sets = change.findViewById(R.id.rv_header_icon_content);
        assertTrue(waitUntil(() -> sets.getAdapter().getItemCount() == 2));

        File picture = File.createTempFile("avatar", ".png");
        byte[] sent = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(sent);
        }
        change.findViewById(R.id.tv_header_icon_pick).performClick();
        org.robolectric.Shadows.shadowOf(change).receiveResult(
                org.robolectric.Shadows.shadowOf(change).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture)));

        assertTrue(waitUntil(() -> "更新成功".equals(ShadowToast.getTextOfLatestToast())));
        // The new address serves the picture sent.
        String avatar = new JSONObject(StandInServer.user("10001")).getString("avatar");
        try (java.io.InputStream in = new java.net.URL(avatar).openStream()) {
            java.io.ByteArrayOutputStream got = new java.io.ByteArrayOutputStream();
            for (int b; (b = in.read()) >= 0; ) {
                got.write(b);
            }
            assertArrayEquals(sent, got.toByteArray());
        }
    }
}
