package com.alnonia.alletro.viewmodel.group;

import android.app.Activity;
import android.content.Context;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;
import android.support.v4.app.k;

import com.alnonia.alletro.R;
import com.alnonia.alletro.model.response.community.Group;
import com.alnonia.alletro.model.response.community.RecommendGroups;
import com.alnonia.alletro.network.ApiClient;
import com.alnonia.alletro.passportapi.DialogSubscriber;
import com.alnonia.alletro.passportapi.ResponseChecker;
import com.alnonia.alletro.passportapi.group.GroupApi;
import com.alnonia.alletro.viewmodel.base.BaseViewModel;

import me.tatarka.bindingcollectionadapter.g;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.c_2;

/**
 * 推荐小组
 */

public class RecommendGroupsViewModel extends BaseViewModel {
  /**
   * Reset to 0 at each load; the flag passed to each item is true for every item of page 1 (the
   * list is cleared, so index tracks size) and false on later pages, where the list already holds
   * earlier items.
   */
  private int itemIndex = 0;
  private int page = 1;
  // 3 until the first response, 0 once loaded or failed, 2 when the first page is empty
  public final ObservableInt state = new ObservableInt(3);
  public final ObservableBoolean loading = new ObservableBoolean();
  public final ObservableBoolean loaded = new ObservableBoolean(false);
  public final ObservableBoolean empty = new ObservableBoolean(false);

  public final ObservableBoolean refreshing = new ObservableBoolean(false);
  public final ObservableBoolean hasMore = new ObservableBoolean(true);

  /**
   * Ignored while a load is in flight; otherwise restarts from the first page.
   */
  public final com.a.a.b.a refreshCommand = new com.a.a.b.a<>(() -> {
    if (!loading.get()) {
      page = 1;
      loadGroups();
    }
  });
  /**
   * Ignored while loading, so a double trigger cannot skip a page.
   */
  public final com.a.a.b.a loadMoreCommand = new com.a.a.b.a<>(() -> {
    if (!loading.get()) {
      page++;
      loadGroups();
    }
  });

  public final ObservableArrayList<BaseViewModel> groups = new ObservableArrayList<>();
  public final g<BaseViewModel> itemBinding = new g<BaseViewModel>() {
    @Override public void a(me.tatarka.bindingcollectionadapter.e itemBinding, int position, BaseViewModel item) {
      // 30 is the binding variable id of the item view model
      itemBinding.a(30, R.layout.item_recommend_groups);
    }
  };

  public RecommendGroupsViewModel(Context context, Activity activity, k fragmentManager) {
    super(context, activity, fragmentManager);

    // A load error moves state off its initial 3 to 0.
    com.a.a.c.a.a().a(loadDataFinishEvent);
    com.a.a.c.a.a().a(activity, loadDataErrorEvent, () -> state.set(0));

    loadGroups();
  }

  /**
   * Page size 10 here must match the "< 10" check in recommendGroupsResponse that decides hasMore.
   */
  private void loadGroups() {
    itemIndex = 0;

    loading.set(true);
    loaded.set(false);

    c_2
        .a(ApiClient.createPassportService(GroupApi.class))
        .c(api -> api.listGroups(page, 10))
        .d(new ResponseChecker())
        .b(rx.e.a.a())
        .c(rx.e.a.a())
        .a(rx.android.b.a.a())
        .b(new DialogSubscriber(context, this));

  }

  // 推荐小组
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void recommendGroupsResponse(RecommendGroups groups) {
    loading.set(false);
    loaded.set(true);

    state.set(0);

    // Page 1 replaces the list, so a refresh does not append to old items.
    if (page == 1) {
      this.groups.clear();
    }

    // A short page is the last one: 7 groups gives hasMore false, 10 gives true.
    hasMore.set(!(groups.getGroups().size() < 10));

    // An empty first page shows state 2 and stops further loading.
    if (page == 1 && (groups.getGroups() == null || groups.getGroups().isEmpty())) {
      hasMore.set(false);
      state.set(2);
    }

    for (Group group : groups.getGroups()) {
      GroupDetailViewModel item = new GroupDetailViewModel(context, activityRef.get(), fragmentRef.get(), group, (itemIndex == this.groups.size()));
      this.groups.add(item);
      itemIndex++;
    }
  }
}
