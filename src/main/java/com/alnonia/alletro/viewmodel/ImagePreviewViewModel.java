/*
 * Holds the one image URI that a preview screen binds to, parsed from the given URL string; a null
 * or empty URL leaves imageUri null.
 */
package com.alnonia.alletro.viewmodel;

import android.app.Activity;
import android.databinding.ObservableField;
import android.net.Uri;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.alnonia.alletro.viewmodel.base.BaseViewModel;

public class ImagePreviewViewModel extends BaseViewModel
{
	public final ObservableField<Uri> imageUri = new ObservableField<>();

	public ImagePreviewViewModel(Activity activity, FragmentManager fragment, String imageUrl)
	{
		super(activity, fragment);

		if (TextUtils.isEmpty(imageUrl))
		{
			return;
		}
		imageUri.set(Uri.parse(imageUrl));
	}
}
