/*
 * Edits a group's settings and drives changing its icon. The view model built in onLoad from
 * member and joinedInfo asks for a new picture through the pickPhotoEventKey message. takePhoto
 * then opens the gallery, the picked image is cropped into iconFile, and the crop result is
 * uploaded through the view model. iconFile is the state these activity results share. It is saved
 * and restored across recreation, so a crop that returns to a new instance still has its target.
 */
package com.alnonia.alletro.app.community;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;

import com.alnonia.alletro.app.AlleTroApplication;
import com.alnonia.alletro.base.BaseActivity;
import com.alnonia.alletro.binding.ActivityGroupManageBinding;
import com.alnonia.alletro.ui.StorageUtils;
import com.alnonia.alletro.model.response.community.GroupMember;
import com.alnonia.alletro.model.response.community.IsJoinedGroups;
import com.alnonia.alletro.viewmodel.group.GroupEditViewModel;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class GroupManageActivity extends BaseActivity {
    /**
     * Built with TOKEN_SUFFIX; a message under this key runs takePhoto once onLoad has registered
     * it.
     */
    public static final String pickPhotoEventKey = "pick_photo" + AlleTroApplication.TOKEN_SUFFIX;

    GroupMember member;
    IsJoinedGroups.JoinedInfo joinedInfo;
    private ActivityGroupManageBinding binding;
    private GroupEditViewModel viewModel;
    private boolean iconRestored = false;
    /**
     * Holds the file from saved state until onLoad moves it into iconFile.
     */
    private File savedIconFile;
    /**
     * The crop output target and the file uploaded afterward; null until takePhoto or a restore
     * sets it.
     */
    private File iconFile;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flag is always saved as true, so any restore brings back the icon file in onLoad. A
        // null saved file makes onLoad skip it.
        if (savedInstanceState != null) {
            iconRestored = savedInstanceState.getBoolean("group_icon_destroy");
            if (iconRestored) {
                savedIconFile = (File) savedInstanceState.getSerializable("group_icon");
            }
        }
    }

    @Override
    public void registerEvents(){
        super.registerEvents();
        super.showTitle("小组管理");
        hideToolbar();
    }

    @Override public void onLoad() {
        super.onLoad();
        binding = (ActivityGroupManageBinding) getBinding();
        viewModel = new GroupEditViewModel(
                this, this,
                getSupportFragmentManager(),
                member, joinedInfo);
        binding.setVariable(30, viewModel);

        // A recreated activity keeps the icon file saved with its state for a pending crop result.
        if (iconRestored) {
            if (savedIconFile != null) {
                iconFile = savedIconFile;
            }
        }
        com.mvvm.binding.messenger.Messenger.getDefault().register(this, pickPhotoEventKey, () -> takePhoto());
    }

    @Override public void onSaveInstanceState(Bundle outState) {
        // putSerializable accepts a null iconFile, and it restores as null.
        outState.putBoolean("group_icon_destroy", true);
        outState.putSerializable("group_icon", iconFile);
        super.onSaveInstanceState(outState);
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Request 1 comes from takePhoto and request 53 from cropImage; each step starts the
            // next, ending in the upload.
            switch (requestCode) {
                case 1://相册外返回的数据
                    if (data != null && viewModel != null) {
                        cropImage(data.getData());//裁切
                    }
                    break;
                case 2:
                    if (viewModel != null) {
                        // Crops iconFile in place: its own URI is both the input and the output.
                        cropCurrentIcon();
                    }
                    break;
                case 53://裁切完了返回
                    if (viewModel != null) {
                        // Uploads the cropped file under its own name, which is groupIcon_
                        // followed by the timestamp name.
                        viewModel.uploadPicture(iconFile,iconFile.getName());
                    }
                    break;
            }
        }
    }

    //从相册选择图片
    private void takePhoto() {
        // A new file per pick. The 14-digit timestamp has one-second resolution, so two picks
        // within the same second share a name.
        iconFile = new File(StorageUtils.picDir, "groupIcon_" + createIconFileName());
        Log.e(logTag, "takePhoto: 开始选择图片,储存在: " + iconFile.getPath());
        startActivityForResult(
                new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                1);
    }

    public void cropCurrentIcon() {
        cropImage(Uri.fromFile(iconFile));
    }

    //裁切图片
    public void cropImage(Uri uri) {
        // Does nothing when there is no target file, for example a result that arrives with no
        // pick made and no restored file.
        if (iconFile != null) {
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(uri, "image/*");
            intent.putExtra("crop", "true");//发送裁剪信号
            // The crop activity writes its output to iconFile, which the request 53 result then
            // uploads.
            intent.putExtra("output", Uri.fromFile(iconFile));
            startActivityForResult(intent, 53);
        }
    }

    private String createIconFileName() {
        // Formats with the device's default locale and time zone.
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".jpg";
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        if (viewModel != null) {
            viewModel.release();
            viewModel = null;
        }
    }

    @Override public String getPageName() {
        return "GroupManageActivity";
    }
}
