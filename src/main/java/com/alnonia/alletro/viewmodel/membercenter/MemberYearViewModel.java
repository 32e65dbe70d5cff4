/*
 * Builds one year section of the member timeline. It shows the year and wraps each action of that
 * year in a MemberActionViewModel appended to items. For the first year it also adds a line with
 * the account's registration date. A year before 2014 returns right after the base constructor,
 * which leaves the year, items and join text unset. A null action list leaves hasItems false and
 * items empty.
 */
package com.alnonia.alletro.viewmodel.membercenter;

import android.app.Activity;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.support.v4.app.FragmentManager;

import com.alnonia.alletro.R;
import com.alnonia.alletro.account.AccountManager;
import com.alnonia.alletro.model.response.membercenter.Actions;
import com.alnonia.alletro.ui.TimeUtils;
import com.alnonia.alletro.viewmodel.base.BaseViewModel;

import java.util.List;

import me.tatarka.bindingcollectionadapter.ItemView;
import me.tatarka.bindingcollectionadapter.BaseItemViewSelector;
import rx.functions.Action1;
import rx.Observable;


public class MemberYearViewModel extends BaseViewModel {
    private List<Actions.ActionsBean> actions;
    public final ObservableBoolean hasJoinDate = new ObservableBoolean();
    public final ObservableBoolean hasItems = new ObservableBoolean();
    public final ObservableField<String> yearText = new ObservableField<>();
    public final ObservableField<String> joinText = new ObservableField<>();
    public final ObservableArrayList<BaseViewModel> items = new ObservableArrayList<>();
    /**
     * Every row uses item_member_center_content_item, whatever its view model.
     */
    public final BaseItemViewSelector<BaseViewModel> itemBinding = new BaseItemViewSelector<BaseViewModel>() {
        @Override
        public void select(ItemView itemBinding, int position, BaseViewModel item) {
            itemBinding.set(30, R.layout.item_member_center_content_item);
        }
    };

    public MemberYearViewModel(Activity activity, FragmentManager fragment, int year,
                               List<Actions.ActionsBean> actions, boolean isFirstYear) {
        super(activity, fragment);
        if (2014 > year) return;
        yearText.set(String.valueOf(year));
        if (actions != null) {
            this.actions = actions;
            loadItems();
        }
        if (isFirstYear) {
            hasJoinDate.set(true);
            // The registration date comes from the current user held by AccountManager. It is
            // formatted as month and day, and the fixed suffix is added after it.
            joinText.set(TimeUtils.formatTimestamp(
                    AccountManager.getInstance().getUser().getRegister_at_i(), "MM月dd日")
                    + ",成为PentaQ的一员");


        }
    }

    private void loadItems() {
        // hasItems is set for any non-null list, even an empty one. The items are then added
        // synchronously on the calling thread.
        hasItems.set(true);
        Observable.from(actions)
                .subscribe((Action1<Actions.ActionsBean>) action ->
                        items.add(new MemberActionViewModel(activityRef.get(), fragmentRef.get(), action)));
    }
}
