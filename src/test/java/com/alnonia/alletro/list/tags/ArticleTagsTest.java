package com.alnonia.alletro.list.tags;

import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.open;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.shownTexts;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alnonia.alletro.app.ArticleTagsActivity_;
import com.alnonia.alletro.newpentaq.view.index.ScreenDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The articles of one tag, as an article's tag opens them.
 */
@RunWith(RobolectricTestRunner.class)
public class ArticleTagsTest {

    @Before
    public void setUp() {
        ScreenDriver.startServer();
    }

    @Test
    public void aTagListsItsArticles() throws Exception {
        ArticleTagsActivity_ tags = open(ArticleTagsActivity_.intent(RuntimeEnvironment.getApplication()).tag("LPL").get());
        assertTrue(waitUntil(() -> shownTexts(tags.getWindow().getDecorView()).containsAll(Arrays.asList("春季赛第三周前瞻", "第二周 MVP 盘点"))));
        List<String> shown = shownTexts(tags.getWindow().getDecorView());
        assertFalse(shown.contains("新版本打野路线"));
    }

    @Test
    public void aTagListShowsEachArticleOnce() throws Exception {
        // Opened again, now as quickly as a warm app opens it: the list is laid out and asks for
        // the next page while the answers for the first one may still come in.
        aTagListsItsArticles();
        ArticleTagsActivity_ tags = open(ArticleTagsActivity_.intent(RuntimeEnvironment.getApplication()).tag("LPL").get());
        assertTrue(waitUntil(() -> shownTexts(tags.getWindow().getDecorView()).contains("第二周 MVP 盘点")));
        for (int i = 0; i < 3; i++) {
            Thread.sleep(100);
            ScreenDriver.advance(java.time.Duration.ZERO);
        }
        assertEquals(1, Collections.frequency(shownTexts(tags.getWindow().getDecorView()), "第二周 MVP 盘点"));
    }
}
