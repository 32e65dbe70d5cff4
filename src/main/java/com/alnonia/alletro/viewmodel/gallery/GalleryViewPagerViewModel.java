package com.alnonia.alletro.viewmodel.gallery;

import android.app.Activity;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ObservableList;
import android.net.Uri;

import com.a.a.b.a;
import com.alnonia.alletro.R;
import com.alnonia.alletro.account.AccountManager;
import com.alnonia.alletro.app.AlleTroApplication;
import com.alnonia.alletro.app.comment.CommentListActivity_;
import com.alnonia.alletro.app.comment.PicCommentActivity_;
import com.alnonia.alletro.dialog.ShareDialogBuilder;
import com.alnonia.alletro.model.ShareParams;
import com.alnonia.alletro.model.response.gallery.GalleryList;
import com.alnonia.alletro.model.response.gallery.LikePic;
import com.alnonia.alletro.network.ApiClient;
import com.alnonia.alletro.network.ApiSubscriber;
import com.alnonia.alletro.api.gallery.GalleryApi;
import com.alnonia.alletro.ui.TimeUtils;
import com.alnonia.alletro.viewmodel.base.BaseViewModel;

import java.util.List;

import me.tatarka.bindingcollectionadapter.e;
import me.tatarka.bindingcollectionadapter.g;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.i;

import retrofit2.b_2;

import rx.c_2;

public class GalleryViewPagerViewModel extends BaseViewModel
{
	public static final String VIEW_PAGER_DATA_UPDATE_EVENT =
			"gallery_view_pager_data_update" + AlleTroApplication.EVENT_TOKEN_SUFFIX;
	public static final String VIEW_PAGER_TITLE_UPDATE_EVENT =
			"gallery_view_pager_title_update" + AlleTroApplication.EVENT_TOKEN_SUFFIX;

	public final ObservableField<String> likeText    = new ObservableField<>();
	public final ObservableField<String> commentText = new ObservableField<>();
	public final ObservableField<Uri>    likeIconUri = new ObservableField<>();
	public final ObservableBoolean       isLiked     = new ObservableBoolean();
	public final ObservableInt           currentIndex = new ObservableInt();

	public final ObservableList<GalleryDetailViewModel2>            items =
			new ObservableArrayList<>();
	public final g<GalleryDetailViewModel2> itemBinding   =
			new g<GalleryDetailViewModel2>()
			{
				@Override
				public void a(e binding, int position,
										GalleryDetailViewModel2 item)
				{
					binding.a(30, R.layout.item_gallery_view_pager);
				}
			};
	public final a                                                     commentCommand  =
			new a<>(() -> CommentListActivity_.createIntentBuilder(activityRef.get())
					.setObjectId(this.detail.getId())
					.setMatchId("").setSlug(this.detail.getSlug()).a());
	public final a<Integer>                                            pageChangeCommand =
			new a<>(index -> bindPage(index));
	public final a                                                     likeCommand     =
			new a<>(() -> AccountManager.getInstance().requireLogin(activityRef.get(),
					new AccountManager.LoginCallback()
					{
						@Override
						public void onComplete()
						{
							sendLikeRequest();
						}
					}));
	public final a                                                     picCommentCommand    = new a<>(() -> AccountManager.getInstance().requireLogin(activityRef.get(), () -> PicCommentActivity_.createIntentBuilder(activityRef.get()).setSlug(this.detail.getSlug())
					.setMatchId("0")
					.setObjectId(this.detail.getId()).a(0)));
	public final a                                                     shareCommand    = new a<>(() -> {
		ShareParams params = new ShareParams();
		params.setImagePath(this.detail.getImage());
		params.setText("“节操和趣味”电竞社：ExampleApp劝你入坑");
		params.setTitle("“节操和趣味”电竞社：ExampleApp劝你入坑");
		new ShareDialogBuilder().setShareParams(params).build()
		                      .a(fragmentRef.get(), "");
	});

	private List<GalleryList.GalleryDetail> details;
	private int                             position;

	private GalleryList.GalleryDetail detail;

	public GalleryViewPagerViewModel(Activity activity,
									android.support.v4.app.k fragment,
									List<GalleryList.GalleryDetail> details, int position)
	{
		super(activity, fragment);

		this.details = details;
		this.position = position;

		bindPage(this.position);

		c_2.a(details).a(() -> {
			currentIndex.set(this.position);
		}).a((rx.a.b<GalleryList.GalleryDetail>) detail -> {
			items.add(new GalleryDetailViewModel2(activity, fragment, detail));
		});

		com.a.a.c.a.a().a(activity, GalleryDetailViewModel2.COMMENT_UPDATE_EVENT, Integer.class, integer -> {
			// 500ms 内重复到达的回调忽略
			if (TimeUtils.isRepeatedWithin(500L))
			{
				return;
			}

			// 更新当前显示图片状态
			this.detail.setCommentNum(integer);
			bindPage(this.position);

			this.detail.setChangeIndex(this.position);
			com.a.a.c.a.a().a(this.detail, VIEW_PAGER_DATA_UPDATE_EVENT);
		});
	}

	private void sendLikeRequest()
	{
		c_2.a(ApiClient.create(GalleryApi.class)).d(
				api -> api.likePic(detail.getId())).a((rx.a.b<b_2>) call -> {
			call.a(new ApiSubscriber(new org.greenrobot.eventbus.c(), this, true));
		});
	}

	private void bindPage(int position)
	{
		this.position = position;
		detail = details.get(this.position);
		isLiked.set(detail.getIsLiked() == 1);
		likeIconUri.set(Uri.parse(isLiked.get() ? "res:///2131492955" : "res:///2131492953"));
		likeText.set(String.valueOf(detail.getFavorite() + "个喜欢"));
		commentText.set(String.valueOf(detail.getCommentNum() + "个评论"));
		com.a.a.c.a.a().a(position, VIEW_PAGER_TITLE_UPDATE_EVENT);
	}

	@i(a = ThreadMode.MAIN)
	public void likePic(LikePic likePic)
	{
		if (detail.getIsLiked() == 1)
		{
			detail.setIsLiked(0);
			detail.setFavorite(detail.getFavorite() - 1);
		}
		else
		{
			detail.setIsLiked(1);
			detail.setFavorite(detail.getFavorite() + 1);
		}
		bindPage(position);

		detail.setChangeIndex(position);
		com.a.a.c.a.a().a(detail, VIEW_PAGER_DATA_UPDATE_EVENT);
	}
}
