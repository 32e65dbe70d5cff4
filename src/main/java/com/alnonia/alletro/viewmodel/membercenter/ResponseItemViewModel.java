package com.alnonia.alletro.viewmodel.membercenter;

import android.app.Activity;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.net.Uri;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.alnonia.alletro.app.PhotoDetailActivity_;
import com.alnonia.alletro.model.response.user.UserResponse;
import com.alnonia.alletro.viewmodel.base.BaseViewModel;

import java.io.File;
import java.util.ArrayList;

/**
 * 一条反馈：文字或图片；管理员回复（adminReply 为 1）显示在另一侧
 */
public class ResponseItemViewModel extends BaseViewModel {

    public final ObservableField<String> content = new ObservableField<>();
    public final ObservableField<Uri> image = new ObservableField<>();
    public final ObservableBoolean hasText = new ObservableBoolean();
    /** 图片正在上传 */
    public final ObservableBoolean loading = new ObservableBoolean(false);

    private final boolean adminReply;
    private String largeImage;

    public final com.mvvm.binding.command.Command previewImageCommand = new com.mvvm.binding.command.Command<>(() -> {
        if (TextUtils.isEmpty(largeImage)) {
            return;
        }
        ArrayList<String> urls = new ArrayList<>();
        urls.add(largeImage);
        PhotoDetailActivity_.intent(activityRef.get()).imageUrls(urls).position(0).start();
    });

    public ResponseItemViewModel(Activity activity, FragmentManager fragmentManager, UserResponse response) {
        super(activity, fragmentManager);
        adminReply = response.getAdminReply() == 1;
        if (!TextUtils.isEmpty(response.getImageString())) {
            image.set(Uri.parse(response.getImageString()));
            largeImage = TextUtils.isEmpty(response.getImageStringLarge()) ? response.getImageString() : response.getImageStringLarge();
            hasText.set(false);
        } else {
            content.set(response.getContent());
            hasText.set(true);
        }
    }

    /**
     * 本地待上传的图片
     */
    public ResponseItemViewModel(Activity activity, FragmentManager fragmentManager, File file) {
        super(activity, fragmentManager);
        adminReply = false;
        image.set(Uri.fromFile(file));
        largeImage = Uri.fromFile(file).toString();
        hasText.set(false);
        loading.set(true);
    }

    public boolean isAdminReply() {
        return adminReply;
    }
}
