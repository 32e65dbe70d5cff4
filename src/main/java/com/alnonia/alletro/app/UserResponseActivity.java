/*
 * Shows the feedback screen: a black toolbar with a back arrow that finishes the activity, and a
 * UserResponseFragment placed in fl_container.
 */
package com.alnonia.alletro.app;

import android.graphics.Color;
import android.view.View;

import com.alnonia.alletro.R;
import com.alnonia.alletro.base.BaseActivity;
import com.alnonia.alletro.fragment.user.UserResponseFragment_;

import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.acticity_fragment)
public class UserResponseActivity extends BaseActivity {

    @Override
    public String tag() {
        return "UserResponseActivity";
    }

    @Override
    public void afterViews() {
        super.afterViews();
        showState(0);
        mToolbar.setBackgroundColor(Color.BLACK);
        mToolbar.setTitle("意见反馈");
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationIcon(R.mipmap.iv_article_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The check lets a recreated activity keep the fragment restored by the fragment manager
        // instead of adding a second copy.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_container) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_container, UserResponseFragment_.builder().build()).commit();
        }
    }
}
