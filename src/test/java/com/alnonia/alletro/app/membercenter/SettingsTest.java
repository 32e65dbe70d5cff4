package com.alnonia.alletro.app.membercenter;

import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.follow;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.shownTexts;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.tab;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.tap;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.waitUntil;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.withHint;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alnonia.alletro.R;
import com.alnonia.alletro.account.AccountManager;
import com.alnonia.alletro.newpentaq.view.index.IndexActivity;
import com.alnonia.alletro.newpentaq.view.index.ScreenDriver;
import com.facebook.drawee.view.SimpleDraweeView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

import standin.server.StandInServer;

/**
 * The account settings, opened as the settings command of my page opens them.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private Activity settings;

    @Before
    public void setUp() {
        ScreenDriver.startServer();
        ScreenDriver.loginAs("13800000001", "demo1234", "10001");
        settings = Robolectric.buildActivity(SettingActivity_.class,
                SettingActivity_.intentBuilder(RuntimeEnvironment.getApplication()).get()).setup().get();
    }

    @Test
    public void loggingOutGoesBackToTheMainScreen() throws Exception {
        tap(settings, "退出登录");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(AccountManager.getInstance().isLoggedIn());
        assertEquals(IndexActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void aNewNicknameIsKeptAndShownOnTheMineTab() throws Exception {
        IndexActivity index = ScreenDriver.openIndex();
        index.findViewById(R.id.indexTabMine).performClick();
        assertTrue(waitUntil(() -> tab(index, 3) != null && "Demo".contentEquals(myName(index))));

        tap(settings, "编辑资料");
        Activity edit = follow(settings);
        withHint(edit, "昵称").setText("Demo Mid");
        tap(edit, "保存");

        assertTrue(waitUntil(edit::isFinishing));
        assertEquals("Demo Mid", user().getString("display_name"));
        ((SwipeRefreshLayout.OnRefreshListener) tab(index, 3)).onRefresh();
        assertTrue(waitUntil(() -> "Demo Mid".contentEquals(myName(index))));
    }

    @Test
    public void anEmptyNicknameIsRefused() throws Exception {
        tap(settings, "编辑资料");
        Activity edit = follow(settings);
        withHint(edit, "昵称").setText("");
        tap(edit, "保存");

        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
        assertEquals("Demo", user().getString("display_name"));
    }

    @Test
    public void aDefaultAvatarIsKept() throws Exception {
        tap(settings, "编辑资料");
        Activity edit = follow(settings);
        // The avatar on top of the profile form opens the avatar screen; its first default avatar is taken.
        clickableImage(edit).performClick();
        Activity screen = follow(edit);
        assertTrue(waitUntil(() -> clickableImage(screen) != null));
        clickableImage(screen).performClick();

        assertTrue(waitUntil(screen::isFinishing));
        assertEquals("https://mobile.service.example/static/avatar-default-1.png", user().getString("avatar"));
        // The session's user, which the "mine" tab shows, is loaded again.
        assertTrue(waitUntil(() -> user().getString("avatar").equals(AccountManager.getInstance().getUser().getAvatar())));
    }

    @Test
    public void myInvitedFriendsAndMyInviteCodes() throws Exception {
        tap(settings, "邀请的好友");
        Activity invited = follow(settings);
        assertTrue(waitUntil(() -> shownTexts(invited.getWindow().getDecorView()).contains("River")));

        tap(invited, "邀请好友");
        Activity codes = follow(invited);
        assertTrue(waitUntil(() -> shownTexts(codes.getWindow().getDecorView()).contains("PQ8K2M")));

        tap(codes, "换一个邀请码");
        assertTrue(shownTexts(codes.getWindow().getDecorView()).containsAll(Arrays.asList("邀请码2: ", "PQ3N7R")));
    }

    private static View clickableImage(Activity activity) {
        return ScreenDriver.find(activity, view -> view instanceof SimpleDraweeView && view.hasOnClickListeners());
    }

    private static CharSequence myName(IndexActivity index) {
        return ((TextView) tab(index, 3).getView().findViewById(R.id.myName)).getText();
    }

    private static com.alibaba.fastjson.JSONObject user() {
        return JSON.parseObject(StandInServer.call("/passport_api/get_a_user", Collections.singletonMap("uid", "10001")));
    }
}
