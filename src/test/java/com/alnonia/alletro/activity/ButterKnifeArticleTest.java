package com.alnonia.alletro.activity;

import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.shownTexts;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;

import com.alnonia.alletro.R;
import com.alnonia.alletro.app.LoginIndexActivity_;
import com.alnonia.alletro.manager.UserMananger;
import com.alnonia.alletro.newpentaq.view.index.ScreenDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.server.StandInServer;

/**
 * Reading an article of the ButterKnife screens: from the main screen's list to the article and
 * its comments, and the experience that reading and sharing it earn.
 */
@RunWith(RobolectricTestRunner.class)
public class ButterKnifeArticleTest {

    @Before
    public void setUp() {
        ScreenDriver.startServer();
        ShareSDK.SHARED.clear();
        UserMananger.getInstance().unLogin();
    }

    private static void logIn() {
        UserMananger.getInstance().login("13800000001", "demo1234");
        assertTrue(waitUntil(UserMananger.getInstance()::isLogin));
    }

    private static ActivityArticleDetail open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityArticleDetail.class).putExtra("id", 106);
        ActivityArticleDetail detail = Robolectric.buildActivity(ActivityArticleDetail.class, intent).setup().get();
        assertTrue(waitUntil(() -> detail.displayedComments.size() > 0));
        return detail;
    }

    /**
     * The text of the experience dialog last shown (it closes itself once its animation ends).
     */
    private static String callBackText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView text = dialog == null ? null : dialog.findViewById(R.id.tv_articleDetail_callback);
        return text == null ? "" : text.getText().toString();
    }

    @Test
    public void aColumnsArticleOpensWithItsComments() throws Exception {
        ActivityMain host = ScreenDriver.open(new Intent(RuntimeEnvironment.getApplication(), ActivityMain.class));
        ListView list = host.findViewById(R.id.lv_fragmentOtherArticle);
        assertTrue(waitUntil(() -> shownTexts(list).contains("春季赛第三周前瞻")));

        list.performItemClick(null, 1, 0);
        ActivityArticleDetail detail = ScreenDriver.open(ScreenDriver.nextForResult(host).intent);

        assertTrue(waitUntil(() -> shownTexts(detail.getWindow().getDecorView()).contains("这周的前瞻很到位。")));
        assertTrue(shownTexts(detail.getWindow().getDecorView()).contains("Demo"));
    }

    @Test
    public void readingPastSeventyPercentEarnsReadPoints() {
        logIn();
        ActivityArticleDetail detail = open();
        View root = detail.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 300);
        detail.svArticleDetailContainer.scrollTo(0, 100000);
        long now = SystemClock.uptimeMillis();
        detail.svArticleDetailContainer.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10,
                detail.svArticleDetailContainer.getHeight() - 5, 0));

        assertTrue(waitUntil(() -> callBackText().equals("阅读完成！社区经验UP~")));
        assertTrue(StandInServer.array("article_reads").contains("{\"uid\":\"10001\",\"post_id\":\"106\"}"));
        assertTrue(shownTexts(open().getWindow().getDecorView()).contains("社区经验 +1"));
    }

    @Test
    public void sharingEarnsSharePointsOnce() {
        logIn();
        ActivityArticleDetail detail = open();
        detail.findViewById(R.id.tv_articleDetail_shareWechat).performClick();
        assertTrue(waitUntil(() -> callBackText().equals("分享成功！社区经验UP~")));
        assertTrue(ShareSDK.SHARED.get(0).startsWith("Wechat "));
        assertTrue(StandInServer.user("10001").contains("\"exp\":325"));

        detail.findViewById(R.id.tv_articleDetail_shareWeibo).performClick();
        assertTrue(waitUntil(() -> callBackText().equals("分享成功！")));
        assertTrue(StandInServer.user("10001").contains("\"exp\":325"));
    }

    @Test
    public void replyingWithoutLoggingInAsksForALogin() {
        ActivityArticleDetail detail = open();
        ScreenDriver.tap(detail, "这周的前瞻很到位。");
        assertTrue(detail.replyCommentDialog.isShowing());
        detail.replyCommentDialog.findViewById(R.id.tv_reply_comment_reply).performClick();
        Intent next = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(LoginIndexActivity_.class.getName(), next.getComponent().getClassName());
    }
}
