/*
 * Pages through a group's topics into a bindable list of TopicViewModel rows. requestType chooses
 * the source: 1000 uses listTopics and 1001 uses listHotTopics. Four GroupDetailViewModel2 actions
 * each trigger refreshCommand, which reloads page 1. loadMoreCommand advances the page only for
 * non-hot lists, and isLoadingMore stops a second load-more until topicsResponse or topicsError
 * clears it. Both handlers are EventBus main-thread subscribers.
 */
package com.alnonia.alletro.viewmodel.group;

import android.app.Activity;
import android.content.Context;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;
import android.support.v4.app.FragmentManager;

import com.alnonia.alletro.R;
import com.alnonia.alletro.model.response.community.GroupTopics;
import com.alnonia.alletro.model.response.community.Topic;
import com.alnonia.alletro.passportapi.ApiException;
import com.alnonia.alletro.passportapi.DialogSubscriber;
import com.alnonia.alletro.passportapi.ResponseChecker;
import com.alnonia.alletro.passportapi.group.GroupApi;
import com.alnonia.alletro.network.ApiClient;
import com.alnonia.alletro.response.ResponseError;
import com.alnonia.alletro.viewmodel.base.BaseViewModel;

import me.tatarka.bindingcollectionadapter.BaseItemViewSelector;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import rx.functions.Action1;
import rx.Observable;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import me.tatarka.bindingcollectionadapter.ItemView;


public class GroupTopicsViewModel extends BaseViewModel {

  /* 小组ID 和 请求主题的类型 */
  private int groupId = -1, requestType = -1;
  /* 下拉加载更多的参数 */
  private int page = 1, pageSize = 6;
  /**
   * Set only by loadMoreCommand, so topicsError can tell that a failed request was a page advance.
   */
  private boolean isLoadingMore = false;

  public GroupTopicsViewModel(Context context, Activity activity, FragmentManager fragmentManager, int groupId,
      int requestType) {
    super(context, activity, fragmentManager);
    com.mvvm.binding.messenger.Messenger.getDefault().send(loadDataFinishEvent);

    this.groupId = groupId;
    this.requestType = requestType;

    // Publishing, deleting, refreshing and state changes all run the same unguarded page-1
    // refresh.
    com.mvvm.binding.messenger.Messenger.getDefault()
        .register(activity, GroupDetailViewModel2.REFRESH_LIST_ACTION, refreshCommand::execute);

    com.mvvm.binding.messenger.Messenger.getDefault()
        .register(activity, GroupDetailViewModel2.STATE_CHANGE_ACTION, refreshCommand::execute);

    com.mvvm.binding.messenger.Messenger.getDefault()
        .register(activity, GroupDetailViewModel2.TOPIC_DELETE_ACTION, refreshCommand::execute);
    com.mvvm.binding.messenger.Messenger.getDefault()
        .register(activity, GroupDetailViewModel2.TOPIC_PUBLISH_ACTION, refreshCommand::execute);

    // On a load error both refreshing and loading are set true.
    com.mvvm.binding.messenger.Messenger.getDefault().register(activity, loadDataErrorEvent, () -> {
      refreshing.set(true);
      loading.set(true);
    });

    loadTopics();
  }

  public final ObservableInt state = new ObservableInt(3);
  public final ObservableBoolean loading = new ObservableBoolean(false);
  public final ObservableBoolean refreshing = new ObservableBoolean(false);
  public final ObservableBoolean hasError = new ObservableBoolean(false);

  /* 是否有更多数据 */
  public final ObservableBoolean hasMore = new ObservableBoolean(true);

  /**
   * Refresh has no in-flight check. It resets page to 1 even while a load-more is pending.
   */
  public final com.mvvm.binding.command.Command refreshCommand = new com.mvvm.binding.command.Command<>(() -> {
    page = 1;
    loadTopics();
  });

  public final com.mvvm.binding.command.Command loadMoreCommand = new com.mvvm.binding.command.Command<>(() -> {
    if (!isLoadingMore) {
      // Hot topics never go past page 1. Load more instead sets loading and turns hasMore off.
      if (requestType != 1001) {
        isLoadingMore = true;
        page++;
        loadTopics();
      } else {
        loading.set(true);
        hasMore.set(false);
      }
    }
  });

  public final ObservableArrayList<BaseViewModel> topics = new ObservableArrayList<>();
  public final BaseItemViewSelector<BaseViewModel> itemBinding = new BaseItemViewSelector<BaseViewModel>() {
    @Override public void select(ItemView itemView, int position, BaseViewModel item) {
      itemView.set(30, R.layout.item_group_topics);
    }
  };

  /* 加载小组主题帖的列表 */
  public void loadTopics() {
    Observable.just(ApiClient.createPassportService(GroupApi.class))
        .flatMap(groupApi -> {
          // A requestType other than 1000 or 1001 throws inside flatMap, so the failure reaches
          // the subscriber rather than the caller.
          switch (requestType) {
            case 1000:
              return groupApi.listTopics(groupId, page, pageSize);
            case 1001:
              return groupApi.listHotTopics(groupId, page, pageSize);
            default:
              throw new ApiException("严重BUG,请联系管理员.");
          }
        })
        .map(new ResponseChecker<>())
        .subscribeOn(Schedulers.newThread())
        .unsubscribeOn(Schedulers.newThread())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new DialogSubscriber<>(context, GroupTopicsViewModel.this));
    // This runs as soon as the request is scheduled on its new thread, before any response
    // arrives.
    loading.set(false);
  }

  @Subscribe(threadMode = ThreadMode.MAIN) public void topicsResponse(GroupTopics groupTopics) {
    // The flag is cleared first, so every response, empty or not, allows the next load-more.
    isLoadingMore = false;
    if (groupTopics == null
        || groupTopics.getTopics() == null
        || groupTopics.getTopics().isEmpty()) {
      // An empty page 1 clears the list and shows state 2; an empty later page keeps the topics
      // already shown.
      if (page == 1) {
        topics.clear();
      }
      if (topics.isEmpty()) {
        state.set(2);
      }
      hasMore.set(false);
    } else {
      if (page == 1) {
        topics.clear();
      }

      // A full page means more may follow. With pageSize 6, a page of 6 topics keeps hasMore true
      // and a page of 4 turns it off.
      hasMore.set(groupTopics.getTopics().size() >= pageSize);
      // Rows are added synchronously, and state becomes 0 once the iteration completes.
      Observable.from(groupTopics.getTopics()).doOnCompleted(() -> state.set(0)).subscribe((Action1<Topic>) topic -> {
        topics.add(new TopicViewModel(activityRef.get(), fragmentRef.get(), topic, false));
      });
    }
    // loading ends true after every response, matching the value the hot-list load-more sets.
    loading.set(true);
  }

  /* Only this model's own requests post here, so a failed load more goes back to its page. */
  @Subscribe(threadMode = ThreadMode.MAIN) public void topicsError(ResponseError error) {
    // For example, a load-more that moved page from 2 to 3 and failed puts it back to 2, so the
    // next load-more asks for page 3 again. The page > 1 check keeps page at 1 or above.
    if (isLoadingMore && page > 1) {
      page--;
    }
    isLoadingMore = false;
  }
}
