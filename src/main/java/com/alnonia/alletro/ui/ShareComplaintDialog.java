package com.alnonia.alletro.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import cn.sharesdk.framework.Platform;

/**
 * Shares a complaint card as a picture: the card view is drawn into a PNG, and the chosen
 * platform gets that file through ShareHelper.
 */
public class ShareComplaintDialog {

    private static final ShareComplaintDialog INSTANCE = new ShareComplaintDialog();
    private static final String[] PLATFORM_LABELS = {"新浪微博", "微信好友", "微信朋友圈"};

    private Runnable dismissListener;

    private ShareComplaintDialog() {
    }

    public static ShareComplaintDialog getInstance() {
        return INSTANCE;
    }

    public ShareComplaintDialog setDismissListener(Runnable dismissListener) {
        this.dismissListener = dismissListener;
        return this;
    }

    public void show(Activity activity, View card) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("分享到")
                .setItems(PLATFORM_LABELS, (dialog, which) -> share(activity, card, which))
                .setNegativeButton("取消", null)
                .setOnDismissListener(dialog -> {
                    if (dismissListener != null) {
                        dismissListener.run();
                    }
                })
                .show();
    }

    private void share(Activity activity, View card, int platform) {
        File file = new File(activity.getCacheDir(), "complaint_share.png");
        if (card.getWidth() == 0 || card.getHeight() == 0 || !saveCard(card, file)) {
            Toast.makeText(activity, "分享失败", Toast.LENGTH_SHORT).show();
            return;
        }
        Platform.ShareParams shareParams = new Platform.ShareParams();
        shareParams.setShareType(Platform.SHARE_IMAGE);
        shareParams.setImagePath(file.getPath());
        ShareHelper.getInstance().shareToPlatform(activity, shareParams, platform);
    }

    private static boolean saveCard(View card, File file) {
        Bitmap bitmap = Bitmap.createBitmap(card.getWidth(), card.getHeight(), Bitmap.Config.ARGB_8888);
        card.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            return false;
        } finally {
            bitmap.recycle();
        }
    }
}
