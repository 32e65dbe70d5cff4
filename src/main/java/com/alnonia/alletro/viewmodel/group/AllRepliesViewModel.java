/*
 * Holds the state for the all-replies header: whether view-all starts selected, and a title that
 * shows the reply count.
 */
package com.alnonia.alletro.viewmodel.group;

import android.app.Activity;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

import com.alnonia.alletro.viewmodel.base.BaseViewModel;

public class AllRepliesViewModel extends BaseViewModel {
  public final ObservableBoolean allSelected = new ObservableBoolean();
  public final ObservableField<String> replyTitle = new ObservableField<>("所有回复");

  public AllRepliesViewModel(Activity activity, android.support.v4.app.FragmentManager fragmentManager, boolean viewAll, int count) {
    super(activity, fragmentManager);

    allSelected.set(viewAll);

    // A zero or negative count keeps the plain title, while a count of 5 gives 所有回复(5).
    if (count > 0) {
      replyTitle.set("所有回复(" + count + ")");
    }
  }
}
