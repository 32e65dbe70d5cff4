/*
 * Turns one GroupsBean into display fields for a row in the user's group list: logo, title, unread
 * count, top flag, level badge and role. All fields are set once in the constructor. clickCommand
 * opens that group's detail screen.
 */
package com.alnonia.alletro.viewmodel.group;

import android.app.Activity;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.net.Uri;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.alnonia.alletro.R;
import com.alnonia.alletro.app.community.GroupDetailActivity_;
import com.alnonia.alletro.model.response.community.Groups;
import com.alnonia.alletro.viewmodel.base.BaseViewModel;

public class MyGroupItemViewModel extends BaseViewModel {

  /**
   * A null group returns early and leaves every field at its default, and clickCommand then does
   * nothing.
   */
  public MyGroupItemViewModel(Activity activity, FragmentManager fragmentManager, Groups.GroupsBean group) {
    super(activity, fragmentManager);

    if (group == null) {
      return;
    }

    this.group = group;

    if (!TextUtils.isEmpty(group.getLogo())) {
      logo.set(Uri.parse(group.getLogo()));
    }

    if (!TextUtils.isEmpty(group.getTitle())) {
      title.set(group.getTitle());
    }

    // The count shown is capped: 42 gives "42条新动态" and 150 gives "99+条新动态". A count of 0 still
    // builds "0条新动态", but hasUnread is false.
    unreadText.set((group.getUnreads() <= 99 ? String.valueOf(group.getUnreads()) : "99+") + "条新动态");
    hasUnread.set(group.getUnreads() > 0);

    isTop.set(group.isIs_top());

    // The level picks a badge background in bands of 1–3, 4–6, 7–9 and 10 or more. A level of 0 or
    // below keeps the initial drawable, which is the same one used for 1–3.
    if (group.getLevel() >= 1 && group.getLevel() <= 3) {
      levelBackground.set(R.drawable.rectangle_d8d8d8_10);
    } else if (group.getLevel() >= 4 && group.getLevel() <= 6) {
      levelBackground.set(R.drawable.rectangle_ffd997_10);
    } else if (group.getLevel() >= 7 && group.getLevel() <= 9) {
      levelBackground.set(R.drawable.rectangle_fcbd50_10);
    } else if (group.getLevel() >= 10) {
      levelBackground.set(R.drawable.rectangle_ff9300_10);
    }

    // The raw level is shown, for example "LV.5".
    levelText.set("LV." + group.getLevel());

    // Master takes precedence over admin for the role text. If the user is neither, roleText stays
    // null and isAdminOrMaster is false.
    isAdminOrMaster.set(group.isIs_master() || group.isIs_admin());
    if (group.isIs_master()) {
      roleText.set("组长");
    } else if (group.isIs_admin()) {
      roleText.set("管理");
    }
  }

  private Groups.GroupsBean group;

  public final ObservableField<Uri> logo = new ObservableField<>();
  public final ObservableField<String> title = new ObservableField<>();
  public final ObservableField<String> description = new ObservableField<>();
  public final ObservableField<String> unreadText = new ObservableField<>();
  public final ObservableField<String> levelText = new ObservableField<>();
  public final ObservableField<String> roleText = new ObservableField<>();

  public final ObservableBoolean isTop = new ObservableBoolean();
  public final ObservableBoolean hasUnread = new ObservableBoolean();
  public final ObservableBoolean isAdminOrMaster = new ObservableBoolean();

  public final ObservableInt levelBackground = new ObservableInt(R.drawable.rectangle_d8d8d8_10);

  public com.mvvm.binding.command.Command clickCommand = new com.mvvm.binding.command.Command<>(() -> {
    if (group != null) {
      GroupDetailActivity_.builder(activityRef.get())
          .withGroupId(group.getId())
          .start();
    }
  });
}
