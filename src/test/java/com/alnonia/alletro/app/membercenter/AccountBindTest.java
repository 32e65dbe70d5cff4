package com.alnonia.alletro.app.membercenter;

import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.follow;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.tap;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.waitUntil;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.withHint;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.alnonia.alletro.newpentaq.view.index.ScreenDriver;
import com.alnonia.alletro.newpentaq.view.login.BindEmailActivity;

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
 * Account safety: the bound mobile or e-mail is checked before it is changed, as the account
 * safety screen opens these.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountBindTest {

    @Before
    public void setUp() {
        ScreenDriver.startServer();
        ScreenDriver.loginAs("13800000001", "demo1234", "10001");
    }

    @Test
    public void theCheckedMobileIsReplacedByANewOne() throws Exception {
        Activity check = openCheckMobile("13800000001");
        assertTrue(waitUntil(() -> shadowOf(check).peekNextStartedActivity() != null));
        Activity set = follow(check);
        withHint(set, "手机号").setText("13700000007");
        tap(set, "获取验证码");
        assertTrue(waitUntil(() -> StandInServer.sentCode("13700000007") != null));
        withHint(set, "验证码").setText(StandInServer.sentCode("13700000007"));
        tap(set, "确定");

        assertTrue(waitUntil(set::isFinishing));
        assertNotNull(StandInServer.login("13700000007", "demo1234"));
        assertNull(StandInServer.login("13800000001", "demo1234"));
        assertTrue(StandInServer.call("/passport_api/get_a_user", Collections.singletonMap("uid", "10001")).contains("137****0007"));
    }

    @Test
    public void aMobileThatIsNotMineGoesNoFurther() {
        Activity check = openCheckMobile("13800000002");
        // The checking dialog closes once the server has answered.
        assertTrue(waitUntil(() -> {
            ScreenDriver.advance(Duration.ofMillis(100));
            return !ShadowDialog.getLatestDialog().isShowing();
        }));
        assertNull(shadowOf(check).peekNextStartedActivity());
    }

    @Test
    public void theCheckedEmailOpensItsBinding() {
        Activity check = Robolectric.buildActivity(CheckEmailActivity_.class,
                CheckEmailActivity_.intent(RuntimeEnvironment.getApplication()).get()).setup().get();
        withHint(check, "邮箱").setText("demo@mail.example");
        tap(check, "下一步");

        assertTrue(waitUntil(check::isFinishing));
        assertEquals(BindEmailActivity.class.getName(), shadowOf(check).getNextStartedActivity().getComponent().getClassName());
    }

    private static Activity openCheckMobile(String mobile) {
        Activity check = Robolectric.buildActivity(CheckMobileActivity_.class,
                CheckMobileActivity_.intent(RuntimeEnvironment.getApplication()).get()).setup().get();
        withHint(check, "手机号").setText(mobile);
        tap(check, "下一步");
        return check;
    }
}
