/*
 * Shows one discussion topic: a header with author, stars, date, title and an HTML body in a
 * WebView, followed by a paged reply list split into hot and all-reply sections. loadData fetches
 * the topic, then builds the adapter, checks group membership and requests the first reply page.
 * initData marks the topic read, loads the like state and wires three refresh triggers. Paging is
 * shared state: onLoadMoreRequested advances page and hasMore, onRefresh resets them, and
 * showReplies or the failure callback settles them. Commenting needs login and group membership,
 * checked afresh on each click.
 */
package com.alnonia.alletro.newpentaq.view.topic;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.apkfuns.logutils.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.mvvm.binding.messenger.Messenger;
import com.alnonia.alletro.R;
import com.alnonia.alletro.account.AccountManager;
import com.alnonia.alletro.app.PhotoDetailActivity_;
import com.alnonia.alletro.app.comment.CommentActivity_;
import com.alnonia.alletro.model.response.BaseResponse;
import com.alnonia.alletro.model.response.article.PostReplies;
import com.alnonia.alletro.model.response.community.IsJoinedGroups;
import com.alnonia.alletro.model.response.community.IsLikeTopics;
import com.alnonia.alletro.model.response.community.Topic;
import com.alnonia.alletro.model.response.reply.Reply;
import com.alnonia.alletro.newpentaq.api.TopicApi;
import com.alnonia.alletro.newpentaq.base.BaseActivity;
import com.alnonia.alletro.newpentaq.base.BaseApi;
import com.alnonia.alletro.newpentaq.base.BaseWebView;
import com.alnonia.alletro.newpentaq.bean.index.SectionReply;
import com.alnonia.alletro.newpentaq.bean.index.ShareParamBean;
import com.alnonia.alletro.newpentaq.bean.topic.TopicDetail;
import com.alnonia.alletro.newpentaq.view.index.CommentListActivity;
import com.alnonia.alletro.newpentaq.view.index.adapter.CommentSectionListAdapter;
import com.alnonia.alletro.ui.CommentBottomSheet;
import com.alnonia.alletro.ui.TopicMenu;
import com.alnonia.alletro.viewmodel.comment.CommentListViewModel;
import com.alnonia.alletro.widget.MyTitleBar;
import com.alnonia.alletro.widget.callback_dialog.CallBackDialog;
import com.alnonia.alletro.widget.callback_dialog.CallBackDialogBuilder;
import com.alletro.library.event.EventBus;
import com.alletro.library.event.EventListener;
import com.alletro.library.util.AppUtil;
import com.alletro.library.util.DateUtil;
import com.alletro.library.widget.SimpleSwipeRefreshLayout;
import com.alletro.library.widget.TitleBar;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * desc   : 讨论贴详情
 */

public class TopicDetailActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, BaseQuickAdapter
		.RequestLoadMoreListener {
	
	private SimpleSwipeRefreshLayout refreshLayout;
	private RecyclerView recyclerView;
	private ImageView likeImage;
	private TextView addCommentView;
	
	private Topic topic;
	private CommentSectionListAdapter commentAdapter;
	private ArrayList<String> imageUrls;
	private String topicId;
	private EventListener commentDeleteEvent;
	private boolean liked;
	private boolean joined;
	private BaseWebView contentWebView;
	/**
	 * One-based reply page currently requested; page 1 means the list is rebuilt from scratch.
	 */
	private int page = 1;
	/**
	 * Gate for load-more. It is cleared when a request starts so repeated triggers are dropped,
	 * set back once a response or failure arrives, and left false after a short last page.
	 */
	private boolean hasMore = true;
	/**
	 * The same list instance is handed to the adapter, so clearing or appending here changes what
	 * it displays.
	 */
	private List<SectionReply> replySections = new ArrayList<>();
	
	/**
	 * Defines findImg, which gives every img a click handler calling showImg on the bridge
	 * registered as "connect"; it is invoked after the page finishes loading.
	 */
	private String findImgScript = "function findImg()" +
			"{var objs = document.getElementsByTagName('img');" +
			"for(var i=0;i<objs.length;i++){" +
			"objs[i].onclick=function(){" +
			"window.connect.showImg(this.src)}}}";
	/**
	 * The bare "font-size" text is a placeholder replaced in initData. For example,
	 * "font-sizeword-wrap" becomes "font-size:27pt;word-wrap".
	 */
	private String contentStyle = "<style type=\"text/css\"> " +
			"img {width:100%;height:auto;margin-top:10px;}" +
			"body {margin-top:10px;" +
			"font-sizeword-wrap:break-word;" +
			"color:#666;}" +
			"</style>";
	
	@Override
	protected void initData(Bundle savedInstanceState) {
		topicId = getIntent().getStringExtra("topicId");
		
		// refreshLayout is assigned in initView, so initView must have run before this.
		refreshLayout.startRefreshing();
		
		// Devices with an SDK version above 19 get 27pt; older ones get 17px.
		contentStyle = contentStyle.replaceAll("font-size", String.format("font-size:%s;", AppUtil.getSdkVersion() > 19 ?
				"27pt" : "17px"));
		
		// Only marks the topic read; the detail itself is fetched in loadData.
		loadTopic();
		
		// Logged-out users keep liked at false and the default icon.
		if (AccountManager.getInstance().isLoggedIn()) {
			loadLikeState();//点赞状态
		}
		
		//回调时刷新评论
		CommentBottomSheet.getInstance().setListener(this::onRefresh);
		//收到消息时刷新评论
		Messenger.getDefault().register(this, CommentListViewModel.POST_COMMENT_SUCCESS_EVENT, this::onRefresh);
		//删除评论回调
		EventBus.get("comment_delete").subscribe(o -> {
			// The event payload is kept so onDestroy can pass it to unsubscribe.
			commentDeleteEvent = (EventListener) o;
			onRefresh();
		});
	}
	
	@Override
	protected void initView() {
		MyTitleBar titleBar = findView(R.id.topicDetailTitleBar);
		refreshLayout = findView(R.id.topicDetailRefreshLayout);
		recyclerView = findView(R.id.topicDetailRecyclerView);
		addCommentView = findView(R.id.topicDetailAddComment);
		likeImage = findView(R.id.topicDetailAddCommentLikeImage);
		
		// Change animations are turned off so an updated reply row is redrawn in place without a
		// crossfade.
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
		refreshLayout.setOnRefreshListener(this);
		
		//设置右上角MENU
		titleBar.addAction(new TitleBar.ImageAction(R.mipmap.icon_more) {
			@Override
			public void performAction(View v) {
				// The menu does nothing until the topic has loaded, since both the delete check
				// and the share data come from it.
				if (topic == null) {
					return;
				}
				// Deleting is offered only when the current user's uid string equals the topic's
				// author id.
				TopicMenu.getInstance()
						.setCanDelete(AccountManager.getInstance().getUser().getUid().equals(String.valueOf(topic
								.getAuthor_id()
						)))
						.setShare(true, buildShareParam())
						.setTopic(topic)
						.show(TopicDetailActivity.this, topicId, 6)
						.setDeleteListener(() -> {
							// Tells the caller the topic is gone, then closes.
							setResult(RESULT_OK);
							supportFinishAfterTransition();
						});
			}
		});
		
		// All three targets are dispatched by view id in onClick.
		setClickListeners(this, addCommentView, findView(R.id.topicDetailLikeLayout), findView(R.id.topicDetailAddCommentText));
	}
	
	/**
	 * Everything that needs topic (adapter, membership check, replies) starts only from the
	 * SUCCESS branch. On any other state the adapter stays null, and refreshes are ignored.
	 */
	@Override
	protected void loadData() {
		//第一步 获取话题详情
		new TopicApi(this).showTopic(new BaseApi.ApiCallback<TopicDetail>() {
			@Override
			protected void onSuccess(TopicDetail bean) {
				super.onSuccess(bean);
				if ("SUCCESS".equals(bean.getState())) {
					topic = bean.data;
					
					TCAgent.onEvent(getContext(), topic.getTitle().concat("(话题)"), "话题浏览");
					// The adapter must exist before loadReplies, because both reply callbacks use
					// it. The membership check that follows, with both flags false, only relabels
					// the add-comment view.
					setupCommentAdapter();
					//查询是否已加入小组
					checkGroupJoined(false, false);
					loadReplies();// 第二步 获取回复
				}
			}
		}, topicId);
	}
	
	/**
	 * 设置评论列表适配器
	 */
	private void setupCommentAdapter() {
		// 1001 is the same type value passed to the comment screens; the adapter receives
		// replySections by reference.
		commentAdapter = new CommentSectionListAdapter(this, topicId, 1001, replySections);
		commentAdapter.setHeaderView(createHeaderView(topic));
		// 设置话题所属小组ID
		commentAdapter.setGroupId("" + topic.getGroup_id());
		recyclerView.setAdapter(commentAdapter);
		commentAdapter.setOnLoadMoreListener(this, recyclerView);
	}
	
	/**
	 * 构建分享参数
	 */
	private ShareParamBean buildShareParam() {
		// Returns null before the topic loads.
		if (topic != null) {
			ShareParamBean param = new ShareParamBean();
			param.setTitle(topic.getTitle());
			param.setContentUrl(topic.getShare_url());
			String content = "";
			
			// Each "word" paragraph overwrites content, so the share text is the last such
			// paragraph, or empty when there is none.
			for (Topic.ParagraphsBean paragraphsBean : topic.getParagraphs()) {
				if ("word".equals(paragraphsBean.getType())) {
					content = paragraphsBean.getContent();
				}
			}
			param.setContent(content);
			// The share image is the group logo, not a picture from the topic.
			param.setImageUrl(topic.getGroup_logo());
			return param;
		}
		return null;
	}
	
	/**
	 * 查询是否加入了小组
	 *
	 * @param isCheckGroup      去检查是否加入了小组
	 * @param isCheckGroupReply 去检查是否加入了小组的同时查看回复
	 */
	private void checkGroupJoined(final boolean isCheckGroup, final boolean isCheckGroupReply) {
		// Does nothing before the topic loads, so early clicks are dropped without feedback.
		if (topic == null) {
			return;
		}
		new TopicApi(this).listJoinedGroups(new BaseApi.ApiCallback<IsJoinedGroups>() {
			@Override
			protected void onSuccess(IsJoinedGroups bean) {
				super.onSuccess(bean);
				if ("SUCCESS".equals(bean.getState())) {
					// Membership is read from a map keyed by the group id as a string.
					joined = bean.getIs_joined().get(topic.getGroup_id() + "");
					// isCheckGroup opens the editor for a new reply, and isCheckGroupReply opens
					// the reply list. Non-members get the same failure dialog either way, and with
					// both flags false only the label changes.
					if (isCheckGroup) {
						if (joined) {
							CommentActivity_.intent(TopicDetailActivity.this)
									.articleId(String.valueOf(topicId))
									.newReply(true)
									.type(1001)
									.start();
						} else {
							CallBackDialogBuilder.create()
									.setContext(TopicDetailActivity.this)
									.setStyle(CallBackDialog.Style.FAIL)
									.setMessage("需要加入小组才能评论喔!")
									.setDuration(1000L)
									.build()
									.show();
						}
					} else if (isCheckGroupReply) {
						if (joined) {
							Intent intent = new Intent(TopicDetailActivity.this, CommentListActivity.class);
							intent.putExtra("articleOrTopicId", topicId);
							intent.putExtra("groupId", topic.getGroup_id() + "");
							intent.putExtra("type", 1001);
							startActivity(intent);
						} else {
							CallBackDialogBuilder.create()
									.setContext(TopicDetailActivity.this)
									.setStyle(CallBackDialog.Style.FAIL)
									.setMessage("需要加入小组才能评论喔!")
									.setDuration(1000L)
									.build()
									.show();
						}
					} else {
						if (!joined) {
							// This class sets the label only here and never sets it back.
							addCommentView.setText("加入小组");
						}
					}
				}
			}
		}, String.valueOf(topic.getGroup_id()));
	}
	
	/**
	 * 加载点赞状态
	 */
	private void loadLikeState() {
		new TopicApi(this).listLikedTopics(new BaseApi.ApiCallback<IsLikeTopics>() {
			@Override
			protected void onSuccess(IsLikeTopics bean) {
				super.onSuccess(bean);
				if ("SUCCESS".equals(bean.getState())) {
					// Liked state is keyed by topicId. newsflash_like_btn marks a liked topic and
					// newsflash_like_2_btn an unliked one.
					liked = bean.getIs_likes().get(topicId);
					likeImage.setImageResource(liked ? R.mipmap.newsflash_like_btn : R.mipmap
							.newsflash_like_2_btn);
				}
			}
		}, topicId);
	}
	
	private void loadTopic() {
		new TopicApi(this).markTopicRead(new BaseApi.ApiCallback<>(), topicId);
	}
	
	/**
	 * 提交话题点赞或取消赞
	 */
	private void toggleLike() {
		// Sends the current liked value; the server response decides whether the local state
		// flips.
		new TopicApi(this).setTopicLike(new BaseApi.ApiCallback<BaseResponse>() {
			@Override
			protected void onSuccess(BaseResponse bean) {
				super.onSuccess(bean);
				if ("SUCCESS".equals(bean.getState())) {
					// The icon is picked from the old state and liked is flipped afterwards, so
					// both end up describing the new state.
					likeImage.setImageResource(!liked ? R.mipmap.newsflash_like_btn : R.mipmap
							.newsflash_like_2_btn);
					liked = !liked;
				} else if (!liked) {//如果不是点赞中
					liked = true;
					likeImage.setImageResource(R.mipmap.newsflash_like_2_btn);
				}
			}
		}, topicId, liked);
	}
	
	/**
	 * 获取评论列表
	 */
	private void loadReplies() {
		TopicApi api = new TopicApi(this);
		api.setRefreshLayout(refreshLayout);
		// Requests five replies per page; showReplies uses the same 5 to detect the last page.
		api.listTopicReplies(new BaseApi.ApiCallback<PostReplies>() {
			@Override
			protected void onSuccess(PostReplies bean) {
				showReplies(bean);
			}
			
			@Override
			public void onFailure(int errorCode, String errorMsg) {
				super.onFailure(errorCode, errorMsg);
				// Reopens paging so the user can retry through load-more after a failure.
				hasMore = true;
				// The page advanced only when online; going back makes the retry ask for it again.
				if (page > 1 && AppUtil.isNetworkConnected(TopicDetailActivity.this)) {
					page--;
				}
				// Switches the load-more footer to its failed state.
				commentAdapter.loadMoreFail();
			}
		}, topicId, page, 5);
	}
	
	/**
	 * 显示评论
	 *
	 * @param postReplies 回复
	 */
	private void showReplies(PostReplies postReplies) {
		// The footer is reset before the state check, so a non-SUCCESS response does not leave it
		// loading.
		commentAdapter.loadMoreComplete();
		// Any response reopens paging; a short page below turns it off again.
		hasMore = true;
		if ("SUCCESS".equals(postReplies.getState())) {
			//为第一页清除评论列表
			if (page == 1) {
				// Page 1 replaces everything; later pages append.
				replySections.clear();
			}
			//精彩评论
			if (!postReplies.data.hot_replies.isEmpty()) {
				// Hot replies get their own header on every page that returns them, while the
				// all-replies header carrying the total appears only on page 1. Example: page 1
				// with 2 hot replies and 5 replies yields 1 + 2 + 1 + 5 = 9 sections.
				replySections.add(new SectionReply(true, "精彩评论", 0));
			}
			//把精彩评论加入评论列表中
			for (Reply reply : postReplies.data.hot_replies) {
				replySections.add(new SectionReply(reply));
			}
			//所有评论
			if (!postReplies.data.replies.isEmpty() && page == 1) {
				replySections.add(new SectionReply(true, "所有评论", postReplies.data.total));
			}
			//把所有评论加入评论列表中
			for (Reply reply : postReplies.data.replies) {
				replySections.add(new SectionReply(reply));
			}
			//加入到Adapter中
			if (!replySections.isEmpty()) {
				// Only the count of ordinary replies decides the end, and hot replies are ignored.
				// Example: a page with 3 replies ends paging, while one with exactly 5 allows
				// another request.
				commentAdapter.setNewData(replySections);
				//不满5条时停止加载更多
				if (postReplies.data.replies.size() < 5) {
					commentAdapter.loadMoreEnd();
					hasMore = false;
				}
			} else {
				// With nothing to show, the adapter is given null instead of the empty list.
				commentAdapter.setNewData(null);
			}
		}
	}
	
	/**
	 * JS与Java交互Class
	 * Java      ------> javascript     :  webView.loadUrl("javascript:functionName()");
	 * javascript------->    Java            1.addJavascriptInterface(bridge, "connect");
	 * javascript                        2.@JavascriptInterface 暴露注解
	 */
	public class JsImageBridge {
		
		/**
		 * 当JS调用此方法后 加载图片详情
		 *
		 * @param url 图片的URL
		 */
		@JavascriptInterface
		public void showImg(String url) {
			LogUtils.d(url);
			// imageUrls is filled in createHeaderView. The position is the index of the clicked
			// src in that list, and -1 if that exact string is absent.
			if (imageUrls != null) {
				PhotoDetailActivity_.intent(TopicDetailActivity.this)
						.imageUrls(imageUrls)
						.position(imageUrls.indexOf(url))
						.start();
			}
		}
	}
	
	/**
	 * 创建WebView ListHeaderView
	 *
	 * @param topic 话题
	 */
	private View createHeaderView(Topic topic) {
		
		View headerView = View.inflate(this, R.layout.activity_topic_detail_header_layout, null);
		ImageView authorImage = (ImageView) headerView.findViewById(R.id.topicDetailHeaderAuthorImage);
		TextView authorName = (TextView) headerView.findViewById(R.id.topicDetailHeaderAuthorName);
		SimpleRatingBar starLayout = (SimpleRatingBar) headerView.findViewById(R.id.topicDetailHeaderRatingBar);
		TextView date = (TextView) headerView.findViewById(R.id.topicDetailHeaderDate);
		TextView title = (TextView) headerView.findViewById(R.id.topicDetailHeaderTitle);
		TextView content = (TextView) headerView.findViewById(R.id.topicDetailHeaderContent);
		// Kept in a field so the lifecycle methods below can forward to it.
		contentWebView = (BaseWebView) headerView.findViewById(R.id.topicDetailHeaderContentWebView);
		//设置WebView不可获取焦点
		contentWebView.setFocusable(false);
		//设置JS与JAVA交互Class
		contentWebView.addJavascriptInterface(new JsImageBridge(), "connect");
		//当页面加载完成后，执行JS中的方法(findImg)
		contentWebView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				// findImg is called only after the page has finished loading, when the img
				// elements exist.
				view.loadUrl("javascript:findImg()");
				super.onPageFinished(view, url);
			}
		});
		
		Glide.with(this)
				.load(topic.getAuthor_avatar())
				.apply(new RequestOptions()
						.placeholder(R.mipmap.icon_app_default)
						.circleCrop())
				.transition(new DrawableTransitionOptions().crossFade())
				.into(authorImage);
		authorName.setText(topic.getAuthor_display_name());
		
		//没有星级颜色时隐藏星星组件
		starLayout.setVisibility(TextUtils.isEmpty(topic.getAuthor_star_color()) ? View.GONE : View.VISIBLE);
		//若存在星级信息就设置星星
		if (!TextUtils.isEmpty(topic.getAuthor_star_color())) {
			// Color.parseColor throws on a string it cannot parse. The border color is read only
			// when a fill color exists.
			starLayout.setFillColor(Color.parseColor(topic.getAuthor_star_color()));
			starLayout.setBorderColor(Color.parseColor(topic.getAuthor_star_border_color()));
			starLayout.setNumberOfStars(topic.getAuthor_star());
			starLayout.setRating((float) topic.getAuthor_star_fill());
		}
		
		date.setText(DateUtil.format(topic.getCreated_at_i(), "yyyy-MM-dd HH:mm"));
		title.setText(topic.getTitle());
		
		// 填写话题内容
		StringBuilder dataStr = new StringBuilder();
		// The style and script go in the head, so findImg is defined before onPageFinished calls
		// it.
		dataStr.append(String.format("<head>%s<script>%s</script></head>", contentStyle, findImgScript));
		dataStr.append("<body>");
		//收集图片集合
		imageUrls = new ArrayList<>();
		// imageUrls is rebuilt in paragraph order, matching the order of the img tags, so the
		// bridge's indexOf gives the gallery position. The list stores raw URLs, while the HTML
		// attribute gets the encoded form.
		if (topic.getParagraphs() != null) {
			for (Topic.ParagraphsBean paragraphsBean : topic.getParagraphs()) {
				if ("pic".equals(paragraphsBean.getType())) {
					imageUrls.add(paragraphsBean.getContent());
					dataStr.append(String.format("<img src='%s'/>", TextUtils.htmlEncode(paragraphsBean.getContent())));
					dataStr.append("<br/>");
				}
				if ("word".equals(paragraphsBean.getType())) {
					// Encoding comes first, or the inserted &nbsp; and <br/> would be escaped too.
					// Example: "a  b\nc" becomes "a&nbsp;&nbsp;b<br/>c".
					dataStr.append(String.format("%s", TextUtils.htmlEncode(paragraphsBean.getContent()).replaceAll(" ", "&nbsp;"))
							.replaceAll("\\n", "<br/>"));
					// Each word paragraph ends with a line break, as each picture does.
					dataStr.append("<br/>");
				}
			}
		}
		dataStr.append("</body>");
		
		//加载HTML内容
		contentWebView.loadDataWithBaseURL(null, dataStr.toString(), "text/html", "utf-8", null);
		
		return headerView;
	}
	
	@Override
	public void onRefresh() {
		// Before the topic loads there is no adapter, so every refresh trigger is ignored.
		if (commentAdapter == null) {
			return;
		}
		// Resetting to page 1 makes showReplies clear the list before refilling it.
		page = 1;
		loadReplies();
	}
	
	@Override
	public void onLoadMoreRequested() {
		// Offline, page is not advanced, so the same page is requested again, and the failure
		// callback leaves it alone. Example: online on page 2, page becomes 3; if that request
		// fails while still online, it goes back to 2.
		if (hasMore) {
			hasMore = false;
			if (AppUtil.isNetworkConnected(this)) {
				page++;
			}
			loadReplies();
		}
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.topicDetailAddCommentText:
				//去检查是否加入了小组的同时查看回复
				checkGroupJoined(false, true);
				// Viewing replies needs no login, only membership.
				break;
			case R.id.topicDetailAddComment:
				//去检查是否加入了小组的同时写评论
				AccountManager.getInstance()
						.requireLogin(this, () -> checkGroupJoined(true, false));
				break;
			case R.id.topicDetailLikeLayout:
				if (topic != null) {
					// The analytics event fires before the login check, so a tap is counted even
					// if the like is never sent.
					TCAgent.onEvent(this, "(话题点赞)".concat(topic.getTitle()));
				}
				AccountManager.getInstance()
						.requireLogin(this, () -> toggleLike());
				break;
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// The WebView is created with the header, so it stays null until the topic loads.
		if (contentWebView != null) {
			contentWebView.onResume();
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		if (contentWebView != null) {
			contentWebView.onPause();
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (contentWebView != null) {
			contentWebView.destroy();
		}
		// Set only after a delete event has arrived; until then nothing is unsubscribed.
		if (commentDeleteEvent != null) {
			EventBus.get("comment_delete").unsubscribe(commentDeleteEvent);
		}
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_topic_detail_layout;
	}
}
