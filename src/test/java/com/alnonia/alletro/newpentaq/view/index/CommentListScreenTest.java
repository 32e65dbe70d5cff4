package com.alnonia.alletro.newpentaq.view.index;

import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.waitUntil;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alnonia.alletro.R;
import com.alnonia.alletro.app.comment.CommentListActivity_;
import com.alnonia.alletro.binding.ArticleDetailBinding;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/**
 * The data-binding comment list of an article against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentListScreenTest {

    private static final String ARTICLE_ID = "106";

    private List<String> seededReplies;

    @Before
    public void setUp() throws Exception {
        ScreenDriver.startServer();
        JSONObject seed = JSON.parseObject(new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), StandardCharsets.UTF_8));
        seededReplies = new ArrayList<>();
        for (Object reply : seed.getJSONArray("post_replies")) {
            if (ARTICLE_ID.equals(((JSONObject) reply).getString("post_id"))) {
                seededReplies.add(((JSONObject) reply).getString("content"));
            }
        }
        assertFalse(seededReplies.isEmpty());
    }

    @Test
    public void anArticlesCommentListIsBoundAndShowsItsReplies() {
        // The extras the list's "view all" command sends for an article.
        Intent intent = CommentListActivity_.intent(RuntimeEnvironment.getApplication())
                .objectId(ARTICLE_ID).matchId("").slug("").loadType(1000).get();
        CommentListActivity_ activity = Robolectric.buildActivity(CommentListActivity_.class, intent).setup().get();

        ViewDataBinding binding = DataBindingUtil.findBinding(activity.findViewById(R.id.nsv_content));
        assertTrue(String.valueOf(binding), binding instanceof ArticleDetailBinding);
        assertSame(activity.getBinding(), binding);

        View list = ((ArticleDetailBinding) binding).commentList;
        assertTrue(waitUntil(() -> ScreenDriver.shownTexts(activity.getWindow().getDecorView()).containsAll(seededReplies)));
        assertTrue(list.isShown());
    }
}
