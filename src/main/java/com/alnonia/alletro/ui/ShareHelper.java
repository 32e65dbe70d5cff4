package com.alnonia.alletro.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.alnonia.alletro.newpentaq.bean.index.ShareParamBean;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

/**
 * Shares through ShareSDK. Platform numbers follow the share buttons: 0 Weibo, 1 WeChat friends,
 * 2 WeChat Moments. show() lets the user pick one of them first.
 */
public class ShareHelper implements PlatformActionListener {

    public static final int PLATFORM_SINA = 0;
    public static final int PLATFORM_WECHAT = 1;
    public static final int PLATFORM_MOMENTS = 2;

    private static final ShareHelper INSTANCE = new ShareHelper();
    private static final String[] PLATFORM_LABELS = {"新浪微博", "微信好友", "微信朋友圈"};

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private WeakReference<Context> contextRef = new WeakReference<>(null);

    private ShareHelper() {
    }

    public static ShareHelper getInstance() {
        return INSTANCE;
    }

    public void show(Activity activity, ShareParamBean param) {
        show(activity, param, false);
    }

    /**
     * @param imageOnly true shares the picture itself instead of a link card.
     */
    public void show(Activity activity, ShareParamBean param, boolean imageOnly) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        contextRef = new WeakReference<>(activity);
        new AlertDialog.Builder(activity)
                .setTitle("分享到")
                .setItems(PLATFORM_LABELS, (dialog, which) -> share(param, which, imageOnly))
                .setNegativeButton("取消", null)
                .show();
    }

    public void share(ShareParamBean param, int platform) {
        share(param, platform, false);
    }

    void share(Activity activity, ShareParamBean param, int platform) {
        contextRef = new WeakReference<>(activity);
        share(param, platform, false);
    }

    private void share(ShareParamBean param, int platform, boolean imageOnly) {
        if (param == null) {
            return;
        }
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(param.getTitle());
        sp.setText(param.getContent());
        sp.setImageUrl(param.getImageUrl());
        if (imageOnly) {
            sp.setShareType(Platform.SHARE_IMAGE);
        } else if (!TextUtils.isEmpty(param.getContentUrl())) {
            sp.setShareType(Platform.SHARE_WEBPAGE);
            sp.setUrl(param.getContentUrl());
            if (platform == PLATFORM_SINA) {
                // Weibo shows no link card, so the link goes into the text.
                sp.setText(param.getTitle() + " " + param.getContentUrl());
            }
        } else {
            sp.setShareType(TextUtils.isEmpty(param.getImageUrl()) ? Platform.SHARE_TEXT : Platform.SHARE_IMAGE);
        }
        shareToPlatform(contextRef.get(), sp, platform);
    }

    public void shareToPlatform(Context context, Platform.ShareParams shareParams, int platform) {
        if (context != null) {
            contextRef = new WeakReference<>(context);
        }
        Platform target = ShareSDK.getPlatform(platformName(platform));
        target.setPlatformActionListener(this);
        target.share(shareParams);
    }

    private static String platformName(int platform) {
        switch (platform) {
            case PLATFORM_SINA:
                return SinaWeibo.NAME;
            case PLATFORM_MOMENTS:
                return WechatMoments.NAME;
            default:
                return Wechat.NAME;
        }
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
        toast("分享成功");
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        toast("分享失败");
    }

    @Override
    public void onCancel(Platform platform, int action) {
        toast("取消分享");
    }

    private void toast(String message) {
        mainHandler.post(() -> {
            Context context = contextRef.get();
            if (context != null) {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
