package com.alnonia.alletro.newpentaq.view.index;

import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.clickRow;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.openIndex;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.showsText;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnonia.alletro.R;
import com.alnonia.alletro.app.ArticleTagsActivity_;
import com.alnonia.alletro.base.adapter.BindingListAdapter;
import com.alnonia.alletro.list.ListFragment;
import com.alnonia.alletro.model.response.article.Article;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.sharesdk.framework.ShareSDK;

/**
 * Reading an article opened from the home tab: its detail, like, share and tags.
 */
@RunWith(RobolectricTestRunner.class)
public class ArticleReadTest {

    @Before
    public void setUp() {
        ScreenDriver.startServer();
        ScreenDriver.loginAs("13800000001", "demo1234", "10001");
    }

    /**
     * The newest recommended article (seed: 106, tag LPL, by Demo; 103 shares the tag).
     */
    static ArticleDetailActivity openFirstArticle() throws Exception {
        IndexActivity index = openIndex();
        assertTrue(waitUntil(() -> {
            RecyclerView list = index.findViewById(R.id.indexRecommendRecyclerView);
            return list != null && list.getAdapter().getItemCount() > 0;
        }));
        clickRow(index.findViewById(R.id.indexRecommendRecyclerView), 0, 0);
        return ScreenDriver.follow(index);
    }

    @Test
    public void anArticleShowsItsDetailAndKeepsALikeAndAShare() throws Exception {
        ArticleDetailActivity detail = openFirstArticle();

        assertTrue(waitUntil(() -> showsText(detail, "Demo") && showsText(detail, "第二周 MVP 盘点")));
        assertTrue(showsText(detail, "LPL"));
        // The related article (103, same tag) has room for its whole title, a glyph taking at most an em.
        TextView related = (TextView) ScreenDriver.withText(detail, "第二周 MVP 盘点");
        assertTrue(related.getWidth() - related.getTotalPaddingLeft() - related.getTotalPaddingRight()
                >= related.getTextSize() * related.length());
        assertEquals("https://mobile.service.example/article/106.html",
                shadowOf((WebView) detail.findViewById(R.id.articleDetailContentWebView)).getLastLoadedUrl());

        // The screen has shown the like state it asked for before the tap.
        ScreenDriver.settle();
        detail.findViewById(R.id.articleDetailAddCommentLikeLayout).performClick();
        assertTrue(waitUntil(() -> likeIcon(detail) == R.mipmap.newsflash_like_btn));
        Intent again = new Intent(RuntimeEnvironment.getApplication(), ArticleDetailActivity.class).putExtra("articleId", "106");
        ArticleDetailActivity reopened = Robolectric.buildActivity(ArticleDetailActivity.class, again).setup().get();
        assertTrue(waitUntil(() -> likeIcon(reopened) == R.mipmap.newsflash_like_btn));

        int shared = ShareSDK.SHARED.size();
        detail.findViewById(R.id.shareToWeixin).performClick();
        assertEquals(shared + 1, ShareSDK.SHARED.size());
        String entry = ShareSDK.SHARED.get(shared);
        assertTrue(entry, entry.startsWith("Wechat ") && entry.contains("春季赛第三周前瞻")
                && entry.contains("https://mobile.service.example/share/article/106"));
    }

    @Test
    public void aLikeGivenOnTheArticleOpenedAgainShowsOnTheFirstScreenAtItsTap() throws Exception {
        ArticleDetailActivity detail = openFirstArticle();
        Intent again = new Intent(RuntimeEnvironment.getApplication(), ArticleDetailActivity.class).putExtra("articleId", "106");
        ArticleDetailActivity reopened = Robolectric.buildActivity(ArticleDetailActivity.class, again).setup().get();
        ScreenDriver.settle();
        reopened.findViewById(R.id.articleDetailAddCommentLikeLayout).performClick();
        assertTrue(waitUntil(() -> likeIcon(reopened) == R.mipmap.newsflash_like_btn));

        // The first screen still shows no like; its tap finds the article liked already.
        assertEquals(R.mipmap.newsflash_like_2_btn, likeIcon(detail));
        detail.findViewById(R.id.articleDetailAddCommentLikeLayout).performClick();
        ScreenDriver.settle();
        assertEquals(R.mipmap.newsflash_like_btn, likeIcon(detail));
    }

    @Test
    public void aTagOpensTheArticlesWithThatTag() throws Exception {
        ArticleDetailActivity detail = openFirstArticle();
        ViewGroup tags = detail.findViewById(R.id.articleDetailTagLayout);
        assertTrue(waitUntil(() -> tags.getChildCount() > 0));

        tags.getChildAt(0).performClick();
        ArticleTagsActivity_ list = ScreenDriver.follow(detail);

        assertTrue(waitUntil(() -> showsText(list, "春季赛第三周前瞻")));
        BindingListAdapter<?> articles = ((ListFragment) list.getSupportFragmentManager().findFragmentById(R.id.fl_container)).getAdapter();
        assertEquals(2, articles.getCount());
        assertEquals("第二周 MVP 盘点", ((Article) articles.getItem(1)).getTitle());
    }

    private static int likeIcon(ArticleDetailActivity activity) {
        ImageView like = activity.findViewById(R.id.articleDetailAddCommentLikeImage);
        return like.getDrawable() == null ? 0 : shadowOf(like.getDrawable()).getCreatedFromResId();
    }
}
