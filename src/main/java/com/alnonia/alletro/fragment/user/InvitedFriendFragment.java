/*
 * Shows the friends this user has invited as a two-column grid, under a header with a thank-you
 * line and a button that opens the invite-friend screen on top of this one. afterViews builds and
 * inserts the header once; refresh requests the list; and the inviteFriend subscriber builds a new
 * layout manager and adapter from each response. The UserG fragment argument is only passed on to
 * the invite screen.
 */
package com.alnonia.alletro.fragment.user;

import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnonia.alletro.R;
import com.alnonia.alletro.adapter.InviteFriendAdapter;
import com.alnonia.alletro.api.ApiManager;
import com.alnonia.alletro.api.EventCallBack;
import com.alnonia.alletro.api.user.UserClient;
import com.alnonia.alletro.base.BaseFragment;
import com.alnonia.alletro.base.BaseListResponse;
import com.alnonia.alletro.model.response.user.InviteFriend;
import com.alnonia.alletro.model.response.user.UserG;
import com.alnonia.alletro.utils.Spanny;

import java.util.List;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@EFragment
public class InvitedFriendFragment extends BaseFragment {

    @ViewById(R.id.ll_invited_friend_container)
    LinearLayout llContainer;
    @ViewById(R.id.rv_invited_friend_content)
    RecyclerView rvContent;
    @FragmentArg("USER")
    UserG userG;

    InviteFriendAdapter inviteFriendAdapter;
    /**
     * Raw list taken as-is from the response and handed to the adapter.
     */
    private List data;
    private RecyclerView.LayoutManager layoutManager;

    @Override
    protected int layoutId() {
        return R.layout.fragment_invitedfriend;
    }

    @Override
    public void afterViews() {
        super.afterViews();
        showState(SHOWCONTENT);
        // Inflated with a null parent, so the layout params of the header XML's root are not
        // applied; addView below supplies the container's defaults.
        View headerView = getActivity().getLayoutInflater().inflate(R.layout.layout_invitedfriend_list_header, null);
        TextView tvInvitationSend = (TextView) headerView.findViewById(R.id.tv_invitation_send);
        // Three spans: grey text, a single orange letter, then grey again.
        SpannableStringBuilder spanny = new Spanny("感谢你推荐Penta",
                new ForegroundColorSpan(Color.parseColor("#9E9E9E")))
                .append("Q", new ForegroundColorSpan(Color.parseColor("#FF5A00")))
                .append("™ 给你的朋友",new ForegroundColorSpan(Color.parseColor("#9E9E9E")));
        tvInvitationSend.setText(spanny);
        TextView tvInviteFriend = (TextView) headerView.findViewById(R.id.tv_invitation_invite);
        tvInviteFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // add() with a back stack keeps this list underneath, so Back returns to it; userG
                // is forwarded unchanged.
                getFragmentManager().beginTransaction().add(R.id.fl_container,InviteFriendFragment_.builder()
                        .userG(userG)
                        .build()).addToBackStack(null).commit();
            }
        });
        // Index 0 places the header above the RecyclerView in the container.
        llContainer.addView(headerView, 0);
    }

    @Override
    public void refresh() {
        super.refresh();
        UserClient userClient = ApiManager.getClient(UserClient.class);
        // A new EventBus is created per request and passed with this fragment to EventCallBack;
        // inviteFriend is the subscriber for this response type.
        userClient.invitedFriend().enqueue(new EventCallBack<BaseListResponse<InviteFriend>>(new EventBus(), this, true));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void inviteFriend(BaseListResponse<InviteFriend> inviteFriends) {
        data = inviteFriends.getData();
        // Each response builds a new two-span GridLayoutManager and a new adapter instead of
        // updating the old ones, so a refresh fully replaces the grid.
        layoutManager = new GridLayoutManager(getActivity(), 2);
        rvContent.setLayoutManager(layoutManager);
        // Tells the RecyclerView that its own size does not change when the adapter's content
        // changes.
        rvContent.setHasFixedSize(true);
        inviteFriendAdapter = new InviteFriendAdapter(rvContent, data, R.layout.layout_invited_item);
        rvContent.setAdapter(inviteFriendAdapter);
    }
}
