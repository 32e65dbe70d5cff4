package com.alnonia.alletro.fragment;

import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.shownTexts;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.Button;

import com.alnonia.alletro.R;
import com.alnonia.alletro.app.UserResponseActivity_;
import com.alnonia.alletro.dialog.ShareFragment;
import com.alnonia.alletro.newpentaq.view.index.ScreenDriver;
import com.igexin.sdk.PushManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import cn.sharesdk.framework.ShareSDK;

/**
 * The AndroidAnnotations settings: push on and off, the update check, and the share sheet.
 */
@RunWith(RobolectricTestRunner.class)
public class LegacySettingTest {

    private static FragmentActivity openSettings() {
        return openSettings(Robolectric.buildActivity(FragmentActivity.class));
    }

    private static FragmentActivity openSettings(ActivityController<FragmentActivity> screen) {
        FragmentActivity host = screen.setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new FragmentSetting_()).commitNow();
        PushManager.getInstance().initialize(host);
        return host;
    }

    private static boolean pushKept(Context context) {
        return context.getSharedPreferences("AlleTro_Setting", Context.MODE_PRIVATE).getBoolean("GeTuiPush", false);
    }

    @Test
    public void pushIsTurnedOnAndOffAndTheChoiceKept() {
        FragmentActivity settings = openSettings();
        settings.findViewById(R.id.rl_setting_message_send).performClick();
        assertTrue(pushKept(settings));
        assertTrue(PushManager.getInstance().receiveTransmission(settings, "news".getBytes()));

        // A new visit shows the kept choice, so the next tap turns push off.
        FragmentActivity again = openSettings();
        again.findViewById(R.id.rl_setting_message_send).performClick();
        assertFalse(pushKept(again));
        assertFalse(PushManager.getInstance().receiveTransmission(again, "news".getBytes()));
    }

    @Test
    public void onlyTheRowsThisScreenHandlesAreShown() {
        FragmentActivity settings = openSettings();
        List<String> rows = shownTexts(settings.getWindow().getDecorView());
        assertTrue(rows.containsAll(Arrays.asList("消息推送", "用户反馈", "检查更新", "分享")));
        assertFalse(rows.contains("意见反馈") || rows.contains("清除缓存") || rows.contains("退出登录"));

        ScreenDriver.tap(settings, "用户反馈");
        assertEquals(UserResponseActivity_.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theUpdateCheckSaysThisIsTheLatestVersion() {
        FragmentActivity settings = openSettings();
        settings.findViewById(R.id.rl_setting_check_update).performClick();
        assertTrue(waitUntil(() -> "已经是最新版.".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void leavingBeforeTheUpdateCheckAnswersIsQuiet() {
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class);
        FragmentActivity settings = openSettings(screen);
        settings.findViewById(R.id.rl_setting_check_update).performClick();
        settings.onBackPressed();
        screen.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void theShareSheetStillSharesAfterTheScreenIsTurned() {
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class);
        openSettings(screen);
        ScreenDriver.tap(screen.get(), "分享");
        screen.recreate();
        ShareFragment sheet = (ShareFragment) screen.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ShareFragment).findFirst().get();
        Button wechat = sheet.getView().findViewById(R.id.btn_weichat);
        assertTrue(wechat.isShown() && "微信".contentEquals(wechat.getText()));
        int shared = ShareSDK.SHARED.size();

        wechat.performClick();
        String entry = ShareSDK.SHARED.get(shared);
        assertTrue(entry, entry.startsWith("Wechat ") && entry.contains("url=http://www.share.example/invitation"));
    }
}
