/*
 * Runs the paged list of "replied to you" notifications. loadAttentions requests the current page
 * of pageSize entries, and the @Subscribe handlers take the resulting list or error. A first page
 * replaces the list, while later pages append one AttentionReplyViewModel per entry; hasMoreData
 * turns false once a page comes back short or empty. onRefresh and onLoadMore do nothing while a
 * load is running, and refresh also runs on Messenger events for a posted comment or a deleted
 * reply. Items are released whenever the list drops them and when this model is released.
 */
package com.alnonia.alletro.viewmodel.membercenter;

import android.app.Activity;
import android.content.Context;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;
import android.support.v4.app.FragmentManager;

import com.alnonia.alletro.R;
import com.alnonia.alletro.app.AlleTroApplication;
import com.alnonia.alletro.model.bottomSelectDialog.DialogItem;
import com.alnonia.alletro.model.response.membercenter.Attentions;
import com.alnonia.alletro.network.ApiClient;
import com.alnonia.alletro.passportapi.DialogSubscriber;
import com.alnonia.alletro.passportapi.ResponseChecker;
import com.alnonia.alletro.passportapi.group.GroupApi;
import com.alnonia.alletro.response.ResponseError;
import com.alnonia.alletro.viewmodel.base.BaseViewModel;
import com.alnonia.alletro.viewmodel.comment.CommentListViewModel;

import me.tatarka.bindingcollectionadapter.ItemView;
import me.tatarka.bindingcollectionadapter.BaseItemViewSelector;

import com.mvvm.binding.command.Command;
import com.mvvm.binding.messenger.Messenger;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 与我相关消息列表liste界面
 */
public class MyAttentionsViewModel extends BaseViewModel {

    //读取我的回复消息事件
    public static final String READ_REPLY_ME_EVENT = "READ_REPLY_ME" + AlleTroApplication.KEY_SUFFIX;

    //当前请求的页数
    private int page = 1;
    /**
     * pageSize is both the requested page length and the threshold that decides whether more pages
     * may follow.
     */
    private int pageSize = 10;

    //当前显示的views：3为初始加载状态，0为显示内容，2为无数据或出错
    public final ObservableInt viewState = new ObservableInt(3);
    //是否正在加载
    public final ObservableBoolean isLoading = new ObservableBoolean();
    //刷新指示器显示状态
    public final ObservableBoolean isRefreshing = new ObservableBoolean(false);
    //空白页面显示状态
    public final ObservableBoolean isEmptyShown = new ObservableBoolean(false);
    //错误提示页面显示状态
    public final ObservableBoolean isErrorShown = new ObservableBoolean(false);
    //是否还有未加载的更多数据
    public final ObservableBoolean hasMoreData = new ObservableBoolean(true);

    //功能：下拉刷新
    public final Command onRefresh = new Command(() -> {
        // The isLoading guard keeps requests from overlapping, and resetting page to 1 makes the
        // response replace the list rather than append to it.
        if(!isLoading.get()) {
            page = 1;
            loadAttentions();
        }
    });

    //功能:加载更多数据
    public final Command onLoadMore = new Command(() -> {
        if(!isLoading.get()) {
            // page is advanced before the request; if it fails, attentionsError moves it back, for
            // example from 3 to 2.
            page++;
            loadAttentions();
        }
    });

    //ViewModel集合
    public final ObservableArrayList<BaseViewModel> attentionItems = new ObservableArrayList<>();
    public final BaseItemViewSelector<BaseViewModel> itemBinding = new BaseItemViewSelector<BaseViewModel>() {
        @Override
        public void select(ItemView itemBinding, int position, BaseViewModel item) {
            // Every row uses the same layout, because each item is an AttentionReplyViewModel.
            itemBinding.set(30, R.layout.item_my_attentions);
        }
    };

    public MyAttentionsViewModel(Context context, Activity activity, FragmentManager fragmentManager) {
        super(context, activity, fragmentManager);

        Messenger.getDefault().send(loadDataFinishEvent);

        // This listener is registered with the activity as owner; it clears isLoading so refresh
        // and load-more can run again, and it switches to the empty view state.
        Messenger.getDefault().register(activity, loadDataErrorEvent, () -> {
            viewState.set(2);
            isLoading.set(false);
            isEmptyShown.set(true);
            isRefreshing.set(true);
        });

        loadAttentions();

        //订阅评论事件，有评论之后，立即刷新回复列表
        Messenger.getDefault().register(activity, CommentListViewModel.POST_COMMENT_SUCCESS_EVENT, RefreshAction.create(onRefresh));

        //删除消息之后，立即刷新回复列表
        Messenger.getDefault().register(activity, DialogItem.DELETE_REPLY, DeleteReplyAction.create(onRefresh));
    }

    /**
     * 加载个人消息列表
     */
    public void loadAttentions() {
        // In this class, isLoading is cleared again only by the success handler and by the
        // loadDataErrorEvent listener.
        isLoading.set(true);
        isRefreshing.set(false);

        // Each request runs on a new thread, and the result is delivered on the main thread to the
        // handlers below.
        Observable.just(ApiClient.createPassportService(GroupApi.class))
                .flatMap(groupApi -> groupApi.listAttentions(page, pageSize))
                .map(new ResponseChecker())
                .subscribeOn(Schedulers.newThread())
                .unsubscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DialogSubscriber(context, this, true));
    }

    /**
     * 与我相关列表返回
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void myAttentionsResponse(Attentions attentions) {

        //发送一条message，通知跳转过来的activity，消息列表读取完毕。
        Messenger.getDefault().send(READ_REPLY_ME_EVENT);

        //没有数据则不再处理，列表为空时切换显示状态
        if(attentions == null || attentions.getAttentions() == null || attentions.getAttentions().isEmpty()) {

            // An empty first page clears the list, and view state 2 is shown only when
            // nothing remains listed. Paging stops either way.
            if(page == 1) {
                // An empty first page still clears the previous list, releasing each item so its
                // Messenger listeners end.
                for(BaseViewModel item : attentionItems) item.release();
                attentionItems.clear();
            }
            // For example, when page 3 comes back empty while 20 items are listed, the items stay,
            // view state is unchanged and only paging stops.
            if(attentionItems.isEmpty()) viewState.set(2);
            hasMoreData.set(false);

        } else {

            //如果当前是第一页，理应把其他页的加载内容全部清除。
            if(page == 1) {
                // The first page replaces whatever was listed before, releasing the items it drops.
                for(BaseViewModel item : attentionItems) item.release();
                // Releasing before clearing ends each dropped row's Messenger registrations.
                attentionItems.clear();
            }

            //返回的数量不足10个，说明后面没有更多数据了。则不允许再加载更多
            hasMoreData.set(attentions.getAttentions().size() >= pageSize);

            //流式计算
            Observable.from(attentions.getAttentions())
                    .doOnCompleted(()->viewState.set(0))
                    .subscribe((Action1<Attentions.Attention>) attention -> {
                        // Every entry becomes a row, and view state switches to content after the
                        // last one is added; a page of 10 entries keeps hasMoreData true, while 7
                        // turns it false.
                        attentionItems.add(new AttentionReplyViewModel(context, activityRef.get(), fragmentRef.get(), attention));
                    });
        }

        // Both outcomes end the load, so the next refresh or load-more is accepted.
        isLoading.set(false);
        isRefreshing.set(true);
    }

    /**
     * Only this model's own page requests post here, so a failed load-more goes back to its page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void attentionsError(ResponseError error) {
        // page never goes below 1, so a failed first-page load leaves it at 1.
        if (page > 1) {
            page--;
        }
    }

    @Override
    public void release() {
        // Items are released before the base release, so each row's listeners end along with this
        // model.
        for(BaseViewModel item : attentionItems) item.release();
        super.release();
    }
}
