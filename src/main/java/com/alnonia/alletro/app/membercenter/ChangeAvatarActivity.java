/*
 * Lets the user replace their avatar, either with a default avatar or with a photo that is
 * cropped, compressed and uploaded. onLoad binds an AvatarViewModel and registers Messenger
 * handlers for three events: a default-avatar click, take-photo and pick-photo. A camera shot is
 * written to avatarFile and a gallery pick returns a Uri; either one goes to the system crop
 * action, which writes back into avatarFile. When the crop result arrives, Flora compresses that
 * file and the view model uploads it. avatarFile and a flag are kept in the saved-state bundle so
 * that a result arriving after recreation finds the same path.
 */
package com.alnonia.alletro.app.membercenter;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.Toast;

import com.ghnor.flora.Flora;
import com.alnonia.alletro.base.BaseActivity;
import com.alnonia.alletro.binding.MemberCenterBinding3;
import com.alnonia.alletro.model.response.user.DefaultAvatar;
import com.alnonia.alletro.ui.StorageUtils;
import com.alnonia.alletro.viewmodel.membercenter.AvatarViewModel;
import com.alnonia.alletro.viewmodel.membercenter.DefaultAvatarItemViewModel;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;

public class ChangeAvatarActivity extends BaseActivity {
    /**
     * Becomes true only when the activity is rebuilt from a bundle written by onSaveInstanceState.
     * It decides whether avatarFile is read back.
     */
    private boolean restoredFromDestroy = false;

    private MemberCenterBinding3 binding31;

    private AvatarViewModel viewModel;

    /**
     * This one output path is used by both the camera and the crop step, so every new photo or
     * crop overwrites the previous file.
     */
    private File avatarFile = new File(StorageUtils.picDir, "avatar");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On a fresh start the bundle is null, and the default avatarFile under
        // StorageUtils.picDir is kept.
        if (savedInstanceState != null) {
            restoredFromDestroy = savedInstanceState.getBoolean("Destroy");
            if (restoredFromDestroy) {
                avatarFile = (File) savedInstanceState.getSerializable("cacheAvatar");
            }
        }
    }

    @Override
    public void registerEvents() {
        super.registerEvents();

        super.showTitle("更换头像");
    }

    @Override
    public void onLoad() {
        super.onLoad();
        binding31 = (MemberCenterBinding3) getBinding();

        viewModel = new AvatarViewModel(this,this,getSupportFragmentManager());
        binding31.setVariable(30,viewModel);

        // A default-avatar click uploads that avatar's image URL directly and skips the camera,
        // crop and compress path.
        com.mvvm.binding.messenger.Messenger.getDefault().register(this, DefaultAvatarItemViewModel.CLICK_EVENT, DefaultAvatar.Avatar.class, avatar -> viewModel.uploadAvatarUrl(avatar.getImage()));

        com.mvvm.binding.messenger.Messenger.getDefault().register(this, AvatarViewModel.TAKE_PHOTO_EVENT,()->takePhoto());

        com.mvvm.binding.messenger.Messenger.getDefault().register(this, AvatarViewModel.PICK_PHOTO_EVENT,()->pickFromGallery());

    }

    @Override
    public String getPageName() {
        return "ChangeAvatarActivity";
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The flag tells onCreate that this bundle contains cacheAvatar. Saving the file lets a
        // camera or crop result that is delivered after process recreation still read the right
        // path.
        outState.putBoolean("Destroy", true);
        outState.putSerializable("cacheAvatar", avatarFile);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results are routed by request code. Any resultCode other than RESULT_OK, such as a
        // cancel, is ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == PHOTO_REQUEST_GALLERY) {
                // Gallery results carry the picked image's Uri in data. Camera results are read
                // from avatarFile instead, because the capture intent wrote there.
                if (data != null && viewModel != null) {
                    cropImage(data.getData());
                }
            } else if (requestCode == PHOTO_REQUEST_TAKE_PHOTO) {
                if (avatarFile != null) {
                    cropTakenPhoto();
                } else {
                    Toast.makeText(ChangeAvatarActivity.this, "拍照时出了点差错，请使用相册选取.", Toast.LENGTH_SHORT).show();
                }
            } else if (requestCode == PHOTO_REQUEST_PICK_CROP) {
                if (viewModel != null && avatarFile != null) {
                    // The cropped image in avatarFile is handed to Flora, and the path its callback
                    // returns is uploaded.
                    Flora.with(this).load(avatarFile).compress(s -> viewModel.uploadAvatarFile(new File(s)));
                }
            }
        }
    }

    /**
     * Each step has its own request code so onActivityResult can tell the gallery pick (1), camera
     * capture (2) and crop (53) apart.
     */
    private static final int PHOTO_REQUEST_GALLERY = 1;

    private static final int PHOTO_REQUEST_TAKE_PHOTO = 2;

    private static final int PHOTO_REQUEST_PICK_CROP = 53;

    private void takePhoto() {
        new RxPermissions(this).request(Manifest.permission.CAMERA).subscribe((rx.functions.Action1<Boolean>) granted -> {
            if (granted) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // EXTRA_OUTPUT points the camera at avatarFile. The capture is then found at that
                // path, not in the returned intent.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(avatarFile));
                startActivityForResult(intent, PHOTO_REQUEST_TAKE_PHOTO);
            }
        });
    }

    private void pickFromGallery() {
        new RxPermissions(this).request(Manifest.permission.READ_EXTERNAL_STORAGE).subscribe((rx.functions.Action1<Boolean>) granted -> {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
        });
    }

    public void cropTakenPhoto() {
        if (avatarFile != null) {
            cropImage(Uri.fromFile(avatarFile));
        }
    }

    public void cropImage(Uri uri) {
        if (avatarFile != null) {
            // 启动图片剪切
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(uri, "image/*");
            intent.putExtra("crop", "true");
            // The cropped image goes back into avatarFile, overwriting a taken photo in place. The
            // PICK_CROP branch then compresses that file.
            intent.putExtra("output", Uri.fromFile(avatarFile));
            startActivityForResult(intent, PHOTO_REQUEST_PICK_CROP);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes every Messenger registration this instance made in onLoad.
        com.mvvm.binding.messenger.Messenger.getDefault().unregister(this);
    }
}
