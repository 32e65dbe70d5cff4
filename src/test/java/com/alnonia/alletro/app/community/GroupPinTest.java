package com.alnonia.alletro.app.community;

import static com.alnonia.alletro.app.community.CommunityScreens.chooseGroupAction;
import static com.alnonia.alletro.app.community.CommunityScreens.findText;
import static com.alnonia.alletro.app.community.CommunityScreens.openGroup;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.waitUntil;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alnonia.alletro.newpentaq.view.index.ScreenDriver;
import com.alnonia.alletro.viewmodel.group.GroupDetailViewModel2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * A member pins a group, takes the pin back and reports a group from the group's "more" menu.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupPinTest {

    @Before
    public void setUp() {
        ScreenDriver.startServer();
        CommunityScreens.login("13800000001", "demo1234", "10001", "Demo");
    }

    private static boolean pinned(GroupDetailActivity detail) {
        GroupDetailViewModel2 group = ReflectionHelpers.getField(detail, "viewModel");
        return group.top.get();
    }

    @Test
    public void takingThePinBackAndPinningAgainAreKeptByTheServer() throws Exception {
        GroupDetailActivity detail = openGroup("中单研究所");
        assertTrue(waitUntil(() -> pinned(detail)));

        chooseGroupAction(detail, "取消置顶");
        assertTrue(waitUntil(() -> !pinned(detail)));
        GroupDetailActivity reloaded = openGroup("中单研究所");
        assertTrue(waitUntil(() -> findText(reloaded, "新版本中单该选谁？") != null));
        assertFalse(pinned(reloaded));

        chooseGroupAction(reloaded, "置顶小组");
        assertTrue(waitUntil(() -> pinned(reloaded)));
        GroupDetailActivity again = openGroup("中单研究所");
        assertTrue(waitUntil(() -> pinned(again)));
    }

    @Test
    public void aReportIsTakenByTheServer() throws Exception {
        GroupDetailActivity detail = openGroup("打野联盟");

        chooseGroupAction(detail, "举报");

        assertTrue(waitUntil(() -> "举报成功".equals(ShadowToast.getTextOfLatestToast())));
    }
}
