package com.alnonia.alletro.newpentaq.view.index;

import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.clickRow;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.openIndex;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.showsText;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.tab;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.alnonia.alletro.R;
import com.alnonia.alletro.newpentaq.view.index.adapter.IndexAttentionListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The home tab's attention list: the articles of the columns the user follows, each opening its detail.
 */
@RunWith(RobolectricTestRunner.class)
public class AttentionListTest {

    @Test
    public void theFollowedColumnsArticlesOpenTheirDetail() throws Exception {
        ScreenDriver.startServer();
        // Seed: Demo follows columns 1 and 2, which hold articles 105, 104 and 102.
        ScreenDriver.loginAs("13800000001", "demo1234", "10001");
        IndexActivity index = openIndex();
        waitUntil(() -> tab(index, 0) != null && tab(index, 0).getView() != null);
        ((ViewPager) tab(index, 0).getView().findViewById(R.id.indexFragmentViewPager)).setCurrentItem(2);
        assertTrue(waitUntil(() -> index.findViewById(R.id.indexAttentionRecyclerView) != null));
        RecyclerView list = index.findViewById(R.id.indexAttentionRecyclerView);
        IndexAttentionListAdapter adapter = (IndexAttentionListAdapter) list.getAdapter();
        assertTrue(waitUntil(() -> adapter.getData().size() == 3));
        assertEquals("新版本打野路线", adapter.getData().get(0).getPost_title());
        assertEquals("转会窗口关闭前的最后动向", adapter.getData().get(2).getPost_title());

        clickRow(list, 0, 0);
        ArticleDetailActivity detail = ScreenDriver.follow(index);

        assertTrue(waitUntil(() -> showsText(detail, "River") && showsText(detail, "三级抓人确实更赚。")));
    }
}
