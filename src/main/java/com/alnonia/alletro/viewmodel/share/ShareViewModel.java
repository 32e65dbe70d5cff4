/*
 * Runs the share panel. Each share command turns one ShareParams into ShareSDK parameters for
 * SinaWeibo, Wechat or WechatMoments and calls share with this object as the listener.
 * saveImageCommand instead copies or downloads the image into StorageUtils.picDir. Every command
 * first runs showDialogCommand, which shows a loading CallBackDialog and dismisses the host
 * DialogFragment. The outcome arrives through onComplete, onError or onCancel, or through
 * onSaveSuccess or onSaveFailure. All of these go through showResult, which reuses the dialog
 * field if the loading dialog is still showing. A null ShareParams is replaced by defaultParams().
 */
package com.alnonia.alletro.viewmodel.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;
import cn.sharesdk.wechat.utils.WechatClientNotExistException;

import com.alnonia.alletro.model.ShareParams;
import com.alnonia.alletro.ui.StorageUtils;
import com.alnonia.alletro.viewmodel.base.BaseViewModel;
import com.alnonia.alletro.widget.callback_dialog.CallBackDialog;
import com.alnonia.alletro.widget.callback_dialog.CallBackDialogBuilder;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import rx.Observable;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;


/**
 * 分享操作
 */
public class ShareViewModel extends BaseViewModel implements PlatformActionListener {
    public final ObservableBoolean withImage = new ObservableBoolean();
    public final ObservableBoolean withText = new ObservableBoolean();
    public final ProgressState progressState = new ProgressState();
    /**
     * Set by showDialogCommand when it has text, or by showResult; showResult uses its isShowing
     * state to decide whether to reuse it or build a new one.
     */
    private CallBackDialog dialog;
    /**
     * Set only by the DialogFragment constructor; with the Activity constructor it stays null and
     * every dismiss call is skipped.
     */
    private DialogFragment fragment;
    private ShareParams shareParams;

    /**
     * With non-empty text, a loading dialog is shown first. In every case the command ends with
     * fragment.dismiss() when a fragment was given.
     */
    public final com.mvvm.binding.command.Command<String> showDialogCommand = new com.mvvm.binding.command.Command<>((text) -> {
        // TextUtils.isEmpty is true for both null and "", so no dialog is built then and only the
        // fragment dismiss step runs.
        if (!TextUtils.isEmpty(text)) {
            dialog = CallBackDialogBuilder.create().setContext(context).setStyle(CallBackDialog.Style.LOADING).setMessage(text).build();
            // An exception from show is printed and swallowed, so the fragment is still dismissed.
            try {
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (fragment != null) fragment.dismiss();
    });

    //关闭
    public final com.mvvm.binding.command.Command closeCommand = new com.mvvm.binding.command.Command<>(() -> {
        if (fragment != null) fragment.dismiss();
    });

    public ShareViewModel(Context context, Activity activity, FragmentManager fragmentManager, ShareParams shareParams, boolean withImage, boolean withText, int progress) {
        super(context, activity, fragmentManager);

        this.shareParams = shareParams;
        // Every command reads shareParams without a null check, so this fallback keeps them
        // working when no params are passed.
        if (shareParams == null) {
            this.shareParams = defaultParams();
        }

        this.withImage.set(withImage);
        this.withText.set(withText);
        progressState.progress.set(progress);
    }

    public ShareViewModel(Context context, DialogFragment fragment, FragmentManager fragmentManager, ShareParams shareParams, boolean withImage, boolean withText, int progress) {
        // fragment.getActivity() is read before fragment is stored, so fragment must be non-null.
        this(context, fragment.getActivity(), fragmentManager, shareParams, withImage, withText, progress);
        this.fragment = fragment;
    }

    //--微博分享命令--
    public final com.mvvm.binding.command.Command shareWeiboCommand = new com.mvvm.binding.command.Command<>(() -> {
        showDialogCommand.execute("正在分享");
        SinaWeibo.ShareParams sp = new SinaWeibo.ShareParams();
        // For type 3000, the ShareSDK share type is set to 6, the image path is sent as imageUrl,
        // and the text is the title, "\b" and the url.
        if (shareParams.getType() == 3000) {
            sp.setShareType(6);
            sp.setImageUrl(shareParams.getImagePath());
            sp.setUrl(shareParams.getUrl());
            sp.setImagePath(null);
            sp.setText(shareParams.getTitle() + "\b" + shareParams.getUrl());
        } else {
            // A null or empty image path gives a text share. Otherwise the "http" prefix picks a
            // remote or a local image, so a path starting with "https" is also sent as imageUrl.
            if (TextUtils.isEmpty(shareParams.getImagePath())) {//没有图片
                sp.setShareType(Platform.SHARE_TEXT);
            } else {
                sp.setShareType(Platform.SHARE_IMAGE);
                if (shareParams.getImagePath().startsWith("http")) {
                    sp.setImageUrl(shareParams.getImagePath());//网络图片
                } else {
                    sp.setImagePath(shareParams.getImagePath());//本地图片
                }
            }
            sp.setTitle(shareParams.getTitle());
            sp.setText(shareParams.getText());
            // A non-empty url overrides the image or text type chosen above with SHARE_WEBPAGE.
            // The image path goes to imageUrl even when it is local, imagePath is cleared, and the
            // text is replaced by the title plus the url.
            if (!TextUtils.isEmpty(shareParams.getUrl())) {//含有链接的分享
                sp.setShareType(Platform.SHARE_WEBPAGE);
                sp.setImageUrl(shareParams.getImagePath());
                sp.setUrl(shareParams.getUrl());
                sp.setImagePath(null);
                sp.setText(shareParams.getTitle() + "\b" + shareParams.getUrl());
            }
        }

        Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
        weibo.SSOSetting(true);
        // The listener is set before share so that onComplete, onError and onCancel on this object
        // receive the result.
        weibo.setPlatformActionListener(this);
        weibo.share(sp);
    });

    //微信分享
    public final com.mvvm.binding.command.Command shareWechatCommand = new com.mvvm.binding.command.Command<>(() -> {
        showDialogCommand.execute("正在分享");
        Wechat.ShareParams sp = new Wechat.ShareParams();
        if (shareParams.getType() == 3000) {
            sp.setShareType(6);
            sp.setImageUrl(shareParams.getImagePath());
            sp.setUrl(shareParams.getUrl());
            sp.setImagePath(null);
            sp.setText(shareParams.getTitle() + "\b" + shareParams.getUrl());
        } else {
            if (TextUtils.isEmpty(shareParams.getImagePath())) {//没有图片
                sp.setShareType(Platform.SHARE_TEXT);
            } else {
                sp.setShareType(Platform.SHARE_IMAGE);
                if (shareParams.getImagePath().startsWith("http")) {
                    sp.setImageUrl(shareParams.getImagePath());//网络图片
                } else {
                    sp.setImagePath(shareParams.getImagePath());//本地图片
                }
            }

            // Unlike the Weibo command, the Wechat url branch joins the title and url with "\t",
            // leaves imagePath as set above, and does not set the text otherwise.
            if (!TextUtils.isEmpty(shareParams.getUrl())) {//含有链接的分享
                sp.setShareType(Platform.SHARE_WEBPAGE);
                sp.setImageUrl(shareParams.getImagePath());
                sp.setUrl(shareParams.getUrl());
                sp.setText(shareParams.getTitle() + "\t" + shareParams.getUrl());
            }
        }
        // Outside the type branch, so the title is set for type 3000 as well.
        sp.setTitle(shareParams.getTitle());

        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        wechat.setPlatformActionListener(this);
        wechat.share(sp);
    });

    //微信朋友圈分享
    public final com.mvvm.binding.command.Command shareMomentsCommand = new com.mvvm.binding.command.Command<>(() -> {
        showDialogCommand.execute("正在分享");
        WechatMoments.ShareParams sp = new WechatMoments.ShareParams();
        if (shareParams.getType() == 3000) {
            sp.setShareType(6);
            sp.setImageUrl(shareParams.getImagePath());
            sp.setUrl(shareParams.getUrl());
            sp.setImagePath(null);
            sp.setText(shareParams.getTitle() + "\b" + shareParams.getUrl());
        } else {
            if (TextUtils.isEmpty(shareParams.getImagePath())) {//没有图片
                sp.setShareType(Platform.SHARE_TEXT);
            } else {
                sp.setShareType(Platform.SHARE_IMAGE);
                if (shareParams.getImagePath().startsWith("http")) {
                    sp.setImageUrl(shareParams.getImagePath());//网络图片
                } else {
                    sp.setImagePath(shareParams.getImagePath());//本地图片
                }
            }
            // This branch does not touch the text. The following lines set the title and the plain
            // text, so a Moments webpage share sends getText() rather than the title plus url.
            if (!TextUtils.isEmpty(shareParams.getUrl())) {//含有链接的分享
                sp.setShareType(Platform.SHARE_WEBPAGE);
                sp.setImageUrl(shareParams.getImagePath());
                sp.setUrl(shareParams.getUrl());
            }

            sp.setTitle(shareParams.getTitle());
            sp.setText(shareParams.getText());

        }

        Platform wechatMoments = ShareSDK.getPlatform(WechatMoments.NAME);
        wechatMoments.SSOSetting(true);
        wechatMoments.setPlatformActionListener(this);
        wechatMoments.share(sp);
    });

    //保存图片
    public final com.mvvm.binding.command.Command saveImageCommand = new com.mvvm.binding.command.Command<>(() -> {
        showDialogCommand.execute("正在下载");
        // An empty path fails at once. A path starting with "http" is downloaded off the main
        // thread. A local file is copied on the calling thread to picDir under a
        // millisecond-timestamp .png name.
        if (!TextUtils.isEmpty(shareParams.getImagePath())) {
            if (shareParams.getImagePath().startsWith("http")) {
                downloadImage();
            } else {
                File file = new File(StorageUtils.picDir, System.currentTimeMillis() + ".png");
                StorageUtils.copyFile(new File(shareParams.getImagePath()), file);
                scanFile(file);
                onSaveSuccess();
            }
        } else {
            onSaveFailure();
        }
    });

    //当分享图片为网络图片时
    public void downloadImage() {
        // The map step runs on the io scheduler and uses OkHttp's blocking execute. A request that
        // throws, returns null or gets a non-successful status yields null, and the main-thread
        // subscriber reports that as a save failure.
        Observable.just(shareParams.getImagePath()).map(s -> {
            OkHttpClient client = new OkHttpClient();
            Response response = null;
            try {
                response = client.newCall(new Request.Builder()
                        .url(shareParams.getImagePath())
                        .build())
                        .execute();

            } catch (IOException e) {
                e.printStackTrace();
            }
            if (response == null || !response.isSuccessful()) {
                return null;
            }
            InputStream is = response.body().byteStream();
            // Named with the current millisecond timestamp and a .jpg extension, whatever the
            // image format.
            File f = new File(StorageUtils.picDir, System.currentTimeMillis() + ".jpg");
            try {
                StorageUtils.copyStream(is, new FileOutputStream(f));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                // Only this failure path closes the response before returning null.
                response.close();
                return null;
            }
            return f;
        }).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(file -> {
            if (file == null) {
                onSaveFailure();
                return;
            }
            scanFile(file);
            onSaveSuccess();
        });
    }

    //扫描文件
    private void scanFile(File f) {
        // ACTION_MEDIA_SCANNER_SCAN_FILE asks the media scanner to index the new file so other
        // apps can list it; the broadcast is sent through activityRef, so the activity must still
        // be reachable.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(f));
        activityRef.get().sendBroadcast(intent);
    }

    //设置默认值
    public static ShareParams defaultParams() {
        ShareParams sp = new ShareParams();
        sp.setImagePath("http://wx4.sinaimg.cn/mw690/0060lm7Tly1fr63tc5yscj3040040t8m.jpg");
        sp.setTitle("强力推荐：示例应用" + "："
                + "《英雄联盟》全年赛事报道、战队数据分析、选手内心剖析……电竞相关的内容和工具，从这儿全面提供给你。");

        sp.setText("强力推荐：示例应用" + "："
                + "《英雄联盟》全年赛事报道、战队数据分析、选手内心剖析……电竞相关的内容和工具，从这儿全面提供给你。");
        sp.setUrl("http://app.example/invitation");
        return sp;
    }

    /**
     * Shows the success result, then runs showDialogCommand again with no text.
     */
    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        showResult("分享成功", CallBackDialog.Style.SUCCESS);
        showDialogCommand.execute();
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        // A WechatClientNotExistException gets its own message; every other error gets the general
        // failure text, and the stack trace is printed in both cases.
        if (throwable instanceof WechatClientNotExistException) {
            showResult("“尚未安装微信客户端", CallBackDialog.Style.FAIL);
        } else {
            showResult("分享失败", CallBackDialog.Style.FAIL);
        }
        throwable.printStackTrace();
    }

    @Override
    public void onCancel(Platform platform, int i) {
        showResult("取消分享", CallBackDialog.Style.FAIL);
    }

    public void onSaveSuccess() {
        showResult("保存成功", CallBackDialog.Style.SUCCESS);

    }

    public void onSaveFailure() {
        showResult("保存失败", CallBackDialog.Style.FAIL);
    }

    /**
     * If a loading dialog is still showing, it is turned into the result dialog; otherwise a new
     * one is built. In both cases updateStyle applies the text and style, and dismissDelayed(1000)
     * closes it. For example, the "正在分享" dialog becomes "分享成功" on onComplete.
     */
    private void showResult(String text, CallBackDialog.Style style) {
        if (dialog == null || !dialog.isShowing()) {
            dialog = CallBackDialogBuilder.create().setContext(context).setMessage(text).setStyle(style).build();
            dialog.show();
        }
        dialog.updateStyle(style, text);
        dialog.dismissDelayed(1000);

    }

    /**
     * An inner class, so each instance belongs to one ShareViewModel; progress is set from the
     * constructor's progress argument.
     */
    public class ProgressState {
        public final ObservableInt progress = new ObservableInt();

    }

}
