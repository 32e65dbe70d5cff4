/*
 * Backs one photo page: it shows the image URL as the title, closes the activity on closeCommand,
 * and on saveCommand opens a bottom dialog with one save option. The dialog's choice comes back
 * through Messenger, and each page reacts only to a choice whose message equals its own URL.
 * saveImage then copies a local file or downloads an http(s) URL into StorageUtils.picDir and asks
 * the media scanner to index the file. A one-second success or failure dialog reports the outcome;
 * for downloads, the result shows only after the background fetch finishes on the main thread.
 */
package com.alnonia.alletro.viewmodel.photo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.ObservableField;
import android.net.Uri;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.mvvm.binding.command.Command;
import com.mvvm.binding.messenger.Messenger;
import com.alnonia.alletro.app.AlleTroApplication;
import com.alnonia.alletro.dialog.BottomSelectDialog;
import com.alnonia.alletro.dialog.BottomSelectDialogWrapper;
import com.alnonia.alletro.model.bottomSelectDialog.DialogItem;
import com.alnonia.alletro.ui.StorageUtils;
import com.alnonia.alletro.viewmodel.base.BaseViewModel;
import com.alnonia.alletro.widget.callback_dialog.CallBackDialog;
import com.alnonia.alletro.widget.callback_dialog.CallBackDialogBuilder;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class PhotoSaveViewModel extends BaseViewModel {

    public static final String LONG_CLICK_ACTION = "LONG_CLICK" + AlleTroApplication.TAG;

    public final ObservableField<String> title;
    public final Command closeCommand;
    public final Command saveCommand;

    private ArrayList<DialogItem> dialogItems;
    private String imageUrl;

    public PhotoSaveViewModel(Context context,
                              Activity activity,
                              FragmentManager fragmentActy,
                              String url) {
        super(context, activity, fragmentActy);
        title = new ObservableField<>();
        // The commands are built before the URL check, so an empty-URL page can still be closed.
        closeCommand = new Command(() -> {
            activityRef.get().finish();
        });
        saveCommand = new Command(() -> {
            showSaveDialog();
        });
        if (TextUtils.isEmpty(url)) {
            return;
        }

        dialogItems = new ArrayList<>();
        imageUrl = url;
        title.set(url);

        // The listener is registered with the activity as owner, so every page of one viewer
        // listens on the same key.
        Messenger.getDefault().register(activity, BottomSelectDialog.ACTION_RESPONSE_KEY,
                DialogItem.class, dialogItem -> {
                    // Matching on the URL makes sure only the page whose dialog was used saves,
                    // even when several pages share the activity.
                    if (dialogItem.getFunction() == DialogItem.ItemFunction.SavePhotoToSdcard &&
                            String.valueOf(dialogItem.getMessage()).equals(url)) {
                        saveImage();
                    }
                });
    }

    private void showSaveDialog() {
        // Clearing first keeps the dialog at one item no matter how often save is pressed.
        dialogItems.clear();
        dialogItems.add(new DialogItem(DialogItem.ItemFunction.SavePhotoToSdcard, imageUrl));

        new BottomSelectDialogWrapper.BottomSelectDialogBuilder()
                .setItems(dialogItems)
                .build().show(fragmentRef.get(), "");
    }

    private void saveImage() {
        if (!TextUtils.isEmpty(imageUrl)) {
            // The prefix check also matches https URLs; anything else is treated as a local file
            // path.
            if (imageUrl.startsWith("http") == true) {
                try {
                    downloadImage();
                } catch (IOException e) {
                    showFailure();
                }
            } else {
                // Local copies are named by the current time in milliseconds with a .png
                // extension.
                File file = new File(StorageUtils.picDir, System.currentTimeMillis() + ".png");
                StorageUtils.copyFile(new File(imageUrl), file);
                scanMediaFile(file);

                showSuccess();
            }
        } else {
            showFailure();
        }
    }

    private void showSuccess() {
        CallBackDialogBuilder.create()
                .setContext(context)
                .setStyle(CallBackDialog.Style.SUCCESS)
                .setMessage("成功保存到相册")
                .setDuration(1000L)
                .build()
                .show();
    }

    private void showFailure() {
        CallBackDialogBuilder.create()
                .setContext(context)
                .setStyle(CallBackDialog.Style.FAIL)
                .setMessage("保存失败")
                .setDuration(1000L)
                .build()
                .show();
    }

    /**
     * Fetches imageUrl with OkHttp and writes the body to picDir as <current millis>.jpg. A failed
     * request, an error status or a file that cannot be created yields a null file, which
     * scanMediaFile skips. The result shows once the download ends.
     */
    public void downloadImage() throws IOException {
        // The map step runs on an io thread and the result is delivered on the main thread, where
        // the dialogs and broadcast are shown.
        Observable.just(imageUrl).map(s -> {
            OkHttpClient client = new OkHttpClient();
            Response response = null;
            try {
                response = client.newCall(new Request.Builder().url(imageUrl).build()).execute();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (response != null && response.isSuccessful()) {
                InputStream is = response.body().byteStream();

                File file = new File(StorageUtils.picDir, System.currentTimeMillis() + ".jpg");
                try {
                    StorageUtils.copyStream(is, new FileOutputStream(file));
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    // On this error path the response is closed before returning null, so the
                    // caller shows the failure dialog.
                    response.close();
                    return null;
                }
                return file;
            } else {
                return null;
            }
        }).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((Action1<File>) file -> {
            scanMediaFile(file);
            if (file != null) {
                showSuccess();
            } else {
                showFailure();
            }
        });
    }

    /**
     * The broadcast makes the media scanner index the saved file so it shows up in the gallery; a
     * null file sends nothing.
     */
    private void scanMediaFile(File file) {
        if (file != null) {
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(file);
            intent.setData(uri);
            activityRef.get().sendBroadcast(intent);
        }
    }
}
