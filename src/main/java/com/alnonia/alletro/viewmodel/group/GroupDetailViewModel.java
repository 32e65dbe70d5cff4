/*
 * Binds one group, and optionally a second, into logo, title and description fields, and drives a
 * single join button. The button's text, color, background and enabled state come from the primary
 * group's join_type and from whether the user has already joined. The constructor taking a boolean
 * delegates with no second group, sets join visibility and asks the server whether the user has
 * joined. joinCommand requires login before calling joinGroup. The replies reach isJoinedResponse
 * and joinAGroupResponse, which are EventBus main-thread subscribers.
 */
package com.alnonia.alletro.viewmodel.group;

import android.app.Activity;
import android.content.Context;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.alnonia.alletro.R;
import com.alnonia.alletro.account.AccountManager;
import com.alnonia.alletro.app.community.GroupDetailActivity_;
import com.alnonia.alletro.dialog.GroupDialogWrapper;
import com.alnonia.alletro.model.response.community.Group;
import com.alnonia.alletro.model.response.community.IsJoinedGroups;
import com.alnonia.alletro.model.response.community.JoinAGroup;
import com.alnonia.alletro.network.ApiClient;
import com.alnonia.alletro.passportapi.DialogSubscriber;
import com.alnonia.alletro.passportapi.ResponseChecker;
import com.alnonia.alletro.passportapi.group.GroupApi;
import com.alnonia.alletro.viewmodel.base.BaseViewModel;
import com.alnonia.alletro.widget.callback_dialog.CallBackDialog;
import com.alnonia.alletro.widget.callback_dialog.CallBackDialogBuilder;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import rx.Observable;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;


public class GroupDetailViewModel extends BaseViewModel {

  /**
   * A null group returns early and leaves group null. The commands and requests then do nothing,
   * and every field keeps its default, such as joinText "加入".
   */
  public GroupDetailViewModel(Context context, Activity activity, FragmentManager fragmentManager, Group group, Group secondGroup) {
    super(context, activity, fragmentManager);
    if (group == null) {
      return;
    }
    this.group = group;
    bindPrimaryGroup();

    // The shared join button keeps showing the primary group's join_type, since joinCommand joins
    // that group.
    if (secondGroup != null) {
      this.secondGroup = secondGroup;
      bindSecondaryGroup();
    }
  }

  /**
   * checkJoined runs whatever isNeedCheckJoined is; the flag only controls whether the button is
   * visible.
   */
  public GroupDetailViewModel(Context context, Activity activity, FragmentManager fragmentManager, Group group, boolean isNeedCheckJoined) {
    this(context, activity, fragmentManager, group, null);

    joinVisible.set(isNeedCheckJoined);
    checkJoined();
  }

  /* 小组 */
  private Group group, secondGroup;

  public final ObservableField<Uri> logo = new ObservableField<>();
  public final ObservableField<String> title = new ObservableField<>();
  public final ObservableField<String> description = new ObservableField<>();

  public final ObservableField<Uri> secondLogo = new ObservableField<>();
  public final ObservableField<String> secondTitle = new ObservableField<>();
  public final ObservableField<String> secondDescription = new ObservableField<>();

  public final ObservableBoolean joinVisible = new ObservableBoolean();
  public final ObservableBoolean joinEnabled = new ObservableBoolean(true);
  public final ObservableBoolean secondVisible = new ObservableBoolean();

  /**
   * These defaults match what applyJoinType sets for join_type 0.
   */
  public final ObservableInt joinBackground = new ObservableInt(R.drawable.rectangle_ff9300_2);
  public final ObservableInt joinTextColor = new ObservableInt(Color.WHITE);
  public final ObservableField<String> joinText = new ObservableField<>("加入");

  /**
   * requireLogin receives the activity and joinGroup as the callback to run for a logged-in user.
   */
  public com.mvvm.binding.command.Command joinCommand = new com.mvvm.binding.command.Command<>(() -> AccountManager.getInstance().requireLogin(activityRef.get(), this::joinGroup));

  public com.mvvm.binding.command.Command openGroupCommand = new com.mvvm.binding.command.Command<>(() -> {
    if (group != null) {
      GroupDetailActivity_.builder(activityRef.get())
          .withGroupId(group.getId())
          .start();
    }
  });

  public com.mvvm.binding.command.Command openSecondGroupCommand = new com.mvvm.binding.command.Command<>(() -> {
    if (secondGroup != null) {
      GroupDetailActivity_.builder(activityRef.get())
          .withGroupId(secondGroup.getId())
          .start();
    }
  });

  /* 绑定第一个小组 */
  private void bindPrimaryGroup() {
    // The join button is set up from the primary group before its text fields are bound.
    applyJoinType(group);

    // Null or empty strings are skipped, so those fields stay null.
    if (!TextUtils.isEmpty(group.getLogo())) {
      logo.set(Uri.parse(group.getLogo()));
    }

    if (!TextUtils.isEmpty(group.getTitle())) {
      title.set(group.getTitle());
    }

    if (!TextUtils.isEmpty(group.getDescription())) {
      description.set(group.getDescription());
    }
  }

  /* 绑定第二个小组 */
  private void bindSecondaryGroup() {
    // The second group's block becomes visible only through this method, which runs only when a
    // non-null second group is given.
    secondVisible.set(true);

    if (!TextUtils.isEmpty(secondGroup.getLogo())) {
      secondLogo.set(Uri.parse(secondGroup.getLogo()));
    }

    if (!TextUtils.isEmpty(secondGroup.getTitle())) {
      secondTitle.set(secondGroup.getTitle());
    }

    if (!TextUtils.isEmpty(secondGroup.getDescription())) {
      secondDescription.set(secondGroup.getDescription());
    }
  }

  /**
   * The text color is reset to white on every call, undoing the grey that isJoinedResponse sets
   * for a joined group. A join_type other than 0, 1 or 2 leaves the text, background and enabled
   * state as they were.
   */
  private void applyJoinType(Group group) {
    joinTextColor.set(Color.WHITE);

    switch (group.getJoin_type()) {
      case 0:
        joinEnabled.set(true);
        joinText.set("加入");
        joinBackground.set(R.drawable.rectangle_ff9300_2);
        break;

      case 1:
        joinEnabled.set(true);
        joinText.set("申请");
        joinBackground.set(R.drawable.rectangle_ff9300_2);
        break;

      case 2:
        // Type 2 is the only case that disables the button.
        joinText.set("需邀请");
        joinBackground.set(R.drawable.rectangle_e7e7e7_2);
        joinEnabled.set(false);
        break;
    }
  }

  /* 校验是是否有加入该小组 */
  private void checkJoined() {
    if (group != null) {
      // The group id is sent as a string, for example 42 becomes "42". Unlike the other loaders
      // here, this one runs on a new thread.
      Observable.just(ApiClient.createPassportService(GroupApi.class))
          .flatMap(groupApi -> groupApi.listIsJoinedGroups(String.valueOf(group.getId())))
          .map(new ResponseChecker<>())
          .subscribeOn(Schedulers.newThread())
          .unsubscribeOn(Schedulers.newThread())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new DialogSubscriber<>(context, GroupDetailViewModel.this, false));
    }
  }

  /* 加入该小组 */
  private void joinGroup() {
    if (group != null) {
      Observable.just(ApiClient.createPassportService(GroupApi.class))
          .flatMap(groupApi -> groupApi.joinAGroup(String.valueOf(group.getId())))
          .map(new ResponseChecker<>())
          .subscribeOn(Schedulers.newThread())
          .unsubscribeOn(Schedulers.newThread())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new DialogSubscriber<>(context, GroupDetailViewModel.this, false));
    }
  }

  /* 是否加入该小组 */
  @Subscribe(threadMode = ThreadMode.MAIN) public void isJoinedResponse(IsJoinedGroups joinedGroups) {
    if (group == null || joinedGroups == null) {
      return;
    }

    // The is_joined map is looked up by the same string form of the group id that was sent in the
    // request.
    boolean joined = joinedGroups.getIs_joined()
        .get(String.valueOf(group.getId()));
    // The button is enabled only when the user has not joined.
    joinEnabled.set(!joined);

    if (joined) {
      joinText.set("已加入");
      joinTextColor.set(Color.parseColor("#666666"));
      joinBackground.set(R.drawable.rectangle_e7e7e7_2);
    } else {
      // When not joined, the join-type appearance is restored, and for type 2 that disables the
      // button again.
      applyJoinType(group);
    }
  }

  /* 是否加入成功 */
  @Subscribe(threadMode = ThreadMode.MAIN) public void joinAGroupResponse(JoinAGroup joinAGroup) {
    // Only a "SUCCESS" state is acted on. The case is chosen by the join_type in this response,
    // not by the one on the bound group.
    if ("SUCCESS".equals(joinAGroup.getState())) {
      switch (joinAGroup.getJoin_type()) {
        case 0:
          // An immediate join disables the button, tells other screens through JOINED_ACTION and
          // shows a success notice for 1000 ms.
          joinEnabled.set(false);
          com.mvvm.binding.messenger.Messenger.getDefault().send(GroupDetailViewModel2.JOINED_ACTION);
          CallBackDialogBuilder.create()
              .setContext(context)
              .setStyle(CallBackDialog.Style.SUCCESS)
              .setMessage("加入成功")
              .setDuration(1000L)
              .build()
              .show();
          break;

        case 1:
          // Type 1 opens a group dialog for this group id, shown on the held fragment manager.
          new GroupDialogWrapper.GroupDialogBuilder().setGroupId(String.valueOf(group.getId()))
              .setDialogType(3000)
              .build()
              .show(fragmentRef.get(), "");
          break;

        case 2:
          // Type 2 only shows a failure notice; the button state is not changed.
          CallBackDialogBuilder.create()
              .setContext(context)
              .setStyle(CallBackDialog.Style.FAIL)
              .setMessage("该小组需要邀请才能加入")
              .setDuration(1000L)
              .build()
              .show();
          break;
      }
    }
  }
}
