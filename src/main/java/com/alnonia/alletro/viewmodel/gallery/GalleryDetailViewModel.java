/*
 * One thumbnail in a gallery's grid. It binds the detail's image URI, and a click posts the whole
 * GalleryDetail under GALLERY_ITEM_CLICK_EVENT on the default Messenger, where
 * GalleryListViewModel finds its index and opens the pager.
 */
package com.alnonia.alletro.viewmodel.gallery;

import android.app.Activity;
import android.databinding.ObservableField;
import android.net.Uri;

import com.mvvm.binding.command.Command;
import com.alnonia.alletro.app.AlleTroApplication;
import com.alnonia.alletro.model.response.gallery.GalleryList;
import com.alnonia.alletro.viewmodel.base.BaseViewModel;

public class GalleryDetailViewModel extends BaseViewModel
{
	public static final String GALLERY_ITEM_CLICK_EVENT = "gallery_grid_item_click" + AlleTroApplication.EVENT_TOKEN_SUFFIX;

	public final ObservableField<Uri> imageUri  = new ObservableField<>();
	public final Command                    clickCommand =
			new Command<>(() -> com.mvvm.binding.messenger.Messenger.getDefault().send(this.detail, GALLERY_ITEM_CLICK_EVENT));

	private GalleryList.GalleryDetail detail;

	public GalleryDetailViewModel(Activity activity, GalleryList.GalleryDetail detail)
	{
		super(activity);
		this.detail = detail;

		imageUri.set(Uri.parse(detail.getImage()));
	}
}
