package com.alnonia.alletro.app;

import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.alnonia.alletro.R;
import com.alnonia.alletro.manager.UserMananger;
import com.alnonia.alletro.newpentaq.view.index.ScreenDriver;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;

/**
 * The AndroidAnnotations screens' account jobs: log in with account and password, reset a
 * password by SMS.
 */
@RunWith(RobolectricTestRunner.class)
public class LegacyLoginTest {

    @Before
    public void setUp() {
        ScreenDriver.startServer();
        UserMananger.getInstance().unLogin();
    }

    /**
     * Logs in through UserMananger, as the log-in screen does.
     */
    static void logInAs(String account, String password) {
        UserMananger.getInstance().unLogin();
        UserMananger.getInstance().login(account, password);
        assertTrue(waitUntil(UserMananger.getInstance()::isLogin));
    }

    private LoginActivity submitLogin(String account, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity_.class,
                LoginActivity_.intent(org.robolectric.RuntimeEnvironment.getApplication()).get()).setup().get();
        ((EditText) login.findViewById(R.id.et_login_account)).setText(account);
        ((EditText) login.findViewById(R.id.et_login_password)).setText(password);
        login.findViewById(R.id.bt_login_login).performClick();
        return login;
    }

    @Test
    public void aPasswordLoginKeepsTheUser() {
        LoginActivity login = submitLogin("13800000001", "demo1234");

        assertTrue(waitUntil(login::isFinishing));
        assertEquals("10001", UserMananger.getInstance().getLocalUer().getUserId());
        assertEquals("Demo", UserMananger.getInstance().getLocalUer().getNickName());
        // The password travels in the body, not in the address that servers and proxies log.
        assertFalse(StandInServer.lastRequest("/api/PhoneLogin/").contains("password="));
    }

    @Test
    public void aWrongPasswordLogsNobodyIn() {
        LoginActivity login = submitLogin("13800000001", "wrong");

        assertTrue(waitUntil(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(UserMananger.getInstance().isLogin());
        assertFalse(login.isFinishing());
    }

    @Test
    public void aPasswordIsResetWithTheCodeSentByPhone() throws Exception {
        LoosePasswordActivity reset = Robolectric.buildActivity(LoosePasswordActivity_.class,
                LoosePasswordActivity_.intent(org.robolectric.RuntimeEnvironment.getApplication()).get()).setup().get();
        ((EditText) reset.findViewById(R.id.et_reset_password_phone)).setText("13800000002");
        reset.findViewById(R.id.tv_reset_password_getSMSCode).performClick();
        assertTrue(waitUntil(() -> StandInServer.sentCode("13800000002") != null));

        ((EditText) reset.findViewById(R.id.et_reset_password_phoneCode)).setText("000000x");
        reset.findViewById(R.id.b_reset_password_nextToPassword).performClick();
        assertTrue(waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast())));

        ((EditText) reset.findViewById(R.id.et_reset_password_phoneCode)).setText(StandInServer.sentCode("13800000002"));
        reset.findViewById(R.id.b_reset_password_nextToPassword).performClick();
        assertTrue(waitUntil(() -> "success".equals(ShadowToast.getTextOfLatestToast())));
        ((EditText) reset.findViewById(R.id.et_reset_password_password)).setText("newpass1");
        ((EditText) reset.findViewById(R.id.et_reset_password_confirm)).setText("newpass1");
        reset.findViewById(R.id.b_reset_password_complete).performClick();

        assertTrue(waitUntil(reset::isFinishing));
        assertEquals("密码已修改", ShadowToast.getTextOfLatestToast());
        assertTrue(StandInServer.login("13800000002", "newpass1") != null);
        assertFalse(new JSONObject(StandInServer.user("10002")).has("password"));
        assertFalse(StandInServer.lastRequest("/api/ResetPass/").contains("pass="));
    }
}
