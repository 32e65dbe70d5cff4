package com.alnonia.alletro.app.community;

import static com.alnonia.alletro.app.community.CommunityScreens.clickText;
import static com.alnonia.alletro.app.community.CommunityScreens.findText;
import static com.alnonia.alletro.app.community.CommunityScreens.textOf;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.follow;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.waitUntil;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.alnonia.alletro.newpentaq.view.index.ScreenDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A user's groups, as the user's page opens them, lead to each group's page.
 */
@RunWith(RobolectricTestRunner.class)
public class MyGroupsTest {

    @Before
    public void setUp() {
        ScreenDriver.startServer();
        CommunityScreens.login("13800000001", "demo1234", "10001", "Demo");
    }

    @Test
    public void aUsersGroupsOpenTheirPages() throws Exception {
        MyGroupsActivity groups = Robolectric.buildActivity(MyGroupsActivity_.class,
                MyGroupsActivity_.getIntentBuilder(RuntimeEnvironment.getApplication()).setUserId("10002").get())
                .setup().get();
        assertTrue(waitUntil(() -> findText(groups, "新手村") != null));
        assertNotNull(findText(groups, "中单研究所"));

        clickText(groups, "新手村");

        GroupDetailActivity detail = follow(groups);
        assertTrue(waitUntil(() -> "1名成员".equals(textOf(detail, "名成员"))));
        assertNotNull(findText(detail, "新人报到，人人可进。"));
    }
}
