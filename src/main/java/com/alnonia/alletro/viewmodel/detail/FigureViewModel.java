/*
 * Holds one image address for a list cell and exposes it as two bindable Uri fields, image and
 * thumbnail, both parsed from the same string.
 */
package com.alnonia.alletro.viewmodel.detail;

import android.app.Activity;
import android.databinding.ObservableField;
import android.net.Uri;
import android.text.TextUtils;

import com.alnonia.alletro.viewmodel.base.BaseViewModel;

/**
 * 冠军队队标队员图片Vm
 */

public class FigureViewModel extends BaseViewModel {

    private String imageUrl;
    public final ObservableField<Uri> imageUri = new ObservableField<>();
    public final ObservableField<Uri> thumbUri = new ObservableField<>();

    public FigureViewModel(Activity context, String imageUrl) {
        super(context);
        this.imageUrl = imageUrl;
        // Null or empty input leaves both Uri fields null, so the bound views get no image.
        if (!TextUtils.isEmpty(imageUrl)) {
            imageUri.set(Uri.parse(imageUrl));
            thumbUri.set(Uri.parse(imageUrl));
        }
    }
}
