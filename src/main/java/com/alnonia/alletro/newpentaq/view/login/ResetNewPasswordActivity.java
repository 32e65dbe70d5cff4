/*
 * Collects a new password twice and sends it to PassportApi.resetPassword, together with the
 * mobile number and verification code taken from the intent extras. Both fields must be non-empty,
 * at least 6 characters long and equal before the request is made. Each field has its own checked
 * toggle that switches its input type between plain text and password. On a SUCCESS state the
 * callback walks LoginActivity.activities and finishes every ForgetPasswordActivity and
 * ResetNewPasswordActivity in it, this screen included. The activity joins that list in initData
 * and leaves it in onDestroy.
 */
package com.alnonia.alletro.newpentaq.view.login;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;

import com.alnonia.alletro.R;
import com.alnonia.alletro.model.response.BaseResponse;
import com.alnonia.alletro.newpentaq.api.PassportApi;
import com.alnonia.alletro.newpentaq.base.BaseActivity;
import com.alnonia.alletro.newpentaq.base.BaseApi;
import com.alletro.library.util.ToastUtil;

public class ResetNewPasswordActivity extends BaseActivity implements View.OnClickListener {
    private EditText newPasswordInput;
    private EditText confirmPasswordInput;
    private CheckedTextView newPasswordToggle;
    private CheckedTextView confirmPasswordToggle;
    private Button resetButton;
    private String mobile;
    private String verifyCode;

    @Override
    protected void initData(Bundle savedInstanceState) {
        LoginActivity.activities.add(this);
        // Both extras are read once here and passed unchanged to resetPassword; if an extra is
        // absent, its field stays null.
        verifyCode = getIntent().getStringExtra("code");
        mobile = getIntent().getStringExtra("mobile");
    }

    @Override
    protected void initView() {
        newPasswordInput = (EditText) findView(R.id.resetPasswordEdit);
        confirmPasswordInput = (EditText) findView(R.id.resetPasswordEditAgain);
        newPasswordToggle = (CheckedTextView) findView(R.id.resetPasswordSeePassword);
        confirmPasswordToggle = (CheckedTextView) findView(R.id.resetPasswordSeePassword1);
        resetButton = (Button) findView(R.id.resetPasswordDoBtn);

        setClickListeners(this, resetButton, newPasswordToggle, confirmPasswordToggle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reset_password_layout;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.resetPasswordDoBtn:
                if (checkPasswordInput()) requestResetPassword();
                break;
            // Unchecked toggle shows plain text, checked toggle hides the password again
            case R.id.resetPasswordSeePassword:
                // The input type is chosen from the state before the flip, and setChecked then
                // inverts it, so the toggle records the mode just applied.
                newPasswordInput.setInputType(!newPasswordToggle.isChecked() ? InputType.TYPE_CLASS_TEXT : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                newPasswordToggle.setChecked(!newPasswordToggle.isChecked());
                break;
            case R.id.resetPasswordSeePassword1:
                confirmPasswordInput.setInputType(!confirmPasswordToggle.isChecked() ? InputType.TYPE_CLASS_TEXT : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                confirmPasswordToggle.setChecked(!confirmPasswordToggle.isChecked());
                break;
        }
    }

    /**
     * Validates both fields in order and stops at the first failure. Each field must be non-empty
     * and at least 6 characters long, and then the two must match exactly. For example, abcdef and
     * abcdeg pass every length check but fail the last one.
     */
    private boolean checkPasswordInput() {
        if (TextUtils.isEmpty(newPasswordInput.getText().toString())) {
            ToastUtil.show(this, "密码不能为空");
            return false;
        } else if (newPasswordInput.getText().toString().length() < 6) {
            ToastUtil.show(this, "密码不能少于6位");
            return false;
        } else if (TextUtils.isEmpty(confirmPasswordInput.getText().toString())) {
            ToastUtil.show(this, "密码不能为空");
            return false;
        } else if (confirmPasswordInput.getText().toString().length() < 6) {
            ToastUtil.show(this, "密码不能少于6位");
            return false;
        } else if (!newPasswordInput.getText()
                                    .toString()
                                    .equals(confirmPasswordInput.getText().toString())) {
            ToastUtil.show(this, "密码不一致");
            return false;
        }

        return true;
    }

    private void requestResetPassword() {
        PassportApi passwordApi = new PassportApi(this);
        passwordApi.showToast("重置中");
        passwordApi.resetPassword(new BaseApi.ApiCallback<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse response) {
                super.onSuccess(response);
                // On failure the toast shows the server's state string itself.
                ToastUtil.show(ResetNewPasswordActivity.this, "SUCCESS".equals(response.getState()) ? "重置成功" : response.getState());
                if ("SUCCESS".equals(response.getState())) {
                    // Closes the whole reset flow, this screen included; activities of other types
                    // in the shared list stay open.
                    for (AppCompatActivity activity : LoginActivity.activities) {
                        if (activity instanceof ForgetPasswordActivity || activity instanceof ResetNewPasswordActivity) {
                            activity.supportFinishAfterTransition();
                        }
                    }
                }
            }
        }, mobile, newPasswordInput.getText().toString(), verifyCode);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving the list here keeps later walks of it from reaching this destroyed screen.
        LoginActivity.activities.remove(this);
    }
}
