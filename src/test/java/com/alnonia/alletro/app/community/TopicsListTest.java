package com.alnonia.alletro.app.community;

import static com.alnonia.alletro.app.community.CommunityScreens.findText;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.waitUntil;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alnonia.alletro.newpentaq.view.index.ScreenDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The topic lists, opened as the host starts them, by their TYPE.
 */
@RunWith(RobolectricTestRunner.class)
public class TopicsListTest {

    @Before
    public void setUp() {
        ScreenDriver.startServer();
        CommunityScreens.login("13800000001", "demo1234", "10001", "Demo");
    }

    private static TopicsListActivity open(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicsListActivity_.class).putExtra("TYPE", type);
        return Robolectric.buildActivity(TopicsListActivity_.class, intent).setup().get();
    }

    @Test
    public void newestTopicsAndMyTopicsComeFromTheServer() {
        TopicsListActivity newest = open(1003);
        assertTrue(waitUntil(() -> findText(newest, "新版本中单该选谁？") != null && findText(newest, "三级抓人成功率统计") != null));
        assertTrue(findText(newest, "最新话题") != null);

        TopicsListActivity mine = open(1000);
        assertTrue(waitUntil(() -> findText(mine, "新版本中单该选谁？") != null));
        assertNull(findText(mine, "三级抓人成功率统计"));
    }

    @Test
    public void myRepliesListTheTopicsIReplied() {
        // River replied to Demo's topic and wrote the other one.
        CommunityScreens.login("13800000002", "river5678", "10002", "River");
        TopicsListActivity replied = open(1001);
        assertTrue(waitUntil(() -> findText(replied, "新版本中单该选谁？") != null));
        assertNull(findText(replied, "三级抓人成功率统计"));
        assertNull(findText(replied, "还没有回复过任何话题哦~"));
    }
}
