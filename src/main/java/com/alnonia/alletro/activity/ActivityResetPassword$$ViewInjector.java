/*
 * Binds the ten view fields of ActivityResetPassword to the views with matching resource ids, and
 * clears them again. inject looks up each id in the given source object through the Finder, casts
 * the view to the field's widget type and stores it in the activity. reset sets the same ten
 * fields back to null. The activity reaches this binding through ButterKnife.inject(this) in
 * initViews, so its fields hold views only after that call.
 */
package com.alnonia.alletro.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.alnonia.alletro.R;

public class ActivityResetPassword$$ViewInjector
    implements Injector<ActivityResetPassword>
{

    public ActivityResetPassword$$ViewInjector()
    {
    }

    /**
     * Each field takes two steps. findRequiredView fails when the id is absent from the searched
     * views, and castView fails when the view is not the field's type. The quoted field name is
     * passed to both so that either error names the field it was filling. The order of the ten
     * assignments has no effect, because each is independent of the others.
     */
    @Override
    public void inject(Finder finder, ActivityResetPassword activityresetpassword, Object obj)
    {
        activityresetpassword.etResetPasswordPassword = (EditText)finder.castView((View)finder.findRequiredView(obj, R.id.et_reset_password_password, "field 'etResetPasswordPassword'"), R.id.et_reset_password_password, "field 'etResetPasswordPassword'");
        activityresetpassword.etResetPasswordConfirm = (EditText)finder.castView((View)finder.findRequiredView(obj, R.id.et_reset_password_confirm, "field 'etResetPasswordConfirm'"), R.id.et_reset_password_confirm, "field 'etResetPasswordConfirm'");
        activityresetpassword.bResetPasswordComplete = (Button)finder.castView((View)finder.findRequiredView(obj, R.id.b_reset_password_complete, "field 'bResetPasswordComplete'"), R.id.b_reset_password_complete, "field 'bResetPasswordComplete'");
        activityresetpassword.rlResetPasswordPassword = (RelativeLayout)finder.castView((View)finder.findRequiredView(obj, R.id.rl_reset_password_password, "field 'rlResetPasswordPassword'"), R.id.rl_reset_password_password, "field 'rlResetPasswordPassword'");
        activityresetpassword.etResetPasswordPhone = (EditText)finder.castView((View)finder.findRequiredView(obj, R.id.et_reset_password_phone, "field 'etResetPasswordPhone'"), R.id.et_reset_password_phone, "field 'etResetPasswordPhone'");
        activityresetpassword.tvResetPasswordGetSMSCode = (TextView)finder.castView((View)finder.findRequiredView(obj, R.id.tv_reset_password_getSMSCode, "field 'tvResetPasswordGetSMSCode'"), R.id.tv_reset_password_getSMSCode, "field 'tvResetPasswordGetSMSCode'");
        activityresetpassword.etResetPasswordPhoneCode = (EditText)finder.castView((View)finder.findRequiredView(obj, R.id.et_reset_password_phoneCode, "field 'etResetPasswordPhoneCode'"), R.id.et_reset_password_phoneCode, "field 'etResetPasswordPhoneCode'");
        activityresetpassword.bResetPasswordNextToPassword = (Button)finder.castView((View)finder.findRequiredView(obj, R.id.b_reset_password_nextToPassword, "field 'bResetPasswordNextToPassword'"), R.id.b_reset_password_nextToPassword, "field 'bResetPasswordNextToPassword'");
        activityresetpassword.rlResetPasswordPhone = (RelativeLayout)finder.castView((View)finder.findRequiredView(obj, R.id.rl_reset_password_phone, "field 'rlResetPasswordPhone'"), R.id.rl_reset_password_phone, "field 'rlResetPasswordPhone'");
        activityresetpassword.tvResetPasswordWeb = (TextView)finder.castView((View)finder.findRequiredView(obj, R.id.tv_reset_password_web, "field 'tvResetPasswordWeb'"), R.id.tv_reset_password_web, "field 'tvResetPasswordWeb'");
    }

    /**
     * Nulls exactly the fields that inject filled, so the activity stops holding those views. Any
     * code that reads a field after this call gets null rather than a view.
     */
    @Override
    public void reset(ActivityResetPassword activityresetpassword)
    {
        activityresetpassword.etResetPasswordPassword = null;
        activityresetpassword.etResetPasswordConfirm = null;
        activityresetpassword.bResetPasswordComplete = null;
        activityresetpassword.rlResetPasswordPassword = null;
        activityresetpassword.etResetPasswordPhone = null;
        activityresetpassword.tvResetPasswordGetSMSCode = null;
        activityresetpassword.etResetPasswordPhoneCode = null;
        activityresetpassword.bResetPasswordNextToPassword = null;
        activityresetpassword.rlResetPasswordPhone = null;
        activityresetpassword.tvResetPasswordWeb = null;
    }
}
