package com.alnonia.alletro.activity;

import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.first;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.follow;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.item;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.nextForResult;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.shownTexts;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.tap;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;

import com.alnonia.alletro.R;
import com.alnonia.alletro.app.LoginIndexActivity_;
import com.alnonia.alletro.app.match.club.ClubDetailActivity_;
import com.alnonia.alletro.app.match.MatchDetailActivity_;
import com.alnonia.alletro.fragment.FragmentClub;
import com.alnonia.alletro.fragment.FragmentMatchInfo;
import com.alnonia.alletro.fragment.FragmentOtherArticle;
import com.alnonia.alletro.fragment.artgallery.ArtGalleryFragment_;
import com.alnonia.alletro.fragment.match.MatchVideoFragment_;
import com.alnonia.alletro.fragment.speech.SpeechFragment_;
import com.alnonia.alletro.fragment.sprotevent.SportEventFragment_;
import com.alnonia.alletro.fragment.user.MeFragment_;
import com.alnonia.alletro.manager.UserMananger;
import com.alnonia.alletro.newpentaq.view.index.ScreenDriver;
import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.Arrays;

/**
 * ActivityMain's drawer: each row opens its page under its title (an article column its
 * category's articles, the event page its tag's), the club column lists the stand-in's clubs, the
 * match column the seeded matches by year, and "me" asks for a log-in first.
 */
@RunWith(RobolectricTestRunner.class)
public class MainDrawerTest {

    @Before
    public void setUp() {
        ScreenDriver.startServer();
        UserMananger.getInstance().unLogin();
    }

    private static Fragment page(ActivityMain main) {
        main.getSupportFragmentManager().executePendingTransactions();
        return main.getSupportFragmentManager().findFragmentById(R.id.rl_content);
    }

    private static void assertPage(ActivityMain main, Class<?> type, String title) {
        assertEquals(type, page(main).getClass());
        assertEquals(title, String.valueOf(((Toolbar) main.findViewById(R.id.toolbar)).getTitle()));
    }

    @Test
    public void eachRowOpensItsPage() throws Exception {
        ActivityMain main = ScreenDriver.open(new Intent(RuntimeEnvironment.getApplication(), ActivityMain.class));
        assertPage(main, FragmentOtherArticle.class, "今日");
        Object[][] rows = {
                {R.id.rl_leftMenu_feature, FragmentOtherArticle.class, "特稿", "8.5 版本更新要点"},
                {R.id.rl_leftMenu_special, FragmentOtherArticle.class, "专栏"},
                {R.id.rl_leftMenu_figure, FragmentOtherArticle.class, "人物"},
                {R.id.rl_leftMenu_pentaqnews, FragmentOtherArticle.class, "AlleTro News"},
                {R.id.rl_leftMenu_chitChat, FragmentOtherArticle.class, "闲话"},
                {R.id.rl_leftMenu_decode, FragmentOtherArticle.class, "拳头"},
                {R.id.rl_leftMenu_math, FragmentOtherArticle.class, "数读"},
                {R.id.rl_leftMenu_alletro_lab, FragmentOtherArticle.class, "刺猬实验室"},
                {R.id.rl_leftMenu_match, FragmentMatchInfo.class, "赛事"},
                {R.id.rl_leftMenu_data, FragmentMatchInfo.class, "数据"},
                {R.id.rl_leftMenu_video, MatchVideoFragment_.class, "视频", "Summer opener, game 1"},
                {R.id.rl_leftMenu_alletro_gallery, ArtGalleryFragment_.class, "PentaQ画廊"},
                {R.id.rl_leftMenu_2015WordGame, SportEventFragment_.class, "2015全球总决赛", "全球总决赛回顾"},
                {R.id.rl_leftMenu_speech, SpeechFragment_.class, "言论"},
                {R.id.rl_leftMenu_club, FragmentClub.class, "俱乐部"},
        };
        for (Object[] row : rows) {
            main.findViewById((Integer) row[0]).performClick();
            assertPage(main, (Class<?>) row[1], (String) row[2]);
            if (row.length > 3) {
                // The event page shows its articles 800 ms after they arrive, whenever that is.
                assertTrue(waitUntil(() -> {
                    ScreenDriver.advance(Duration.ofMillis(800));
                    return shownTexts(page(main).getView()).contains(row[3]);
                }));
            }
        }

        // The club column lists the clubs, and a club opens its page.
        Fragment clubs = page(main);
        RecyclerView list = first(clubs.getView(), RecyclerView.class);
        assertTrue(waitUntil(() -> shownTexts(list).containsAll(Arrays.asList("RED", "GRE", "BLU"))));
        item(list, 0).performClick();
        assertEquals(ClubDetailActivity_.class, follow(main).getClass());

        // Tapping the showing row again keeps its page; the back key returns to the home list.
        main.findViewById(R.id.rl_leftMenu_club).performClick();
        assertSame(clubs, page(main));
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertPage(main, FragmentOtherArticle.class, "今日");
    }

    @Test
    public void matchCardsOpenTheirMatch() throws Exception {
        ActivityMain main = ScreenDriver.open(new Intent(RuntimeEnvironment.getApplication(), ActivityMain.class));
        main.findViewById(R.id.rl_leftMenu_match).performClick();
        assertPage(main, FragmentMatchInfo.class, "赛事");

        // The newest year's card holds its two seasons; a season opens its match page.
        RecyclerViewPager cards = first(page(main).getView(), RecyclerViewPager.class);
        assertTrue(waitUntil(() -> item(cards, 0) != null && shownTexts(item(cards, 0)).containsAll(Arrays.asList("2018", "春季赛", "德玛西亚杯"))));
        tap(main, "春季赛");
        MatchDetailActivity_ hub = follow(main);
        assertTrue(waitUntil(() -> shownTexts(hub.getWindow().getDecorView()).contains("十六支战队争夺春季赛冠军")));
    }

    @Test
    public void meAsksForALogInFirst() throws Exception {
        ActivityMain main = ScreenDriver.open(new Intent(RuntimeEnvironment.getApplication(), ActivityMain.class));
        main.findViewById(R.id.rl_leftMenu_me).performClick();
        ShadowActivity.IntentForResult login = nextForResult(main);
        assertEquals(LoginIndexActivity_.class.getName(), login.intent.getComponent().getClassName());

        UserMananger.getInstance().login("13800000001", "demo1234");
        assertTrue(waitUntil(UserMananger.getInstance()::isLogin));
        shadowOf(main).receiveResult(login.intent, Activity.RESULT_OK, null);
        assertPage(main, MeFragment_.class, "我的");
        assertTrue(waitUntil(() -> shownTexts(page(main).getView()).contains("Demo")));

        // Logging off there returns to the home list.
        page(main).getView().findViewById(R.id.tv_me_logoff).performClick();
        assertPage(main, FragmentOtherArticle.class, "今日");
    }
}
