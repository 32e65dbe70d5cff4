package com.alnonia.alletro.activity;

import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alnonia.alletro.R;
import com.alnonia.alletro.app.ApplicationAlleTro;
import com.alnonia.alletro.manager.UserMananger;
import com.alnonia.alletro.newpentaq.view.index.ScreenDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import cn.sharesdk.framework.ShareSDK;
import standin.server.StandInServer;

/**
 * The ButterKnife-era screens, each started from its own intent: password reset by SMS, sharing,
 * the club screens and the update download.
 */
@RunWith(RobolectricTestRunner.class)
public class ButterKnifeScreensTest {

    @Before
    public void setUp() {
        ScreenDriver.startServer();
        UserMananger.getInstance().unLogin();
        ShareSDK.SHARED.clear();
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static boolean toast(String text) {
        return waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aPasswordIsResetByTheCodeSentByPhoneAndLogsTheUserIn() {
        ActivityResetPassword reset = open(ActivityResetPassword.class, null);
        ((EditText) reset.findViewById(R.id.et_reset_password_phone)).setText("13800000002");
        reset.findViewById(R.id.tv_reset_password_getSMSCode).performClick();
        assertTrue(toast("验证码已发送"));
        assertNotNull(StandInServer.sentCode("13800000002"));
        ScreenDriver.advance(java.time.Duration.ofSeconds(2));
        assertTrue(reset.findViewById(R.id.b_reset_password_nextToPassword).isEnabled());

        ((EditText) reset.findViewById(R.id.et_reset_password_phoneCode)).setText("000000x");
        reset.findViewById(R.id.b_reset_password_nextToPassword).performClick();
        assertTrue(toast("验证码错误"));
        assertEquals(View.GONE, reset.findViewById(R.id.rl_reset_password_password).getVisibility());

        ((EditText) reset.findViewById(R.id.et_reset_password_phoneCode)).setText(StandInServer.sentCode("13800000002"));
        reset.findViewById(R.id.b_reset_password_nextToPassword).performClick();
        assertTrue(waitUntil(() -> reset.findViewById(R.id.rl_reset_password_password).getVisibility() == View.VISIBLE));
        // Passwords that differ are refused, and the same code still serves.
        ((EditText) reset.findViewById(R.id.et_reset_password_password)).setText("newpass1");
        ((EditText) reset.findViewById(R.id.et_reset_password_confirm)).setText("newpass2");
        reset.findViewById(R.id.b_reset_password_complete).performClick();
        assertTrue(toast("两次密码不一致"));
        ((EditText) reset.findViewById(R.id.et_reset_password_password)).setText("newpass1");
        ((EditText) reset.findViewById(R.id.et_reset_password_confirm)).setText("newpass1");
        reset.findViewById(R.id.b_reset_password_complete).performClick();

        assertTrue(waitUntil(reset::isFinishing));
        assertEquals("密码已修改", ShadowToast.getTextOfLatestToast());
        UserMananger.getInstance().login("13800000002", "newpass1");
        assertTrue(waitUntil(UserMananger.getInstance()::isLogin));
        assertEquals(10002, ApplicationAlleTro.getInstance().getSession().getUserId());
        UserMananger.getInstance().unLogin();
        assertFalse(ApplicationAlleTro.getInstance().getSession().isLoggedIn());
    }

    @Test
    public void aSecondCodeAskedForRightAwayStartsTheCountdownAgain() {
        ActivityResetPassword reset = open(ActivityResetPassword.class, null);
        ((EditText) reset.findViewById(R.id.et_reset_password_phone)).setText("13800000002");
        TextView getCode = (TextView) reset.findViewById(R.id.tv_reset_password_getSMSCode);
        getCode.performClick();
        assertTrue(toast("验证码已发送"));
        ScreenDriver.advance(java.time.Duration.ofSeconds(2));
        // Asked again before the first second of the countdown is over.
        assertTrue(getCode.isEnabled());
        int toasts = ShadowToast.shownToastCount();
        getCode.performClick();
        assertTrue(waitUntil(() -> ShadowToast.shownToastCount() > toasts));
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        ScreenDriver.advance(java.time.Duration.ofSeconds(2));
        assertTrue(waitUntil(() -> getCode.getText().toString().endsWith("秒后获取")));
        assertFalse(reset.isFinishing());
    }

    @Test
    public void aLinkIsSharedToWechatAndToWeiboOnlyWhenItsClientIsInstalled() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityShare.class)
                .putExtra("title", "Finals tonight").putExtra("url", "https://mobile.service.example/article/1")
                .putExtra("imageUrl", "https://mobile.service.example/static/a.png");
        ActivityShare share = open(ActivityShare.class, intent);
        share.findViewById(R.id.ll_share_WeiChat).performClick();
        assertTrue(toast("分享成功."));
        assertTrue(ShareSDK.SHARED.get(0).startsWith("Wechat "));
        assertTrue(ShareSDK.SHARED.get(0).contains("url=https://mobile.service.example/article/1"));

        share.findViewById(R.id.ll_share_SinaWeiBo).performClick();
        assertTrue(toast("分享失败, 请安装微博客户端."));
        assertEquals(1, ShareSDK.SHARED.size());

        PackageInfo weibo = new PackageInfo();
        weibo.packageName = "com.sina.weibo";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weibo);
        share.findViewById(R.id.ll_share_SinaWeiBo).performClick();
        assertTrue(waitUntil(() -> ShareSDK.SHARED.size() == 2));
        assertTrue(ShareSDK.SHARED.get(1).startsWith("SinaWeibo {text=Finals tonight"));
    }

    @Test
    public void theClubScreensOpenWithTheirText() {
        ActivityClubData data = open(ActivityClubData.class, null);
        assertTrue(ScreenDriver.shownTexts(data.getWindow().getDecorView()).contains("俱乐部数据"));
        RecyclerView teams = (RecyclerView) data.findViewById(R.id.rv_club_data_select_team);
        ScreenDriver.layout(data.getWindow().getDecorView());
        int before = teams.getAdapter().getItemCount();
        ScreenDriver.clickItem(teams, 0);
        assertEquals(before + 1, teams.getAdapter().getItemCount());

        ActivityTeamMember roster = open(ActivityTeamMember.class, null);
        assertTrue(ScreenDriver.shownTexts(roster.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("LGD", "hello0")));

        ActivityClubInfo info = open(ActivityClubInfo.class, null);
        assertTrue(ScreenDriver.shownTexts(info.getWindow().getDecorView()).contains("俱乐部信息"));
    }

    @Test
    public void theUpdateIsDownloaded() {
        ActivityUpdate update = open(ActivityUpdate.class, null);
        TextView progress = (TextView) update.findViewById(R.id.tv_update_current);
        assertTrue(waitUntil(() -> "已下载100%.".equals(progress.getText().toString())));
        File apk = new File(update.getFilesDir().getPath() + "/SampleApp/download/SampleApp.apk");
        assertEquals(48 * 1024, apk.length());
        assertFalse(ScreenDriver.shownTexts(update.getWindow().getDecorView()).isEmpty());
    }

    @Test
    public void theTriesOpenOneAnotherAndAddAndRemovePictures() throws Exception {
        ActivityTryEverything everything = open(ActivityTryEverything.class, null);
        everything.findViewById(R.id.b_try_everything).performClick();
        ActivityTryAnything anything = ScreenDriver.follow(everything);
        android.widget.LinearLayout pictures = (android.widget.LinearLayout) anything.findViewById(R.id.ll_try_anything);
        // five comment rows and the four lines between them
        assertEquals(9, ((android.view.ViewGroup) anything.findViewById(R.id.ll_try)).getChildCount());

        anything.findViewById(R.id.b_try_anything_add).performClick();
        assertEquals(4, pictures.getChildCount());
        android.widget.ImageView added = (android.widget.ImageView) pictures.getChildAt(3);
        // Picasso hands its decoded pictures on in batches, 200 ms apart on the looper clock
        assertTrue(waitUntil(() -> {
            ScreenDriver.advance(java.time.Duration.ofMillis(250));
            return added.getDrawable() != null;
        }));
        anything.findViewById(R.id.b_try_anything_sub).performClick();
        assertEquals(3, pictures.getChildCount());
    }
}
