package com.alnonia.alletro.app.membercenter;

import android.view.View;

import com.b.a.c;
import com.b.a.d;
import com.b.a.l;
import com.alnonia.alletro.base.BaseActivity;
import com.alnonia.alletro.binding.RegisterBinding;
import com.alnonia.alletro.viewmodel.membercenter.RegisterViewModel;

/**
 * Registration screen. inviteCode comes from the "INVITE_CODE" extra and is null when none was
 * passed.
 */
public class RegisterActivity extends BaseActivity {

    String inviteCode;

    @Override
    public String getPageName() {
        // Uses the runtime class, so an instance started as RegisterActivity_ reports
        // "RegisterActivity_", not "RegisterActivity".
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

        // Phone step to password step as a flip around X. The outgoing layout turns 0 to -180 and
        // fades 1 to 0. The incoming one turns -180 to -360 and fades 0 to 1, ending a full turn
        // round so it reads unmirrored. One listener callback shows the incoming layout and the
        // other hides the outgoing one with GONE.
        com.a.a.c.a.a().a(this, RegisterViewModel.nextToSetPasswordEvent, () -> {
            d animatorSet = new d();
            animatorSet.a(
                    l.a(binding.phoneStartLayout, "rotationX", new float[]{0.0F, -180.0F}),
                    l.a(binding.phoneStartLayout, "alpha", new float[]{1.0F, 0.0F}),
                    l.a(binding.phoneCompleteLayout, "rotationX", new float[]{-180.0F, -360.0F}),
                    l.a(binding.phoneCompleteLayout, "alpha", new float[]{0.0F, 1.0F})
            );

            animatorSet.a(new c() {
                @Override
                public void a(com.b.a.a animation) {
                    binding.phoneCompleteLayout.setVisibility(View.VISIBLE);
                }

                @Override
                public void b(com.b.a.a animation) {
                    binding.phoneStartLayout.setVisibility(View.GONE);
                }
            });
            animatorSet.b(600L);
            animatorSet.a();
        });

        // Phone form to email form, the same flip scheme but around Y.
        com.a.a.c.a.a().a(this, RegisterViewModel.changeToEmailEvent, () -> {
            d animatorSet = new d();
            animatorSet.a(
                    l.a(binding.phoneLayout, "rotationY", new float[]{0.0F, -180.0F}),
                    l.a(binding.phoneLayout, "alpha", new float[]{1.0F, 0.0F}),
                    l.a(binding.emailLayout, "rotationY", new float[]{-180.0F, -360.0F}),
                    l.a(binding.emailLayout, "alpha", new float[]{0.0F, 1.0F})
            );

            animatorSet.a(new c() {
                @Override
                public void a(com.b.a.a animation) {
                    binding.emailLayout.setVisibility(View.VISIBLE);
                }

                @Override
                public void b(com.b.a.a animation) {
                    binding.phoneLayout.setVisibility(View.GONE);
                }
            });

            animatorSet.b(600L);
            animatorSet.a();
        });

        // Exact reverse of the email switch. Phone runs -180 to 0 and email runs -360 to -180, so
        // both layouts return to the values they started from before the earlier switch.
        com.a.a.c.a.a().a(this, RegisterViewModel.changeToPhoneEvent, () -> {
            d animatorSet = new d();
            animatorSet.a(
                    l.a(binding.phoneLayout, "rotationY", new float[]{-180.0F, 0.0F}),
                    l.a(binding.phoneLayout, "alpha", new float[]{0.0F, 1.0F}),
                    l.a(binding.emailLayout, "rotationY", new float[]{-360.0F, -180.0F}),
                    l.a(binding.emailLayout, "alpha", new float[]{1.0F, 0.0F})
            );

            animatorSet.a(new c() {
                @Override
                public void a(com.b.a.a animation) {
                    binding.phoneLayout.setVisibility(View.VISIBLE);
                }

                @Override
                public void b(com.b.a.a animation) {
                    binding.emailLayout.setVisibility(View.GONE);
                }
            });

            animatorSet.b(600L);

            animatorSet.a();
        });
    }

    /**
     * Releases and then clears the view model. The null check covers a destroy that happens before
     * onLoad.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        com.a.a.c.a.a().b(this);

        if (viewModel!=null){
            viewModel.release();
            viewModel = null;
        }
    }
}
