package com.alnonia.alletro.app;

import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.follow;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.waitUntil;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.alnonia.alletro.R;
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
 * Registering with an invite code, from the log-in choice screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LegacyRegisterTest {

    private RegisterActivity register;

    @Before
    public void setUp() throws Exception {
        ScreenDriver.startServer();
        LoginIndexActivity index = Robolectric.buildActivity(LoginIndexActivity_.class,
                LoginIndexActivity_.intent(RuntimeEnvironment.getApplication()).get()).setup().get();
        index.findViewById(R.id.tv_loginindex_registration).performClick();
        register = follow(index);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private boolean shows(int id) {
        return register.findViewById(id) != null;
    }

    private void passTheInviteCode() {
        assertTrue(waitUntil(() -> shows(R.id.et_register_code)));
        type(register, R.id.et_register_code, "PQ8K2M");
        register.findViewById(R.id.tv_register_code_register).performClick();
        assertTrue(waitUntil(() -> shows(R.id.et_register_phone)));
    }

    @Test
    public void aNewUserRegistersByPhoneWithAnInviteCode() {
        passTheInviteCode();

        type(register, R.id.et_register_phone, "13900000009");
        register.findViewById(R.id.tv_register_getSMSCode).performClick();
        assertTrue(waitUntil(() -> StandInServer.sentCode("13900000009") != null));
        type(register, R.id.et_register_phoneCode, StandInServer.sentCode("13900000009"));
        register.findViewById(R.id.tv_to_set_password).performClick();
        assertTrue(waitUntil(() -> shows(R.id.et_register_nickName)));

        type(register, R.id.et_register_nickName, "Newcomer");
        type(register, R.id.et_register_password, "fresh123");
        register.findViewById(R.id.tv_now_register).performClick();

        assertTrue(waitUntil(register::isFinishing));
        assertNotNull(StandInServer.login("13900000009", "fresh123"));
    }

    /**
     * Back during the SMS countdown returns to the invite code, and the countdown ends with the
     * step it belonged to.
     */
    @Test
    public void backDuringTheCountdownReturnsToTheInviteCode() {
        passTheInviteCode();
        type(register, R.id.et_register_phone, "13900000009");
        register.findViewById(R.id.tv_register_getSMSCode).performClick();
        assertTrue(waitUntil(() -> "60秒后获取".equals(
                ((TextView) register.findViewById(R.id.tv_register_getSMSCode)).getText().toString())));

        register.onBackPressed();
        assertTrue(waitUntil(() -> !shows(R.id.et_register_phone)));
        ScreenDriver.advance(Duration.ofSeconds(2));

        assertTrue(shows(R.id.et_register_code));
        assertTrue(!register.isFinishing());
    }

    @Test
    public void anUnknownInviteCodeGoesNoFurther() {
        assertTrue(waitUntil(() -> shows(R.id.et_register_code)));
        type(register, R.id.et_register_code, "ALT7K2Q9");
        register.findViewById(R.id.tv_register_code_register).performClick();

        assertTrue(waitUntil(() -> "邀请码无效".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(register.findViewById(R.id.et_register_phone));
        assertTrue(!register.isFinishing());
    }

    @Test
    public void aNewUserRegistersByEmailWithItsOwnPassword() {
        assertTrue(waitUntil(() -> shows(R.id.et_register_code)));
        type(register, R.id.et_register_code, "PQ3N7R");
        register.findViewById(R.id.tv_register_code_register).performClick();
        assertTrue(waitUntil(() -> shows(R.id.tv_register_other_way)));
        register.findViewById(R.id.tv_register_other_way).performClick();
        assertTrue(waitUntil(() -> shows(R.id.et_register_email)));

        type(register, R.id.et_register_email, "new@mail.example");
        type(register, R.id.et_register_email_nickName, "Mailer");
        type(register, R.id.et_register_email_password, "secret77");
        register.findViewById(R.id.tv_register_email_register).performClick();

        assertTrue(waitUntil(register::isFinishing));
        assertNotNull(StandInServer.login("new@mail.example", "secret77"));
    }
}
