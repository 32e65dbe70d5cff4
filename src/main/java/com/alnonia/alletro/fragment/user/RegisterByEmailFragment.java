/*
 * Email registration form for a user who arrives with an invite code as a fragment argument.
 * completeRegister sends email, password, nickname and that code once all three fields are filled,
 * and the registerEmail subscriber closes the host activity when a RegisterByEmail result arrives.
 * The other button pops the back stack to return to the previous screen.
 */
package com.alnonia.alletro.fragment.user;

import android.text.TextUtils;
import android.widget.EditText;

import com.alnonia.alletro.R;
import com.alnonia.alletro.api.ApiManager;
import com.alnonia.alletro.api.EventCallBack;
import com.alnonia.alletro.api.user.UserClient;
import com.alnonia.alletro.base.BaseFragment;
import com.alnonia.alletro.model.response.user.RegisterByEmail;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@EFragment
public class RegisterByEmailFragment extends BaseFragment {

    @ViewById(R.id.et_register_email)
    EditText etEmail;
    @ViewById(R.id.et_register_email_nickName)
    EditText etName;
    @ViewById(R.id.et_register_email_password)
    EditText etPwd;

    @FragmentArg("INVITECODE")
    String inviteCode;
    UserClient userClient = ApiManager.getClient(UserClient.class);

    @Override
    public void afterViews() {
        super.afterViews();
        showState(SHOWCONTENT);
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_registerbyemail;
    }

    @Click(R.id.tv_register_by_email_register)
    public void registerByEmail() {
        // Pops this fragment's back-stack entry, returning to the screen it was added over.
        getFragmentManager().popBackStack();
    }

    @Click(R.id.tv_register_email_register)
    public void completeRegister() {
        String email = etEmail.getText().toString();
        String pwd = etPwd.getText().toString();
        String nickName = etName.getText().toString();
        // TextUtils.isEmpty checks length only, so a field of spaces counts as filled; if any
        // field is empty nothing is sent and no message appears.
        if (!TextUtils.isEmpty(email) && !TextUtils.isEmpty(pwd) && !TextUtils.isEmpty(nickName)) {
            // A new EventBus and this fragment go to EventCallBack; registerEmail is the
            // subscriber for the RegisterByEmail result.
            userClient.registerByEmail(email, pwd, nickName, inviteCode)
                    .enqueue(new EventCallBack<RegisterByEmail>(new EventBus(), this, true));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void registerEmail(RegisterByEmail registerByEmail) {
        // Finishing the activity closes every fragment it holds, ending the whole registration
        // flow.
        getActivity().finish();
    }
}
