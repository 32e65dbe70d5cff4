package com.alnonia.alletro.newpentaq.view.index;

import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.openIndex;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.tab;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alnonia.alletro.R;
import com.alnonia.alletro.newpentaq.bean.index.IndexFastNewsDataBean;
import com.alnonia.alletro.newpentaq.view.index.adapter.IndexFlashListAdapter;
import com.alnonia.alletro.newpentaq.view.index.adapter.IndexRecommendListAdapter;
import com.alnonia.alletro.newpentaq.view.login.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

/**
 * The main screen's tabs against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class IndexActivityTest {

    private JSONObject seed;

    @Before
    public void setUp() throws Exception {
        ScreenDriver.startServer();
        seed = JSON.parseObject(new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), StandardCharsets.UTF_8));
    }

    @Test
    public void homeTabShowsTheRecommendedArticles() {
        IndexActivity activity = openIndex();
        assertTrue(waitUntil(() -> activity.findViewById(R.id.indexRecommendRecyclerView) != null));
        RecyclerView list = activity.findViewById(R.id.indexRecommendRecyclerView);
        IndexRecommendListAdapter adapter = (IndexRecommendListAdapter) list.getAdapter();

        assertTrue(waitUntil(() -> !adapter.getData().isEmpty()));
        assertEquals(newest(seed.getJSONArray("articles")).getString("title"), adapter.getData().get(0).getTitle());
    }

    @Test
    public void flashTabShowsTheFlashNews() {
        IndexFlashListAdapter adapter = openFlashTab(openIndex());

        assertTrue(waitUntil(() -> !adapter.getData().isEmpty()));
        assertEquals(newest(seed.getJSONArray("flashes")).getString("title"), adapter.getData().get(0).getTitle());
    }

    @Test
    public void matchTabShowsTheDashboard() {
        IndexActivity activity = openIndex();
        activity.findViewById(R.id.indexTabMatch).performClick();
        waitUntil(() -> tab(activity, 1) != null && tab(activity, 1).getView() != null);
        ViewPager slideshow = tab(activity, 1).getView().findViewById(R.id.matchFragmentViewPager);

        assertTrue(waitUntil(() -> slideshow.getAdapter() != null));
        assertEquals(seed.getJSONObject("match_home").getJSONArray("slideshow").size(), slideshow.getAdapter().getCount());
    }

    @Test
    public void communityTabShowsTheRecommendedGroups() {
        IndexActivity activity = openIndex();
        activity.findViewById(R.id.indexTabCommunity).performClick();
        waitUntil(() -> tab(activity, 2) != null && tab(activity, 2).getView() != null);
        TextView groupName = tab(activity, 2).getView().findViewById(R.id.single_recommend_community_item_name);

        assertTrue(waitUntil(() -> groupName.getText().length() > 0));
        boolean seeded = false;
        for (Object group : seed.getJSONArray("groups")) {
            seeded |= groupName.getText().toString().equals(((JSONObject) group).getString("title"));
        }
        assertTrue(groupName.getText() + " is not a seeded group", seeded);
    }

    @Test
    public void aFlashLikeIsKeptByTheServer() {
        ScreenDriver.loginAs("13800000001", "demo1234", "10001");
        IndexActivity activity = openIndex();
        IndexFlashListAdapter adapter = openFlashTab(activity);
        // The seed has flash likes of another user only, so every flash starts unliked here.
        assertTrue(waitUntil(() -> !adapter.getData().isEmpty()));
        IndexFastNewsDataBean flash = adapter.getData().get(0);
        assertTrue(!flash.isLike());

        RecyclerView list = activity.findViewById(R.id.indexNewsRecyclerView);
        waitUntil(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.news_list_item_love).performClick();
        assertTrue(waitUntil(flash::isLike));

        // A new main screen asks the server which flashes this user likes.
        IndexFlashListAdapter reloaded = openFlashTab(openIndex());
        assertTrue(waitUntil(() -> !reloaded.getData().isEmpty() && reloaded.getData().get(0).isLike()));
        assertEquals(flash.getId(), reloaded.getData().get(0).getId());
    }

    @Test
    public void mineTabAsksForALoginWhenNobodyIsLoggedIn() {
        IndexActivity activity = openIndex();
        activity.findViewById(R.id.indexTabMine).performClick();
        waitUntil(() -> tab(activity, 3) != null);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isUserPager", false));
    }

    static IndexFlashListAdapter openFlashTab(IndexActivity activity) {
        waitUntil(() -> tab(activity, 0) != null && tab(activity, 0).getView() != null);
        Fragment home = tab(activity, 0);
        ViewPager pager = home.getView().findViewById(R.id.indexFragmentViewPager);
        pager.setCurrentItem(1);
        waitUntil(() -> activity.findViewById(R.id.indexNewsRecyclerView) != null);
        View list = activity.findViewById(R.id.indexNewsRecyclerView);
        return (IndexFlashListAdapter) ((RecyclerView) list).getAdapter();
    }

    private static JSONObject newest(JSONArray items) {
        List<JSONObject> list = items.toJavaList(JSONObject.class);
        list.sort((a, b) -> Integer.compare(b.getIntValue("id"), a.getIntValue("id")));
        return list.get(0);
    }
}
