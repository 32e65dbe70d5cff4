/*
 * Shows the registration screen: a black toolbar with an up arrow that finishes the activity, and
 * an InviteCodeFragment in fl_container.
 */
package com.alnonia.alletro.app;

import android.graphics.Color;
import android.view.View;

import com.alnonia.alletro.R;
import com.alnonia.alletro.base.BaseActivity;
import com.alnonia.alletro.fragment.user.InviteCodeFragment;
import com.alnonia.alletro.fragment.user.InviteCodeFragment_;

import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.acticity_fragment)
public class RegisterActivity extends BaseActivity {
    private InviteCodeFragment inviteCodeFragment;

    public RegisterActivity() {
        // The fragment is built when the activity object is constructed, before any view exists,
        // and it is added only later in afterViews().
        inviteCodeFragment = InviteCodeFragment_.builder().build();
    }

    @Override
    public String tag() {
        return "RegisterActivity";
    }

    @Override
    public void afterViews() {
        super.afterViews();
        mToolbar.setNavigationIcon(R.mipmap.iv_article_back);
        mToolbar.setBackgroundColor(Color.BLACK);
        mToolbar.setTitle("注册");
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        showState(0);
        // Adds the fragment only when fl_container is empty. After recreation the fragment manager
        // has already restored the earlier fragment, and adding again would stack a second copy
        // over it.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_container) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_container, inviteCodeFragment).commit();
        }
    }
}
