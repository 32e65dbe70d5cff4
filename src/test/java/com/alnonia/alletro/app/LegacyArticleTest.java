package com.alnonia.alletro.app;

import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.alnonia.alletro.R;
import com.alnonia.alletro.dialog.CallbackDialog;
import com.alnonia.alletro.fragment.article.ArticleFragment_;
import com.alnonia.alletro.newpentaq.view.index.ScreenDriver;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;

import cn.sharesdk.framework.ShareSDK;
import standin.server.StandInServer;

/**
 * The articles of the AndroidAnnotations screens: a category's list, the reader with its read
 * points and share bar, and the comments (seed: article 106 by Demo in category 3, one comment by River).
 */
@RunWith(RobolectricTestRunner.class)
public class LegacyArticleTest {

    /** A body page that has rendered, as the read points wait for. */
    @Implements(WebView.class)
    public static class RenderedWebView extends ShadowWebView {
        @Implementation
        protected int getContentHeight() {
            return 1200;
        }
    }

    @Before
    public void setUp() {
        ScreenDriver.startServer();
    }

    /** The reader once its answer arrived and its body page loaded. */
    /**
     * A finger down and up on the label: the tap goes to the view under it that takes taps.
     */
    private static void touch(android.app.Dialog dialog, String label) {
        View root = dialog.getWindow().getDecorView();
        ScreenDriver.layout(root);
        View text = labelled(root, label);
        int[] at = new int[2];
        text.getLocationInWindow(at);
        float x = at[0] + text.getWidth() / 2f;
        float y = at[1] + text.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static View labelled(View view, String label) {
        if (view instanceof TextView && view.isShown() && label.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            View found = labelled(((android.view.ViewGroup) view).getChildAt(i), label);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static ListView read(ArticleDetailActivity detail) {
        ListView list = detail.findViewById(R.id.listView);
        assertTrue(waitUntil(() -> list.getAdapter() != null));
        WebView body = (WebView) list.getAdapter().getView(1, null, list);
        shadowOf(body).getWebViewClient().onPageFinished(body, shadowOf(body).getLastLoadedUrl());
        ScreenDriver.layout(detail.getWindow().getDecorView());
        return list;
    }

    /** The rows of a list, without its load-more footer. */
    private static int rows(ListView list) {
        return list.getAdapter().getCount() - list.getFooterViewsCount();
    }

    private static ArticleDetailActivity open(String id) {
        return Robolectric.buildActivity(ArticleDetailActivity_.class,
                ArticleDetailActivity_.intent(RuntimeEnvironment.getApplication()).articleId(id).get()).setup().visible().get();
    }

    @Test
    public void aCategoryListsItsArticlesAndOpensOne() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new ArticleFragment_.FragmentBuilder_().arg("cid", "3").build()).commitNow();
        ListView articles = host.findViewById(R.id.listView);
        assertTrue(waitUntil(() -> rows(articles) == 20));
        View first = articles.getAdapter().getView(0, null, articles);
        assertEquals("春季赛第三周前瞻", ((TextView) first.findViewById(R.id.tv_otherArticle_title)).getText().toString());

        articles.performItemClick(first, 0, 0);
        ArticleDetailActivity detail = ScreenDriver.follow(host);
        ListView list = read(detail);
        View author = list.getAdapter().getView(0, null, list);
        assertEquals("Demo", ((TextView) author.findViewById(R.id.tv_articleDetail_author)).getText().toString());
        assertEquals("人物", ((TextView) author.findViewById(R.id.tv_articleDetail_cateName)).getText().toString());
        assertEquals("https://mobile.service.example/article/106.html",
                shadowOf((WebView) list.getAdapter().getView(1, null, list)).getLastLoadedUrl());
        assertEquals("1", ((TextView) detail.findViewById(R.id.tv_articleDetail_commentsNumber)).getText().toString());

        ((android.view.ViewGroup) list.getAdapter().getView(2, null, list)).getChildAt(0).performClick();
        assertEquals("LPL", shadowOf(detail).getNextStartedActivity().getStringExtra("TAG"));
    }

    /** The reader of article 106, read to its end, with its read notice shown. */
    private static ActivityController<ArticleDetailActivity_> readToTheNotice() {
        LegacyLoginTest.logInAs("13800000001", "demo1234");
        ActivityController<ArticleDetailActivity_> reader = Robolectric.buildActivity(ArticleDetailActivity_.class,
                ArticleDetailActivity_.intent(RuntimeEnvironment.getApplication()).articleId("106").get()).setup().visible();
        ArticleDetailActivity detail = reader.get();
        read(detail).setSelection(2);
        ScreenDriver.layout(detail.getWindow().getDecorView());
        assertTrue(waitUntil(() -> detail.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof CallbackDialog)));
        return reader;
    }

    @Test
    @Config(shadows = RenderedWebView.class)
    public void readingAnArticleEarnsPoints() throws Exception {
        readToTheNotice();
        assertEquals(325, new JSONObject(StandInServer.user("10001")).getInt("exp"));
    }

    @Test
    @Config(shadows = RenderedWebView.class)
    public void theReadNoticeClosesWhileTheAppIsInTheBackground() {
        ActivityController<ArticleDetailActivity_> reader = readToTheNotice();
        reader.pause().saveInstanceState(new Bundle()).stop();
        ScreenDriver.advance(Duration.ofSeconds(1));

        reader.restart().start().resume();
        assertTrue(reader.get().getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof CallbackDialog));
    }

    @Test
    @Config(shadows = RenderedWebView.class)
    public void leavingTheReaderWhileItsReadNoticeShowsIsQuiet() {
        ActivityController<ArticleDetailActivity_> reader = readToTheNotice();
        reader.get().onBackPressed();
        reader.pause().stop().destroy();
        ScreenDriver.advance(Duration.ofSeconds(1));
    }

    @Test
    public void theShareBarSharesTheArticle() {
        ArticleDetailActivity detail = open("106");
        assertTrue(waitUntil(() -> detail.findViewById(R.id.btn_weichat) != null));
        int shared = ShareSDK.SHARED.size();
        detail.findViewById(R.id.btn_weichat).performClick();

        String entry = ShareSDK.SHARED.get(shared);
        assertTrue(entry, entry.startsWith("Wechat ") && entry.contains("春季赛第三周前瞻")
                && entry.contains("https://mobile.service.example/share/article/106"));
    }

    @Test
    public void theCommentsAreListedAndANewOneJoinsThem() throws Exception {
        LegacyLoginTest.logInAs("13800000001", "demo1234");
        ArticleCommentListActivity comments = Robolectric.buildActivity(ArticleCommentListActivity_.class,
                ArticleCommentListActivity_.intent(RuntimeEnvironment.getApplication()).articleId("106").get()).setup().get();
        ListView list = comments.findViewById(R.id.listView);
        assertTrue(waitUntil(() -> rows(list) == 1));
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("River", ((TextView) row.findViewById(R.id.tv_comments_user)).getText().toString());
        String time = ((TextView) row.findViewById(R.id.tv_comments_time)).getText().toString();
        assertTrue(time, time.matches("\\d\\d-\\d\\d \\d\\d:\\d\\d"));

        list.performItemClick(row, 0, 0);
        assertTrue(waitUntil(() -> comments.getSupportFragmentManager().findFragmentByTag("") != null));
        touch(((android.support.v4.app.DialogFragment) comments.getSupportFragmentManager().findFragmentByTag(""))
                .getDialog(), "回复");
        assertEquals("7002", ScreenDriver.nextForResult(comments).intent.getStringExtra("COMMENTID"));

        comments.findViewById(R.id.tv_articleDetail_posttocomment).performClick();
        ShadowActivity.IntentForResult write = ScreenDriver.nextForResult(comments);
        assertEquals("106", write.intent.getStringExtra("ARTICLEID"));
        // The composer's own send is LegacyCommentTest's: here the server takes what it posts.
        java.util.Map<String, String> post = new java.util.HashMap<>();
        post.put("post_id", "106");
        post.put("content", "说得对");
        post.put("user_id", "10001");
        StandInServer.call("/api/PostComment/", post);
        shadowOf(comments).receiveResult(write.intent, Activity.RESULT_OK, new Intent());
        assertTrue(waitUntil(() -> rows(list) == 2));
        View newest = list.getAdapter().getView(0, null, list);
        assertEquals("说得对", ((TextView) newest.findViewById(R.id.tv_comments_content)).getText().toString());
    }

    @Test
    public void theCommentsAreListedOnceAfterTheScreenIsRecreated() throws Exception {
        ActivityController<ArticleCommentListActivity_> controller = Robolectric.buildActivity(
                ArticleCommentListActivity_.class,
                ArticleCommentListActivity_.intent(RuntimeEnvironment.getApplication()).articleId("106").get()).setup();
        controller.recreate();
        ArticleCommentListActivity comments = controller.get();
        assertTrue(waitUntil(() -> ScreenDriver.shownTexts(comments.getWindow().getDecorView()).contains("River")));
        for (int i = 0; i < 3; i++) {
            Thread.sleep(100);
            ScreenDriver.advance(java.time.Duration.ZERO);
        }
        assertEquals(1, java.util.Collections.frequency(ScreenDriver.shownTexts(comments.getWindow().getDecorView()), "River"));
    }

    @Test
    public void anArticleThatIsGoneShowsTheServersWord() {
        open("999");
        assertTrue(waitUntil(() -> "文章不存在".equals(ShadowToast.getTextOfLatestToast())));
    }
}
