/*
 * Drives a gallery's detail screen: a header built from GalleryInfo and a paged grid of
 * GalleryDetailViewModel items. Paging is keyed by lastGalleryId: an empty value means a first
 * load or a refresh, and any other value is the id of the detail to continue after.
 * galleryListResponse fills details and items in step. Messenger listeners open the pager on a
 * grid click and apply pager updates at the changed index.
 */
package com.alnonia.alletro.viewmodel.gallery;

import android.app.Activity;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableList;
import android.net.Uri;

import com.mvvm.binding.command.Command;
import com.alnonia.alletro.R;
import com.alnonia.alletro.app.AlleTroApplication;
import com.alnonia.alletro.app.art.GalleryViewPagerActivity_;
import com.alnonia.alletro.model.response.gallery.GalleryList;
import com.alnonia.alletro.network.ApiClient;
import com.alnonia.alletro.network.ApiSubscriber;
import com.alnonia.alletro.api.gallery.GalleryApi;
import com.alnonia.alletro.ui.DensityUtils;
import com.alnonia.alletro.viewmodel.base.BaseViewModel;

import java.util.ArrayList;
import java.util.List;

import me.tatarka.bindingcollectionadapter.ItemView;
import me.tatarka.bindingcollectionadapter.BaseItemViewSelector;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import rx.functions.Action1;
import rx.Observable;


public class GalleryListViewModel extends BaseViewModel
{
	public static final String REFRESH_FINISH_EVENT      = "refresh_finish" + AlleTroApplication.EVENT_TOKEN_SUFFIX;
	public static final String EXPAND_HEADER_SMALL_EVENT = "expand_header_small" + AlleTroApplication.EVENT_TOKEN_SUFFIX;
	public static final String EXPAND_HEADER_BIG_EVENT   = "expand_header_big" + AlleTroApplication.EVENT_TOKEN_SUFFIX;

	private GalleryList              galleryList;
	private GalleryList.GalleryInfo  galleryInfo;
	/**
	 * Only lastGalleryId gets an initial value; galleryId comes from the constructor and is sent
	 * unchanged with every page request.
	 */
	private String                   galleryId, lastGalleryId = "";
	/**
	 * Kept in the same order as items, which the click and update listeners rely on to map a
	 * detail to its position.
	 */
	private List<GalleryList.GalleryDetail> details;

	public final ObservableField<String> title         = new ObservableField<>();
	public final ObservableField<String> author        = new ObservableField<>();
	public final ObservableField<String> authorDesc    = new ObservableField<>();
	public final ObservableField<String> copyRight     = new ObservableField<>();
	public final ObservableField<Uri>    headerImageUri= new ObservableField<>();
	public final ObservableBoolean       isHeaderExpanded = new ObservableBoolean(true);

	public final Command                       refreshCommand    = new Command<>(() -> {
		lastGalleryId = "";
		loadGalleries();
	});
	/**
	 * lastVisibleItem is treated as 1-based: a value of 20 makes the id of details[19] the cursor,
	 * so the value must be between 1 and details.size().
	 */
	public final Command<Integer>              loadMoreCommand   = new Command<>((lastVisibleItem) -> {
		lastGalleryId = details.get(lastVisibleItem -1).getId();
		loadGalleries();
	});
	public final Command<com.mvvm.binding.adapter.recyclerview.RecyclerViewBindingAdapters.ScrollEvent> scrollCommand       = new Command<>((event) -> {
		// Collapses the header when the scroll offset passes 10dp in pixels. The isHeaderExpanded
		// check sends SMALL only once, until expandCommand sets the flag back.
		if (event.scrollY > DensityUtils.dp2px(activityRef.get(), 10.0F) && isHeaderExpanded
				.get())
		{
			isHeaderExpanded.set(false);
			com.mvvm.binding.messenger.Messenger.getDefault().send(EXPAND_HEADER_SMALL_EVENT);
		}
	});
	public final Command                       expandCommand    = new Command<>(() -> {
		if (!isHeaderExpanded.get())
		{
			isHeaderExpanded.set(true);
			com.mvvm.binding.messenger.Messenger.getDefault().send(EXPAND_HEADER_BIG_EVENT);
		}
	});

	public final ObservableList<GalleryDetailViewModel>     items         = new ObservableArrayList<>();
	public final BaseItemViewSelector<GalleryDetailViewModel> itemBinding   =
			new BaseItemViewSelector<GalleryDetailViewModel>()
			{
				@Override
				public void select(ItemView binding, int position,
														GalleryDetailViewModel item)
				{
					binding.set(30, R.layout.item_gallery_grid);
				}
			};

	public GalleryListViewModel(Activity activity, String galleryId)
	{
		super(activity);
		this.galleryId = galleryId;
		details = new ArrayList<>();

		com.mvvm.binding.messenger.Messenger.getDefault().register(activity, GalleryDetailViewModel.GALLERY_ITEM_CLICK_EVENT,
				GalleryList.GalleryDetail.class, detail -> {
					// Matches by id, then passes the whole list as an array together with the
					// matched index, so the pager starts on that image and can page through the
					// rest.
					for (int i = 0; i < details.size(); i++)
					{
						if (detail.getId().equals(details.get(i).getId()))
						{
							GalleryViewPagerActivity_.builder(activity).withGalleryDetails(
									details.toArray(new GalleryList.GalleryDetail[details.size()]))
							                         .withPosition(i).start();
							break;
						}
					}
				});
		com.mvvm.binding.messenger.Messenger.getDefault().register(activity, GalleryViewPagerViewModel.VIEW_PAGER_DATA_UPDATE_EVENT,
				GalleryList.GalleryDetail.class, detail -> {
					// changeIndex comes from the pager, which was given this same list, so it
					// indexes both details and items. Replacing the view model is what redraws
					// that grid cell.
					details.set(detail.getChangeIndex(), detail);
					items.set(detail.getChangeIndex(),
							new GalleryDetailViewModel(activity, detail));
				});

		loadGalleries();
	}

	private void loadGalleries()
	{
		Observable.just(ApiClient.create(GalleryApi.class)).map(
				api -> api.loadGalleryPics(galleryId, lastGalleryId)).subscribe((Action1<Call>) call -> {
			call.enqueue(new ApiSubscriber(new org.greenrobot.eventbus.EventBus(), this, true));
		});
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void galleryListResponse(GalleryList galleryList)
	{
		// A response with no details is ignored: the header and lists stay as they were and no
		// finish events are sent.
		if (galleryList.getData().getGalleryDetails() == null)
		{
			return;
		}

		this.galleryList = galleryList;

		// lastGalleryId is empty only on a first load or a refresh, so only then are the header
		// reset and the old lists cleared; later pages are appended.
		if (lastGalleryId.equals(""))
		{
			galleryInfo = this.galleryList.getData().getGalleryInfo();
			details.clear();
			items.clear();

			title.set(galleryInfo.getFavorite() + " likes");
			author.set(galleryInfo.getAuthor());
			authorDesc.set(galleryInfo.getAuthorDesc());
			copyRight.set(galleryInfo.getCopyRight());
			headerImageUri.set(Uri.parse(galleryInfo.getImage()));
		}

		details.addAll(galleryList.getData().getGalleryDetails());

		// The finish events are sent after every item of this page is added, and also when the
		// page is empty.
		Observable.from(galleryList.getData().getGalleryDetails()).doOnCompleted(() -> {
			com.mvvm.binding.messenger.Messenger.getDefault().send(loadDataFinishEvent);
			com.mvvm.binding.messenger.Messenger.getDefault().send(REFRESH_FINISH_EVENT);
		}).subscribe((Action1<GalleryList.GalleryDetail>) detail -> {
			items.add(new GalleryDetailViewModel(activityRef.get(), detail));
		});
	}
}
