package com.alnonia.alletro.app.article;

import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.first;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.open;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.shownTexts;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ExpandableListView;

import com.alnonia.alletro.adapter.SpeechListAdapter;
import com.alnonia.alletro.newpentaq.view.index.ScreenDriver;
import com.alnonia.alletro.speech.SpeechListFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/**
 * Quotations, newest first, a page at a time.
 */
@RunWith(RobolectricTestRunner.class)
public class SpeechTest {

    @Before
    public void setUp() {
        ScreenDriver.startServer();
    }

    @Test
    public void quotationsArePaged() throws Exception {
        SpeechActivity_ speeches = open(SpeechActivity_.intent(RuntimeEnvironment.getApplication()).get());
        assertTrue(waitUntil(() -> shownTexts(speeches.getWindow().getDecorView())
                .containsAll(Arrays.asList("2018年10周", "Game 12: we will keep working.", "第12句赛后发言：我们会继续努力。", "选手12"))));
        SpeechListAdapter adapter = (SpeechListAdapter) first(speeches.getWindow().getDecorView(), ExpandableListView.class)
                .getExpandableListAdapter();
        assertEquals(10, adapter.getChildrenCount(0));

        // The list's load-more footer calls this when the last quotation shows (the footer may
        // have asked already).
        ((SpeechListFragment) speeches.getSupportFragmentManager().getFragments().get(0)).onLoadMore(null);

        // The second page (its last quotation is 选手1's) comes as a group of its own.
        assertTrue(waitUntil(() -> {
            for (int group = 1; group < adapter.getGroupCount(); group++) {
                int last = adapter.getChildrenCount(group) - 1;
                if (last >= 0 && "选手1".equals(adapter.getChildItem(group, last).getAuthorName())) {
                    return true;
                }
            }
            return false;
        }));
    }
}
