/*
 * Loads one of four topic lists page by page and turns each returned topic into a TopicViewModel
 * in topicItems for a bound list. loadTopics picks the API call from topicType and sends the
 * current pageIndex. The response arrives in topicsResponse and a failure in topicsError, both on
 * the main thread. Refresh and messenger events reset pageIndex to 1 before loading, and load-more
 * raises it. The observable fields and the "load_more_complete" message report the result back to
 * the view.
 */
package com.alnonia.alletro.viewmodel.group;

import android.app.Activity;
import android.content.Context;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.support.v4.app.FragmentManager;

import com.alnonia.alletro.R;
import com.alnonia.alletro.model.response.community.MyTopics;
import com.alnonia.alletro.model.response.community.Topic;
import com.alnonia.alletro.network.ApiClient;
import com.alnonia.alletro.passportapi.ApiException;
import com.alnonia.alletro.passportapi.DialogSubscriber;
import com.alnonia.alletro.passportapi.ResponseChecker;
import com.alnonia.alletro.passportapi.group.GroupApi;
import com.alnonia.alletro.response.ResponseError;
import com.alnonia.alletro.viewmodel.base.BaseViewModel;

import me.tatarka.bindingcollectionadapter.BaseItemViewSelector;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class TopicListViewModel extends BaseViewModel {

    ////////////////////////// vary
    // 1000: 发表过的话题, 1001: 回复过的话题, 1002: 读过的话题, 1003: 最新话题
    private int topicType = -1;
    /**
     * One-based page number sent with each request. A value of 1 makes topicsResponse replace the
     * list instead of appending to it.
     */
    private int pageIndex = 1;
    /**
     * Sent with every request next to pageIndex.
     */
    private int offset = 0;
    ////////////////////////// vary end

    ////////////////// view model
    public final ObservableInt refreshState = new ObservableInt(3);
    /**
     * Cleared by an empty page, or by a page with fewer than 20 topics. Its value is sent with
     * "load_more_complete".
     */
    public final ObservableBoolean hasMore = new ObservableBoolean(true);
    /**
     * Set by loadTopics to the hint for the current topicType before the request is made.
     */
    public final ObservableField<String> emptyHint = new ObservableField<>();
    ////////////////// view model end

    ////////////////// command
    public final com.mvvm.binding.command.Command onRefreshClick = new com.mvvm.binding.command.Command<>(() -> {
        pageIndex = 1;
        loadTopics();
    });

    /**
     * Type 1003 never pages. It sends the current hasMore as load-more complete and then sets
     * hasMore to false, so a later click sends false.
     */
    public final com.mvvm.binding.command.Command onLoadMoreClick = new com.mvvm.binding.command.Command<>(() -> {
        if (topicType != 1003) {
            pageIndex += 1;
            loadTopics();
        } else {
            com.mvvm.binding.messenger.Messenger.getDefault().send(hasMore.get(), "load_more_complete");
            hasMore.set(false);
        }
    });
    ///////////////// command end

    ///////////////////////// collections
    public final ObservableArrayList<BaseViewModel> topicItems = new ObservableArrayList<>();
    public final BaseItemViewSelector<BaseViewModel> topicItemBinding = new BaseItemViewSelector<BaseViewModel>() {
        @Override
        public void select(me.tatarka.bindingcollectionadapter.ItemView itemView, final int position, BaseViewModel item) {
            // Every item uses the same reply-topic layout whatever its position or type.
            itemView.set(30, R.layout.item_community_recommend_topics);
        }
    };
    ///////////////////// collections end

    public TopicListViewModel(Context context, Activity activity, FragmentManager supportFragmentManager,
                              final int topicType) {
        super(context, activity, supportFragmentManager);
        // This is sent at construction, before the first request has been made.
        com.mvvm.binding.messenger.Messenger.getDefault().send(loadDataFinishEvent);
        this.topicType = topicType;
        // A failed or unauthorised load only resets refreshState. pageIndex is rolled back by
        // topicsError.
        com.mvvm.binding.messenger.Messenger.getDefault().register(activity, loadDataErrorEvent, () -> {
            refreshState.set(0);
        });
        com.mvvm.binding.messenger.Messenger.getDefault().register(activity, notLoginEvent, () -> {
            refreshState.set(0);
        });
        // These events reload from page 1.
        com.mvvm.binding.messenger.Messenger.getDefault().register(activity, GroupDetailViewModel2.STATE_CHANGE_ACTION, () -> { pageIndex = 1; loadTopics(); });
        com.mvvm.binding.messenger.Messenger.getDefault().register(activity, GroupDetailViewModel2.TOPIC_DELETE_ACTION, () -> { pageIndex = 1; loadTopics(); });
        com.mvvm.binding.messenger.Messenger.getDefault().register(activity, GroupDetailViewModel2.TOPIC_PUBLISH_ACTION, () -> { pageIndex = 1; loadTopics(); });
        // The first load runs from the constructor, with pageIndex still at 1.
        loadTopics();
    }

    public void loadTopics() {
        if (refreshState.get() == 1 ||
                refreshState.get() == 2) {
            refreshState.set(3);
        }
        // The service is created on the calling thread. flatMap then picks the endpoint on the io
        // scheduler, and the emptyHint update happens inside that lambda.
        Observable.just(ApiClient.createPassportService(GroupApi.class))
                .flatMap((GroupApi groupApi) -> {
                    if (topicType == 1000) {
                        emptyHint.set("还没有发表过话题哦~");
                        return groupApi.listMyTopics(pageIndex, offset);
                    } else if (topicType == 1001) {
                        emptyHint.set("还没有回复过任何话题哦~");
                        return groupApi.listMyRepliedTopics(pageIndex, offset);
                    } else if (topicType == 1002) {
                        emptyHint.set("还没有读过任何话题哦~");
                        return groupApi.listReadTopics(pageIndex, offset);
                    } else if (topicType == 1003) {
                        emptyHint.set("暂无最新话题哦~");
                        return groupApi.listNewTopics(pageIndex, offset);
                    } else {
                        // A topicType outside 1000 to 1003 turns into an error on the stream
                        // instead of a request.
                        throw new ApiException("严重BUG,请联系管理员.");
                    }
                })
                .map(new ResponseChecker())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DialogSubscriber(context, this, topicType == 1003 ? false : true));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void topicsResponse(MyTopics myTopics) {
        // An empty or missing page ends loading with hasMore set false. On page 1 the old
        // items are cleared.
        if (null == myTopics || null == myTopics.getTopics() || myTopics.getTopics().isEmpty()) {
            if (pageIndex == 1) {
                topicItems.clear();
            }
            hasMore.set(false);
            com.mvvm.binding.messenger.Messenger.getDefault().send(false, "load_more_complete");
            refreshState.set(0);
            return;
        }
        // This clear happens only once a non-empty page 1 has arrived, so the old items stay
        // visible while the refresh is running.
        if (pageIndex == 1) {
            topicItems.clear();
        }
        // For example, a page of 20 topics keeps hasMore true and a page of 19 sets it to false.
        hasMore.set((myTopics.getTopics().size() >= 20) ? true : false);
        // Observable.from with no scheduler emits synchronously. All items are added first, and
        // then doOnCompleted resets refreshState and sends hasMore.
        Observable.from(myTopics.getTopics())
                .doOnCompleted(() -> {
                    refreshState.set(0);
                    com.mvvm.binding.messenger.Messenger.getDefault().send(hasMore.get(), "load_more_complete");
                })
                .subscribe((Action1<Topic>) topic -> {
                    // The flag is true for each of the four types that loadTopics accepts.
                    topicItems.add(new TopicViewModel(activityRef.get(), fragmentRef.get(), topic, topicType == 1002 || topicType == 1000 || topicType == 1001 || topicType == 1003));
                });
    }

    /**
     * Only this model's own page requests post here, so a failed load-more goes back to its page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void topicsError(ResponseError error) {
        // This undoes the increment made by onLoadMoreClick, so the next load-more asks for the
        // same page again. Page 1 is never decremented.
        if (pageIndex > 1) {
            pageIndex -= 1;
        }
    }
}
