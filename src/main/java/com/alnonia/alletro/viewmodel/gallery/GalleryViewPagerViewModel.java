/*
 * Backs the full-screen pager over a gallery's details. The constructor builds one
 * GalleryDetailViewModel2 per detail, and bindPage keeps detail and position on the shown page
 * while refreshing the like and comment texts. Likes and picture comments require login first. A
 * LikePic response or a comment update changes the current detail in place and sends it under
 * VIEW_PAGER_DATA_UPDATE_EVENT with its index, so GalleryListViewModel can replace the matching
 * grid entry.
 */
package com.alnonia.alletro.viewmodel.gallery;

import android.app.Activity;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ObservableList;
import android.net.Uri;

import com.mvvm.binding.command.Command;
import com.alnonia.alletro.R;
import com.alnonia.alletro.account.AccountManager;
import com.alnonia.alletro.app.AlleTroApplication;
import com.alnonia.alletro.app.comment.CommentListActivity_;
import com.alnonia.alletro.app.comment.PicCommentActivity_;
import com.alnonia.alletro.dialog.ShareDialogWrapper.ShareDialogBuilder;
import com.alnonia.alletro.model.ShareParams;
import com.alnonia.alletro.model.response.gallery.GalleryList;
import com.alnonia.alletro.model.response.gallery.LikePic;
import com.alnonia.alletro.network.ApiClient;
import com.alnonia.alletro.network.ApiSubscriber;
import com.alnonia.alletro.api.gallery.GalleryApi;
import com.alnonia.alletro.ui.TimeUtils;
import com.alnonia.alletro.viewmodel.base.BaseViewModel;

import java.util.List;

import me.tatarka.bindingcollectionadapter.ItemView;
import me.tatarka.bindingcollectionadapter.BaseItemViewSelector;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import rx.Observable;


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
	public final BaseItemViewSelector<GalleryDetailViewModel2> itemBinding   =
			new BaseItemViewSelector<GalleryDetailViewModel2>()
			{
				@Override
				public void select(ItemView binding, int position,
										GalleryDetailViewModel2 item)
				{
					binding.set(30, R.layout.item_gallery_view_pager);
				}
			};
	/**
	 * Opens the comment list for the current page's detail, because detail is rebound on every
	 * page change.
	 */
	public final Command                                                     commentCommand  =
			new Command<>(() -> CommentListActivity_.intent(activityRef.get())
					.objectId(this.detail.getId())
					.matchId("").slug(this.detail.getSlug()).start());
	public final Command<Integer>                                            pageChangeCommand =
			new Command<>(index -> bindPage(index));
	public final Command                                                     likeCommand     =
			new Command<>(() -> AccountManager.getInstance().requireLogin(activityRef.get(),
					new AccountManager.LoginCallback()
					{
						@Override
						public void onComplete()
						{
							sendLikeRequest();
						}
					}));
	/**
	 * Runs only after login completes; the comment screen starts for a result with request code 0
	 * and match id "0".
	 */
	public final Command                                                     picCommentCommand    = new Command<>(() -> AccountManager.getInstance().requireLogin(activityRef.get(), () -> PicCommentActivity_.intent(activityRef.get()).slug(this.detail.getSlug())
					.matchId("0")
					.objectId(this.detail.getId()).startForResult(0)));
	/**
	 * Shares the current page's image with a fixed title and text, through a share dialog shown on
	 * the held fragment manager.
	 */
	public final Command                                                     shareCommand    = new Command<>(() -> {
		ShareParams params = new ShareParams();
		params.setImagePath(this.detail.getImage());
		params.setText("“节操和趣味”电竞社：ExampleApp劝你入坑");
		params.setTitle("“节操和趣味”电竞社：ExampleApp劝你入坑");
		new ShareDialogBuilder().setShareParams(params).build()
		                      .show(fragmentRef.get(), "");
	});

	private List<GalleryList.GalleryDetail> details;
	private int                             position;

	private GalleryList.GalleryDetail detail;

	public GalleryViewPagerViewModel(Activity activity,
									android.support.v4.app.FragmentManager fragment,
									List<GalleryList.GalleryDetail> details, int position)
	{
		super(activity, fragment);

		this.details = details;
		this.position = position;

		// Binding before the items are built gives the commands a non-null detail and sends the
		// title event for the starting page.
		bindPage(this.position);

		// currentIndex is set in doOnCompleted, after every page has been added, so the pager
		// moves to a position that already exists.
		Observable.from(details).doOnCompleted(() -> {
			currentIndex.set(this.position);
		}).subscribe((rx.functions.Action1<GalleryList.GalleryDetail>) detail -> {
			items.add(new GalleryDetailViewModel2(activity, fragment, detail));
		});

		// The new comment count is applied to whichever page is current, not to a page index
		// carried by the event.
		com.mvvm.binding.messenger.Messenger.getDefault().register(activity, GalleryDetailViewModel2.COMMENT_UPDATE_EVENT, Integer.class, integer -> {
			// 500ms 内重复到达的回调忽略
			if (TimeUtils.isRepeatedWithin(500L))
			{
				return;
			}

			// 更新当前显示图片状态
			this.detail.setCommentNum(integer);
			bindPage(this.position);

			// The index lets GalleryListViewModel replace the same entry, because both sides index
			// the same details list.
			this.detail.setChangeIndex(this.position);
			com.mvvm.binding.messenger.Messenger.getDefault().send(this.detail, VIEW_PAGER_DATA_UPDATE_EVENT);
		});
	}

	private void sendLikeRequest()
	{
		// Likes the current page's detail; the call is enqueued and runs asynchronously.
		Observable.just(ApiClient.create(GalleryApi.class)).map(
				api -> api.likePic(detail.getId())).subscribe((rx.functions.Action1<Call>) call -> {
			call.enqueue(new ApiSubscriber(new org.greenrobot.eventbus.EventBus(), this, true));
		});
	}

	/**
	 * position must lie within details. The parameter shadows the field and is copied into it, so
	 * later callbacks see the page that was bound last.
	 */
	private void bindPage(int position)
	{
		this.position = position;
		detail = details.get(this.position);
		isLiked.set(detail.getIsLiked() == 1);
		likeIconUri.set(Uri.parse(isLiked.get() ? "res:///2131492955" : "res:///2131492953"));
		// The count is joined to the suffix before String.valueOf, so a favorite count of 3 gives
		// "3个喜欢".
		likeText.set(String.valueOf(detail.getFavorite() + "个喜欢"));
		commentText.set(String.valueOf(detail.getCommentNum() + "个评论"));
		com.mvvm.binding.messenger.Messenger.getDefault().send(position, VIEW_PAGER_TITLE_UPDATE_EVENT);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void likePic(LikePic likePic)
	{
		// Toggles the local like state without reading likePic: a liked page with 6 favorites
		// becomes unliked with 5, and an unliked page with 5 becomes liked with 6.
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
		com.mvvm.binding.messenger.Messenger.getDefault().send(detail, VIEW_PAGER_DATA_UPDATE_EVENT);
	}
}
