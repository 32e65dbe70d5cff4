/*
 * Hosts the feedback screen and lets the user attach a photo. The view model's messenger events
 * start a camera capture or a gallery pick. Either result is sent to a crop activity that writes
 * into photoFile, and the cropped file is then passed to viewModel.addImageResponse. photoFile is
 * the shared target across these three activity results and is kept in the instance state so it
 * survives a recreation of the activity.
 */
package com.alnonia.alletro.app.membercenter;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.Toast;

import com.alnonia.alletro.base.BaseActivity;
import com.alnonia.alletro.binding.ResponseEditBinding;
import com.alnonia.alletro.ui.StorageUtils;
import com.alnonia.alletro.viewmodel.membercenter.ResponseListViewModel;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class UserResponseActivity extends BaseActivity {

    private ResponseListViewModel viewModel;
    private File photoFile;
    private boolean destroyed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onSaveInstanceState always writes true under "Destroy", so any bundle restored from this
        // class brings photoFile back, and that value may be null.
        if (savedInstanceState != null) {
            destroyed = savedInstanceState.getBoolean("Destroy");
            if (destroyed)
                photoFile = (File) savedInstanceState.getSerializable("cacheResponse");
        }
    }

    @Override
    public void registerEvents() {
        super.registerEvents();
        showTitle("意见反馈");
    }

    @Override
    public void onLoad() {
        super.onLoad();
        ResponseEditBinding binding = (ResponseEditBinding) getBinding();

        viewModel = new ResponseListViewModel(this, this, getSupportFragmentManager());
        binding.setVariable(30, viewModel);

        // RefreshAction ends the pull-to-refresh when the view model sends REFRESH_FINISH_EVENT.
        com.mvvm.binding.messenger.Messenger.getDefault().register(this, ResponseListViewModel.REFRESH_FINISH_EVENT, RefreshAction.of(binding.refreshLayout));
        com.mvvm.binding.messenger.Messenger.getDefault().register(this, ResponseListViewModel.TAKE_PHOTO_EVENT, () -> takePhoto());
        com.mvvm.binding.messenger.Messenger.getDefault().register(this, ResponseListViewModel.PICK_PHOTO_EVENT, () -> pickPhoto());
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request codes are 1 for the gallery pick, 2 for the camera capture and 53 for the
        // crop. Cancelled results and unknown codes do nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                if (data != null) {
                    cropPhoto(data.getData());
                }
            } else if (requestCode == 2) {
                // The camera wrote into photoFile through EXTRA_OUTPUT, so the crop reads from
                // that file and writes back to it. If the path was lost, a toast is shown instead.
                if (photoFile != null) {
                    cropPhoto(Uri.fromFile(photoFile));
                } else {
                    Toast.makeText(this, "拍照时出了点差错，请使用相册选取.", Toast.LENGTH_SHORT).show();
                }
            } else if (requestCode == 53) {
                if (viewModel != null && photoFile != null)
                    viewModel.addImageResponse(photoFile);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("Destroy", true);
        outState.putSerializable("cacheResponse", photoFile);
        super.onSaveInstanceState(outState);
    }

    private void takePhoto() {
        // The file name is responsePhoto_ plus a 14-digit local timestamp and .jpg, so two calls
        // within the same second reuse one path.
        photoFile = new File(StorageUtils.picDir, "responsePhoto_" + createPhotoFileName());
        Intent takeFromCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        takeFromCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
        startActivityForResult(takeFromCameraIntent, 2);
    }

    private void pickPhoto() {
        // The pick itself does not write to photoFile. The path is prepared so the later crop has
        // a target.
        photoFile = new File(StorageUtils.picDir, "responsePhoto_" + createPhotoFileName());
        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, 1);
    }

    public void cropPhoto(Uri uri) {
        // Without a target file the crop is skipped, and nothing reaches addImageResponse.
        if (photoFile != null) {
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(uri, "image/*");
            intent.putExtra("crop", "true");
            intent.putExtra("output", Uri.fromFile(photoFile));
            startActivityForResult(intent, 53);
        }
    }

    private String createPhotoFileName() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
        String date = dateFormat.format(new Date());
        return date + ".jpg";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        com.mvvm.binding.messenger.Messenger.getDefault().unregister(this);
    }

    @Override
    public String getPageName() {
        return UserResponseActivity.class.getSimpleName();
    }
}
