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
        ExpandableListView list = first(speeches.getWindow().getDecorView(), ExpandableListView.class);
        SpeechListAdapter adapter = (SpeechListAdapter) list.getExpandableListAdapter();
        assertEquals(13, adapter.getChildrenCount(0));

        // Scrolled to its end, the list loads the week before (its last quotation is 教练1's) as a
        // group of its own.
        assertTrue(waitUntil(() -> {
            list.setSelection(list.getCount() - 1);
            ScreenDriver.layout(speeches.getWindow().getDecorView());
            for (int group = 1; group < adapter.getGroupCount(); group++) {
                int last = adapter.getChildrenCount(group) - 1;
                if (last >= 0 && "教练1".equals(adapter.getChildItem(group, last).getAuthorName())
                        && "9".equals(adapter.getGroupItem(group).getWeek())) {
                    return true;
                }
            }
            return false;
        }));
    }
}
