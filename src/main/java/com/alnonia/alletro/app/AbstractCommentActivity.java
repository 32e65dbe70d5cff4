/*
 * Hosts a full-screen comment editor and hands the actual sending to subclasses through
 * post(String). afterViews sets an optional reply title, keeps the send button disabled until the
 * text box is non-empty and builds a chain of animators. The chain runs asTranslate, then asScale,
 * then a breathing pulse that alternates between two copies of the same set. asEndComments runs
 * when the first copy is cancelled or when it is started directly. When is_comment is 1 at the end
 * of the slide-out, a success dialog fades and the activity finishes with RESULT_OK; otherwise it
 * simply finishes.
 */
package com.alnonia.alletro.app;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alnonia.alletro.R;
import com.alnonia.alletro.event.RequestErrorEvent;
import com.alnonia.alletro.model.response.article.CommentResponse;
import com.alnonia.alletro.utils.LocalDisplay;
import com.alnonia.alletro.utils.Spanny;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@EActivity(R.layout.activity_comment)
public abstract class AbstractCommentActivity extends Activity implements TextWatcher {

    @ViewById(R.id.et_articleDetail_commentsContent)
    EditText etComment;

    @ViewById(R.id.iv_articleDetail_commentsSend)
    View post;

    @ViewById(R.id.tv_articleDetail_title)
    TextView tvCommentTitle;

    /**
     * Optional extra. When it is non-empty the title becomes a reply heading with this name in a
     * highlight colour.
     */
    @Extra("USERNAME")
    String userName;

    protected InputMethodManager imm;

    @ViewById(R.id.ll_articleDetail_writeComments)
    LinearLayout llArticleDetailWriteComments;

    @ViewById(R.id.iv_articleDetail_commentsCancel)
    ImageView ivArticleDetailCommentsCancel;

    /**
     * Entry point of the send animation chain, and visible to subclasses. When it ends it starts
     * asScale, and the later stages start each other through listeners.
     */
    protected AnimatorSet asTranslate;
    private AnimatorSet asScale;
    private AnimatorSet asScaleBreath;
    private AnimatorSet asScaleBreathRepeat;
    /**
     * Final slide-out and fade. It is started by cancelling asScaleBreath and is also reachable
     * from subclasses.
     */
    protected AnimatorSet asEndComments;

    private AnimatorSet animatorSetCallBack;

    /**
     * Base duration in milliseconds. asTranslate uses 200 less after a 200 ms start delay, so it
     * also ends 500 ms after being started.
     */
    private static final int ANIMATOR_DURATION = 500;

    private static final int ALPHA_INVISIBLE = 0;
    private static final int ALPHA_VISIBLE = 1;

    /**
     * Read when asEndComments finishes: 1 shows the success dialog before finishing, and any other
     * value, including the default 0, finishes straight away.
     */
    protected int is_comment;

    private Dialog dialogCallBack;

    @AfterViews
    public void afterViews(){
        // When no user name is passed, the title from the layout is left untouched.
        if(!TextUtils.isEmpty(userName)){
            Spanny title = new Spanny("回复给").append(userName,new ForegroundColorSpan(Color.parseColor("#FF5A00"))).append("的评论");
            tvCommentTitle.setText(title);
        }
        // Stays disabled until afterTextChanged sees at least one character.
        post.setEnabled(false);
        etComment.addTextChangedListener(this);

        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Must run after the views are bound, because every animator targets injected views.
        initAnimatorSet();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void responseError(RequestErrorEvent event) {
        // Code 777 opens the login screen, and the toast below is still shown afterwards.
        if (event.getCode() == 777) {
            LoginIndexActivity_.intent(this).start();
        }
        if (TextUtils.isEmpty(event.getMessage())) {
            Toast.makeText(this, "未知错误", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, event.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Click(R.id.iv_articleDetail_commentsCancel)
    public void cancel() {
        finish();
    }

    @Click(R.id.iv_articleDetail_commentsSend)
    public void post() {
        String content = etComment.getText().toString();
        post(content);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void commentCallback(CommentResponse commentResponse){

    }

    /**
     * Receives the raw editor text. Because the button only checks the length, the text may be
     * only whitespace.
     */
    public abstract void post(String content);

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Reads the EditText rather than s; here both hold the same text. Whitespace counts, so a
        // single space enables sending.
        post.setEnabled(etComment.getText().length() > 0);
    }

    private void initAnimatorSet() {
        asTranslate = new AnimatorSet();
        // Moves the editor up by SCREEN_HEIGHT_DP / 4 * 3. For example, a value of 640 gives a
        // translationY of -480.
        asTranslate.playTogether(
                ObjectAnimator.ofFloat(llArticleDetailWriteComments, "translationY", 0, -LocalDisplay.SCREEN_HEIGHT_DP / 4.0f * 3)
        );
        asTranslate.setDuration(ANIMATOR_DURATION - 200);
        asTranslate.setStartDelay(200);
        // asScale is assigned later in this method. That works because the listener reads it only
        // when the slide ends.
        asTranslate.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                asScale.start();
            }
        });

        asScale = new AnimatorSet();
        // Shrinks the editor to 85% and fades out the cancel and send buttons at the same time.
        asScale.playTogether(
                ObjectAnimator.ofFloat(llArticleDetailWriteComments, "scaleX", 1, 0.85f),
                ObjectAnimator.ofFloat(llArticleDetailWriteComments, "scaleY", 1, 0.85f),
                ObjectAnimator.ofFloat(ivArticleDetailCommentsCancel, "alpha", ALPHA_VISIBLE, ALPHA_INVISIBLE),
                ObjectAnimator.ofFloat(post, "alpha", ALPHA_VISIBLE, ALPHA_INVISIBLE)
        );
        asScale.setDuration(ANIMATOR_DURATION);
        asScale.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Switches the title to the sending text and disables the send button as soon as
                // shrinking starts, so it cannot be tapped again during the animation.
                responseSending();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                asScaleBreath.start();
            }
        });

        asScaleBreath = new AnimatorSet();
        asScaleBreath.playTogether(
                ObjectAnimator.ofFloat(llArticleDetailWriteComments, "scaleX", 0.85f, 0.9f, 0.85f),
                ObjectAnimator.ofFloat(llArticleDetailWriteComments, "scaleY", 0.85f, 0.9f, 0.85f)
        );
        // One pulse, from 0.85 to 0.9 and back, takes 800 ms.
        asScaleBreath.setDuration(800);
        // The clone is taken before any listener is added, so the copy gets only the listener
        // attached below. The two copies restart each other to keep the pulse looping.
        asScaleBreathRepeat = asScaleBreath.clone();
        asScaleBreath.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                asScaleBreathRepeat.start();
            }

            // Cancelling the first pulse copy is the way out of the loop: it starts the slide-out.
            @Override
            public void onAnimationCancel(Animator animation) {
                asEndComments.start();
            }
        });
        asScaleBreathRepeat.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                asScaleBreath.start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }
        });

        asEndComments = new AnimatorSet();
        // Only an end value is given for translationY, so the motion starts from wherever the
        // earlier slide left the editor and moves it up by the full display height in pixels.
        asEndComments.playTogether(
                ObjectAnimator.ofFloat(llArticleDetailWriteComments, "translationY", -getResources().getDisplayMetrics().heightPixels),
                ObjectAnimator.ofFloat(llArticleDetailWriteComments, "alpha", ALPHA_VISIBLE, ALPHA_INVISIBLE)
        );
        asEndComments.setDuration(ANIMATOR_DURATION);
        asEndComments.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                if(is_comment == 1){
                    initAnimationCallBack(0);
                    animatorSetCallBack.start();
                }else {
                    finish();
                }
            }
        });
    }

    private void responseSending() {
        tvCommentTitle.setText("发送中...");
        post.setEnabled(false);
    }

    /**
     * Type 0 shows the comment success text with a 1000 ms fade, and type 1 shows the share text
     * with a 3000 ms fade. Any other value keeps the layout's text and the default duration.
     */
    private void initAnimationCallBack(int type){
        dialogCallBack = new Dialog(this,R.style.Dialog);
        dialogCallBack.setContentView(R.layout.dialog_call_back);
        dialogCallBack.show();
        RelativeLayout rlCallBack = (RelativeLayout) dialogCallBack.findViewById(R.id.rl_call_back);
        TextView tvCallBack = (TextView) dialogCallBack.findViewById(R.id.tv_call_back);
        if(type == 0){
            tvCallBack.setText("评论成功！社区经验UP~");
        }else if(type == 1){
            tvCallBack.setText("分享成功！社区经验UP~");
        }

        animatorSetCallBack = new AnimatorSet();
        animatorSetCallBack.playTogether(ObjectAnimator.ofFloat(rlCallBack,"alpha",ALPHA_VISIBLE,ALPHA_INVISIBLE));
        animatorSetCallBack.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                // The dialog is dismissed before the activity that owns it finishes.
                dialogCallBack.dismiss();
                // Only this path sets a result; the other finish calls in this class leave it
                // unset.
                setResult(RESULT_OK);
                finish();
            }
        });
        if(type == 0){
            animatorSetCallBack.setDuration(1000);
        }else if(type == 1){
            animatorSetCallBack.setDuration(3000);
        }
    }
}
