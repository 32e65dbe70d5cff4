/*
 * First step of phone registration. Tapping the SMS button sends the entered number to
 * getRegisterPhoneCode. When a RegisterPhoneCode event arrives, the button is disabled for a
 * 60-second countdown. Tapping next sends the typed code to checkRegisterPhoneCode along with the
 * stored number. When a CheckRisterPhoneCode event arrives, the nickname and password step is
 * pushed with the phone and invite code. A separate link opens email registration instead.
 */
package com.alnonia.alletro.fragment.user;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.alnonia.alletro.R;
import com.alnonia.alletro.api.ApiManager;
import com.alnonia.alletro.api.EventCallBack;
import com.alnonia.alletro.api.user.UserClient;
import com.alnonia.alletro.base.BaseFragment;
import com.alnonia.alletro.model.response.user.CheckRisterPhoneCode;
import com.alnonia.alletro.model.response.user.RegisterPhoneCode;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@EFragment
public class RegisterByPhoneFragment extends BaseFragment {
	@ViewById(R.id.et_register_phoneCode)
	EditText etCode;
	@ViewById(R.id.et_register_phone)
	EditText etPhone;
	@ViewById(R.id.tv_register_getSMSCode)
	TextView tvCodeTime;

	private String code;
	/**
	 * Set only in requestCode, so nextStep checks the code against the number used for the last
	 * code request, even if the field has changed since.
	 */
	private String phone;

	@FragmentArg("INVITECODE")
	String inviteCode;

	private UserClient userClient = ApiManager.getClient(UserClient.class);

	/**
	 * Seconds left before another code may be requested; reset to 60 each time a code response
	 * arrives.
	 */
	private int time = 60;

	@Override
	protected int layoutId() {
		return R.layout.fragment_registerbyphone;
	}

	@Override
	public void afterViews() {
		super.afterViews();
		showState(SHOWCONTENT);
	}

	@Click(R.id.tv_to_set_password)
	public void nextStep() {
		code = etCode.getText().toString();

		// An empty code sends nothing, so the user stays on this step.
		if (!TextUtils.isEmpty(code)) {
			userClient.checkRegisterPhoneCode(code, phone, "1").enqueue(new EventCallBack<CheckRisterPhoneCode>(
					new EventBus(),this,true));
		}

	}

	@Click(R.id.tv_register_getSMSCode)
	public void requestCode() {
		phone = etPhone.getText().toString();

		if (!TextUtils.isEmpty(phone)) {
			userClient.getRegisterPhoneCode(phone, "1").enqueue(new EventCallBack<RegisterPhoneCode>(
					new EventBus(),
					RegisterByPhoneFragment.this,
					true));
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void getCode(RegisterPhoneCode response) {
		time = 60;
		// The button stays disabled until counter counts time down to zero.
		tvCodeTime.setEnabled(false);
		tvCodeTime.setText(time + "秒后获取");
		counter();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void checkRegisterPhoneCode(CheckRisterPhoneCode response) {
		// add plus addToBackStack keeps this fragment underneath, so Back returns to it with its
		// fields intact.
		getFragmentManager().beginTransaction().add(R.id.fl_container, RegisterByPhoneEndFragment_.builder().
				inviteCode(inviteCode).
				phone(phone).build()).addToBackStack(null).commit();
	}

	@UiThread(delay = 1000)
	void counter() {
		// Each call runs on the UI thread one second after it is made, so 60 steps take about 60
		// seconds. The chain stops at zero and re-enables the button, or once the view is gone.
		if (getView() == null) {
			return;
		}
		time--;
		// Starting from 60, the first tick shows 59, and the tick that takes time from 1 to 0
		// re-enables the button instead of scheduling another tick.
		if (time <= 0) {
			tvCodeTime.setEnabled(true);
			tvCodeTime.setText("重新获取");
		} else {
			tvCodeTime.setText(time + "秒后获取");
			counter();
		}
	}

	@Click(R.id.tv_register_other_way)
	public void registerByPhone() {
		// Opens email registration on the same container and back stack, forwarding only the
		// invite code.
		getFragmentManager().beginTransaction().add(R.id.fl_container, RegisterByEmailFragment_.builder().
				inviteCode(inviteCode).build()).addToBackStack(null).commit();
	}
}
