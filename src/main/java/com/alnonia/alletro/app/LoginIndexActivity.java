/*
 * Entry screen with a background image and no toolbar, offering registration, login or closing.
 * Login is started for a result, and a RESULT_OK from it makes this screen finish with RESULT_OK
 * too, passing success back to whatever opened it. Registration is started without a result, so it
 * does not close this screen.
 */
package com.alnonia.alletro.app;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.alnonia.alletro.R;
import com.alnonia.alletro.base.BaseActivity;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_loginindex)
public class LoginIndexActivity extends BaseActivity {

    @ViewById(R.id.sdv_login_index_bg)   SimpleDraweeView sdBg;

    @Override
    public void afterViews() {
        super.afterViews();
        showState(0);
        mToolbar.setVisibility(View.GONE);

        sdBg.setImageURI(Uri.parse("res://com.alnonia.alletro/2130837620"));
    }

    @Override
    public String tag() {
        return "LoginIndexActivity";
    }

    @Click(R.id.tv_loginindex_registration)
    public void register(){
        RegisterActivity_.intent(this).start();
    }

    @Click(R.id.tv_loginindex_login)
    public void login(){
        LoginActivity_.intent(this).startForResult(0);
    }

    @Click(R.id.iv_login_close)
    public void close(){
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any other result code, including a cancelled login, leaves this screen open; the request
        // code is not checked.
        if(resultCode == RESULT_OK){
            setResult(RESULT_OK);
            finish();
        }
    }
}
