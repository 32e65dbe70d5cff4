package com.alnonia.alletro.newpentaq.view.index;

import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.openIndex;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.tab;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alnonia.alletro.R;
import com.alnonia.alletro.account.AccountManager;
import com.alnonia.alletro.newpentaq.view.match.MvpDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.HashMap;
import java.util.Map;

import standin.server.StandInServer;

/**
 * How BaseApi's callbacks handle a server that no longer knows the token, or cannot be reached.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiAnswerTest {

    @Before
    public void setUp() {
        ScreenDriver.startServer();
    }

    @Test
    public void anUnknownTokenLogsTheUserOutAndTheDialogLeavesTheMineTab() {
        ScreenDriver.loginAs("13800000001", "demo1234", "10001");
        IndexActivity index = openIndex();
        assertTrue(waitUntil(() -> {
            RecyclerView list = index.findViewById(R.id.indexRecommendRecyclerView);
            return list != null && list.getAdapter().getItemCount() > 1;
        }));
        // The server forgets every session, so the saved token is no longer known.
        StandInServer.reset();
        index.findViewById(R.id.indexTabMine).performClick();

        assertTrue(waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(index.getString(R.string.token_not_exist), shadowOf(dialog).getMessage().toString());
        assertFalse(AccountManager.getInstance().isLoggedIn());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(waitUntil(() -> tab(index, 3).isHidden() && !tab(index, 0).isHidden()));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void theScreenThatAskedIsTheOneTheDialogCloses() throws Exception {
        ScreenDriver.loginAs("13800000001", "demo1234", "10001");
        ArticleDetailActivity detail = ArticleReadTest.openFirstArticle();
        ScreenDriver.settle();
        StandInServer.reset();
        // A like is sent, and the comment list opens before its answer is back.
        detail.findViewById(R.id.articleDetailAddCommentLikeLayout).performClick();
        detail.findViewById(R.id.articleDetailAddCommentText).performClick();
        CommentListActivity comments = ScreenDriver.open(shadowOf(detail).getNextStartedActivity());

        assertTrue(waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(waitUntil(detail::isFinishing));
        assertFalse(comments.isFinishing());
    }

    @Test
    public void anUnreachableServerShowsTheCachedSplashAndGoesOn() {
        String special = "https://mobile.service.example/static/special.png";
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("splashData", "{\"img\":\"https://mobile.service.example/static/splash.png\","
                        + "\"is_special\":1,\"special_url\":\"" + special + "\"}").commit();
        StandInServer.stop();
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            View image = splash.findViewById(R.id.splashImageView);
            // A tap opens the special page only once the splash holds data.
            assertTrue(waitUntil(() -> {
                image.performClick();
                return shadowOf(splash).peekNextStartedActivity() != null;
            }));

            Map<String, Intent> started = new HashMap<>();
            for (Intent next; (next = shadowOf(splash).getNextStartedActivity()) != null; ) {
                started.put(next.getComponent().getClassName(), next);
            }
            assertTrue(started.containsKey(IndexActivity.class.getName()));
            assertEquals(special, started.get(MvpDetailActivity.class.getName()).getStringExtra("imageUrl"));
            assertTrue(splash.isFinishing());
        } finally {
            StandInServer.start();
        }
    }
}
