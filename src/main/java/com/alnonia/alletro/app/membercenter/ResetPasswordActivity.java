/*
 * Hosts the reset-password screen. onLoad binds a ResetPasswordViewModel and subscribes to three
 * of its messenger actions. Each action runs a 600 ms flip animation that changes which panel is
 * shown: the phone-start panel flips forward to the completion panel, or sideways to the email
 * panel, and the email panel can flip back to phone-start. The handlers read the binding field, so
 * they rely on onLoad having assigned it before any action is sent.
 */
package com.alnonia.alletro.app.membercenter;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.alnonia.alletro.base.BaseActivity;
import com.alnonia.alletro.binding.ResetPasswordBinding;
import com.alnonia.alletro.viewmodel.membercenter.ResetPasswordViewModel;

public class ResetPasswordActivity extends BaseActivity {

    private ResetPasswordBinding binding;
    private ResetPasswordViewModel viewModel;

    @Override
    public String getPageName() {
        // getClass() gives the runtime class, so an instance of a subclass reports the subclass's
        // simple name here, not ResetPasswordActivity.
        return getClass().getSimpleName();
    }

    @Override
    public void registerEvents() {
        super.registerEvents();
        showTitle("重置密码");
    }

    @Override
    public void onLoad() {
        super.onLoad();

        binding = (ResetPasswordBinding) getBinding();
        viewModel = new ResetPasswordViewModel(this, this, getSupportFragmentManager());
        binding.setVariable(30, viewModel);

        // Each handler is registered with this activity as its owner, and onDestroy passes the
        // same owner to unregister.
        com.mvvm.binding.messenger.Messenger.getDefault().register(this, ResetPasswordViewModel.NEXT_RESET_PASSWORD_ACTION, () -> {
            // Flips around the X axis. The start panel turns from 0 to -180 degrees while fading
            // out, and the completion panel turns from -180 to -360 while fading in. Halfway
            // through their value ranges both are edge-on (-90 and -270), so the swap looks like
            // one card turning over.
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(
                    ObjectAnimator.ofFloat(binding.llResetByPhoneStart, "rotationX", new float[]{0f, -180f}),
                    ObjectAnimator.ofFloat(binding.llResetByPhoneStart, "alpha", new float[]{1f, 0f}),
                    ObjectAnimator.ofFloat(binding.llResetByPhoneComplete, "rotationX", new float[]{-180f, -360f}),
                    ObjectAnimator.ofFloat(binding.llResetByPhoneComplete, "alpha", new float[]{0f, 1f})
            );
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // The incoming panel must be visible when the animation begins, or its fade-in
                    // would play on a hidden view.
                    binding.llResetByPhoneComplete.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Hiding the outgoing panel only after it has faded to 0 keeps the flip smooth
                    // and stops the invisible panel from holding its layout space.
                    binding.llResetByPhoneStart.setVisibility(View.GONE);
                }
            });
            animatorSet.setDuration(600);
            animatorSet.start();
        });

        com.mvvm.binding.messenger.Messenger.getDefault().register(this, ResetPasswordViewModel.EMAIL_RESET_ACTION, () -> {
            // Same flip as the next-step action, but around the Y axis, turning the start panel
            // out and the email panel in.
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(
                    ObjectAnimator.ofFloat(binding.llResetByPhoneStart, "rotationY", new float[]{0f, -180f}),
                    ObjectAnimator.ofFloat(binding.llResetByPhoneStart, "alpha", new float[]{1f, 0f}),
                    ObjectAnimator.ofFloat(binding.llResetByEmail, "rotationY", new float[]{-180f, -360f}),
                    ObjectAnimator.ofFloat(binding.llResetByEmail, "alpha", new float[]{0f, 1f})
            );
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    binding.llResetByEmail.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    binding.llResetByPhoneStart.setVisibility(View.GONE);
                }
            });
            animatorSet.setDuration(600);
            animatorSet.start();
        });

        com.mvvm.binding.messenger.Messenger.getDefault().register(this, ResetPasswordViewModel.PHONE_RESET_ACTION, () -> {
            AnimatorSet animatorSet = new AnimatorSet();
            // Reverses the email flip: each view runs back over the range it came from, the start
            // panel from -180 to 0 and the email panel from -360 to -180, with the fades swapped.
            animatorSet.playTogether(
                    ObjectAnimator.ofFloat(binding.llResetByPhoneStart, "rotationY", new float[]{-180f, 0f}),
                    ObjectAnimator.ofFloat(binding.llResetByPhoneStart, "alpha", new float[]{0f, 1f}),
                    ObjectAnimator.ofFloat(binding.llResetByEmail, "rotationY", new float[]{-360f, -180f}),
                    ObjectAnimator.ofFloat(binding.llResetByEmail, "alpha", new float[]{1f, 0f})
            );
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // The start panel is made visible at the beginning because the email flip left
                    // it GONE.
                    binding.llResetByPhoneStart.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    binding.llResetByEmail.setVisibility(View.GONE);
                }
            });
            animatorSet.setDuration(600);
            animatorSet.start();
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Registrations owned by this activity are unregistered before the view model is released.
        // Nulling the view model makes a repeated destroy skip release.
        com.mvvm.binding.messenger.Messenger.getDefault().unregister(this);

        if (viewModel != null) {
            viewModel.release();
            viewModel = null;
        }
    }
}
