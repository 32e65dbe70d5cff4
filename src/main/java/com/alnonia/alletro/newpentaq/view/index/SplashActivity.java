/*
 * Launch screen: it asks for storage permission, then fetches the boot image and shows it for two
 * seconds before opening the home screen. If the permission is refused, the app shows a message
 * and exits after one second. The boot image comes from the server when its status is 1, and
 * otherwise from the copy cached in default shared preferences. The jumpRunnable posted on the
 * image view is the single scheduled exit. The skip button and the special-image tap both cancel
 * it before navigating, so the home screen is not opened twice. The back key is swallowed for as
 * long as this screen is showing.
 */
package com.alnonia.alletro.newpentaq.view.index;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.alnonia.alletro.R;
import com.alnonia.alletro.app.AlleTroApplication;
import com.alnonia.alletro.newpentaq.api.IndexApi;
import com.alnonia.alletro.newpentaq.base.BaseActivity;
import com.alnonia.alletro.newpentaq.base.BaseApi;
import com.alnonia.alletro.newpentaq.bean.index.SplashBean;
import com.alnonia.alletro.newpentaq.bean.index.SplashData;
import com.alnonia.alletro.newpentaq.view.match.MvpDetailActivity;
import com.alnonia.alletro.widget.callback_dialog.CallBackDialog;
import com.alnonia.alletro.widget.callback_dialog.CallBackDialogBuilder;
import com.tbruyelle.rxpermissions.RxPermissions;

public class SplashActivity extends BaseActivity {

    private ImageView splashImageView;
    private View exitView;
    /**
     * Data currently shown, or null when neither the server nor the cache had any; the image tap
     * reads it to decide whether to open the special page.
     */
    private SplashData splashData;

    @Override
    protected void initData(Bundle savedInstanceState) {
        onLoad();
        requestStoragePermission();
    }

    @Override
    protected void initView() {
        splashImageView = (ImageView) findView(R.id.splashImageView);
        exitView = findView(R.id.splashImageExit);
        splashImageView.setOnClickListener((View view) -> {
            // A tap does anything only when is_special is non-zero, so ordinary splash images
            // ignore taps.
            if (null != splashData && splashData.getIs_special() != 0 && null != jumpRunnable) {
                splashImageView.removeCallbacks(jumpRunnable);
                // The home screen starts first and the detail screen is pushed on top of it, so
                // backing out of the detail page lands on the home screen.
                startActivity(new Intent(SplashActivity.this, IndexActivity.class));

                Intent intent = new Intent(SplashActivity.this, MvpDetailActivity.class);
                intent.putExtra("name", "");
                intent.putExtra("imageUrl", splashData.getSpecial_url());
                startActivity(intent);

                supportFinishAfterTransition();
            }
        });

        exitView.setOnClickListener(view -> {
            // Cancels the pending auto-jump so the home screen is not started a second time when
            // the two-second delay ends.
            splashImageView.removeCallbacks(jumpRunnable);
            startActivity(new Intent(SplashActivity.this, IndexActivity.class));
            supportFinishAfterTransition();
        });
    }

    private void requestStoragePermission() {
        // requestEach emits one result for the single permission requested; the splash ad loads
        // only after it is granted.
        new RxPermissions(this).requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(permission -> {
            if (permission.granted) {
                // 权限通过
                ((AlleTroApplication) getApplication()).onStoragePermissionGranted();
                loadSplashAd();
            } else {
                CallBackDialogBuilder.create().setContext(SplashActivity.this).setMessage("权限不足,请同意权限申请.")
                        .setStyle(CallBackDialog.Style.FAIL).setDuration(1000L).build().show();
                // The exit is delayed by the same 1000 ms as the dialog, so the message is visible
                // before the process ends.
                splashImageView.postDelayed(() -> System.exit(0), 1000L);
            }
        });
    }

    /**
     * 加载开屏广告
     */
    private void loadSplashAd() {
        IndexApi indexApi = new IndexApi(this);
        // "five_img" is passed as the image-type key for the boot image request.
        indexApi.loadBootImage(new BaseApi.ApiCallback<SplashBean>() {
            @Override
            protected void onSuccess(SplashBean splashBean) {
                super.onSuccess(splashBean);
                // Any status other than 1 falls back to the cache, which gives the same path as a
                // network failure.
                if (splashBean.getStatus() == 1) {
                    showSplash(splashBean.getData());
                } else {
                    showSplash(readCachedSplash());
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                SplashData splashData = readCachedSplash();
                showSplash(splashData);
            }
        }, "five_img");
    }

    /**
     * 展示开屏广告
     *
     * @param splashData 广告数据
     */
    private void showSplash(SplashData splashData) {
        // Stored before the null check, so a null result also clears any earlier data.
        this.splashData = splashData;
        if (null != splashData) {
            // Server data is cached for the next launch; cached data passed back in is simply
            // written again.
            saveSplashData(splashData);

            // 设置默认图片
            Glide.with(this).load(splashData.getImg())
                    .apply(new RequestOptions().centerCrop().error(R.mipmap.icon_splash_1))
                    .transition(new DrawableTransitionOptions().crossFade(600))
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            splashImageView.setImageDrawable(resource);
                            // The skip button appears only after the image has been delivered to
                            // the target.
                            exitView.setVisibility(View.VISIBLE);
                        }
                    });
        }
        // Scheduled even when splashData is null. For example, a first launch with no network and
        // no cache still reaches the home screen after 2000 ms.
        splashImageView.postDelayed(jumpRunnable, 2000);
    }

    private void saveSplashData(SplashData splashData) {
        PreferenceManager.getDefaultSharedPreferences(this).edit().putString("splashData", JSON.toJSONString(splashData)).apply();
    }

    private SplashData readCachedSplash() {
        // An empty default marks the case where nothing is cached, which then returns null.
        String splashJson = PreferenceManager.getDefaultSharedPreferences(this).getString("splashData", "");
        if (!TextUtils.isEmpty(splashJson)) {
            return JSON.parseObject(splashJson, SplashData.class);
        }
        return null;
    }

    /**
     * Single navigation action shared by the timer and by the cancel calls, which must pass this
     * same instance to removeCallbacks.
     */
    Runnable jumpRunnable = () -> {
        startActivity(new Intent(SplashActivity.this, IndexActivity.class));
        supportFinishAfterTransition();
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash_layout;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true for BACK so the key is consumed and the splash cannot be dismissed; every
        // other key returns false without calling super.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
