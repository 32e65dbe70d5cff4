package com.alnonia.alletro.app.article;

import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.clickItem;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.clickables;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.first;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.follow;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.open;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.shownTexts;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.waitUntil;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alnonia.alletro.R;
import com.alnonia.alletro.app.cate.CateFollowListActivity_;
import com.alnonia.alletro.binding.ArtDetailBinding;
import com.alnonia.alletro.model.leftmenu.LeftMenu_1_5;
import com.alnonia.alletro.newpentaq.view.index.ScreenDriver;
import com.melnykov.fab.FloatingActionButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

/**
 * A category's articles, its follow and report, and the categories a user follows.
 */
@RunWith(RobolectricTestRunner.class)
public class CategoryTest {

    @Before
    public void setUp() {
        ScreenDriver.startServer();
    }

    @Test
    public void unfollowingAndFollowingACategoryIsKept() throws Exception {
        ScreenDriver.loginAs("13800000001", "demo1234", "10001");
        CateFollowListActivity_ follows = open(CateFollowListActivity_.intent(RuntimeEnvironment.getApplication()).putUserId("").get());
        assertTrue(waitUntil(() -> texts(follows).contains("特稿") && texts(follows).contains("专栏")));
        clickItem(first(follows.getWindow().getDecorView(), RecyclerView.class), 0);
        ArticleListActivity_ articles = follow(follows);
        assertTrue(waitUntil(() -> texts(articles).contains("8.5 版本更新要点")));
        // A followed category hides its follow button and offers the unfollow in its menu.
        View followButton = first(articles.getWindow().getDecorView(), FloatingActionButton.class);
        assertTrue(waitUntil(() -> !followButton.isShown()));

        pickInMoreMenu(articles, "取消关注");

        assertTrue(waitUntil(() -> !texts(follows).contains("特稿")));
        assertTrue(waitUntil(followButton::isShown));
        followButton.performClick();
        assertTrue(waitUntil(() -> texts(follows).contains("特稿")));
    }

    @Test
    public void aCategoryLoadsMoreAndIsReported() throws Exception {
        ScreenDriver.loginAs("13800000001", "demo1234", "10001");
        ArticleListActivity_ articles = open(ArticleListActivity_.intent(RuntimeEnvironment.getApplication())
                .putCateItem(LeftMenu_1_5.init().getCateMaps().get("人物")).get());
        ArtDetailBinding binding = (ArtDetailBinding) articles.getBinding();
        assertTrue(waitUntil(() -> binding.recyclerView.getAdapter().getItemCount() == 20));

        binding.getViewModel().loadMoreCommand.execute();

        assertTrue(waitUntil(() -> binding.recyclerView.getAdapter().getItemCount() == 22));
        pickInMoreMenu(articles, "举报");
        assertTrue(waitUntil(() -> "举报成功".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void anotherUsersFollowedCategoriesAreListed() throws Exception {
        CateFollowListActivity_ follows = open(CateFollowListActivity_.intent(RuntimeEnvironment.getApplication()).putUserId("10001").get());
        assertTrue(waitUntil(() -> texts(follows).contains("专栏")));
        assertTrue(texts(follows).contains("关注栏目"));
    }

    /**
     * Taps "more" in the category's toolbar and the given item of the bottom dialog.
     */
    private static void pickInMoreMenu(FragmentActivity articles, String item) {
        texts(articles);
        articles.findViewById(R.id.article_list_action).performClick();
        ScreenDriver.advance(Duration.ofMillis(100));
        DialogFragment dialog = (DialogFragment) articles.getSupportFragmentManager().findFragmentByTag("");
        for (View row : clickables(dialog.getView())) {
            if (shownTexts(row).contains(item)) {
                row.performClick();
                return;
            }
        }
        throw new AssertionError("no " + item);
    }

    private static List<String> texts(Activity activity) {
        return shownTexts(activity.getWindow().getDecorView());
    }
}
