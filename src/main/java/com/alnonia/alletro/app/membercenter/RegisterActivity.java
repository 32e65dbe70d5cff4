/*
 * Runs registration on a RegisterBinding backed by a RegisterViewModel built with the optional
 * inviteCode. onLoad builds the view model and then subscribes to three messenger events from it.
 * One event flips the phone start panel to the completion panel, and the other two flip between
 * the phone and email panels, each as a 600 ms rotate-and-fade animation. onDestroy unregisters
 * those handlers before releasing the view model.
 */
package com.alnonia.alletro.app.membercenter;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.alnonia.alletro.base.BaseActivity;
import com.alnonia.alletro.binding.RegisterBinding;
import com.alnonia.alletro.viewmodel.membercenter.RegisterViewModel;

public class RegisterActivity extends BaseActivity {

    /**
     * Filled from the INVITE_CODE intent extra before onCreate; null when the screen is opened
     * without one.
     */
    String inviteCode;

    @Override
    public String getPageName() {
        // The name comes from the runtime class, so an instance started through
        // RegisterActivity_.intent reports "RegisterActivity_".
        return getClass().getSimpleName();
    }

    @Override
    public void registerEvents() {
        super.registerEvents();
        super.showTitle("注册");
    }

    private RegisterBinding binding;
    private RegisterViewModel viewModel;

    @Override
    public void onLoad(){
        super.onLoad();
        binding = (RegisterBinding) super.getBinding();
        viewModel = new RegisterViewModel(this, this, getSupportFragmentManager(), inviteCode);
        binding.setVariable(30,viewModel);

        // The lambdas read the binding field when the event fires, so they rely on onLoad having
        // set it first.
        com.mvvm.binding.messenger.Messenger.getDefault().register(this, RegisterViewModel.nextToSetPasswordEvent, () -> {
            AnimatorSet animatorSet = new AnimatorSet();
            // Panel flip on the X axis: the start panel turns from 0 to -180 degrees while fading
            // 1 to 0, and the complete panel turns from -180 to -360 while fading 0 to 1. The
            // completed card ends at a full turn and looks upright.
            animatorSet.playTogether(
                    ObjectAnimator.ofFloat(binding.phoneStartLayout, "rotationX", new float[]{0.0F, -180.0F}),
                    ObjectAnimator.ofFloat(binding.phoneStartLayout, "alpha", new float[]{1.0F, 0.0F}),
                    ObjectAnimator.ofFloat(binding.phoneCompleteLayout, "rotationX", new float[]{-180.0F, -360.0F}),
                    ObjectAnimator.ofFloat(binding.phoneCompleteLayout, "alpha", new float[]{0.0F, 1.0F})
            );

            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // The incoming panel must be visible from the first frame, or its fade-in
                    // would not be seen.
                    binding.phoneCompleteLayout.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // The outgoing panel is removed from layout only after it has fully faded, so
                    // it stops taking space and touches.
                    binding.phoneStartLayout.setVisibility(View.GONE);
                }
            });
            animatorSet.setDuration(600L);
            animatorSet.start();
        });

        com.mvvm.binding.messenger.Messenger.getDefault().register(this, RegisterViewModel.changeToEmailEvent, () -> {
            AnimatorSet animatorSet = new AnimatorSet();
            // Same flip on the Y axis: the phone panel goes 0 to -180 and fades out, while the
            // email panel goes -180 to -360 and fades in.
            animatorSet.playTogether(
                    ObjectAnimator.ofFloat(binding.phoneLayout, "rotationY", new float[]{0.0F, -180.0F}),
                    ObjectAnimator.ofFloat(binding.phoneLayout, "alpha", new float[]{1.0F, 0.0F}),
                    ObjectAnimator.ofFloat(binding.emailLayout, "rotationY", new float[]{-180.0F, -360.0F}),
                    ObjectAnimator.ofFloat(binding.emailLayout, "alpha", new float[]{0.0F, 1.0F})
            );

            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    binding.emailLayout.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    binding.phoneLayout.setVisibility(View.GONE);
                }
            });

            animatorSet.setDuration(600L);
            animatorSet.start();
        });

        com.mvvm.binding.messenger.Messenger.getDefault().register(this, RegisterViewModel.changeToPhoneEvent, () -> {
            AnimatorSet animatorSet = new AnimatorSet();
            // Reverses the email flip exactly: the phone panel goes back from -180 to 0, and the
            // email panel from -360 to -180. This matches the end values left by the email event,
            // so the two can alternate without a jump.
            animatorSet.playTogether(
                    ObjectAnimator.ofFloat(binding.phoneLayout, "rotationY", new float[]{-180.0F, 0.0F}),
                    ObjectAnimator.ofFloat(binding.phoneLayout, "alpha", new float[]{0.0F, 1.0F}),
                    ObjectAnimator.ofFloat(binding.emailLayout, "rotationY", new float[]{-360.0F, -180.0F}),
                    ObjectAnimator.ofFloat(binding.emailLayout, "alpha", new float[]{1.0F, 0.0F})
            );

            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    binding.phoneLayout.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    binding.emailLayout.setVisibility(View.GONE);
                }
            });

            animatorSet.setDuration(600L);

            animatorSet.start();
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Drops every handler registered with this activity as recipient, so a later event cannot
        // animate views of a destroyed screen.
        com.mvvm.binding.messenger.Messenger.getDefault().unregister(this);

        // Null when the activity is destroyed before onLoad; clearing the field drops the released
        // view model.
        if (viewModel!=null){
            viewModel.release();
            viewModel = null;
        }
    }
}
