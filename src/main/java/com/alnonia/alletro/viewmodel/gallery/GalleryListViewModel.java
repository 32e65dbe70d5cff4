package com.alnonia.alletro.viewmodel.gallery;

import android.app.Activity;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableList;
import android.net.Uri;

import com.a.a.b.a;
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

import me.tatarka.bindingcollectionadapter.e;
import me.tatarka.bindingcollectionadapter.g;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.i;

import retrofit2.b_2;

import rx.a.b;
import rx.c_2;

public class GalleryListViewModel extends BaseViewModel
{
	public static final String REFRESH_FINISH_EVENT      = "refresh_finish" + AlleTroApplication.EVENT_TOKEN_SUFFIX;
	public static final String EXPAND_HEADER_SMALL_EVENT = "expand_header_small" + AlleTroApplication.EVENT_TOKEN_SUFFIX;
	public static final String EXPAND_HEADER_BIG_EVENT   = "expand_header_big" + AlleTroApplication.EVENT_TOKEN_SUFFIX;

	private GalleryList              galleryList;
	private GalleryList.GalleryInfo  galleryInfo;
	private String                   galleryId, lastGalleryId = "";
	private List<GalleryList.GalleryDetail> details;

	public final ObservableField<String> title         = new ObservableField<>();
	public final ObservableField<String> author        = new ObservableField<>();
	public final ObservableField<String> authorDesc    = new ObservableField<>();
	public final ObservableField<String> copyRight     = new ObservableField<>();
	public final ObservableField<Uri>    headerImageUri= new ObservableField<>();
	public final ObservableBoolean       isHeaderExpanded = new ObservableBoolean(true);

	public final a                       refreshCommand    = new a<>(() -> {
		lastGalleryId = "";
		loadGalleries();
	});
	public final a<Integer>              loadMoreCommand   = new a<>((lastVisibleItem) -> {
		lastGalleryId = details.get(lastVisibleItem -1).getId();
		loadGalleries();
	});
	public final a<com.a.a.a.c.a.b> scrollCommand       = new a<>((event) -> {
		if (event.b > DensityUtils.dp2px(activityRef.get(), 10.0F) && isHeaderExpanded
				.get())
		{
			isHeaderExpanded.set(false);
			com.a.a.c.a.a().a(EXPAND_HEADER_SMALL_EVENT);
		}
	});
	public final a                       expandCommand    = new a<>(() -> {
		if (!isHeaderExpanded.get())
		{
			isHeaderExpanded.set(true);
			com.a.a.c.a.a().a(EXPAND_HEADER_BIG_EVENT);
		}
	});

	public final ObservableList<GalleryDetailViewModel>     items         = new ObservableArrayList<>();
	public final g<GalleryDetailViewModel> itemBinding   =
			new g<GalleryDetailViewModel>()
			{
				@Override
				public void a(e binding, int position,
														GalleryDetailViewModel item)
				{
					binding.a(30, R.layout.item_gallery_grid);
				}
			};

	public GalleryListViewModel(Activity activity, String galleryId)
	{
		super(activity);
		this.galleryId = galleryId;
		details = new ArrayList<>();

		com.a.a.c.a.a().a(activity, GalleryDetailViewModel.GALLERY_ITEM_CLICK_EVENT,
				GalleryList.GalleryDetail.class, detail -> {
					for (int i = 0; i < details.size(); i++)
					{
						if (detail.getId().equals(details.get(i).getId()))
						{
							GalleryViewPagerActivity_.builder(activity).withGalleryDetails(
									details.toArray(new GalleryList.GalleryDetail[details.size()]))
							                         .withPosition(i).a();
							break;
						}
					}
				});
		com.a.a.c.a.a().a(activity, GalleryViewPagerViewModel.VIEW_PAGER_DATA_UPDATE_EVENT,
				GalleryList.GalleryDetail.class, detail -> {
					details.set(detail.getChangeIndex(), detail);
					items.set(detail.getChangeIndex(),
							new GalleryDetailViewModel(activity, detail));
				});

		loadGalleries();
	}

	private void loadGalleries()
	{
		c_2.a(ApiClient.create(GalleryApi.class)).d(
				api -> api.loadGalleryPics(galleryId, lastGalleryId)).a((b<b_2>) call -> {
			call.a(new ApiSubscriber(new org.greenrobot.eventbus.c(), this, true));
		});
	}

	@i(a = ThreadMode.MAIN)
	public void galleryListResponse(GalleryList galleryList)
	{
		if (galleryList.getData().getGalleryDetails() == null)
		{
			return;
		}

		this.galleryList = galleryList;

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

		c_2.a(galleryList.getData().getGalleryDetails()).a(() -> {
			com.a.a.c.a.a().a(loadDataFinishEvent);
			com.a.a.c.a.a().a(REFRESH_FINISH_EVENT);
		}).a((b<GalleryList.GalleryDetail>) detail -> {
			items.add(new GalleryDetailViewModel(activityRef.get(), detail));
		});
	}
}
