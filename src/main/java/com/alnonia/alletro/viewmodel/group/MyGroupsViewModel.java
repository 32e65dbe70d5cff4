/*
 * Loads the user's groups into a bindable list of MyGroupItemViewModel rows. An empty keyword
 * requests listMyGroups; otherwise listUserGroups is called with the keyword. Loads start from the
 * constructor, from refreshCommand and loadMoreCommand (which skip while loading is true), and
 * from two GroupDetailViewModel2 actions. myGroupsResponse, an EventBus main-thread subscriber for
 * Groups, rebuilds the list. It lowers loading and raises refreshing when it finishes.
 */
package com.alnonia.alletro.viewmodel.group;

import android.app.Activity;
import android.content.Context;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.alnonia.alletro.R;
import com.alnonia.alletro.model.response.community.Groups;
import com.alnonia.alletro.passportapi.DialogSubscriber;
import com.alnonia.alletro.passportapi.ResponseChecker;
import com.alnonia.alletro.passportapi.group.GroupApi;
import com.alnonia.alletro.network.ApiClient;
import com.alnonia.alletro.viewmodel.base.BaseViewModel;

import me.tatarka.bindingcollectionadapter.BaseItemViewSelector;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import rx.functions.Action1;
import rx.Observable;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import me.tatarka.bindingcollectionadapter.ItemView;


public class MyGroupsViewModel extends BaseViewModel {

  private String keyword;

  /**
   * The keyword is stored before loadGroups runs, because the request type is chosen from it.
   */
  public MyGroupsViewModel(Context context, Activity activity, FragmentManager fragmentManager, String keyword) {
    super(context, activity, fragmentManager);
    this.keyword = keyword;
    com.mvvm.binding.messenger.Messenger.getDefault().send(loadDataFinishEvent);

    // A load error shows state 2 and the retry view, and releases the loading guard.
    com.mvvm.binding.messenger.Messenger.getDefault().register(activity, loadDataErrorEvent, () -> {
      state.set(2);
      loading.set(false);
      showRetry.set(true);
      refreshing.set(true);
    });

    // When the user is not logged in, state is set to 0.
    com.mvvm.binding.messenger.Messenger.getDefault().register(activity, notLoginEvent, () -> state.set(0));

    // Entering a group or changing group state calls loadGroups directly, so these reloads skip
    // the loading check the commands make.
    com.mvvm.binding.messenger.Messenger.getDefault().register(activity, GroupDetailViewModel2.ENTER_GROUP_ACTION, this::loadGroups);
    com.mvvm.binding.messenger.Messenger.getDefault().register(activity, GroupDetailViewModel2.STATE_CHANGE_ACTION, this::loadGroups);

    loadGroups();
  }

  /**
   * page is only ever set to 1 in this class, so every response replaces the whole list.
   */
  private int page = 1, startIndex = 0;

  public final ObservableInt state = new ObservableInt(3);
  public final ObservableBoolean loading = new ObservableBoolean();
  public final ObservableBoolean refreshing = new ObservableBoolean(false);
  public final ObservableBoolean showRetry = new ObservableBoolean(false);
  public final ObservableBoolean showEmpty = new ObservableBoolean(false);

  /* 是否有更多数据 */
  public final ObservableBoolean hasMore = new ObservableBoolean(true);

  /**
   * A refresh is dropped while a load is running.
   */
  public final com.mvvm.binding.command.Command refreshCommand = new com.mvvm.binding.command.Command<>(() -> {
    if (!loading.get()) {
      page = 1;
      loadGroups();
    }
  });

  public final com.mvvm.binding.command.Command loadMoreCommand = new com.mvvm.binding.command.Command<>(() -> {
    if (!loading.get()) {
      // Neither list call takes a page: the whole list comes again and replaces the one shown.
      page = 1;
      loadGroups();
    }
  });

  public final ObservableArrayList<BaseViewModel> groups = new ObservableArrayList<>();
  public final BaseItemViewSelector<BaseViewModel> itemBinding = new BaseItemViewSelector<BaseViewModel>() {
    @Override public void select(ItemView itemView, int position, BaseViewModel item) {
      itemView.set(30, R.layout.item_my_groups);
    }
  };

  private void loadGroups() {
    // Raising loading blocks both commands until myGroupsResponse or the error listener lowers it.
    loading.set(true);
    refreshing.set(false);
    Observable.just(ApiClient.createPassportService(GroupApi.class))
        .flatMap(groupApi -> {
          if (TextUtils.isEmpty(keyword)) {
            return groupApi.listMyGroups();
          } else {
            return groupApi.listUserGroups(keyword);
          }
        })
        .map(new ResponseChecker<>())
        .subscribeOn(Schedulers.io())
        .unsubscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new DialogSubscriber<>(context, MyGroupsViewModel.this, false));
  }

  /**
   * Because page is always 1, an empty or null reply clears the list, and state 2 is then set.
   */
  @Subscribe(threadMode = ThreadMode.MAIN) public void myGroupsResponse(Groups groupsBeans) {
    if (groupsBeans == null || groupsBeans.getGroups() == null || groupsBeans.getGroups()
        .isEmpty()) {
      // An empty first page empties the list too, as after leaving one's last group; state 2
      // shows once no groups are listed.
      if (page == 1) {
        groups.clear();
      }
      if (groups.isEmpty()) {
        state.set(2);
      }
      hasMore.set(false);
    } else {
      if (page == 1) {
        groups.clear();
      }

      // hasMore is true when at least 20 groups come back. For example, 20 gives true and 19 gives
      // false. A load-more still refetches the full list.
      hasMore.set(groupsBeans.getGroups().size() >= 20);
      // Rows are added synchronously, and state becomes 0 after the last one.
      Observable.from(groupsBeans.getGroups()).doOnCompleted(() -> state.set(0)).subscribe((Action1<Groups.GroupsBean>) group -> {
        groups.add(new MyGroupItemViewModel(activityRef.get(), fragmentRef.get(), group));
      });
    }
    // Lowering loading re-enables both commands; refreshing is set true to match the other
    // loaders.
    loading.set(false);
    refreshing.set(true);
  }
}
