/*
 * Loads recommended groups ten per page and exposes them as item view models for a list with
 * refresh and load-more. The constructor starts page 1. refreshCommand and loadMoreCommand set
 * page and call loadGroups, which marks loading and sends the request. The @Subscribe handlers run
 * on the main thread: recommendGroupsResponse fills groups and groupsError rolls page back. page,
 * loading and itemIndex are shared by these steps, and a new request starts only while loading is
 * false.
 */
package com.alnonia.alletro.viewmodel.group;

import android.app.Activity;
import android.content.Context;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;
import android.support.v4.app.FragmentManager;

import com.alnonia.alletro.R;
import com.alnonia.alletro.model.response.community.Group;
import com.alnonia.alletro.model.response.community.RecommendGroups;
import com.alnonia.alletro.network.ApiClient;
import com.alnonia.alletro.passportapi.DialogSubscriber;
import com.alnonia.alletro.passportapi.ResponseChecker;
import com.alnonia.alletro.passportapi.group.GroupApi;
import com.alnonia.alletro.response.ResponseError;
import com.alnonia.alletro.viewmodel.base.BaseViewModel;

import me.tatarka.bindingcollectionadapter.BaseItemViewSelector;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import rx.Observable;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import me.tatarka.bindingcollectionadapter.ItemView;


/**
 * 推荐小组
 */

public class RecommendGroupsViewModel extends BaseViewModel {
  /**
   * Counts the items appended by the current response. loadGroups resets it, and it is compared
   * with the list size to flag each item.
   */
  private int itemIndex = 0;
  private int page = 1;
  // 3 until the first response, 0 once loaded or failed, 2 when the first page is empty
  public final ObservableInt state = new ObservableInt(3);
  public final ObservableBoolean loading = new ObservableBoolean();
  public final ObservableBoolean loaded = new ObservableBoolean(false);
  public final ObservableBoolean empty = new ObservableBoolean(false);
  public final ObservableBoolean error = new ObservableBoolean(false);

  public final ObservableBoolean refreshing = new ObservableBoolean(false);
  /**
   * True while the last page came back full. It starts true so that load more works before any
   * response.
   */
  public final ObservableBoolean hasMore = new ObservableBoolean(true);

  public final com.mvvm.binding.command.Command refreshCommand = new com.mvvm.binding.command.Command<>(() -> {
    // Ignored while a request is in flight. Setting page back to 1 makes the response clear the
    // list before it adds items.
    if (!loading.get()) {
      page = 1;
      loadGroups();
    }
  });
  public final com.mvvm.binding.command.Command loadMoreCommand = new com.mvvm.binding.command.Command<>(() -> {
    // page rises before the request so that the response appends, and groupsError undoes the rise
    // if the request fails.
    if (!loading.get()) {
      page++;
      loadGroups();
    }
  });

  public final ObservableArrayList<BaseViewModel> groups = new ObservableArrayList<>();
  public final BaseItemViewSelector<BaseViewModel> itemBinding = new BaseItemViewSelector<BaseViewModel>() {
    @Override public void select(ItemView itemBinding, int position, BaseViewModel item) {
      // 30 is the binding variable id of the item view model
      itemBinding.set(30, R.layout.item_recommend_groups);
    }
  };

  public RecommendGroupsViewModel(Context context, Activity activity, FragmentManager fragmentManager) {
    super(context, activity, fragmentManager);

    // A load error moves state off its initial 3 to 0 and ends the load, so refresh and load more
    // work again.
    com.mvvm.binding.messenger.Messenger.getDefault().send(loadDataFinishEvent);
    com.mvvm.binding.messenger.Messenger.getDefault().register(activity, loadDataErrorEvent, () -> {
      state.set(0);
      loading.set(false);
    });

    loadGroups();
  }

  private void loadGroups() {
    itemIndex = 0;

    // loading stays true until recommendGroupsResponse or the loadDataErrorEvent handler clears
    // it, and both commands do nothing until then.
    loading.set(true);
    loaded.set(false);

    Observable.just(ApiClient.createPassportService(GroupApi.class))
        .flatMap(api -> api.listGroups(page, 10))
        .map(new ResponseChecker())
        .subscribeOn(Schedulers.newThread())
        .unsubscribeOn(Schedulers.newThread())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new DialogSubscriber(context, this));

  }

  // 推荐小组
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void recommendGroupsResponse(RecommendGroups groups) {
    loading.set(false);
    loaded.set(true);

    state.set(0);

    if (page == 1) {
      this.groups.clear();
    }

    // Fewer items than the 10 requested marks the last page: 10 items keep hasMore true, while 7
    // turn it false.
    hasMore.set(!(groups.getGroups().size() < 10));

    // Only an empty first page shows the empty state 2; an empty later page just stops load more.
    if (page == 1 && (groups.getGroups() == null || groups.getGroups().isEmpty())) {
      hasMore.set(false);
      state.set(2);
    }

    for (Group group : groups.getGroups()) {
      // The last argument is true for every item of page 1, because the list was just cleared and
      // itemIndex and the size rise together (0==0, 1==1, and so on). On a later page with 10
      // items already shown, itemIndex 0..9 never equals size 10..19, so it is false.
      GroupDetailViewModel item = new GroupDetailViewModel(context, activityRef.get(), fragmentRef.get(), group, (itemIndex == this.groups.size()));
      this.groups.add(item);
      itemIndex++;
    }
  }

  /**
   * Only this model's own page requests post here, so a failed load more goes back to its page.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void groupsError(ResponseError error) {
    // A failed page 3 sets page back to 2, so the next load more asks for page 3 again; page 1 is
    // never lowered.
    if (page > 1) {
      page--;
    }
  }
}
