/*
 * Hosts the invited-friends list for the user passed in the USER extra. It sets up a black toolbar
 * whose back arrow acts like the back key, then adds InvitedFriendFragment_, built with that user,
 * into fl_container.
 */
package com.alnonia.alletro.app;

import android.graphics.Color;
import android.view.View;

import com.alnonia.alletro.R;
import com.alnonia.alletro.base.BaseActivity;
import com.alnonia.alletro.fragment.user.InvitedFriendFragment_;
import com.alnonia.alletro.model.response.user.UserG;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

@EActivity(R.layout.acticity_fragment)
public class InviteFriendActivity extends BaseActivity {

    @Extra("USER")
    UserG userG;

    @Override
    public String tag() {
        return "InviteFriendActivity";
    }

    @Override
    public void afterViews() {

        super.afterViews();
        showState(0);

        mToolbar.setTitle("邀请好友");
        mToolbar.setBackgroundColor(Color.BLACK);
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationIcon(R.mipmap.iv_article_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through the normal back-key handling rather than calling finish directly.
                onBackPressed();
            }
        });

        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_container, InvitedFriendFragment_.builder().userG(userG).build())
                .commit();
    }
}
