/*
 * Changes the password. All three fields must be filled, then UserClient.changePwd receives the
 * old password, the new one and its confirmation as entered; the two new entries are not compared
 * here. The ChangePwd success response reaches changePwdResponse. It stores the account again with
 * the new password read from the field, shows the server's message and closes the screen.
 */
package com.alnonia.alletro.app;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.alnonia.alletro.R;
import com.alnonia.alletro.api.ApiManager;
import com.alnonia.alletro.api.EventCallBack;
import com.alnonia.alletro.api.user.UserClient;
import com.alnonia.alletro.base.BaseActivity;
import com.alnonia.alletro.manager.UserMananger;
import com.alnonia.alletro.model.response.user.ChangePwd;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 修改密码
 */
@EActivity(R.layout.activity_changepwd)
public class ChangePwdActivity extends BaseActivity {
    @ViewById(R.id.et_change_password_old)
    EditText etCurEditText;

    @ViewById(R.id.et_change_password_new)
    EditText et_newEditText;

    @ViewById(R.id.et_change_password_check)
    EditText et_newEditTextAgain;

    UserClient userClient = ApiManager.getClient(UserClient.class);

    @Override
    public void afterViews() {
        super.afterViews();

        mToolbar.setNavigationIcon(R.mipmap.iv_article_back);
        mToolbar.setBackgroundColor(Color.BLACK);
        mToolbar.setTitle("修改密码");
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        showState(0);

    }

    @Override
    public String tag() {
        return "ChangePwdActivity";
    }

    @Click(R.id.btn_confirm_update)
    public void changePwd() {
        //密码验证结果
        String curPwd = etCurEditText.getText().toString();
        String newPwd = et_newEditText.getText().toString();
        String newPwdAgain = et_newEditTextAgain.getText().toString();
        // True only when all three fields are non-empty.
        boolean pwdResult = !TextUtils.isEmpty(curPwd) && !TextUtils.isEmpty(newPwd) && !TextUtils.isEmpty(newPwdAgain);
        if (pwdResult) {
            // On success the response is delivered to changePwdResponse.
            userClient.changePwd(curPwd, newPwd, newPwdAgain).enqueue(new EventCallBack<>(new EventBus(), this, true));
        } else {
            Toast.makeText(this, "请检查密码输入", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 用户密码修改回调，保存更新本地
     *
     * @param response
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changePwdResponse(ChangePwd response) {
        //保存更新本地
        UserMananger.getInstance().saveUserAccount(UserMananger.getInstance().getLocalUer().getAccount(), et_newEditText.getText().toString());
        // The password saved just above is read from the new-password field when the response
        // arrives, not taken from the request, so that field must not change while the request is
        // in flight.
        Toast.makeText(this, response.getMessage(), Toast.LENGTH_SHORT).show();
        finish();

    }

}
