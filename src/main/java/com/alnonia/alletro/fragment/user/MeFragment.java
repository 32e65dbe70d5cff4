/*
 * Profile page for the signed-in user. refresh asks UserMananger to reload the user; the userInfo
 * subscriber fills the avatar, nickname, star rating, inviter, phone, email and invitation badge,
 * then ends the pull-to-refresh. Click handlers open the avatar, nickname, password and invite
 * screens and a dialog explaining the star rating. Log-off clears the user through UserMananger
 * and then notifies the host activity if it implements OnLogoutListener. onLoadMore is empty, so
 * pull-to-refresh is the only way this page reloads.
 */
package com.alnonia.alletro.fragment.user;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.alnonia.alletro.R;
import com.alnonia.alletro.app.ChangeAvatarActivity_;
import com.alnonia.alletro.app.ChangeNickNameActivity_;
import com.alnonia.alletro.app.ChangePwdActivity_;
import com.alnonia.alletro.app.InviteFriendActivity_;
import com.alnonia.alletro.base.BasePull2RefreshFragment;
import com.alnonia.alletro.dialog.StarFragment;
import com.alnonia.alletro.dialog.StarFragment_;
import com.alnonia.alletro.loadmore.LoadMoreContainer;
import com.alnonia.alletro.manager.UserMananger;
import com.alnonia.alletro.model.response.user.UserG;
import com.alnonia.alletro.widget.FlexibleRatingBar;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@EFragment
public class MeFragment extends BasePull2RefreshFragment {

    @ViewById(R.id.sd_avatar)
    SimpleDraweeView simpleDraweeView;
    @ViewById(R.id.tv_nickname)
    TextView tvNickName;
    @ViewById(R.id.tv_me_exp)
    TextView tvExp;
    @ViewById(R.id.rl_me_phone)
    RelativeLayout rlMePhone;
    @ViewById(R.id.rl_me_email)
    RelativeLayout rlMeEmail;
    @ViewById(R.id.tv_me_phone)
    TextView tvPhone;
    @ViewById(R.id.tv_me_email)
    TextView tvEmail;
    @ViewById(R.id.rb_me_star)
    FlexibleRatingBar flexibleRatingBar;
    @ViewById(R.id.iv_me_my_invitation)
    ImageView iv_me_invitation;
    @ViewById(R.id.tv_invitation_nickname)
    TextView tv_invitation_nickname;
    @ViewById(R.id.sd_invitation_avatar)
    SimpleDraweeView sd_invitation_avatar;
    /**
     * Singleton instance taken once, when the fragment is created.
     */
    UserMananger userMananger = UserMananger.getInstance();


    @Override
    protected int layoutId() {
        return R.layout.fragment_me;
    }


    @Override
    public void refresh() {
        super.refresh();
        // A new EventBus and this fragment are passed along; userInfo is the subscriber for the
        // UserG result.
        userMananger.updateUserInfo(new EventBus(), this);
    }

    @Click(R.id.tv_me_exp)
    public void starClick() {
        // The dialog is built with a cover image, title and explanation, then shown with a null
        // tag.
        StarFragment starFragment = StarFragment_.builder()
                .corverRes(R.mipmap.iv_explain_lv_me)
                .title("你的社区星级")
                .words("星星的个数即是你当前的社区星级；通过阅读、分享、邀请等行为均可获得社区经验；当社区经验填满当前的星星即可升级。\n" +
                        "PentaQ希望与你一起成长。")
                .build();
        starFragment.show(getFragmentManager(), null);
    }

    @Click(R.id.tv_me_invite)
    public void inviteFriend(){
        InviteFriendActivity_.intent(this).start();
    }
    /**
     * Left empty: the page has no further content to page in.
     */
    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
    }

    @Click(R.id.sd_avatar)
    public void avatarClick() {
        startActivity(new Intent(getContext(), ChangeAvatarActivity_.class));
    }

    @Click(R.id.tv_me_nickname)
    public void changeNickName() {
        startActivity(new Intent(getContext(), ChangeNickNameActivity_.class));
    }

    @Click(R.id.rl_me_pwd)
    public void changePwd(){
        ChangePwdActivity_.intent(this).start();
    }

    @Override
    public void afterViews() {
        super.afterViews();
        showState(SHOWCONTENT);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userInfo(UserG userG) {
        UserG.UserInfo userinfo = userG.getData();
        simpleDraweeView.setImageURI(Uri.parse(userinfo.getFaceUrl()));
        tvNickName.setText(userinfo.getNickName());
        // The rating bar appears only when a star object exists and its level is above 0; a level
        // of 0 hides the bar, and tvExp then keeps its earlier text.
        if (userinfo.getStar() != null && userinfo.getStar().getLv() > 0) {
            flexibleRatingBar.setVisibility(View.VISIBLE);
            // A fractional level is cast to int, dropping the part after the point.
            flexibleRatingBar.setNumStars((int) userinfo.getStar().getLv());
            flexibleRatingBar.setRating(userinfo.getStar().getFill());
            flexibleRatingBar.setStarRating(userinfo.getStar().getFill());
            flexibleRatingBar.setColors(userinfo.getStar().getColor(), userinfo.getStar().getBorderColor());
            tvExp.setText(userinfo.getStar().getPoints());
        }else{
            flexibleRatingBar.setVisibility(View.GONE);
        }
        // The inviter is filled only when one with a non-empty nickname exists; there is no branch
        // that clears these views.
        if(userinfo.getInvitation() != null && !TextUtils.isEmpty(userinfo.getInvitation().getNickName())){
            tv_invitation_nickname.setText(userinfo.getInvitation().getNickName());
            sd_invitation_avatar.setImageURI(Uri.parse(userinfo.getInvitation().getFaceUrl()));
        }
        // Phone and email rows are each shown only when their value is non-empty, and hidden
        // otherwise.
        if (!TextUtils.isEmpty(userinfo.getPhone())) {
            rlMePhone.setVisibility(View.VISIBLE);
            tvPhone.setText(userinfo.getPhone());
        } else {
            rlMePhone.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(userinfo.getEmail())) {
            rlMeEmail.setVisibility(View.VISIBLE);
            tvEmail.setText(userinfo.getEmail());
        } else {
            rlMeEmail.setVisibility(View.GONE);
        }
        // Only a state of 1 shows the invitation badge; any other value hides it.
        if (userinfo.getShowInv().getState() == 1) {
            iv_me_invitation.setVisibility(View.VISIBLE);
        } else {
            iv_me_invitation.setVisibility(View.GONE);
        }
        // Runs only after a UserG arrives, ending the pull-to-refresh once the views are filled.
        completeRefresh();
    }

    @Click(R.id.tv_me_logoff)
    public void unLogin(){
        // The user is cleared first; if the host activity does not implement OnLogoutListener,
        // nothing further happens and the page stays open.
        UserMananger.getInstance().unLogin();
        if (getActivity() instanceof OnLogoutListener) {
            ((OnLogoutListener) getActivity()).onLogout();
        }
    }

    /**
     * Told by the page when its user logs off.
     */
    public interface OnLogoutListener {
        /**
         * Called after UserMananger.unLogin() has returned.
         */
        void onLogout();
    }
}
