package com.alnonia.alletro.app.community;

import static com.alnonia.alletro.app.community.CommunityScreens.chooseGroupAction;
import static com.alnonia.alletro.app.community.CommunityScreens.clickText;
import static com.alnonia.alletro.app.community.CommunityScreens.find;
import static com.alnonia.alletro.app.community.CommunityScreens.findText;
import static com.alnonia.alletro.app.community.CommunityScreens.openAllGroups;
import static com.alnonia.alletro.app.community.CommunityScreens.openGroup;
import static com.alnonia.alletro.app.community.CommunityScreens.textOf;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.follow;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import com.alnonia.alletro.R;
import com.alnonia.alletro.newpentaq.view.index.MatchScheduleTest;
import com.alnonia.alletro.newpentaq.view.index.ScreenDriver;
import com.melnykov.fab.FloatingActionButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;

/**
 * Browsing the groups from the community tab, joining one and quitting it.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupJoinTest {

    @Before
    public void setUp() {
        ScreenDriver.startServer();
        CommunityScreens.login("13800000003", "sky24680", "10003", "Sky");
    }

    @Test
    public void joiningAnOpenGroupAndQuittingItAreKeptByTheServer() throws Exception {
        RecommendGroupsActivity groups = openAllGroups();
        View title = findText(groups, "新手村");
        View row = (View) title.getParent();
        // The title leads the row, its description under it, the join button at its end.
        assertTrue(findText(row, "加入").getLeft() > title.getRight());
        assertTrue(findText(row, "新人报到，人人可进。").getTop() > title.getTop());
        clickText(findText(row, "加入"));
        // The server keeps the join. The row's own is-joined check may answer after it and enable the
        // button again, so the server is asked rather than the button.
        assertTrue(waitUntil(() -> JSON.parseObject(StandInServer.user("10003")).getJSONArray("groups").stream()
                .anyMatch(g -> ((JSONObject) g).getIntValue("id") == 5)));

        GroupDetailActivity detail = openGroup("新手村");
        assertEquals("2名成员", textOf(detail, "名成员"));
        assertNotNull(findText(detail, "新人报到，人人可进。"));
        chooseGroupAction(detail, "退出小组");

        assertTrue(waitUntil(() -> "1名成员".equals(textOf(detail, "名成员"))));
        RecommendGroupsActivity reloaded = openAllGroups();
        View again = (View) findText(reloaded, "新手村").getParent();
        assertTrue(waitUntil(() -> findText(again, "加入") != null));
    }

    /**
     * The groups fail to load while the server is out of reach: a pull loads them once it answers
     * again.
     */
    @Test
    public void aPullLoadsTheGroupsAfterAFailedLoad() throws Exception {
        Fragment community = ScreenDriver.openCommunity();
        ScreenDriver.settle();
        RecommendGroupsActivity groups;
        StandInServer.stop();
        try {
            community.getView().findViewById(R.id.fragmentCommunityRecommend).performClick();
            groups = follow(community.getActivity());
            ScreenDriver.settle();
        } finally {
            StandInServer.start();
        }
        assertNull(findText(groups, "新手村"));

        assertTrue(MatchScheduleTest.pull(find(groups.getWindow().getDecorView(), SwipeRefreshLayout.class)));
        assertTrue(waitUntil(() -> findText(groups, "新手村") != null));
    }

    /**
     * Applying to be an admin asks the viewer's own level in the group: Sky, at level 4 in
     * 打野联盟, gets the application; River, at level 1 in 中单研究所, is told why not.
     */
    @Test
    public void onlyAMemberOfLevelFourMayApplyToBeAnAdmin() throws Exception {
        GroupMemberActivity members = openMembers("打野联盟");
        clickText(members, "新的申请");
        assertTrue(waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        assertNotNull(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "管理员申请"));

        CommunityScreens.login("13800000002", "river5678", "10002", "River");
        clickText(openMembers("中单研究所"), "新的申请");
        assertEquals("您的等级未达到4级，不能申请成为管理员！", ShadowToast.getTextOfLatestToast());
    }

    private static GroupMemberActivity openMembers(String group) throws Exception {
        GroupDetailActivity detail = openGroup(group);
        clickText(detail, textOf(detail, "名成员"));
        GroupMemberActivity members = follow(detail);
        assertTrue(waitUntil(() -> findText(members, "新的申请") != null));
        return members;
    }

    @Test
    public void anApplicationToAGroupReachesItsMaster() throws Exception {
        GroupDetailActivity detail = openGroup("辅助之家");
        find(detail.getWindow().getDecorView(), FloatingActionButton.class).performClick();
        assertTrue(waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(findText(dialog, "加入小组申请"));

        clickText(findText(dialog, "提交"));
        // The application is kept before another user logs in.
        assertTrue(waitUntil(() -> standin.server.StandInServer.array("group_applies").contains("\"id\":3")));

        CommunityScreens.login("13800000001", "demo1234", "10001", "Demo");
        GroupDetailActivity master = openGroup("辅助之家");
        chooseGroupAction(master, "管理小组");
        GroupManageActivity manage = follow(master);
        assertTrue(waitUntil(() -> findText(manage, "管理员申请") != null));
        View applies = (View) findText(manage, "管理员申请").getParent();
        assertNotNull(findText(applies, "1"));
        // The group has no approved application; the pending one is listed all the same.
        clickText(manage, "管理员申请");
        GroupApplyActivity pending = follow(manage);
        assertTrue(waitUntil(() -> findText(pending, "Sky") != null));
        assertNotNull(findText((View) findText(pending, "Sky").getParent(), "申请加入小组"));
    }
}
