/*
 * Lets the user type an invite code, sends it to the server for checking, and on a CheckInviteCode
 * result opens the phone-registration screen carrying that code. afterViews shows the content and
 * fills the advice text, ending in a red "GO！". checkedCode is the state shared between the click
 * handler that sends the request and the subscriber that handles its result.
 */
package com.alnonia.alletro.fragment.user;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;
import android.widget.TextView;

import com.alnonia.alletro.R;
import com.alnonia.alletro.api.ApiManager;
import com.alnonia.alletro.api.EventCallBack;
import com.alnonia.alletro.api.user.UserClient;
import com.alnonia.alletro.app.UserResponseActivity_;
import com.alnonia.alletro.base.BaseFragment;
import com.alnonia.alletro.model.response.user.CheckInviteCode;
import com.alnonia.alletro.utils.Spanny;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@EFragment
public class InviteCodeFragment extends BaseFragment {
    @ViewById(R.id.et_register_code)
    EditText etCode;
    @ViewById(R.id.tv_register_send_advice)
    TextView inviteWay;
    UserClient userClient = ApiManager.getClient(UserClient.class);
    /**
     * Set only when a non-empty code is sent; the last code sent is what checkCode forwards.
     */
    String checkedCode;

    @Override
    public void afterViews() {
        super.afterViews();
        // Nothing is fetched when this screen opens, so the content is shown at once.
        showState(SHOWCONTENT);
        // Only the appended "GO！" gets the red ForegroundColorSpan; the advice text before it
        // keeps the TextView's own colour.
        SpannableStringBuilder spanny = new Spanny("我有好建议：\n" +
                "在app.example、APP、微信公众号或官方微博向刺猬提出宝贵建议，就有机会获得邀请码，")
                .append("GO！",new ForegroundColorSpan(Color.RED));
        inviteWay.setText(spanny);
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_invitecode;
    }

    @Click(R.id.tv_register_code_register)
    public void registerbyPhone(){
        // An empty field sends nothing and shows no message.
        if (!TextUtils.isEmpty(etCode.getText())) {
            checkedCode = etCode.getText().toString();
            // A new EventBus is created for each request and passed, with this fragment, to
            // EventCallBack; checkCode is this fragment's subscriber for the CheckInviteCode type.
            userClient.checkInviteCode(checkedCode).enqueue(
                    new EventCallBack<CheckInviteCode>(new EventBus(), this, true));
        }
    }

    @Click(R.id.tv_register_see)
    public void ueserResponse(){
        // The generated UserResponseActivity_ builds the launch intent from the host activity and
        // starts it.
        UserResponseActivity_.intent(getActivity()).start();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void checkCode(CheckInviteCode checkInviteCode) {
        // The code that was sent with the request is passed on, not the field's current text,
        // so edits made while the request was running are ignored. add() with a back stack keeps
        // this screen underneath, so Back returns to it.
        getFragmentManager().beginTransaction()
                .add(R.id.fl_container, RegisterByPhoneFragment_.builder()
                        .inviteCode(checkedCode)
                        .build())
                .addToBackStack(null)
                .commit();
    }
}
