/*
 * Shows one article as a scrolling ExpandableListView whose headers hold the author bar, a WebView
 * with the article page, tags, a signature image, a share panel and up to three comments, with
 * related articles as list children. refresh() requests the detail, and the ArticleDetail
 * subscriber builds every header and then sets the adapter. When the page finishes loading,
 * network images are unblocked and the list scrolls using scrollHeight. The activity's own scroll
 * callbacks record item heights to compute a pixel offset, send the read callback once, and
 * onPause saves that offset per article id in SharedPreferences.
 */
package com.alnonia.alletro.app;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.etiennelawlor.quickreturn.library.enums.QuickReturnViewType;
import com.etiennelawlor.quickreturn.library.listeners.QuickReturnListViewOnScrollListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.alnonia.alletro.R;
import com.alnonia.alletro.adapter.ArticleDetailAdapter;
import com.alnonia.alletro.api.ApiManager;
import com.alnonia.alletro.api.EventCallBack;
import com.alnonia.alletro.api.article.ArticleClient;
import com.alnonia.alletro.base.BaseActivity;
import com.alnonia.alletro.dialog.CallbackDialog_;
import com.alnonia.alletro.dialog.CommentItemClickDialog;
import com.alnonia.alletro.dialog.CommentItemClickDialog_;
import com.alnonia.alletro.dialog.ShareFragment;
import com.alnonia.alletro.dialog.ShareFragment_;
import com.alnonia.alletro.dialog.StarFragment;
import com.alnonia.alletro.dialog.StarFragment_;
import com.alnonia.alletro.event.RequestErrorEvent;
import com.alnonia.alletro.manager.UserMananger;
import com.alnonia.alletro.model.ShareParams;
import com.alnonia.alletro.model.response.article.ArticleDetail;
import com.alnonia.alletro.model.response.article.ArticleReadCallback;
import com.alnonia.alletro.model.response.article.Comment;
import com.alnonia.alletro.utils.AppUtils;
import com.alnonia.alletro.util.DensityUtil;
import com.alnonia.alletro.viewholder.CommentHolder;
import com.alnonia.alletro.widget.FlexibleRatingBar;
import com.alnonia.alletro.widget.taglayout.CcTagLayout;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * Handles three kinds of callback: child clicks open related articles, comment-dialog callbacks
 * run copy and reply on the tapped comment, and scroll events arrive as an extra listener chained
 * behind the quick-return listener.
 */
@EActivity(R.layout.activity_articledetail)
public class ArticleDetailActivity extends BaseActivity implements
		ExpandableListView.OnChildClickListener, CommentItemClickDialog.OnItemClickListenter, AbsListView.OnScrollListener {

	/**
	 * Starts as the value passed in the intent extra; once scrolling stops it is replaced by the
	 * computed pixel offset, which onPause saves.
	 */
	@Extra("SCROLLHEIGHT")
	int scrollHeight;

	/**
	 * Used both as the request key for every API call and as the key in the saved scroll-position
	 * JSON.
	 */
	@Extra("ARTICLEID")
	String articleId;

	@ViewById(R.id.ll_articleDetail_commentsStart)
	View llComment;

	@ViewById(R.id.tv_articleDetail_commentsNumber)
	TextView tvCommentNum;

	/**
	 * Only created by initComment, so it stays null when the article has no comments.
	 */
	private LinearLayoutCompat commentContainer;
	@ViewById(R.id.listView)
	ExpandableListView listview;

	private WebView webView;

	private ShareParams shareParams;
	/**
	 * Set when a comment row is tapped and read by copy and reply; it is null until a row has been
	 * tapped.
	 */
	private Comment curComment;
	private ArticleDetailAdapter articleDetailAdapter;
	/**
	 * Ensures only one read-callback request goes out; responseError clears it when that request
	 * fails, so a later scroll can retry.
	 */
	private boolean hasCallback ;
	/**
	 * Ensures the reading-complete dialog appears at most once per activity instance.
	 */
	private boolean hasRead;
	/**
	 * Kept so responseError can tell this request's failures apart from others.
	 */
	private Call readCallbackCall;
	private ArticleClient articleClient = ApiManager.getClient(ArticleClient.class);

	private SharedPreferences sharedPreferences;
	private SharedPreferences.Editor editor;
	/**
	 * A single JSON object that maps article ids to offsets and is shared by all articles, so
	 * saving one article keeps the offsets of the others.
	 */
	private JSONObject scrollPosition;

	@Override
	public String tag() {
		return "ArticleDetailActivity";
	}

	/**
	 * Share only works after the detail has loaded, because shareParams is null until then;
	 * returning false leaves the event unconsumed.
	 */
	private Toolbar.OnMenuItemClickListener menuItemClickListener = new Toolbar.OnMenuItemClickListener() {
		@Override
		public boolean onMenuItemClick(MenuItem item) {
			switch (item.getItemId()) {
			case R.id.share:
				if (ArticleDetailActivity.this.shareParams != null) {
					ShareFragment shareFragment = new ShareFragment_();
					shareFragment.setShareParams(shareParams);
					shareFragment.downloadEnable(false);
					shareFragment.show(getSupportFragmentManager(), "");
				}
				break;
			default:
				break;
			}
			return false;
		}
	};

	@Override
	public void afterViews() {
		super.afterViews();

		listview.setGroupIndicator(null);
		listview.setFastScrollEnabled(false);

		mToolbar.setBackgroundColor(Color.BLACK);
		mToolbar.setTitle("文章详情");
		setSupportActionBar(mToolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		mToolbar.setOnMenuItemClickListener(menuItemClickListener);
		mToolbar.setNavigationIcon(R.mipmap.iv_article_back);
		mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// The WebView is inflated on its own because it is later added as a list header; network
		// images stay blocked until onPageFinished turns them back on.
		webView = (WebView) getLayoutInflater().inflate(R.layout.layout_webview, null);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setBlockNetworkImage(true);
		webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		webView.getSettings().setDomStorageEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		webView.getSettings().setDisplayZoomControls(true);

		articleDetailAdapter = new ArticleDetailAdapter(this, listview);
		listview.setOnChildClickListener(this);

		sharedPreferences = getSharedPreferences("AlleTro_Article_Read_Scroll_Position", MODE_PRIVATE);
		editor = sharedPreferences.edit();

		// If the stored string is not valid JSON, an empty object is used instead, so onPause
		// always has an object to write into.
		try {
			scrollPosition = new JSONObject(sharedPreferences.getString("scrollArticle", "{}"));
		} catch (JSONException e) {
			scrollPosition = new JSONObject();
		}

		// Heights of list items by position, used to compute the scroll offset
		contentHeight = new ArrayList<>();

		// ArrayList.set only works on indexes that already exist, so 100 zero slots are added up
		// front; any position not yet measured counts as 0 height in the offset sum.
		for (int i = 0; i < 100; i++) {
			contentHeight.add(0);
		}
	}

	/**
	 * Headers show in the order they are added: author, WebView, optional tags, optional
	 * signature, share container, optional comments. setAdapter is called only after all of them
	 * have been added.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void articleDetail(final ArticleDetail articleDetail) {
		// The html field is loaded as a URL, not as markup.
		webView.loadUrl(articleDetail.getData().getHtml());

		View headerAuthor = getLayoutInflater().inflate(
				R.layout.articledetail_author, null);

		SimpleDraweeView sdauthor = (SimpleDraweeView) headerAuthor
				.findViewById(R.id.iv_articleDetail_authorIcon);
		TextView tvNickName = (TextView) headerAuthor
				.findViewById(R.id.tv_articleDetail_author);
		TextView cateName = (TextView) headerAuthor
				.findViewById(R.id.tv_articleDetail_cateName);
		TextView tvTime = (TextView) headerAuthor
				.findViewById(R.id.tv_articleDetail_time);

		sdauthor.setImageURI(Uri.parse(articleDetail.getData()
				.getAuthorCover()));
		tvNickName.setText(articleDetail.getData().getAuthor());
		cateName.setText(articleDetail.getData().getCateName());
		tvTime.setText(articleDetail.getData().getShowTime());

		FlexibleRatingBar flexibleRatingBar = (FlexibleRatingBar) headerAuthor
				.findViewById(R.id.rb_articleDetail_star);
		// Stars appear only when a star object exists and lv > 0. The star count is lv cast to
		// int, so lv 3.0 gives 3 stars, and fill sets the partly filled rating.
		if (articleDetail.getData().getStar() != null
				&& articleDetail.getData().getStar().getLv() > 0) {
			flexibleRatingBar.setVisibility(View.VISIBLE);
			flexibleRatingBar.setNumStars((int) articleDetail.getData()
					.getStar().getLv());
			flexibleRatingBar.setRating(articleDetail.getData().getStar()
					.getFill());
			flexibleRatingBar.setStarRating(articleDetail.getData().getStar()
					.getFill());
			flexibleRatingBar.setColors(articleDetail.getData().getStar()
							.getColor(),
					articleDetail.getData().getStar().getBorderColor());
		} else {
			flexibleRatingBar.setVisibility(View.GONE);
		}

		flexibleRatingBar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				StarFragment starFragment = StarFragment_
						.builder()
						.corverRes(R.mipmap.iv_explain_lv_me)
						.title("你的社区星级")
						.words("星星的个数即是你当前的社区星级；通过阅读、分享、邀请等行为均可获得社区经验；当社区经验填满当前的星星即可升级。\nPentaQ希望与你一起成长。")
						.build();
				starFragment.show(getSupportFragmentManager(), null);
			}
		});

		listview.addHeaderView(headerAuthor);
		listview.addHeaderView(webView);
		// The tag header is passed as not selectable, with the tag list as its data; a tap opens
		// the tag screen for the tag at the tapped index.
		if (!articleDetail.getData().getTags().isEmpty()) {
			View view = getLayoutInflater().inflate(R.layout.layout_article_detail_tags,
					null);
			CcTagLayout tagLayout = (CcTagLayout) view.findViewById(R.id.tl_article_detail_tags);
			tagLayout.setOnTagClickListener(new CcTagLayout.OnTagClickListener() {
				@Override
				public void onTagClickListener(View view, int position) {
					ArticleTagsActivity_.intent(ArticleDetailActivity.this)
							.tag(articleDetail.getData().getTags().get(position))
							.start();
				}
			});
			tagLayout.setAdapter(articleDetail.getData().getTags(),
					R.layout.item_article_detail_tag, R.id.tv_article_detail_tag_title);
			listview.addHeaderView(tagLayout, articleDetail.getData().getTags(), false);
		}
		// The signature image header is added only when its URI string is not empty.
		if (!TextUtils.isEmpty(articleDetail.getData().getAuthorSign())) {
			View author = getLayoutInflater().inflate(
					R.layout.layout_articledetail_author, null);
			SimpleDraweeView sdAuthor = (SimpleDraweeView) author
					.findViewById(R.id.iv_articleDetail_authorImage);
			sdAuthor.setImageURI(Uri.parse(articleDetail.getData()
					.getAuthorSign()));
			listview.addHeaderView(author, articleDetail.getData()
					.getAuthorSign(), false);
		}
		// The quick-return footer hides the comment bar llComment while scrolling, with 55dp
		// converted to pixels. setOnScrollListener keeps only one listener, so the activity
		// registers itself as an extra listener to still receive scroll events.
		QuickReturnListViewOnScrollListener listViewOnScrollListener = new QuickReturnListViewOnScrollListener.Builder(QuickReturnViewType.FOOTER)
				.footer(llComment)
				.minFooterTranslation(DensityUtil.dip2px(ArticleDetailActivity.this, 55))
				.build();
		listview.setOnScrollListener(listViewOnScrollListener);
		listViewOnScrollListener.registerExtraOnScrollListener(this);

		webView.setWebViewClient(mWebViewClient);

		// Added before the share fragment transaction below, which targets R.id.fl_container.
		listview.addHeaderView(LayoutInflater.from(getApplicationContext())
				.inflate(R.layout.layout_container, null));

		articleDetailAdapter.addAll(articleDetail.getData().getArticle());

		shareParams = new ShareParams();
		shareParams.setTitle(articleDetail.getData().getTitle());
		shareParams.setImagePath(articleDetail.getData().getImageUrl());
		shareParams.setUrl(articleDetail.getData().getSource());
		ShareFragment shareFragment = new ShareFragment_();
		shareFragment.downloadEnable(false);
		shareFragment.cancelEnable(false);
		shareFragment.setShareParams(shareParams);
		shareFragment.setBackgroundColor(Color.WHITE);
		getSupportFragmentManager().beginTransaction().add(R.id.fl_container, shareFragment).commit();

		if (articleDetail.getData().getComment() != null && articleDetail.getData().getComment().size() > 0)
			initComment(articleDetail.getData().getComment());
		// A count of zero or less is shown as 0.
		if (articleDetail.getData().getCommentNumber() > 0) {
			tvCommentNum.setText(String.valueOf(articleDetail.getData().getCommentNumber()));
		} else {
			tvCommentNum.setText(String.valueOf(0));
		}

		listview.setAdapter(articleDetailAdapter);
	}

	/**
	 * Once the page has finished loading, images are unblocked and the restore scroll is posted
	 * 100 ms later on a Handler made on the calling thread.
	 */
	private WebViewClient mWebViewClient = new WebViewClient() {
		@Override
		public void onPageFinished(WebView view, final String url) {
			super.onPageFinished(view, url);
			webView.getSettings().setBlockNetworkImage(false);
			showState(0);
			new Handler().postDelayed(runnable, 100);
		}
	};

	private Runnable runnable = new Runnable() {
		@Override
		public void run() {
			// Scrolls so that list position scrollHeight ends up 200 pixels from the top.
			listview.smoothScrollToPositionFromTop(scrollHeight, 200);
		}
	};

	/**
	 * Shows at most three comments: with five comments, subList(0, 3) keeps the first three as a
	 * view of coms. Tapping a row records the comment and opens the action dialog, with this
	 * activity receiving copy or reply.
	 */
	public void initComment(List<Comment> coms) {
		commentContainer = (LinearLayoutCompat) getLayoutInflater().inflate(
				R.layout.layout_article_comment, null);
		View moreEnter = commentContainer.findViewById(R.id.b_articleDetail_more);
		moreEnter.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				toCommentList();
			}
		});
		LinearLayoutCompat layoutCompat = (LinearLayoutCompat) commentContainer
				.findViewById(R.id.ll_comment_container);
		List<Comment> comments;
		if (coms.size() > 3) {
			comments = coms.subList(0, 3);
		} else {
			comments = coms;
		}
		for (final Comment comment : comments) {
			CommentHolder commentHolder = new CommentHolder(this);
			commentHolder.initData(comment);
			layoutCompat.addView(commentHolder.baseView);
			commentHolder.baseView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					curComment = comment;
					CommentItemClickDialog dialog = new CommentItemClickDialog_
							.FragmentBuilder_()
							.build();
					dialog.setOnItemClickListenter(ArticleDetailActivity.this);
					dialog.show(getSupportFragmentManager(), "");
				}
			});
		}
		listview.addHeaderView(commentContainer);
	}

	@Click(R.id.b_articleDetail_comments)
	public void commentClick() {
		// Starts the comment editor with request code 0; onActivityResult only passes the result
		// on to the superclass.
		CommentActivity_.intent(this).articleId(articleId).startForResult(0);
	}

	@Click(R.id.b_articleDetail_more)
	public void toCommentList() {
		ArticleCommentListActivity_.intent(this).articleId(articleId).start();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void refresh() {
		super.refresh();
		// Requests the article detail; the response is handled by the ArticleDetail subscriber
		// method articleDetail.
		articleClient.getArticleDetail(articleId).enqueue(new EventCallBack<ArticleDetail>(new EventBus(), this, true));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_share, menu);
		return true;
	}

	@Override
	public void copy() {
		// Depends on curComment having been set by a comment-row tap.
		AppUtils.copy(this, curComment.getContent());
	}

	@Override
	public void reply() {
		CommentActivity_.intent(this).articleId(articleId)
				.commentId(curComment.getCommentId())
				.userName(curComment.getCommentUser())
				.startForResult(0);
	}

	private ArrayList<Integer> contentHeight;

	/**
	 * When scrolling stops, the offset is the sum of the recorded heights above the first visible
	 * position plus how far the first child sticks out above the top. Example: heights 300 and
	 * 800, first visible position 2, child top -50 gives 1100 + 50 = 1150.
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			scrollHeight = 0;
			for (int i = 0; i < listview.getFirstVisiblePosition(); i++) {
				scrollHeight = scrollHeight + contentHeight.get(i);
			}
			scrollHeight = scrollHeight - listview.getChildAt(0).getTop();
		}
	}

	/**
	 * The read callback is sent once all of these hold: the user has scrolled past the first item,
	 * more than one item is visible, the user is logged in, no callback has been sent yet, and the
	 * WebView has content height. Each call also stores the first child's measured height in the
	 * slot for firstVisibleItem.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (firstVisibleItem >= 1 && visibleItemCount > 1 && UserMananger.getInstance().isLogin()
				&& !hasCallback && webView.getContentHeight() > 0) {
			readCallbackCall = articleClient.articleReadCallback(articleId);
			readCallbackCall.enqueue(new EventCallBack<ArticleReadCallback>(new EventBus(), this, true));
			hasCallback = true;
		}
		contentHeight.set(firstVisibleItem, listview.getChildAt(0).getMeasuredHeight());
	}

	@Override
	public void responseError(RequestErrorEvent requestErrorEvent) {
		// A failed read callback only clears hasCallback, with no error UI; any other failure
		// calls showState(1) and then the base handling.
		if (readCallbackCall != null && readCallbackCall.equals(requestErrorEvent.getReponse())) {
			hasCallback = false;
		} else {
			showState(1);
			super.responseError(requestErrorEvent);
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void articleReadCallback(ArticleReadCallback callback)  {
		// Shows the dialog only when the server returns state 1, and only the first time.
		if (callback.getData().getIntState() == 1 && !hasRead) {
			new CallbackDialog_.FragmentBuilder_()
					.text("阅读完成！社区经验UP~")
					.build().show(getSupportFragmentManager(), "");
			hasRead = true;
		}
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		ArticleDetail.Data.Article article = (ArticleDetail.Data.Article) articleDetailAdapter
				.getChild(groupPosition, childPosition);
		// Opens a new instance of this activity for the related article; returning false leaves
		// the click unconsumed.
		ArticleDetailActivity_.intent(this).articleId(article.getId()).start();
		return false;
	}

	@Override
	protected void onPause() {
		super.onPause();
		try {
			// 保存阅读器的当前阅读位置坐标
			scrollPosition.put(articleId, scrollHeight);
			editor.putString("scrollArticle", scrollPosition.toString());
			editor.apply();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
