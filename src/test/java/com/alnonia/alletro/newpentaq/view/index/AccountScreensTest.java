package com.alnonia.alletro.newpentaq.view.index;

import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.follow;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.openIndex;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.tab;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alnonia.alletro.R;
import com.alnonia.alletro.account.AccountManager;
import com.alnonia.alletro.newpentaq.view.chat.ChatListActivity;
import com.alnonia.alletro.newpentaq.view.chat.ChatListAdapter;
import com.alnonia.alletro.newpentaq.view.login.LoginActivity;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.Scanner;

import standin.server.StandInServer;

/**
 * The account screens reached from the "mine" tab: register, forgotten password, account safety,
 * push settings and logout, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    @Before
    public void setUp() {
        ScreenDriver.startServer();
    }

    @Test
    public void aNewAccountRegisteredByPhoneCanLogIn() throws Exception {
        LoginActivity login = openLogin();
        Activity register = click(login, R.id.loginRegister);
        submit(register, R.id.registerMobile, "13900000009", R.id.registerSendCode, "发送成功");
        typeAndClick(register, R.id.registerCode, StandInServer.sentCode("13900000009"), R.id.registerDoBtn);
        assertTrue(waitUntil(() -> register.findViewById(R.id.addUserInfoRootView).getVisibility() == View.VISIBLE));
        // The phone and its code went over HTTPS.
        assertTrue(StandInServer.lastRequest("/api/VerifyPhone").startsWith("POST https://tool.esports.example/"));
        type(register, R.id.addUserInfoNickName, "Neo");
        submit(register, R.id.addUserInfoPassword, "neo13579", R.id.addUserInfoDoBtn, "创建成功");

        LoginActivity again = follow(register);
        logIn(again, "13900000009", "neo13579");
        assertTrue(waitUntil(again::isFinishing));
        assertTrue(waitUntil(() -> "Neo".contentEquals(mineName())));
    }

    @Test
    public void aWrongSmsCodeKeepsTheRegisterOnItsFirstStep() throws Exception {
        Activity register = click(openLogin(), R.id.loginRegister);
        submit(register, R.id.registerMobile, "13900000009", R.id.registerSendCode, "发送成功");
        typeAndClick(register, R.id.registerCode, otherThan(StandInServer.sentCode("13900000009")), R.id.registerDoBtn);

        assertTrue(toast("验证码错误"));
        assertEquals(View.GONE, register.findViewById(R.id.addUserInfoRootView).getVisibility());
    }

    @Test
    public void theRegisterScreensTermsLinkOpensTheTermsPage() throws Exception {
        Activity terms = clickText(click(openLogin(), R.id.loginRegister), "注册即表示同意[用户协议]");
        String url = shadowOf((WebView) terms.findViewById(R.id.mvpDetailWebView)).getLastLoadedUrl();
        HttpURLConnection page = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, page.getResponseCode());
        try (Scanner in = new Scanner(page.getInputStream(), "UTF-8")) {
            assertTrue(in.useDelimiter("\\A").next().contains("<h1>用户协议</h1>"));
        }
    }

    @Test
    public void aPasswordResetByPhoneCodeIsTheOneThatLogsIn() throws Exception {
        LoginActivity login = openLogin();
        Activity forget = click(login, R.id.loginForgetPassword);
        submit(forget, R.id.forgetPasswordMobile, "13800000001", R.id.forgetPasswordSendCode, "验证码发送成功，请注意查收");
        typeAndClick(forget, R.id.forgetPasswordCode, StandInServer.sentCode("13800000001"), R.id.forgetPasswordDoNext);
        assertTrue(waitUntil(() -> shadowOf(forget).peekNextStartedActivity() != null));
        resetTo(follow(forget), "fresh2468");

        assertNull(StandInServer.login("13800000001", "demo1234"));
        logIn(login, "13800000001", "fresh2468");
        assertTrue(waitUntil(login::isFinishing));
        assertTrue(waitUntil(() -> "Demo".contentEquals(mineName())));
    }

    @Test
    public void aPasswordResetByEmailCodeAcceptsOnlyTheSentCode() throws Exception {
        Activity byEmail = click(click(openLogin(), R.id.loginForgetPassword), R.id.forgetPasswordByEmail);
        submit(byEmail, R.id.forgetPasswordByEmailEdit, "sky@example.com", R.id.forgetPasswordByEmailSendCode, "发送成功");
        String code = StandInServer.sentCode("sky@example.com");
        typeAndClick(byEmail, R.id.forgetPasswordByEmailCode, otherThan(code), R.id.forgetPasswordByEmailDoBtn);
        assertTrue(toast("CHECK_TOKEN_NOT_MATCH"));

        typeAndClick(byEmail, R.id.forgetPasswordByEmailCode, code, R.id.forgetPasswordByEmailDoBtn);
        assertTrue(waitUntil(() -> shadowOf(byEmail).peekNextStartedActivity() != null));
        resetTo(follow(byEmail), "cloud1357");

        assertNull(StandInServer.login("sky@example.com", "sky24680"));
        assertNotNull(StandInServer.login("sky@example.com", "cloud1357"));
    }

    @Test
    public void accountSafetyBindsAnEmailAndChangesThePassword() throws Exception {
        Activity settings = openSettings("13800000002", "river5678", "10002");
        Activity safe = clickText(settings, "账号安全");
        assertEquals("138****0002", ((TextView) safe.findViewById(R.id.accountSafeBindMobile)).getText().toString());
        assertEquals("未绑定", ((TextView) safe.findViewById(R.id.accountSafeBindEmail)).getText().toString());
        Activity bind = click(safe, R.id.accountSafeBindEmailLayout);
        submit(bind, R.id.BindEmailAddress, "river@example.com", R.id.BindEmailSendCode, "发送成功");
        typeAndClick(bind, R.id.BindEmailCode, StandInServer.sentCode("river@example.com"), R.id.BindEmailDoBtn);
        assertTrue(waitUntil(bind::isFinishing));
        // The screen shows the address it bound; the server keeps it, masked for the next load.
        assertEquals("river@example.com", ((TextView) safe.findViewById(R.id.accountSafeBindEmail)).getText().toString());
        assertEquals("ri**@example.com", JSON.parseObject(StandInServer.user("10002")).getString("mask_email"));

        Activity change = click(safe, R.id.accountSafeChangePsw);
        type(change, R.id.changePasswordOrigin, "river5678");
        type(change, R.id.changePasswordNewPsw, "delta9753");
        typeAndClick(change, R.id.changePasswordNewPswAgain, "delta9753", R.id.changePasswordDoBtn);
        assertTrue(waitUntil(change::isFinishing));
        assertNull(StandInServer.login("13800000002", "river5678"));
        assertNotNull(StandInServer.login("13800000002", "delta9753"));
        // The passwords travel in the body, not in the address that servers and proxies log.
        assertFalse(StandInServer.lastRequest("/passport_api/change_pass").contains("pass="));
    }

    @Test
    public void loggingOutInTheSettingsEndsTheSessionAndMakesTheMineTabAskForALogin() throws Exception {
        Activity settings = openSettings("13800000001", "demo1234", "10001");
        String token = AccountManager.getInstance().getAccessToken();
        // Demo's 3 unread reminders on the tab's badge.
        TextView badge = ScreenDriver.first(index.findViewById(R.id.indexTabMine), TextView.class);
        assertTrue(waitUntil(() -> badge.isShown() && "3".contentEquals(badge.getText())));
        assertTrue(ScreenDriver.showsText(settings, "当前版本：1.0"));

        clickText(settings, "退出登录");
        ((AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        assertTrue(waitUntil(settings::isFinishing));
        assertFalse(AccountManager.getInstance().isLoggedIn());
        assertEquals(View.VISIBLE, tab(index, 3).getView().findViewById(R.id.myNotLoginLayout).getVisibility());
        assertFalse(badge.isShown());
        // The server ended the session: the old token is refused.
        assertTrue(waitUntil(() -> StandInServer.call("/passport_api/get_curr_user",
                java.util.Collections.singletonMap("access_token", token)).contains("ACCESS_TOKEN_NOT_EXIST")));
        // Newest first: the settings go back to the main screen, whose tab asked for the login.
        assertEquals(IndexActivity.class.getName(), shadowOf(index).getNextStartedActivity().getComponent().getClassName());
        assertTrue(follow(index) instanceof LoginActivity);
    }

    @Test
    public void myChatsListTheChatStandInsConversationsToOpenOrDelete() throws Exception {
        EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage("明晚开黑？", "10002"));
        // Nothing routes to this screen: it starts from its own intent.
        ChatListActivity chats = Robolectric.buildActivity(ChatListActivity.class).setup().get();
        RecyclerView list = chats.findViewById(R.id.chatListRecyclerView);
        assertTrue(waitUntil(() -> list.getChildCount() == 1));
        assertEquals("River", ((TextView) list.getChildAt(0).findViewById(R.id.chat_list_item_name)).getText().toString());
        assertEquals("明晚开黑？", ((TextView) list.getChildAt(0).findViewById(R.id.chat_list_item_content)).getText().toString());
        list.getChildAt(0).performClick();
        assertEquals("10002", shadowOf(chats).getNextStartedActivity().getStringExtra("USER_ID"));

        list.getChildAt(0).performLongClick();
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        assertTrue(EMClient.getInstance().chatManager().getAllConversations().isEmpty());
        assertTrue(waitUntil(() -> ((ChatListAdapter) list.getAdapter()).getData().isEmpty()));
    }

    // ---- the way there

    /** The main screen the last openLogin or openSettings went through. */
    static IndexActivity index;

    /**
     * The replies of the last screen's requests come back before the next test resets the server.
     */
    @After
    public void letRepliesArrive() throws InterruptedException {
        drain();
    }

    static void drain() throws InterruptedException {
        for (int i = 0; i < 3; i++) {
            Thread.sleep(100);
            ScreenDriver.advance(Duration.ZERO);
        }
    }

    private static CharSequence mineName() {
        return ((TextView) tab(index, 3).getView().findViewById(R.id.myName)).getText();
    }

    static LoginActivity openLogin() throws ClassNotFoundException {
        index = openIndex();
        index.findViewById(R.id.indexTabMine).performClick();
        waitUntil(() -> tab(index, 3) != null);
        return follow(index);
    }

    /**
     * Logs in, shows the user on the "mine" tab and opens its settings.
     */
    static Activity openSettings(String account, String password, String uid) throws ClassNotFoundException {
        ScreenDriver.loginAs(account, password, uid);
        index = openIndex();
        index.findViewById(R.id.indexTabMine).performClick();
        waitUntil(() -> tab(index, 3) != null);
        View mine = tab(index, 3).getView();
        assertTrue(waitUntil(() -> ((TextView) mine.findViewById(R.id.myName)).length() > 0));
        mine.findViewById(R.id.mySetting).performClick();
        return follow(index);
    }

    static Activity click(Activity from, int id) throws ClassNotFoundException {
        from.findViewById(id).performClick();
        return follow(from);
    }

    /**
     * Clicks the view that shows the text, or its nearest clickable parent.
     */
    static Activity clickText(Activity from, String text) throws ClassNotFoundException {
        View view = find(from.getWindow().getDecorView(), text);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        return follow(from);
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Types into the field and clicks the button; the toast tells that the server answered.
     */
    private static void submit(Activity activity, int field, String text, int button, String answer) {
        typeAndClick(activity, field, text, button);
        assertTrue(toast(answer));
    }

    private static String otherThan(String code) {
        return "000000".equals(code) ? "111111" : "000000";
    }

    private static void typeAndClick(Activity activity, int field, String text, int button) {
        type(activity, field, text);
        activity.findViewById(button).performClick();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static void logIn(Activity login, String account, String password) {
        type(login, R.id.loginUserName, account);
        typeAndClick(login, R.id.loginPassword, password, R.id.loginDoLogin);
    }

    private static void resetTo(Activity reset, String password) {
        type(reset, R.id.resetPasswordEdit, password);
        typeAndClick(reset, R.id.resetPasswordEditAgain, password, R.id.resetPasswordDoBtn);
        assertTrue(toast("重置成功"));
        assertTrue(reset.isFinishing());
    }

    /**
     * Waits for the toast, letting the main looper's clock run for delayed posts.
     */
    static boolean toast(String text) {
        return waitUntil(() -> {
            ScreenDriver.advance(Duration.ofMillis(100));
            return text.equals(ShadowToast.getTextOfLatestToast());
        });
    }
}
