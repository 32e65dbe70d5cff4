package com.alnonia.alletro.viewmodel.gallery;

import android.app.Activity;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableList;

import com.a.a.b.a;
import com.alnonia.alletro.R;
import com.alnonia.alletro.app.AlleTroApplication;
import com.alnonia.alletro.base.BaseListResponse;
import com.alnonia.alletro.model.response.gallery.Gallery;
import com.alnonia.alletro.network.ApiClient;
import com.alnonia.alletro.network.ApiSubscriber;
import com.alnonia.alletro.api.gallery.GalleryApi;
import com.alnonia.alletro.viewmodel.base.BaseViewModel;

import java.util.List;

import me.tatarka.bindingcollectionadapter.e;
import me.tatarka.bindingcollectionadapter.g;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.i;

import retrofit2.b_2;

import rx.a.b;
import rx.c_2;

public class GalleryCollectionViewModel extends BaseViewModel
{
	public static final String REFRESH_FINISH_EVENT = "gallery_list_refresh_finish" + AlleTroApplication.EVENT_TOKEN_SUFFIX;

	private List<Gallery> galleries;

	public final ObservableList<GalleryCardViewModel>     items          = new ObservableArrayList<>();
	public final g<GalleryCardViewModel> itemBinding    = new g<GalleryCardViewModel>()
	{
		@Override
		public void a(e binding, int position, GalleryCardViewModel item)
		{
			binding.a(30, position % 2 == 0 ? R.layout.item_gallery_odd : R.layout.item_gallery_even);
		}
	};
	public final a                                        refreshCommand = new a<>(() -> requestGalleries());

	public GalleryCollectionViewModel(Activity activity)
	{
		super(activity);

		requestGalleries();
	}

	private void requestGalleries()
	{
		c_2.a(ApiClient.create(GalleryApi.class)).d(
				api -> api.loadGalleries("0")).a((b<b_2>) call -> {
            call.a(new ApiSubscriber(new org.greenrobot.eventbus.c(), this,true));
        });
	}

	@i(a = ThreadMode.MAIN)
	public void galleryListResponse(BaseListResponse<Gallery> galleryList)
	{
		galleries = galleryList.getData();
		items.clear();
		c_2.a(galleries).a(() -> {
			items.add(new GalleryCardViewModel(activityRef.get(), Gallery.defaultGallery()));
			com.a.a.c.a.a().a(loadDataFinishEvent);
			com.a.a.c.a.a().a(REFRESH_FINISH_EVENT);
		}).a((b<Gallery>) gallery -> {
			items.add(new GalleryCardViewModel(activityRef.get(), gallery));
		});
	}
}
