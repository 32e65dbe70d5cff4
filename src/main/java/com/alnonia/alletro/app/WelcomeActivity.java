/*
 * Runs a splash screen. One of four background images is picked at random and zoomed from 1x to
 * 1.2x over three seconds. When the animation ends, MainActivity_ is started and this screen
 * finishes. The back key is consumed meanwhile, so the splash hands over only through the
 * animation's end.
 */
package com.alnonia.alletro.app;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.alnonia.alletro.MainActivity_;
import com.alnonia.alletro.R;
import com.alnonia.alletro.base.BaseActivity;
import com.alnonia.alletro.model.persistence.Push_;

import java.util.Random;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

@EActivity(R.layout.activity_welcome)
public class WelcomeActivity extends BaseActivity {
    @ViewById(R.id.iv_bg)
    SimpleDraweeView ivBg;
    @Pref
    Push_ push;
    /**
     * Background choices. initWelComeView() indexes the array with a value from 0 to 3, so it
     * needs at least four entries.
     */
    int[] resArray;

    public WelcomeActivity() {
        resArray = new int[]{
                R.mipmap.welcome_bg,
                R.mipmap.welcome_bg_1,
                R.mipmap.welcome_bg_2,
                R.mipmap.welcome_bg_3,
        };
    }


    @Override
    public String tag() {
        return "WelcomeActivity";
    }

    @Override
    public void afterViews() {
        super.afterViews();
        mToolbar.setVisibility(View.GONE);
        showState(0);
        initWelComeView();
    }


    public void initWelComeView() {
        Random random = new Random();
        // nextInt(100) gives 0 to 99, and % 4 folds that to 0 to 3, each value 25 times. For
        // example, 57 % 4 = 1 selects welcome_bg_1.
        int index = random.nextInt(100) % 4;
        ivBg.setImageURI(Uri.parse("res://com.alnonia.alletro/" + resArray[index]));
        AnimatorSet animatorZoomBackground = new AnimatorSet();
        animatorZoomBackground.playTogether(
                ObjectAnimator.ofFloat(ivBg, "scaleX", 1f, 1.2f),
                ObjectAnimator.ofFloat(ivBg, "scaleY", 1f, 1.2f)
        );
        animatorZoomBackground.setDuration(3000);
        // Navigation happens in onAnimationEnd, so the main screen opens only after the zoom
        // animation ends.
        animatorZoomBackground.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                startMainActivity();
            }
        });
        animatorZoomBackground.start();
    }

    public void startMainActivity() {
        Intent intent = new Intent(this, MainActivity_.class);
        startActivity(intent);
        // Finishing removes the splash, so going back from the main screen does not return to it.
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the splash cannot be closed before it hands
        // over.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finish() {
        super.finish();
    }
}
