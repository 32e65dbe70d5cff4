/*
 * Loads the list of galleries and turns each one into a GalleryCardViewModel for a grid with two
 * layouts. The constructor and refreshCommand both call requestGalleries, which enqueues
 * loadGalleries("0"). galleryListResponse is an EventBus subscriber on the main thread; it
 * rebuilds items from a BaseListResponse<Gallery>, appends a default card, and then sends two
 * finish events.
 */
package com.alnonia.alletro.viewmodel.gallery;

import android.app.Activity;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableList;

import com.mvvm.binding.command.Command;
import com.alnonia.alletro.R;
import com.alnonia.alletro.app.AlleTroApplication;
import com.alnonia.alletro.base.BaseListResponse;
import com.alnonia.alletro.model.response.gallery.Gallery;
import com.alnonia.alletro.network.ApiClient;
import com.alnonia.alletro.network.ApiSubscriber;
import com.alnonia.alletro.api.gallery.GalleryApi;
import com.alnonia.alletro.viewmodel.base.BaseViewModel;

import java.util.List;

import me.tatarka.bindingcollectionadapter.ItemView;
import me.tatarka.bindingcollectionadapter.BaseItemViewSelector;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import rx.functions.Action1;
import rx.Observable;


public class GalleryCollectionViewModel extends BaseViewModel
{
	public static final String REFRESH_FINISH_EVENT = "gallery_list_refresh_finish" + AlleTroApplication.EVENT_TOKEN_SUFFIX;

	private List<Gallery> galleries;

	public final ObservableList<GalleryCardViewModel>     items          = new ObservableArrayList<>();
	public final BaseItemViewSelector<GalleryCardViewModel> itemBinding    = new BaseItemViewSelector<GalleryCardViewModel>()
	{
		@Override
		public void select(ItemView binding, int position, GalleryCardViewModel item)
		{
			// The layout alternates by position: 0, 2 and 4 get item_gallery_odd, and 1, 3 and 5
			// get item_gallery_even.
			binding.set(30, position % 2 == 0 ? R.layout.item_gallery_odd : R.layout.item_gallery_even);
		}
	};
	public final Command                                        refreshCommand = new Command<>(() -> requestGalleries());

	public GalleryCollectionViewModel(Activity activity)
	{
		super(activity);

		requestGalleries();
	}

	private void requestGalleries()
	{
		// just and map run synchronously; only call.enqueue is asynchronous, so this method
		// returns before any response arrives.
		Observable.just(ApiClient.create(GalleryApi.class)).map(
				api -> api.loadGalleries("0")).subscribe((Action1<Call>) call -> {
            call.enqueue(new ApiSubscriber(new org.greenrobot.eventbus.EventBus(), this,true));
        });
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void galleryListResponse(BaseListResponse<Gallery> galleryList)
	{
		galleries = galleryList.getData();
		// Clearing first makes each response replace the list instead of appending to it, so a
		// refresh does not duplicate cards.
		items.clear();
		// Observable.from emits every gallery before it completes, so the default card is added
		// last. With two galleries, items holds both cards and then the default one.
		Observable.from(galleries).doOnCompleted(() -> {
			items.add(new GalleryCardViewModel(activityRef.get(), Gallery.defaultGallery()));
			com.mvvm.binding.messenger.Messenger.getDefault().send(loadDataFinishEvent);
			com.mvvm.binding.messenger.Messenger.getDefault().send(REFRESH_FINISH_EVENT);
		}).subscribe((Action1<Gallery>) gallery -> {
			items.add(new GalleryCardViewModel(activityRef.get(), gallery));
		});
	}
}
