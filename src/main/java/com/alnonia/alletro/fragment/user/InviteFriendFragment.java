/*
 * Shows the user's invite codes, how many remain this week and their community star rating, with a
 * share panel embedded below. afterViews adds and configures the share panel, refresh requests the
 * invite data, and the inviteCode subscriber fills the texts, rating bar and share URL and shows a
 * code. The "next" button cycles through the codes, and responseError swaps in explanatory text
 * for two known failure codes of this screen's own request. inviteCodes, codeIndex, call and
 * shareParams are the state these methods share.
 */
package com.alnonia.alletro.fragment.user;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alnonia.alletro.R;
import com.alnonia.alletro.api.ApiManager;
import com.alnonia.alletro.api.EventCallBack;
import com.alnonia.alletro.api.user.UserClient;
import com.alnonia.alletro.base.BaseFragment;
import com.alnonia.alletro.dialog.ShareFragment;
import com.alnonia.alletro.dialog.ShareFragment_;
import com.alnonia.alletro.event.RequestErrorEvent;
import com.alnonia.alletro.model.ShareParams;
import com.alnonia.alletro.model.response.user.InviteCode;
import com.alnonia.alletro.model.response.user.UserG;
import com.alnonia.alletro.utils.AppUtils;
import com.alnonia.alletro.utils.Spanny;
import com.alnonia.alletro.widget.FlexibleRatingBar;

import java.util.List;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

@EFragment
public class InviteFriendFragment extends BaseFragment {

    /**
     * Starts at -1 so the first nextInviteCode call, made from inviteCode, moves it to 0 and shows
     * the first code. With 3 codes, later clicks show indexes 1 and 2, then 3 >= 3 wraps back to
     * 0.
     */
    private int codeIndex = -1;
    /**
     * Null until the first successful response; nextInviteCode leaves the code view untouched
     * while this is null or empty.
     */
    private List<String> inviteCodes;
    @FragmentArg("USER")
    UserG userG;

    /**
     * Kept so responseError can tell this fragment's request apart from others by reference; each
     * refresh replaces it.
     */
    Call call;
    @ViewById(R.id.tv_invitation_code_index)
    TextView tvInviteHint;
    @ViewById(R.id.tv_invitation_code_about)
    TextView inviteCodeAbout;
    @ViewById(R.id.tv_invitation_code_number)
    TextView inviteCodeNum;
    @ViewById(R.id.rb_invite_star)
    FlexibleRatingBar frStar;
    @ViewById(R.id.tv_invitation_code)
    TextView tvInviteCode;
    @ViewById(R.id.tv_invitation_describe)
    TextView tvDes;
    @ViewById(R.id.rb_invite_star)
    FlexibleRatingBar rb_invite_star;
    private ShareFragment shareFragment;
    private ShareParams shareParams;
    @Override
    protected int layoutId() {
        return R.layout.fragment_invitefriend;
    }

    @Override
    public void afterViews() {
        super.afterViews();
        // The share panel is placed into fl_share inside this fragment's layout.
        shareFragment =  ShareFragment_.builder().build();
        getFragmentManager().beginTransaction().add(R.id.fl_share,shareFragment).commit();
        // commit() is asynchronous, so these settings are applied before the ShareFragment is
        // attached.
        shareFragment.downloadEnable(false);
        shareFragment.cancelEnable(false);
        shareFragment.titleEnable(false);
        shareFragment.setBackgroundColor(Color.TRANSPARENT);
        // Kept in a field so inviteCode can set the share URL on it once the response arrives.
        shareParams = ShareFragment.defaultShareParams();
        shareFragment.setShareParams(shareParams);
    }

    @Override
    public void refresh() {
        super.refresh();
        call = ApiManager.getClient(UserClient.class).inviteCode();
        call.enqueue(new EventCallBack<InviteCode>(new EventBus(), this, true));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void inviteCode(InviteCode inviteCode) {
        // Every value used below is read from the nested object returned by getCode().
        inviteCodes = inviteCode.getCode().getCode();
        SpannableStringBuilder spanny = new
                Spanny("本周你还有")
                .append(inviteCode.getCode().getNumber() + "", new ForegroundColorSpan(Color.RED))
                .append("个邀请码可用" +
                        "\n“你欣赏的好友应该很不错”");
        SpannableStringBuilder spanDes = new Spanny("·你邀请的好友将继承你当前的“社区星级”-1\n" +
                "·当周的邀请次数用尽后会在下周恢复\n" +
                "·邀请成功后你亦将获得社区经验");
        tvDes.setText(spanDes);
        inviteCodeAbout.setText(spanny);
        inviteCodeNum.setText(String.valueOf(inviteCode.getCode().getNumber()));
        showState(SHOWCONTENT);
        // codeIndex is not reset here, so a repeated refresh moves on to the next code instead of
        // showing the first again; with codeIndex at 1 the code at index 2 is shown.
        nextInviteCode();
        shareParams.setUrl(inviteCode.getCode().getUrl());
        rb_invite_star.setVisibility(View.VISIBLE);
        // The level is cast to int for the star count; a fractional level drops the part after the
        // point.
        rb_invite_star.setNumStars((int) inviteCode.getCode().getStar().getLv());
        rb_invite_star.setRating(inviteCode.getCode().getStar().getFill());
        rb_invite_star.setStarRating(inviteCode.getCode().getStar().getFill());
        rb_invite_star.setColors(inviteCode.getCode().getStar().getColor(),inviteCode.getCode().getStar().getBorderColor());
    }


    @Click(R.id.tv_invitation_code_copy)
    public void copy(){
        // Copies whatever the code view currently shows, so before any response it copies the
        // layout's initial text; the confirmation toast is shown in every case.
        AppUtils.copy(getContext(),tvInviteCode.getText().toString());
        Toast.makeText(getContext(),"复制成功",Toast.LENGTH_SHORT).show();
    }

    @Click(R.id.tv_invitation_code_next)
    public void nextInviteCode() {
        codeIndex++;
        if (inviteCodes != null && inviteCodes.size() > 0) {
            // Wraps to the first code after the last one, so the button cycles without end.
            if (codeIndex >= inviteCodes.size()) {
                codeIndex = 0;
            }
            tvInviteCode.setText(inviteCodes.get(codeIndex));
        }
    }

    @Override
    public void responseError(RequestErrorEvent requestErrorEvent) {
        // Reference comparison: only failures of this fragment's own call are handled here. Any
        // code other than 2 or 3 for this call is passed to super.
        if (requestErrorEvent.getCall() == call) {
            // 2: this week's codes are used up, 3: community star level too low to invite
            if (requestErrorEvent.getCode() == 2) {
                // Both handled branches write into the same views inviteCode fills and set the
                // count to "0"; the code view and the rating bar keep whatever they showed before.
                SpannableStringBuilder spanny = new
                        Spanny("本周你的邀请码均已使用，新邀请码将于每周五刷新");
                // The description is drawn in grey through a span over the whole text.
                SpannableStringBuilder spanDes = new Spanny("无需注册也可以浏览PentaQ全部内容喔，没有邀请码也可以推荐给好友。", new ForegroundColorSpan(Color.parseColor("#9E9E9E")));
                tvDes.setText(spanDes);
                inviteCodeAbout.setText(spanny);
                inviteCodeNum.setText("0");
            } else if (requestErrorEvent.getCode() == 3) {
                SpannableStringBuilder spanny = new
                        Spanny("你的社区等级现在是")
                        .append("☆", new ForegroundColorSpan(Color.parseColor("#FF5A00")))
                        .append("\n当达到")
                        .append("☆☆", new ForegroundColorSpan(Color.parseColor("#FF5A00")))
                        .append("时你可以获得新的权限：邀请好友注册。");
                SpannableStringBuilder spanDes = new Spanny("无需注册也可以浏览PentaQ全部内容喔，没有邀请码也可以推荐给好友。", new ForegroundColorSpan(Color.parseColor("#9E9E9E")));
                tvDes.setText(spanDes);
                inviteCodeAbout.setText(spanny);
                inviteCodeNum.setText("0");
            } else {
                super.responseError(requestErrorEvent);
            }
        } else {
            super.responseError(requestErrorEvent);
        }

    }

}
