package com.alnonia.alletro.app;

import static com.alnonia.alletro.newpentaq.view.index.ScreenDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alnonia.alletro.R;
import com.alnonia.alletro.newpentaq.view.index.ScreenDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Inviting friends: whom I invited, then my invite codes.
 */
@RunWith(RobolectricTestRunner.class)
public class LegacyInviteTest {

    @Before
    public void setUp() {
        ScreenDriver.startServer();
    }

    private InviteFriendActivity openAs(String account, String password) {
        LegacyLoginTest.logInAs(account, password);
        return Robolectric.buildActivity(InviteFriendActivity_.class,
                InviteFriendActivity_.intent(RuntimeEnvironment.getApplication()).get()).setup().get();
    }

    private static String text(InviteFriendActivity invite, int id) {
        TextView view = invite.findViewById(id);
        return view == null ? "" : view.getText().toString();
    }

    @Test
    public void iSeeWhomIInvitedAndMyCodes() {
        InviteFriendActivity invite = openAs("13800000001", "demo1234");
        RecyclerView invited = invite.findViewById(R.id.rv_invited_friend_content);
        assertTrue(waitUntil(() -> invited.getAdapter() != null && invited.getAdapter().getItemCount() == 1));
        invited.measure(0, 0);
        invited.layout(0, 0, 480, 800);
        assertEquals("River", text(invite, R.id.tv_list_invitation_user));
        assertTrue(text(invite, R.id.tv_list_invitation_time).matches("2018-0[12]-\\d\\d"));

        invite.findViewById(R.id.tv_invitation_invite).performClick();
        assertTrue(waitUntil(() -> "PQ8K2M".equals(text(invite, R.id.tv_invitation_code))));
        assertEquals("4", text(invite, R.id.tv_invitation_code_number));
        invite.findViewById(R.id.tv_invitation_code_next).performClick();
        assertEquals("PQ3N7R", text(invite, R.id.tv_invitation_code));
    }

    @Test
    public void oneStarIsTooFewToInvite() {
        InviteFriendActivity invite = openAs("13800000002", "river5678");
        assertTrue(waitUntil(() -> invite.findViewById(R.id.tv_invitation_invite) != null));

        invite.findViewById(R.id.tv_invitation_invite).performClick();
        assertTrue(waitUntil(() -> text(invite, R.id.tv_invitation_code_about).startsWith("你的社区等级现在是")));
        assertEquals("0", text(invite, R.id.tv_invitation_code_number));
    }
}
