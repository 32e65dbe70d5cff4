/*
 * One card in the gallery collection list: it shows the gallery's author, its count as text and
 * its cover image URI, and a click opens GalleryGridActivity_ for that gallery id.
 */
package com.alnonia.alletro.viewmodel.gallery;

import android.app.Activity;
import android.databinding.ObservableField;
import android.net.Uri;
import android.text.TextUtils;

import com.mvvm.binding.command.Command;
import com.alnonia.alletro.app.art.GalleryGridActivity_;
import com.alnonia.alletro.model.response.gallery.Gallery;
import com.alnonia.alletro.viewmodel.base.BaseViewModel;

public class GalleryCardViewModel extends BaseViewModel
{
	public final ObservableField<String> author = new ObservableField<>();
	public final ObservableField<String> count  = new ObservableField<>();
	public final ObservableField<Uri>    imageUri = new ObservableField<>();
	public final Command                       clickCommand = new Command<>(() -> {
		// A card whose gallery id is null or empty opens nothing when clicked.
		if (!TextUtils.isEmpty(this.gallery.getGalleryId()))
		{
			GalleryGridActivity_.builder(activityRef.get()).withGalleryId(this.gallery.getGalleryId())
			                    .start();
		}
	});

	private Gallery gallery;

	public GalleryCardViewModel(Activity activity, Gallery gallery)
	{
		super(activity);
		this.gallery = gallery;

		author.set(gallery.getAuthor());
		// The numeric count is turned into display text with String.valueOf before binding.
		count.set(String.valueOf(gallery.getCount()));
		imageUri.set(Uri.parse(gallery.getImage()));
	}
}
