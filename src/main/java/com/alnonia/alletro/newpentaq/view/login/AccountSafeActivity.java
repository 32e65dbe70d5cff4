/*
 * Shows whether the signed-in user has a mobile number and an email bound, and sends taps to the
 * matching flow. Both states are read from AccountManager's cached user at start and again
 * whenever autoRefreshEvent arrives through the Messenger. The activity registers for that event
 * in initData and unregisters in onDestroy. A tap on a bound item opens a check screen; a tap on
 * an unbound item opens the setup screen.
 */
package com.alnonia.alletro.newpentaq.view.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alnonia.alletro.R;
import com.alnonia.alletro.account.AccountManager;
import com.alnonia.alletro.app.membercenter.CheckEmailActivity_;
import com.alnonia.alletro.app.membercenter.CheckMobileActivity_;
import com.alnonia.alletro.app.membercenter.SetMobileActivity_;
import com.alnonia.alletro.newpentaq.base.BaseActivity;
import com.alnonia.alletro.viewmodel.membercenter.MemberCenterViewModel2;

/**
 * 修改用户信息
 */
public class AccountSafeActivity extends BaseActivity implements
        View.OnClickListener {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_safe_layout;
    }

    private TextView bindMobileText;
    private TextView bindEmailText;

    /**
     * Set on each refresh so onClick can branch without reading the user again.
     */
    private boolean mobileBound;
    private boolean emailBound;

    @Override
    protected void initData(Bundle savedInstanceState) {
        //监听自动刷新的事件
        com.mvvm.binding.messenger.Messenger.getDefault().register(this,
                MemberCenterViewModel2.autoRefreshEvent,
                this::refreshBindStatus);
        // Depends on initView having already assigned the two text views, since this method writes
        // to them.
        refreshBindStatus();
    }

    /**
     * 刷新绑定的状态
     */
    private void refreshBindStatus() {
        // A null or empty masked mobile counts as unbound and shows 未绑定; otherwise the masked
        // value is shown. Email follows the same rule below.
        mobileBound = !TextUtils.isEmpty(AccountManager.getInstance().getUser().getMask_mobile());
        bindMobileText.setText(mobileBound ?
                AccountManager.getInstance().getUser().getMask_mobile() : "未绑定");
        emailBound = !TextUtils.isEmpty(AccountManager.getInstance().getUser().getMask_email());
        bindEmailText.setText(emailBound ?
                AccountManager.getInstance().getUser().getMask_email() : "未绑定");
    }

    @Override
    protected void initView() {
        bindMobileText = (TextView) findView(R.id.accountSafeBindMobile);
        bindEmailText = (TextView) findView(R.id.accountSafeBindEmail);

        setClickListeners(this,
                findView(R.id.accountSafeBindEmailLayout),
                findView(R.id.accountSafeBindMobileLayout),
                findView(R.id.accountSafeChangePsw));
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //绑定邮箱
            case R.id.accountSafeBindEmailLayout:
                // A bound email goes to the check screen, and the return skips opening the bind
                // screen.
                if(emailBound){
                    CheckEmailActivity_.intent(this).start();
                    return;
                }
                startActivity(new Intent(this, BindEmailActivity.class));
                break;
            //绑定手机
            case R.id.accountSafeBindMobileLayout:
                //去验证手机
                if(mobileBound){
                    CheckMobileActivity_.intent(this).start();
                    return;
                }
                SetMobileActivity_.intentBuilder(this)
                        .start();
                break;
            //修改密码
            case R.id.accountSafeChangePsw:
                startActivity(new Intent(this, ChangePasswordActivity.class));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //取消监听自动刷新的事件
        com.mvvm.binding.messenger.Messenger.getDefault().unregister(this, MemberCenterViewModel2.autoRefreshEvent);
    }
}
