package com.alnonia.alletro.newpentaq.view.group;

import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.find;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.follow;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.item;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.lastClickable;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.loginAs;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.openCommunity;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.tap;
import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alnonia.alletro.R;
import com.alnonia.alletro.app.community.GroupDetailActivity;
import com.alnonia.alletro.app.community.RecommendGroupsActivity;
import com.alnonia.alletro.model.response.community.RecommendInviteUsers;
import com.alnonia.alletro.newpentaq.view.group.adapter.GroupInviteListAdapter;
import com.alnonia.alletro.newpentaq.view.index.ScreenDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/**
 * Inviting recommended users into a group, and finding users by name, from the group's member list.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupInviteTest {

    @Before
    public void setUp() {
        ScreenDriver.startServer();
        loginAs("13800000001", "demo1234", "10001");
    }

    @Test
    public void anInvitedUserIsNoLongerRecommended() throws Exception {
        GroupInviteActivity invite = openInvite();
        RecyclerView list = invite.findViewById(R.id.groupInviteRecyclerView);
        assertTrue(waitUntil(() -> names(list).equals(java.util.Collections.singletonList("Sky"))));

        item(list, 0).performClick();
        assertTrue(waitUntil(() -> dialog(invite) != null && dialog(invite).getView() != null));
        lastClickable(dialog(invite).getDialog().getWindow().getDecorView()).performClick();
        assertTrue(waitUntil(() -> dialog(invite) == null));

        assertTrue(waitUntil(() -> StandInServer.array("group_invites").contains("\"invitee_id\":\"10003\"")));
        RecyclerView again = openInvite().findViewById(R.id.groupInviteRecyclerView);
        waitUntil(() -> !names(again).isEmpty());
        assertTrue(names(again).isEmpty());
    }

    @Test
    public void usersAreFoundByName() throws Exception {
        GroupInviteActivity invite = openInvite();
        invite.findViewById(R.id.groupInviteSearchLayout).performClick();
        GroupSearchActivity search = follow(invite);
        RecyclerView list = search.findViewById(R.id.groupSearchRecyclerView);

        ((EditText) search.findViewById(R.id.groupSearchEdit)).setText("riv");

        assertTrue(waitUntil(() -> names(list).equals(java.util.Collections.singletonList("River"))));
        ((EditText) search.findViewById(R.id.groupSearchEdit)).setText("");
        assertEquals(0, list.getAdapter().getItemCount());
    }

    private static DialogFragment dialog(GroupInviteActivity invite) {
        return (DialogFragment) invite.getSupportFragmentManager().findFragmentByTag("");
    }

    /**
     * Community tab, all groups, the group, its member count, then the member list's 邀请成员.
     */
    private static GroupInviteActivity openInvite() throws ClassNotFoundException {
        Fragment community = openCommunity();
        community.getView().findViewById(R.id.fragmentCommunityRecommend).performClick();
        RecommendGroupsActivity groups = follow(community.getActivity());
        tap(groups, "中单研究所");
        GroupDetailActivity detail = follow(groups);
        Predicate<View> memberCount = view -> view instanceof TextView && ((TextView) view).getText().toString().endsWith("名成员");
        assertTrue(waitUntil(() -> find(detail, memberCount) != null));
        find(detail, memberCount).performClick();
        Activity members = follow(detail);
        tap(members, "邀请成员");
        return follow(members);
    }

    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (RecommendInviteUsers.RecommendUser user : ((GroupInviteListAdapter) list.getAdapter()).getData()) {
            names.add(user.getDisplay_name());
        }
        return names;
    }
}
