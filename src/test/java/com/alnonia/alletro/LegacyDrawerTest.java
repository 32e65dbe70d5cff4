package com.alnonia.alletro;

import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;

import com.alnonia.alletro.app.AboutActivity_;
import com.alnonia.alletro.app.LoginActivity_;
import com.alnonia.alletro.app.LoginIndexActivity_;
import com.alnonia.alletro.app.WelcomeActivity;
import com.alnonia.alletro.app.WelcomeActivity_;
import com.alnonia.alletro.fragment.FragmentSetting_;
import com.alnonia.alletro.fragment.artgallery.ArtGalleryFragment_;
import com.alnonia.alletro.fragment.article.ArticleFragment;
import com.alnonia.alletro.fragment.article.ArticleFragment_;
import com.alnonia.alletro.fragment.match.MatchListFragment_;
import com.alnonia.alletro.fragment.pkinfo.PKINFOFragment_;
import com.alnonia.alletro.fragment.speech.SpeechFragment_;
import com.alnonia.alletro.fragment.sprotevent.SportEventFragment_;
import com.alnonia.alletro.fragment.user.MeFragment_;
import com.alnonia.alletro.manager.UserMananger;
import com.alnonia.alletro.model.response.article.Article;
import com.alnonia.alletro.newpentaq.view.index.ScreenDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.List;
import java.util.stream.IntStream;

/**
 * The AndroidAnnotations main screen: the welcome screen moves on to it, each drawer row opens its
 * page, and Me asks for a login and goes with the log-out.
 */
@RunWith(RobolectricTestRunner.class)
public class LegacyDrawerTest {

    /** Row by row: the page, the argument it gets and its value. */
    private static final Object[][] ROWS = {
            {null, null, null},
            {SportEventFragment_.class, "tag", "2016春季赛"}, {SportEventFragment_.class, "tag", "2016msi"},
            {MatchListFragment_.class, null, null},
            {PKINFOFragment_.class, "reportId", "1"}, {PKINFOFragment_.class, "reportId", "3"},
            {ArticleFragment_.class, "cid", "0"}, {ArticleFragment_.class, "cid", "1"},
            {ArticleFragment_.class, "cid", "10"}, {ArticleFragment_.class, "cid", "3"},
            {ArticleFragment_.class, "cid", "7"}, {ArticleFragment_.class, "cid", "2"},
            {ArticleFragment_.class, "cid", "6"}, {ArticleFragment_.class, "cid", "328"},
            {SpeechFragment_.class, null, null},
            {ArticleFragment_.class, "cid", "146"}, {ArticleFragment_.class, "cid", "4"},
            {ArtGalleryFragment_.class, null, null},
    };

    @Before
    public void setUp() {
        ScreenDriver.startServer();
        UserMananger.getInstance().unLogin();
    }

    private ActivityController<MainActivity_> main;

    private MainActivity openMain() {
        main = Robolectric.buildActivity(MainActivity_.class,
                MainActivity_.intent(RuntimeEnvironment.getApplication()).get()).setup();
        return main.get();
    }

    /** A main screen left running would still hear the next test's log-out. */
    @After
    public void tearDown() {
        if (main != null) {
            main.pause().stop();
        }
    }

    /** The page the main screen shows, once its transaction ran. */
    private static Fragment shown(MainActivity main) {
        Fragment[] page = {null};
        waitUntil(() -> {
            page[0] = null;
            for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
                page[0] = fragment.isVisible() && fragment.getId() == R.id.fl_container ? fragment : page[0];
            }
            return page[0] != null;
        });
        return page[0];
    }

    private static String title(MainActivity main) {
        return ((Toolbar) main.findViewById(R.id.toolbar)).getTitle().toString();
    }

    private static void tapRow(MainActivity main, int row) {
        RecyclerView menu = main.findViewById(R.id.rv_menu);
        menu.scrollToPosition(row);
        ScreenDriver.clickItem(menu, row);
    }

    /** An article column shows the title of one of its articles, not only a loading text. */
    private static boolean showsATitle(ArticleFragment page) {
        List<String> texts = ScreenDriver.shownTexts(page.getView());
        return IntStream.range(0, page.getAdapter().getCount()).anyMatch(i -> texts.contains(((Article) page.getItem(i)).getTitle()));
    }

    @Test
    public void theWelcomeScreenMovesOnToTheMainScreen() throws Exception {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity_.class,
                WelcomeActivity_.intent(RuntimeEnvironment.getApplication()).get()).setup().get();
        ScreenDriver.advance(Duration.ofSeconds(3));
        assertTrue(waitUntil(() -> shadowOf(welcome).peekNextStartedActivity() != null));

        main = Robolectric.buildActivity(MainActivity_.class, shadowOf(welcome).getNextStartedActivity()).setup();
        assertTrue(welcome.isFinishing());
        assertEquals("今日", title(main.get()));
        assertEquals("0", shown(main.get()).getArguments().getString("cid"));
    }

    @Test
    public void eachRowOpensItsPage() throws Exception {
        MainActivity main = openMain();
        for (int row = 1; row < ROWS.length; row++) {
            tapRow(main, row);
            Fragment page = shown(main);
            assertEquals("row " + row, ROWS[row][0], page.getClass());
            if (ROWS[row][1] != null) {
                assertEquals("row " + row, ROWS[row][2], page.getArguments().getString((String) ROWS[row][1]));
            }
            assertTrue("row " + row, waitUntil(() -> page instanceof ArticleFragment ? showsATitle((ArticleFragment) page)
                    : ScreenDriver.shownTexts(page.getView()).stream().anyMatch(text -> !text.isEmpty())));
        }
        main.findViewById(R.id.setting).performClick();
        assertEquals(FragmentSetting_.class, shown(main).getClass());
        assertEquals("设置", title(main));

        main.findViewById(R.id.about).performClick();
        Activity about = ScreenDriver.follow(main);
        assertEquals(AboutActivity_.class, about.getClass());
        assertTrue(ScreenDriver.shownTexts(about.getWindow().getDecorView()).contains(main.getString(R.string.app_name)));
    }

    @Test
    public void meAsksForALoginAndGoesWithTheLogOut() throws Exception {
        MainActivity main = openMain();
        tapRow(main, 0);
        ShadowActivity.IntentForResult request = ScreenDriver.nextForResult(main);
        assertEquals(LoginIndexActivity_.class.getName(), request.intent.getComponent().getClassName());
        assertEquals(ArticleFragment_.class, shown(main).getClass());

        Activity index = ScreenDriver.open(request.intent);
        index.findViewById(R.id.tv_loginindex_login).performClick();
        ShadowActivity.IntentForResult loginRequest = ScreenDriver.nextForResult(index);
        Activity login = ScreenDriver.open(loginRequest.intent);
        assertEquals(LoginActivity_.class, login.getClass());
        ((EditText) login.findViewById(R.id.et_login_account)).setText("13800000001");
        ((EditText) login.findViewById(R.id.et_login_password)).setText("demo1234");
        login.findViewById(R.id.bt_login_login).performClick();
        assertTrue(waitUntil(login::isFinishing));
        shadowOf(index).receiveResult(loginRequest.intent, shadowOf(login).getResultCode(), null);
        assertTrue(index.isFinishing());
        shadowOf(main).receiveResult(request.intent, shadowOf(index).getResultCode(), null);

        Fragment me = shown(main);
        assertEquals(MeFragment_.class, me.getClass());
        assertEquals("我的", title(main));

        me.getView().findViewById(R.id.tv_me_logoff).performClick();
        assertFalse(UserMananger.getInstance().isLogin());
        assertTrue(waitUntil(() -> !me.isAdded()));
        assertEquals("今日", title(main));
        assertEquals("0", shown(main).getArguments().getString("cid"));
    }
}
