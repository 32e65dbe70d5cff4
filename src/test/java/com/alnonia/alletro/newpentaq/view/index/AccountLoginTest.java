package com.alnonia.alletro.newpentaq.view.index;

import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.openIndex;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.tab;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alnonia.alletro.R;
import com.alnonia.alletro.account.AccountManager;
import com.alnonia.alletro.newpentaq.view.login.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * A password login through AccountManager against the stand-in server, started from the "mine" tab.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountLoginTest {

    private IndexActivity index;

    @Before
    public void setUp() {
        ScreenDriver.startServer();
        index = openIndex();
    }

    @Test
    public void aPasswordLoginShowsTheUserOnTheMineTab() throws Exception {
        LoginActivity login = submitLogin("13800000001", "demo1234");

        assertTrue(waitUntil(login::isFinishing));
        assertEquals("10001", AccountManager.getInstance().getUser().getUid());
        View mine = tab(index, 3).getView();
        TextView name = mine.findViewById(R.id.myName);
        // The tab loads the user with the new session's token.
        assertTrue(waitUntil(() -> "Demo".contentEquals(name.getText())));
        assertEquals(View.GONE, mine.findViewById(R.id.myNotLoginLayout).getVisibility());
    }

    @Test
    public void aWrongPasswordLogsNobodyIn() throws Exception {
        LoginActivity login = submitLogin("13800000001", "wrong-password");

        assertTrue(waitUntil(() -> "PASS_NOT_MATCH".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(AccountManager.getInstance().isLoggedIn());
        assertFalse(login.isFinishing());
    }

    /**
     * Opens the login the "mine" tab asks for and submits the form.
     */
    private LoginActivity submitLogin(String account, String password) throws ClassNotFoundException {
        index.findViewById(R.id.indexTabMine).performClick();
        waitUntil(() -> tab(index, 3) != null);
        LoginActivity login = ScreenDriver.follow(index);
        ((EditText) login.findViewById(R.id.loginUserName)).setText(account);
        ((EditText) login.findViewById(R.id.loginPassword)).setText(password);
        login.findViewById(R.id.loginDoLogin).performClick();
        return login;
    }
}
