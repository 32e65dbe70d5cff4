/*
 * Drives the article list screen for one column, identified by cateId: it pages through the
 * column's articles, tracks whether the user follows the column, and handles follow, unfollow,
 * report and share actions. Each request goes out through ApiClient, and the @Subscribe methods
 * below handle the matching response types on the main thread, updating observable fields and
 * broadcasting through Messenger. lastArticleId is the paging cursor that refresh and load-more
 * share: empty means the next page response replaces the list, otherwise it is appended. A null
 * menu item leaves the model idle, with no request and no listeners.
 */
package com.alnonia.alletro.viewmodel.art;

import android.app.Activity;
import android.content.Context;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.net.Uri;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.alnonia.alletro.R;
import com.alnonia.alletro.account.AccountManager;
import com.alnonia.alletro.app.AlleTroApplication;
import com.alnonia.alletro.dialog.BottomSelectDialog;
import com.alnonia.alletro.model.bottomSelectDialog.DialogItem;
import com.alnonia.alletro.model.leftmenu.LeftMenu_1_5;
import com.alnonia.alletro.model.response.article.Article;
import com.alnonia.alletro.model.response.article.ArticleList;
import com.alnonia.alletro.model.response.cate.DeleteFollowCate;
import com.alnonia.alletro.model.response.cate.FollowCate;
import com.alnonia.alletro.model.response.cate.IsFollowedCates;
import com.alnonia.alletro.model.response.cate.ReportCate;
import com.alnonia.alletro.network.ApiClient;
import com.alnonia.alletro.network.ApiSubscriber;
import com.alnonia.alletro.api.article.ArticleApi;
import com.alnonia.alletro.newpentaq.bean.index.ShareParamBean;
import com.alnonia.alletro.passportapi.DialogSubscriber;
import com.alnonia.alletro.passportapi.ResponseChecker;
import com.alnonia.alletro.passportapi.group.GroupApi;
import com.alnonia.alletro.ui.ShareHelper;
import com.alnonia.alletro.viewmodel.base.BaseViewModel;
import com.alletro.library.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import me.tatarka.bindingcollectionadapter.ItemView;
import me.tatarka.bindingcollectionadapter.BaseItemViewSelector;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import rx.Observable;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;


public class ArticleListViewModel extends BaseViewModel {

    /**
     * Event keys carry AlleTroApplication.EVENT_KEY_SUFFIX, so listeners must use these constants
     * and not the bare literal strings.
     */
    public static final String REFRESH_FINISH_EVENT = "article_list_refresh_finish" + AlleTroApplication.EVENT_KEY_SUFFIX;
    public static final String LOAD_MORE_FINISH_EVENT = "article_list_load_more_finish" + AlleTroApplication.EVENT_KEY_SUFFIX;
    /**
     * Sent with a boolean payload: true when the column is followed, false when it is not.
     */
    public static final String CATE_FOLLOW_CHANGE_EVENT = "CATE_FOLLOW_CHANGE" + AlleTroApplication.EVENT_KEY_SUFFIX;

    public static final String SHARE_ACTION_EVENT = "Share_action" + AlleTroApplication.EVENT_KEY_SUFFIX;
    // 栏目分页接口数据
    private ArticleList.Data articleListData;
    /**
     * Stays empty when the constructor receives a null item, because no request is made in that
     * case.
     */
    private String cateId = "";

    /* 刷新时为空字符串；加载更多时为当前最后一篇文章的id */
    private String lastArticleId = "";
    /**
     * Kept in step with articleItems; its last element supplies the load-more cursor.
     */
    private List<Article> articles = new ArrayList<>();

    /**
     * Starts true and is recomputed from the size of each returned page.
     */
    public final ObservableBoolean hasMore = new ObservableBoolean(true); // 是否有更多数据
    public final ObservableBoolean isLoadingMore = new ObservableBoolean();
    public final ObservableBoolean isRefreshing = new ObservableBoolean();
    public final ObservableField<String> subtitle = new ObservableField<>();
    /**
     * Starts at 3, becomes 0 on every list response, and becomes 2 only when a response has no
     * data and no rows are shown.
     */
    public final ObservableInt emptyState = new ObservableInt(3);
    public final ObservableInt followButtonResId = new ObservableInt(R.mipmap.column_watch_btn);
    public final ObservableBoolean showFollowButton = new ObservableBoolean(true);
    public final ObservableField<String> cateName = new ObservableField<>(); // 栏目名称
    public final ObservableField<String> cateIntro = new ObservableField<>(); // 栏目介绍
    public final ObservableField<Uri> iconUri = new ObservableField<>(); // 栏目头像
    public final ObservableField<Uri> backgroundUri = new ObservableField<>(); // 栏目列表背景

    /**
     * Clearing the cursor makes articleListResponse wipe the list before adding the new page;
     * resetting isLoadingMore keeps a later load-more from being blocked by a previous one.
     */
    public final com.mvvm.binding.command.Command refreshCommand = new com.mvvm.binding.command.Command<>(() -> {
        lastArticleId = "";
        isLoadingMore.set(false);
        requestArticles();
    });
    /**
     * isLoadingMore guards against overlapping page requests and is cleared again in
     * articleListResponse.
     */
    public final com.mvvm.binding.command.Command loadMoreCommand = new com.mvvm.binding.command.Command<>(() -> {
        if (isLoadingMore.get()) {
            return;
        }
        isLoadingMore.set(true);
        // Needs at least one loaded article: with an empty list this calls get(-1), which throws
        // IndexOutOfBoundsException.
        lastArticleId = articles.get(articles.size() - 1).getId();
        requestArticles();
    });
    /**
     * requireLogin is given followCate as the action to run once the user is logged in.
     */
    public final com.mvvm.binding.command.Command loginThenFollowCommand = new com.mvvm.binding.command.Command<>(() -> AccountManager.getInstance().requireLogin(activityRef.get(), this::followCate));
    /**
     * Executing this command runs loginThenFollowCommand through ViewModelCallAction.
     */
    public final com.mvvm.binding.command.Command followCommand = new com.mvvm.binding.command.Command<>(ViewModelCallAction.create(loginThenFollowCommand));


    public final ObservableArrayList<ArticleItemViewModel> articleItems = new ObservableArrayList<>();

    public final BaseItemViewSelector<ArticleItemViewModel> itemBinding = new BaseItemViewSelector<ArticleItemViewModel>() {
        @Override
        public void select(ItemView binding, int position, ArticleItemViewModel item) {
            // Every position gets the same white list-item layout, whatever the item or position.
            binding.set(30, R.layout.item_article_list_white);
        }
    };

    //constructor
    public ArticleListViewModel(Context context, Activity activity, FragmentManager fragment, LeftMenu_1_5.LeftMenuItem item) {
        super(context, activity, fragment);

        // This is sent before the null check, so it goes out even when no column is given.
        com.mvvm.binding.messenger.Messenger.getDefault().send(loadDataFinishEvent);

        // With a null item, no fields are filled, nothing is requested, and neither Messenger
        // listener below is registered.
        if (item == null)
            return;

        cateId = item.getCateID();
        cateName.set(item.getCateName());
        // Icon and background are parsed only when non-empty; otherwise the Uri fields stay null.
        if (!TextUtils.isEmpty(item.getIcon())) {
            iconUri.set(Uri.parse(item.getIcon()));
        }
        if (!TextUtils.isEmpty(item.getBackground())) {
            backgroundUri.set(Uri.parse(item.getBackground()));
        }
        requestArticles();

        //底部Dialog的Item事件响应
        com.mvvm.binding.messenger.Messenger.getDefault().register(activity, BottomSelectDialog.ACTION_RESPONSE_KEY, DialogItem.class, (x) -> {
            if (x.getFunction() == DialogItem.ItemFunction.ReportCate)
                AccountManager.getInstance().requireLogin(activity,this::reportCate);
            else if (x.getFunction() == DialogItem.ItemFunction.DeleteFollowCate)
                AccountManager.getInstance().requireLogin(activity,this::unfollowCate);
        });

        com.mvvm.binding.messenger.Messenger.getDefault().register(activity,SHARE_ACTION_EVENT,() -> {
            shareColumn();
        });
    }

    private void shareColumn() {
        // Sharing does nothing until a page response has set articleListData. The content falls
        // back to cateIntro when the response has no column.
        if(articleListData!=null){
            ShareParamBean shareParamBean = new ShareParamBean();
            String shareTitle = String.format("ExampleMedia原创|%s",cateName.get());
            shareParamBean.setTitle(shareTitle);
            shareParamBean.setContent(articleListData.getColumn() != null ? articleListData.getColumn().getIntro() : cateIntro.get());
            shareParamBean.setImageUrl(articleListData.getShare_logo());
            shareParamBean.setContentUrl(articleListData.getShare_url());

            ShareHelper.getInstance().show(activityRef.get(),shareParamBean);
        }
    }

    /**
     * Fires two independent requests. The article page uses lastArticleId as its cursor and an
     * empty second argument. The follow-status check runs on a new thread and is delivered on the
     * main thread.
     */
    private void requestArticles() {

        //1.载入文章
        Observable.just(ApiClient.createApiService(ArticleApi.class))
                .map(it -> it.loadNewArticles(lastArticleId, "", cateId))
                .subscribe(it -> it.enqueue(new ApiSubscriber(new EventBus(), this, true)));

        //2.刷新是否关注此栏目
        Observable.just(ApiClient.createPassportService(GroupApi.class))
                .flatMap(it -> it.listIsFollowedCates(cateId))
                .map(new ResponseChecker())
                .subscribeOn(Schedulers.newThread())
                .unsubscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DialogSubscriber(context,this,false));
    }

    /**
     * The DialogSubscriber gets progress and success texts; followCateResponse then hides the
     * follow button.
     */
    private void followCate() { // 关注栏目
        Observable.just(ApiClient.createPassportService(GroupApi.class))
                .flatMap(it -> it.followCate(cateId))
                .map(new ResponseChecker())
                .subscribeOn(Schedulers.newThread())
                .unsubscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DialogSubscriber(context,this,"正在关注栏目...", "已关注", false));
    }

    /**
     * Unlike the other passport calls, this one subscribes and unsubscribes on the io scheduler.
     */
    private void unfollowCate() {
        Observable.just(ApiClient.createPassportService(GroupApi.class))
                .flatMap(it -> it.deleteMyCateFollow(cateId))
                .map(new ResponseChecker())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DialogSubscriber(context,this, "正在取消关注栏目...", "取消关注成功", false));
    }

    private void reportCate() {
        // Sends a fixed reason string with the report; the DialogSubscriber here is given no
        // progress or success text.
        Observable.just(ApiClient.createPassportService(GroupApi.class))
                .flatMap(it -> it.reportCate(cateId, "举报要啥理由?"))
                .map(new ResponseChecker())
                .subscribeOn(Schedulers.newThread())
                .unsubscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DialogSubscriber(context,this));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void followCateResponse(FollowCate event) {
        // Hides the follow button and tells listeners the column is now followed.
        showFollowButton.set(false);
        com.mvvm.binding.messenger.Messenger.getDefault().send(true, CATE_FOLLOW_CHANGE_EVENT);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void delFollowCateResponse(DeleteFollowCate event) {
        showFollowButton.set(true);
        com.mvvm.binding.messenger.Messenger.getDefault().send(false, CATE_FOLLOW_CHANGE_EVENT);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reportCateResponse(ReportCate event) {
        // A state of exactly "SUCCESS" shows a fixed success message; any other state string is
        // shown to the user as-is.
        String txt = "SUCCESS".equals(event.getState()) ? "举报成功" : event.getState();
        ToastUtil.show(activityRef.get(), txt);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void isFollowedResponse(IsFollowedCates event) {
        if (event == null) return;
        // The map lookup is unboxed into a boolean, so a response without an entry for cateId
        // throws NullPointerException here.
        boolean response = event.getIs_follows().get(cateId);
        // 是否显示关注按钮
        showFollowButton.set(!response);
        com.mvvm.binding.messenger.Messenger.getDefault().send(response, CATE_FOLLOW_CHANGE_EVENT);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void articleListResponse(ArticleList event) {

        // Overwritten on every response, including one with null data, which makes shareColumn a
        // no-op afterwards.
        articleListData = event.getData();

        emptyState.set(0);
        isLoadingMore.set(false);
        if (event.getData() != null) {
            if (TextUtils.isEmpty(cateIntro.get()) && event.getData().getColumn() != null) {
                cateIntro.set(event.getData().getColumn().getIntro());
            }
            // An empty cursor marks a refresh, so both lists are cleared before the new page is
            // appended.
            if (TextUtils.isEmpty(lastArticleId)) {
                articles.clear();
                articleItems.clear();
            }
            if (event.getData().getArticles() != null) {
                articles.addAll(event.getData().getArticles());
                // A full page is 20 articles: 20 or more sets hasMore true, while 12 sets it
                // false.
                hasMore.set(event.getData().getArticles().size() >= 20);
                // Rows are added synchronously and in order. doOnCompleted fires only after the
                // last row, first sending REFRESH_FINISH_EVENT when refreshing, then
                // "load_more_complete" with hasMore.
                Observable.from(event.getData().getArticles())
                        .doOnCompleted(() -> {
                            if (TextUtils.isEmpty(lastArticleId)) {
                                com.mvvm.binding.messenger.Messenger.getDefault().send(REFRESH_FINISH_EVENT);
                            }
                            com.mvvm.binding.messenger.Messenger.getDefault().send(hasMore.get(), "load_more_complete");
                        })
                        .subscribe(article -> {
                            ArticleItemViewModel itemViewModel
                                    = new ArticleItemViewModel(activityRef.get(), fragmentRef.get(),article, false);
                            articleItems.add(itemViewModel);
                        });
            }
        } else {
            // With no data, already shown rows are kept, and load-more is reported as finished
            // with nothing more to load.
            if (articleItems.isEmpty()) {
                emptyState.set(2);
            }
            com.mvvm.binding.messenger.Messenger.getDefault().send(false, "load_more_complete");
        }
    }

    @Override
    public void release() {
        super.release();
        // Only the raw article list is cleared here; articleItems keeps its rows.
        articles.clear();
    }
}
