/*
 * A bottom-anchored share dialog that sends shareParams to one of three ShareSDK platforms, or
 * saves its image to FileUtils.PIC. Callers set shareParams and the visibility and colour options
 * before showing it, because afterViews reads those options only once. Each share button builds
 * platform-specific params with the same image logic, and a URL switches the share to a webpage
 * type. Share results come back through the PlatformActionListener callbacks. Downloads run on a
 * background thread and report back through @UiThread methods.
 */
package com.alnonia.alletro.dialog;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alnonia.alletro.R;
import com.alnonia.alletro.model.ShareParams;
import com.alnonia.alletro.ui.DensityUtils;
import com.alnonia.alletro.utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.IgnoreWhen;
import org.androidannotations.annotations.InstanceState;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.activity_share)
public class ShareFragment extends DialogFragment implements PlatformActionListener {
    @ViewById(R.id.btn_sina)
    Button btn_sina;
    @ViewById(R.id.btn_weichat)
    Button btn_weichat;
    @ViewById(R.id.btn_weichatmoments)
    Button btn_weichatMoment;
    @ViewById(R.id.btn_cancel)
    Button cancel;
    @ViewById(R.id.btn_download)
    Button btn_download;
    @ViewById(R.id.title)
    TextView title;
    @ViewById(R.id.ll_share_container)
    LinearLayout llContainer;

    /**
     * These flags are read only in afterViews, so changing them after the views are bound has no
     * effect until the view is rebuilt.
     */
    private boolean downloadVisable = true;
    private boolean cancelVisable = true;
    private int background = Color.parseColor("#FAFAFA");
    private boolean titleEnable = true;

    /**
     * shareParams is kept in the saved instance state, so a recreated dialog still has something
     * to share.
     */
    @InstanceState
    ShareParams shareParams;

    public void setShareParams(ShareParams shareParams) {
        this.shareParams = shareParams;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.ShareDialogTheme);
    }

    @AfterViews
    public void afterViews() {
        // A single 32dp square bound is applied to the top compound drawable, index 1, of all four
        // buttons, so their icons are the same size whatever the drawable's own size is.
        Rect bound = new Rect(0, 0, DensityUtils.dip2px(getActivity(), 32), DensityUtils.dip2px(getActivity(), 32));

        Drawable drawable = btn_sina.getCompoundDrawables()[1];
        drawable.setBounds(bound);
        btn_sina.setCompoundDrawables(null, drawable, null, null);

        drawable = btn_weichat.getCompoundDrawables()[1];
        drawable.setBounds(bound);
        btn_weichat.setCompoundDrawables(null, drawable, null, null);

        drawable = btn_weichatMoment.getCompoundDrawables()[1];
        drawable.setBounds(bound);
        btn_weichatMoment.setCompoundDrawables(null, drawable, null, null);

        drawable = btn_download.getCompoundDrawables()[1];
        drawable.setBounds(bound);
        btn_download.setCompoundDrawables(null, drawable, null, null);

        btn_download.setVisibility(downloadVisable ? View.VISIBLE : View.GONE);
        cancel.setVisibility(cancelVisable ? View.VISIBLE : View.GONE);

        llContainer.setBackgroundColor(background);
        title.setBackgroundColor(background);
        title.setVisibility(titleEnable ? View.VISIBLE : View.GONE);
    }

    public void setBackgroundColor(int color) {
        background = color;
    }

    public void downloadEnable(boolean visable) {
        downloadVisable = visable;
    }

    public void cancelEnable(boolean visable) {
        cancelVisable = visable;
    }

    public void titleEnable(boolean titleEnable) {
        this.titleEnable = titleEnable;
    }

    @Click(R.id.btn_weichat)
    public void weiChatShare() {
        Wechat.ShareParams sp = new Wechat.ShareParams();
        // The image logic works like this: an empty image path gives a text share, a path starting
        // with "http" is sent as an image URL, and any other path is sent as a local file.
        if (TextUtils.isEmpty(shareParams.getImagePath())) {
            sp.setShareType(Platform.SHARE_TEXT);
        } else {
            sp.setShareType(Platform.SHARE_IMAGE);
            if (shareParams.getImagePath().startsWith("http")) {
                sp.setImageUrl(shareParams.getImagePath());
            } else {
                sp.setImagePath(shareParams.getImagePath());
            }
        }
        // A non-empty URL overrides the earlier type to a webpage share and passes the image path
        // as an image URL. The text becomes title, a tab, then the URL. Without a URL no text is
        // set here, so only the title is added. With defaultShareParams, this gives a webpage
        // share using the share.png URL.
        if (!TextUtils.isEmpty(shareParams.getUrl())) {
            sp.setShareType(Platform.SHARE_WEBPAGE);
            sp.setImageUrl(shareParams.getImagePath());
            sp.setUrl(shareParams.getUrl());
            sp.setText(shareParams.getTitle() + "\t" + shareParams.getUrl());
        }
        sp.setTitle(shareParams.getTitle());

        Platform weChat = ShareSDK.getPlatform(Wechat.NAME);
        weChat.setPlatformActionListener(this);
        weChat.share(sp);
    }

    @Click(R.id.btn_sina)
    public void sinaShare() {
        SinaWeibo.ShareParams sp = new SinaWeibo.ShareParams();
        if (TextUtils.isEmpty(shareParams.getImagePath())) {
            sp.setShareType(Platform.SHARE_TEXT);
        } else {
            sp.setShareType(Platform.SHARE_IMAGE);
            if (shareParams.getImagePath().startsWith("http")) {
                sp.setImageUrl(shareParams.getImagePath());
            } else {
                sp.setImagePath(shareParams.getImagePath());
            }
        }
        // Title and text are set before the URL branch, so that branch can replace the text.
        sp.setTitle(shareParams.getTitle());
        sp.setText(shareParams.getText());
        // With a URL, the local image path is cleared so only the remote image URL goes with the
        // webpage share. The text is replaced by the title and the URL joined with the "\b"
        // escape.
        if (!TextUtils.isEmpty(shareParams.getUrl())) {
            sp.setShareType(Platform.SHARE_WEBPAGE);
            sp.setImageUrl(shareParams.getImagePath());
            sp.setUrl(shareParams.getUrl());
            sp.setImagePath(null);
            sp.setText(shareParams.getTitle() + "\b" + shareParams.getUrl());
        }

        Platform sina = ShareSDK.getPlatform(SinaWeibo.NAME);
        sina.SSOSetting(true);
        sina.setPlatformActionListener(this);
        sina.share(sp);
    }

    @Click(R.id.btn_weichatmoments)
    public void weChatMoment() {
        WechatMoments.ShareParams sp = new WechatMoments.ShareParams();
        if (TextUtils.isEmpty(shareParams.getImagePath())) {
            sp.setShareType(Platform.SHARE_TEXT);
        } else {
            sp.setShareType(Platform.SHARE_IMAGE);
            if (shareParams.getImagePath().startsWith("http")) {
                sp.setImageUrl(shareParams.getImagePath());
            } else {
                sp.setImagePath(shareParams.getImagePath());
            }
        }if (!TextUtils.isEmpty(shareParams.getUrl())) {
            sp.setShareType(Platform.SHARE_WEBPAGE);
            sp.setImageUrl(shareParams.getImagePath());
            sp.setUrl(shareParams.getUrl());
        }
        sp.setTitle(shareParams.getTitle());
        sp.setText(shareParams.getText());

        Platform weChatMoments = ShareSDK.getPlatform(WechatMoments.NAME);
        weChatMoments.SSOSetting(true);
        weChatMoments.setPlatformActionListener(this);
        weChatMoments.share(sp);

    }

    @Click(R.id.btn_cancel)
    public void cancee() {
        dismiss();
    }

    @Click(R.id.btn_download)
    @Background
    public void download() {
        if (!TextUtils.isEmpty(shareParams.getImagePath())) {
            // A remote image is fetched over HTTP, and only an IOException from the fetch is
            // reported as a failure. A local path is copied into FileUtils.PIC, and success is
            // reported once the copy call returns. An empty path fails at once.
            if (shareParams.getImagePath().startsWith("http")) {
                try {
                    downloadPic();
                    downloadSuccess();
                } catch (IOException e) {
                    downloadFail();

                }
            } else {
                // The file is named after the current time in milliseconds with ".png", so
                // repeated saves in the same millisecond would share a name.
                File saveFile= new File(FileUtils.PIC, System.currentTimeMillis() + ".png");
                FileUtils.copyFile(new File(shareParams.getImagePath()), saveFile);
                scanFileAsync(saveFile);
                downloadSuccess();
            }
        } else {
            downloadFail();
        }
    }

    public void downloadPic() throws IOException {
        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder()
                .url(shareParams.getImagePath())
                .build();

        // execute() blocks until the response arrives, which is why this runs only from the
        // background download.
        Response response = okHttpClient.newCall(request).execute();
        // A non-2xx response is closed and turned into an IOException carrying the status code.
        // download catches it and shows the failure toast.
        if (!response.isSuccessful()) {
            response.close();
            throw new IOException("Unexpected code " + response.code());
        }
        InputStream inputStream = response.body().byteStream();
        File saveFile= new File(FileUtils.PIC, System.currentTimeMillis() + ".png");
        // The body stream is written to a new timestamped file in FileUtils.PIC and then passed to
        // the media scanner.
        FileUtils.copy(inputStream, new FileOutputStream(saveFile));
        scanFileAsync(saveFile);
    }


    @Override
    public void onStart() {
        super.onStart();

        if (getDialog() != null) {
            // The window is set to screen width and then widened to MATCH_PARENT and anchored at
            // the bottom, the same layout CommentItemClickDialog uses.
            int dialogWidth = DensityUtils.getScreenWidth(getActivity());
            int dialogHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
            getDialog().getWindow().setLayout(dialogWidth, dialogHeight);
            Window window = getDialog().getWindow();
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.gravity = Gravity.BOTTOM; //此处可以设置dialog显示的位置
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(wlp);
        }
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
        toast("分享成功");
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        toast("分享失败,请安装客户端");
        throwable.printStackTrace();
    }

    @Override
    public void onCancel(Platform platform, int action) {
        toast("取消分享");
    }

    /**
     * Share callbacks and the download use this, so it is posted to the main thread and dropped
     * once the fragment is detached.
     */
    @UiThread
    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    public void toast(String text) {
        Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
    }

    @UiThread
    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    public void downloadSuccess(){
        // Shows a CallbackDialog through its generated builder with the text passed as the "TXT"
        // argument, and that dialog closes itself after about a second.
        new CallbackDialog_.FragmentBuilder_().text("保存成功").build().show(getFragmentManager(),"");
    }
    @UiThread
    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    public void downloadFail(){
        Toast.makeText(getContext(), "保存失败",Toast.LENGTH_SHORT).show();
    }

    private void scanFileAsync(File saveFile) {
        // The scan broadcast asks the system media scanner to index the saved file, so it appears
        // in gallery apps without waiting for a later scan.
        Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(saveFile);
        scanIntent.setData(uri);
        // Runs on the download thread, where the dialog may have been dismissed meanwhile.
        android.app.Activity activity = getActivity();
        if (activity != null) {
            activity.sendBroadcast(scanIntent);
        }
    }

    /**
     * Builds params that have both an image URL and a page URL, so every share button takes its
     * webpage branch. Title and text both hold the same joined title and text.
     */
    public static ShareParams defaultShareParams(){
        String title = "强力推荐：PentaQ刺猬电竞社APP";
        String text = "《英雄联盟》全年赛事报道、战队数据分析、选手内心剖析……电竞相关的内容和工具，从这儿全面提供给你。";
        String url = "http://www.share.example/invitation";
        String imageUrl = "http://img1.share.example/share.png";
        ShareParams shareParams = new ShareParams();
        shareParams.setImagePath(imageUrl);
        shareParams.setTitle(title + "：" + text);
        shareParams.setText(title + "：" + text);
        shareParams.setUrl(url);
        return shareParams;
    }



}
