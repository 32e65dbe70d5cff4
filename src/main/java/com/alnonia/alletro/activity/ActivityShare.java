/*
 * Shows a share sheet that sends a title, page link and image link, read from the launching
 * intent, to Sina Weibo, WeChat chats or WeChat Moments through ShareSDK. onCreate sets the
 * layout, binds the views, starts the SDK, reads the extras, wires the four click handlers and
 * builds a progress dialog, in that order, and onDestroy stops the SDK. Each share method shows
 * that shared dialog, fills platform-specific ShareParams from the share fields and passes them to
 * the platform with a listener that toasts the outcome. Tapping cancel, or any touch the views
 * leave to the activity, closes it.
 */
package com.alnonia.alletro.activity;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alnonia.alletro.R;
import com.alnonia.alletro.util.PackageUtils;
import com.alnonia.alletro.widget.dialog.DialogFactory;

import java.util.HashMap;

public class ActivityShare extends Activity {
    // view
    @InjectView(R.id.ll_share_SinaWeiBo)
    LinearLayout llShareSinaWeiBo;
    @InjectView(R.id.ll_share_WeiChat)
    LinearLayout llShareWeiChat;
    @InjectView(R.id.ll_share_WeiChatMoments)
    LinearLayout llShareWeiChatComment;
    @InjectView(R.id.bt_share_cancel)
    Button btShareCancel;
    // 分享的参数
    private String shareTitle = "ShareHub分享";
    /**
     * These defaults do not survive onCreate: loadShareArguments overwrites all three fields, with
     * null for any missing extra.
     */
    private String shareUrl = "www.sharehub.example";
    private String shareImageUrl = "http://img1.sharehub.example/2015/09/2015-09-23-20-55-45-22.jpg";

    /**
     * Progress dialog shared by all three share methods. It is shown before each share and
     * dismissed on success, on the Weibo error path, and in onResume.
     */
    Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_layout_share);
        // Views must be bound before bindClickListeners, or its setOnClickListener calls hit null
        // fields.
        ButterKnife.inject(this);

        // The SDK is started before any click can trigger a share, and stopped again in onDestroy.
        ShareSDK.initSDK(this);

        loadShareArguments();

        bindClickListeners();

        // Clicks are only handled after onCreate returns, so dialog is already built when a share
        // method runs; the share methods still check it for null.
        initDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        ShareSDK.stopSDK(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // When the activity returns to the foreground, a still-showing progress dialog is closed.
        // This is the only place it is cleared after a WeChat error or any cancel.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch event that no view in the layout consumed finishes the activity. finish only
        // takes effect after this method returns.
        finish();
        return super.onTouchEvent(event);
    }

    private void initDialog() {
        // DialogFactory is initialised with the application context before create. The login
        // dialog layout is reused, with only its content text replaced by the sharing tip.
        DialogFactory.init(getApplicationContext());
        dialog = DialogFactory.create(R.layout.dialog_login);
        // tv_dialog_content must exist in that layout, otherwise tvTip is null and setText throws.
        TextView tvTip = (TextView) dialog.findViewById(R.id.tv_dialog_content);
        tvTip.setText("分享中...");
    }

    private void loadShareArguments() {
        // Each of the title, url and imageUrl extras replaces its field, and a missing extra
        // leaves the field null, which is then passed into ShareParams unchanged.
        shareTitle = getIntent().getStringExtra("title");
        shareUrl = getIntent().getStringExtra("url");
        shareImageUrl = getIntent().getStringExtra("imageUrl");
    }

    private void bindClickListeners() {
        // Each row only forwards its click to its share method; the cancel button closes the
        // activity without sharing.
        llShareSinaWeiBo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToSinaWeibo();
            }
        });

        llShareWeiChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToWechat();
            }
        });

        llShareWeiChatComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToWechatMoments();
            }
        });

        btShareCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    final void shareToWechatMoments() {
        // The dialog goes up before the SDK call and stays until onComplete, or until onResume if
        // the share fails or is cancelled.
        if (dialog != null) {
            dialog.show();
        }

        WechatMoments.ShareParams sp = new WechatMoments.ShareParams();
        // The share is sent as a web page built from the image link, title and page link.
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setImageUrl(shareImageUrl);
        sp.setTitle(shareTitle);
        sp.setUrl(shareUrl);
        // A new listener is set on the platform before each share call.
        Platform wechat = ShareSDK.getPlatform(WechatMoments.NAME);
        wechat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                Toast.makeText(getApplicationContext(), "分享成功.", Toast.LENGTH_SHORT).show();
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                throwable.printStackTrace();
                // Only a failed share action shows the install hint. Other failures are just
                // printed, and the dialog stays up.
                if (i == Platform.ACTION_SHARE) {
                    Toast.makeText(getApplicationContext(), "请安装微信客户端.", Toast.LENGTH_SHORT).show();
                }
            }

            // A cancel does nothing here, so the dialog stays until onResume.
            @Override
            public void onCancel(Platform platform, int i) {

            }
        });
        // The outcome arrives through the listener above, not as a result of this call.
        wechat.share(sp);
    }

    /**
     * Same flow as shareToWechatMoments, but to WeChat chats, with a log line in every callback.
     */
    final void shareToWechat() {
        if (dialog != null) {
            dialog.show();
        }

        Wechat.ShareParams sp = new Wechat.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setImageUrl(shareImageUrl);
        sp.setTitle(shareTitle);
        sp.setUrl(shareUrl);
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        wechat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                Log.e(getClass().getSimpleName(), "Share Complete");
                Toast.makeText(getApplicationContext(), "分享成功.", Toast.LENGTH_SHORT).show();
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                // The log line carries the action code i and the error message. Only ACTION_SHARE
                // adds the install hint, and the dialog is left showing.
                Log.e(getClass().getSimpleName(), "Share Error\t" + i + "\t" + throwable.getMessage());
                throwable.printStackTrace();
                if (i == Platform.ACTION_SHARE) {
                    Toast.makeText(getApplicationContext(), "请安装微信客户端.", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onCancel(Platform platform, int i) {
                // Cancel only logs; the dialog remains until onResume.
                Log.e(getClass().getSimpleName(), "Share cancel");
            }
        });
        wechat.share(sp);
    }

    /**
     * Unlike the WeChat methods, this checks first that the Weibo app is installed, and its error
     * callback also closes the dialog.
     */
    final void shareToSinaWeibo() {
        if (dialog != null) {
            dialog.show();
        }
        // If the Weibo package is absent, the dialog just shown is closed again at once and no SDK
        // call is made.
        if (!PackageUtils.isInstalled(getApplicationContext(), "com.sina.weibo")) {
            Toast.makeText(getApplicationContext(),
                    "分享失败, 请安装微博客户端.", Toast.LENGTH_SHORT).show();
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            return;
        }

        // Weibo params carry only text and title, both set to shareTitle; shareUrl and
        // shareImageUrl are not sent on this path.
        SinaWeibo.ShareParams sp = new SinaWeibo.ShareParams();
        sp.setText(shareTitle);
        sp.setTitle(shareTitle);

        Platform sinaWeibo = ShareSDK.getPlatform(SinaWeibo.NAME);
        sinaWeibo.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                Log.e(getClass().getSimpleName(), "Share Complete");
                Toast.makeText(getApplicationContext(), "分享成功.", Toast.LENGTH_SHORT).show();
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                Log.e(getClass().getSimpleName(), "Share Error\t" + i + "\t" + throwable.getMessage());
                throwable.printStackTrace();
                // For a failed share action two toasts are queued: the install hint, then the
                // generic failure.
                if (i == Platform.ACTION_SHARE) {
                    Toast.makeText(getApplicationContext(), "请安装微博客户端.", Toast.LENGTH_SHORT).show();
                }
                // The generic failure toast and the dialog dismissal run for every action code,
                // not only ACTION_SHARE.
                Toast.makeText(getApplicationContext(), "分享失败.", Toast.LENGTH_SHORT).show();
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onCancel(Platform platform, int i) {
                Log.e(getClass().getSimpleName(), "Share cancel");
            }
        });

        // followFriend is called with a fixed name on the same platform object, after its listener
        // is set and before share.
        sinaWeibo.followFriend("示例用户");
        sinaWeibo.share(sp);
    }
}
