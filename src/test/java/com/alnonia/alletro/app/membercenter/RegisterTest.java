package com.alnonia.alletro.app.membercenter;

import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.follow;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.tap;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.waitUntil;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.withHint;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.Button;

import com.alnonia.alletro.newpentaq.view.index.ScreenDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Collections;

import standin.server.StandInServer;

/**
 * Registering by mobile with an invite code, from the invite code screen.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    private static final String MOBILE = "13900000009";

    @Before
    public void setUp() {
        ScreenDriver.startServer();
    }

    @Test
    public void aNewUserRegistersWithAnInviteCode() throws Exception {
        Activity invite = Robolectric.buildActivity(RegisterInviteCodeActivity_.class,
                new Intent(RuntimeEnvironment.getApplication(), RegisterInviteCodeActivity_.class)).setup().get();
        withHint(invite, "邀请码").setText("ALT3M8X4");
        ScreenDriver.find(invite, view -> view instanceof Button).performClick();
        // The code is checked, then the registration opens with it.
        assertTrue(waitUntil(() -> shadowOf(invite).peekNextStartedActivity() != null));
        Activity register = follow(invite);
        registerByMobile(register);

        assertTrue(waitUntil(register::isFinishing));
        String token = StandInServer.login(MOBILE, "nova12345");
        assertNotNull(token);
        assertTrue(StandInServer.call("/passport_api/get_curr_user", Collections.singletonMap("access_token", token)).contains("Nova"));
        // A code serves once.
        assertTrue(StandInServer.call("/api/CheckInvitation/", Collections.singletonMap("code", "ALT3M8X4")).contains("INVITE_CODE_INVALID"));
        // The password travels in the body, not in the address that servers and proxies log.
        assertFalse(StandInServer.lastRequest("/passport_api/register").contains("pass="));
        // Nor is it kept in the app's preference file.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(register).getAll().containsValue("nova12345"));
    }

    @Test
    public void aWrongInviteCodeIsRefused() throws Exception {
        Activity register = Robolectric.buildActivity(RegisterActivity_.class,
                RegisterActivity_.intent(RuntimeEnvironment.getApplication()).inviteCode("WRONG123").get()).setup().get();
        registerByMobile(register);

        assertTrue(waitUntil(() -> ShadowDialog.getLatestDialog() != null && ScreenDriver.shownTexts(
                ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("INVITE_CODE_INVALID")));
        assertFalse(register.isFinishing());
        assertNull(StandInServer.login(MOBILE, "nova12345"));
    }

    /**
     * Mobile, the SMS code the server sent to it, then a password and a nickname.
     */
    private static void registerByMobile(Activity register) {
        withHint(register, "手机号").setText(MOBILE);
        tap(register, "收验证码");
        assertTrue(waitUntil(() -> StandInServer.sentCode(MOBILE) != null));
        withHint(register, "验证码").setText(StandInServer.sentCode(MOBILE));
        tap(register, "下一步");
        assertTrue(waitUntil(() -> withHint(register, "设置密码") != null));
        ScreenDriver.advance(Duration.ofMillis(700));
        withHint(register, "设置密码").setText("nova12345");
        withHint(register, "昵称").setText("Nova");
        tap(register, "注册");
    }
}
