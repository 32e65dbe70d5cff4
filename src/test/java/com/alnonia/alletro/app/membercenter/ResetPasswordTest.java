package com.alnonia.alletro.app.membercenter;

import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.tap;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.waitUntil;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.withHint;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.text.method.PasswordTransformationMethod;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alnonia.alletro.newpentaq.view.index.ScreenDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import standin.server.StandInServer;

/**
 * Resetting a forgotten password with the code the server sends to the mobile.
 */
@RunWith(RobolectricTestRunner.class)
public class ResetPasswordTest {

    private static final String MOBILE = "13800000001";

    private Activity reset;

    @Before
    public void setUp() {
        ScreenDriver.startServer();
        reset = Robolectric.buildActivity(ResetPasswordActivity_.class,
                new Intent(RuntimeEnvironment.getApplication(), ResetPasswordActivity_.class)).setup().get();
        withHint(reset, "手机号").setText(MOBILE);
        tap(reset, "收验证码");
        assertTrue(waitUntil(() -> StandInServer.sentCode(MOBILE) != null));
    }

    @Test
    public void aWrongCodeIsToldAndGoesNoFurther() {
        withHint(reset, "验证码").setText("000000".equals(StandInServer.sentCode(MOBILE)) ? "111111" : "000000");
        tap(reset, "下一步");
        assertTrue(waitUntil(() -> "验证码错误或者已过期,请重新获取".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(withHint(reset, "新密码"));
    }

    /** Enters the sent code and waits until the new password fields have slid in. */
    private void passTheCode() {
        withHint(reset, "验证码").setText(StandInServer.sentCode(MOBILE));
        tap(reset, "下一步");
        assertTrue(waitUntil(() -> withHint(reset, "新密码") != null));
        ScreenDriver.advance(Duration.ofMillis(700));
    }

    @Test
    public void aNewPasswordIsSetWithTheCode() {
        passTheCode();
        withHint(reset, "新密码").setText("newpass88");
        withHint(reset, "确认新密码").setText("newpass88");
        tap(reset, "确定");

        assertTrue(waitUntil(() -> StandInServer.login(MOBILE, "newpass88") != null));
        assertNull(StandInServer.login(MOBILE, "demo1234"));
        // The new password travels in the body, not in the address that servers and proxies log.
        assertFalse(StandInServer.lastRequest("/passport_api/reset_pass").contains("pass="));
        // Nor is it kept in the app's preference file.
        assertTrue(waitUntil(reset::isFinishing));
        assertFalse(PreferenceManager.getDefaultSharedPreferences(reset).getAll().containsValue("newpass88"));
    }

    @Test
    public void theConfirmFieldsOwnSwitchShowsWhatWasTyped() {
        passTheCode();
        EditText confirm = withHint(reset, "确认新密码");
        confirm.setText("newpass88");
        // The "显示密码" switch under the confirm field.
        ViewGroup form = (ViewGroup) confirm.getParent();
        form.getChildAt(form.indexOfChild(confirm) + 1).performClick();

        assertTrue(waitUntil(() -> !(confirm.getTransformationMethod() instanceof PasswordTransformationMethod)));
    }
}
