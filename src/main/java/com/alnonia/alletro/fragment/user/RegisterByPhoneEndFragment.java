/*
 * Second step of phone registration: it reads a nickname and password and sends them to
 * registerByPhone together with the phone number and invite code passed in as fragment arguments.
 * When a RegisterByPhone event reaches the main-thread subscriber, the hosting activity is
 * finished. An icon toggles the password field between hidden and visible text.
 */
package com.alnonia.alletro.fragment.user;

import android.text.InputType;
import android.text.TextUtils;
import android.widget.EditText;

import com.alnonia.alletro.R;
import com.alnonia.alletro.api.ApiManager;
import com.alnonia.alletro.api.EventCallBack;
import com.alnonia.alletro.api.user.UserClient;
import com.alnonia.alletro.base.BaseFragment;
import com.alnonia.alletro.model.response.user.RegisterByPhone;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 手机注册第二步：输入昵称和密码
 */

@EFragment
public class RegisterByPhoneEndFragment extends BaseFragment {

	@FragmentArg("PHONE")
	String phone;

	@FragmentArg("INVITECODE")
	String inviteCode;

	@ViewById(R.id.et_register_nickName)
	EditText etNickName;
	@ViewById(R.id.et_register_password)
	EditText etPwd;

	@Override
	protected int layoutId() {
		return R.layout.fragment_register_setpassword;
	}

	@Override
	public void afterViews() {
		super.afterViews();
		showState(SHOWCONTENT);
	}

	@Click(R.id.iv_pwd_type)
	public void pwdType() {
		// Only the exact hidden-password type counts as hidden, so any other input type (visible
		// or otherwise) is switched to hidden on the tap.
		if (etPwd.getInputType() == ( InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD )) {
			etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
		}else {
			etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		}
	}

	@Click(R.id.tv_now_register)
	public void completeRegister() {
		String nickName = etNickName.getText().toString();
		String pwd = etPwd.getText().toString();

		// If either field is empty, nothing is sent and no message is shown.
		if (!TextUtils.isEmpty(nickName)&&!TextUtils.isEmpty(pwd)) {
			ApiManager.getClient(UserClient.class).registerByPhone(phone,pwd,
					nickName,inviteCode).enqueue(new EventCallBack<>(new EventBus(),
					RegisterByPhoneEndFragment.this,
					true));
		}
		
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void registerByPhone(RegisterByPhone response) {
		// Finishing the activity closes every registration step at once, not just this fragment.
		getActivity().finish();
	}
}
