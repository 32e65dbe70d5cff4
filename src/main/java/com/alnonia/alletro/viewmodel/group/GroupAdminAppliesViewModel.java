/*
 * Loads a group's admin applications and approvals page by page and turns each entry into a
 * GroupAdminApplyViewModel row in one of two bindable lists. The constructor registers Messenger
 * listeners for load errors and approvals, then starts the first load. loadAdmins sends the
 * request off the main thread. adminAppliesResponse, an EventBus main-thread subscriber for
 * AdminApplies, merges the result into the lists. The page counter and the loading flag are shared
 * by the refresh and load-more commands, which ignore calls while loading is true.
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
import com.alnonia.alletro.model.response.community.AdminApplies;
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


public class GroupAdminAppliesViewModel extends BaseViewModel {

  /**
   * The finish event is sent before the groupId check. An empty or null id returns at once, so no
   * listeners are registered and no request is made.
   */
  public GroupAdminAppliesViewModel(Context context, Activity activity, FragmentManager fragmentManager, String groupId) {
    super(context, activity, fragmentManager);
    com.mvvm.binding.messenger.Messenger.getDefault().send(loadDataFinishEvent);
    if (TextUtils.isEmpty(groupId)) {
      return;
    }
    this.groupId = groupId;

    // On a load error the flags end as after a normal response, with loading false and refreshing
    // true, but state becomes 0 and the retry view is shown.
    com.mvvm.binding.messenger.Messenger.getDefault().register(activity, loadDataErrorEvent, () -> {
      state.set(0);
      loading.set(false);
      showRetry.set(true);
      refreshing.set(true);
    });
    // When an item reports an approval, refreshCommand reloads page 1, unless a load is still
    // running.
    com.mvvm.binding.messenger.Messenger.getDefault().register(activity, GroupAdminApplyViewModel.applyApprovedEvent, refreshCommand::execute);

    loadAdmins();
  }

  private String groupId;
  /**
   * page starts at 1 and refresh resets it to 1. pageOffset stays 0 in this class and is passed as
   * the third request argument.
   */
  private int page = 1, pageOffset = 0;

  /**
   * state starts at 3. The response handler sets 2 when nothing is listed and 0 once rows are
   * added.
   */
  public final ObservableInt state = new ObservableInt(3);
  public final ObservableBoolean loading = new ObservableBoolean();
  public final ObservableBoolean refreshing = new ObservableBoolean(false);
  public final ObservableBoolean showRetry = new ObservableBoolean(false);
  public final ObservableBoolean showEmpty = new ObservableBoolean(false);

  /* 是否有更多数据 */
  public final ObservableBoolean hasMore = new ObservableBoolean(true);
  /* 是否有管理员 */
  public final ObservableBoolean hasApproves = new ObservableBoolean();

  /**
   * The loading check drops a refresh while a request is in flight. loadAdmins raises the flag and
   * the response handler clears it.
   */
  public final com.mvvm.binding.command.Command refreshCommand = new com.mvvm.binding.command.Command<>(() -> {
    if (!loading.get()) {
      page = 1;
      loadAdmins();
    }
  });

  public final com.mvvm.binding.command.Command loadMoreCommand = new com.mvvm.binding.command.Command<>(() -> {
    if (!loading.get()) {
      page++;
      loadAdmins();
    }
  });

  public final ObservableArrayList<BaseViewModel> applies = new ObservableArrayList<>();
  /**
   * Both selectors bind every row to the same item_group_apply layout, whichever list it is in.
   */
  public final BaseItemViewSelector<BaseViewModel> appliesItemBinding = new BaseItemViewSelector<BaseViewModel>() {
    @Override public void select(ItemView itemView, int position, BaseViewModel item) {
      itemView.set(30, R.layout.item_group_apply);
    }
  };

  public final ObservableArrayList<BaseViewModel> approves = new ObservableArrayList<>();
  public final BaseItemViewSelector<BaseViewModel> approvesItemBinding = new BaseItemViewSelector<BaseViewModel>() {
    @Override public void select(ItemView itemView, int position, BaseViewModel item) {
      itemView.set(30, R.layout.item_group_apply);
    }
  };

  /* 加载管理页 */
  public void loadAdmins() {
    // Raising loading before the request makes both commands ignore repeat triggers until the
    // response lowers it again.
    loading.set(true);
    refreshing.set(false);
    Observable.just(ApiClient.createPassportService(GroupApi.class))
        .flatMap(groupApi -> groupApi.listGroupAdminApplies(groupId, page, pageOffset))
        .map(new ResponseChecker<>())
        .subscribeOn(Schedulers.io())
        .unsubscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new DialogSubscriber<>(context, GroupAdminAppliesViewModel.this, true));
  }

  /**
   * A null body, or one where both lists are null, adds nothing. State 2 is set only when neither
   * list already holds rows, so a later empty page keeps what is shown.
   */
  @Subscribe(threadMode = ThreadMode.MAIN) public void adminAppliesResponse(AdminApplies admins) {
    if (admins == null || (admins.getGroup_admin_applies() == null && admins.getGroup_admin_approves() == null)) {
      /* admins 为 null, admins.getGroup_admin_applies() 和 admins.getGroup_admin_approves() 都为空则显示空状态 */
      if (applies.isEmpty() && approves.isEmpty()) {
        state.set(2);
      }
      hasMore.set(false);
    } else {
      // Page 1 replaces both lists; later pages append to them.
      if (page == 1) {
        applies.clear();
        approves.clear();
      }

      int count = 0;

      if (admins.getGroup_admin_applies() != null) {
        count += admins.getGroup_admin_applies().size();
      }

      if (admins.getGroup_admin_approves() != null) {
        count += admins.getGroup_admin_approves().size();
      }

      // hasMore uses the combined size of both lists. For example, 15 applies plus 5 approves
      // gives 20, so more pages are offered; 12 plus 6 gives 18, so they are not.
      hasMore.set(count >= 20);

      if (admins.getGroup_admin_applies() != null) {
        // Iteration runs synchronously with no scheduler. doOnCompleted sets state 0 after the
        // last row, and also for an empty list, which completes at once. The false argument marks
        // rows from the applies list.
        Observable.from(admins.getGroup_admin_applies()).doOnCompleted(() -> state.set(0)).subscribe((Action1<AdminApplies.GroupAdminBean>) admin -> {
          applies.add(new GroupAdminApplyViewModel(context, activityRef.get(), fragmentRef.get(), admin, false));
        });
      }

      if (admins.getGroup_admin_approves() != null) {
        Observable.from(admins.getGroup_admin_approves()).doOnCompleted(() -> state.set(0)).subscribe((Action1<AdminApplies.GroupAdminBean>) admin -> {
          // The true argument marks rows from the approves list.
          approves.add(new GroupAdminApplyViewModel(context, activityRef.get(), fragmentRef.get(), admin, true));
        });
      }

      // hasApproves is taken from the whole approves list after merging, not only from this page.
      hasApproves.set(approves.size() > 0);
    }
    loading.set(false);
    refreshing.set(true);
  }
}
