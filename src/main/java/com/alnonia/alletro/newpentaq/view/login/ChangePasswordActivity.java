/*
 * Changes the signed-in user's password using three fields: the current password, the new one, and
 * the new one again. Each field has a check toggle that switches it between masked and plain text.
 * Submitting first validates locally. It then sends MD5 hashes of all three values through an Rx
 * chain on the io scheduler, and a DialogSubscriber receives the result on the main thread with a
 * progress text and a success text. The activity closes when an EventBus ChangePassword event
 * reaches changePasswordResponse.
 */
package com.alnonia.alletro.newpentaq.view.login;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;

import com.alnonia.alletro.R;
import com.alnonia.alletro.model.response.membercenter.ChangePassword;
import com.alnonia.alletro.network.ApiClient;
import com.alnonia.alletro.newpentaq.base.BaseActivity;
import com.alnonia.alletro.passportapi.DialogSubscriber;
import com.alnonia.alletro.passportapi.ResponseChecker;
import com.alnonia.alletro.passportapi.account.AccountApi;
import com.alnonia.alletro.ui.Md5Util;
import com.alletro.library.util.ToastUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChangePasswordActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_password_layout;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    private EditText originPasswordInput;
    private EditText newPasswordInput;
    private EditText newPasswordAgainInput;

    /**
     * A checked toggle means its field is currently shown as plain text.
     */
    private CheckedTextView seeOriginCheck;
    private CheckedTextView seeNewCheck;
    private CheckedTextView seeNewAgainCheck;

    @Override
    protected void initView() {
        originPasswordInput = (EditText) findView(R.id.changePasswordOrigin);
        seeOriginCheck = (CheckedTextView) findView(R.id.changePasswordSeeOrigin);
        newPasswordInput = (EditText) findView(R.id.changePasswordNewPsw);
        seeNewCheck = (CheckedTextView) findView(R.id.changePasswordSeeNewPsw);
        newPasswordAgainInput = (EditText) findView(R.id.changePasswordNewPswAgain);
        seeNewAgainCheck = (CheckedTextView) findView(R.id.changePasswordSeeNewPswAgain);

        setClickListeners(this,
                seeNewCheck,
                seeNewAgainCheck,
                seeOriginCheck,
                findView(R.id.changePasswordDoBtn));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.changePasswordSeeNewPsw:
                // Reads the check state before flipping it. Unchecked means the field was masked,
                // so it becomes plain text and the toggle becomes checked; checked restores
                // masking and unchecks the toggle. The two toggles below work the same way.
                newPasswordInput
                        .setInputType(!seeNewCheck.isChecked() ?
                                InputType.TYPE_CLASS_TEXT : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                seeNewCheck.setChecked(!seeNewCheck.isChecked());
                break;
            case R.id.changePasswordSeeNewPswAgain:
                newPasswordAgainInput
                        .setInputType(!seeNewAgainCheck.isChecked() ?
                                InputType.TYPE_CLASS_TEXT : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                seeNewAgainCheck.setChecked(!seeNewAgainCheck.isChecked());
                break;
            case R.id.changePasswordSeeOrigin:
                originPasswordInput
                        .setInputType(!seeOriginCheck.isChecked() ?
                                InputType.TYPE_CLASS_TEXT : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                seeOriginCheck.setChecked(!seeOriginCheck.isChecked());
                break;
            case R.id.changePasswordDoBtn:
                if (validateInputs()) {
                    //提交
                    submitChange();
                }
                break;
        }
    }

    /**
     * Checks run in order and stop at the first failure, each with its own message: empty current
     * password, empty new password, new password shorter than 6 characters ("abc12" fails), then a
     * repeat that differs from the new one.
     */
    private boolean validateInputs() {
        if (TextUtils.isEmpty(originPasswordInput.getText().toString())) {
            ToastUtil.show(this, "原密码不能为空");
            return false;
        }
        if (TextUtils.isEmpty(newPasswordInput.getText().toString())) {
            ToastUtil.show(this, "新密码不能为空");
            return false;
        }
        if (newPasswordInput.getText().toString().length() < 6) {
            ToastUtil.show(this, "新密码不能少于6位");
            return false;
        }
        if (!newPasswordAgainInput.getText().toString().equals(newPasswordInput.getText().toString())) {
            ToastUtil.show(this, "2次密码不一致");
            return false;
        }
        return true;
    }

    private void submitChange() {
        // Wrapping the service in just puts its creation and the request in one chain; flatMap
        // makes the call, and ResponseChecker maps each response before it reaches the subscriber.
        Observable
                .just(ApiClient.createPassportService(AccountApi.class))
                .flatMap(accountApi -> accountApi
                        .changePassword(Md5Util.md5(originPasswordInput.getText().toString()),
                                Md5Util.md5(newPasswordInput.getText().toString()),
                                Md5Util.md5(newPasswordAgainInput.getText().toString())))
                .map(new ResponseChecker())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DialogSubscriber(this,
                        this,
                        "正在修改密码...",
                        "修改成功"));
    }

    /**
     * Called on the main thread when a ChangePassword event is posted on EventBus, and closes this
     * screen with its exit transition.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changePasswordResponse(ChangePassword success) {
        supportFinishAfterTransition();
    }
}
