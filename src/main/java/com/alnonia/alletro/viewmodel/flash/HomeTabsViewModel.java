/*
 * Builds the flash page's tab pager: for each entry in TAB_NAMES, it adds a title to tabTitles and
 * a FlashListViewModel to tabItems, in the same order. itemTitleSelector finds a page's title by
 * that shared index. Each FlashListViewModel starts its first request in its own constructor, so
 * building this model starts one request per tab, seven in all.
 */
package com.alnonia.alletro.viewmodel.flash;

import android.app.Activity;
import android.content.Context;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableInt;
import android.support.v4.app.FragmentManager;

import com.alnonia.alletro.R;
import com.alnonia.alletro.viewmodel.base.BaseViewModel;

import me.tatarka.bindingcollectionadapter.BaseItemViewSelector;
import me.tatarka.bindingcollectionadapter.BindingViewPagerAdapter;
import me.tatarka.bindingcollectionadapter.ItemView;

import rx.Observable;
import rx.functions.Action1;

/**
 * Tabs of the flash page, one list per category.
 */
public class HomeTabsViewModel extends BaseViewModel {

    /**
     * The array order sets the tab order; the first entry is the one the constructor maps to an
     * empty category.
     */
    public final static String[] TAB_NAMES = {"全部", "游戏","LPL","LCK","LMS","EULCS", "NALCS"};
    public final ObservableArrayList<String> tabTitles = new ObservableArrayList<>();
    public final ObservableInt selectedTab = new ObservableInt();
    /**
     * The action is empty, so selecting a tab runs no code here.
     */
    public final com.mvvm.binding.command.Command<Integer> tabSelectedCommand = new com.mvvm.binding.command.Command<>(() -> {});

    public final ObservableArrayList<BaseViewModel> tabItems = new ObservableArrayList<>();
    /**
     * Relies on tabTitles and tabItems being filled in the same order, so index i names page i.
     */
    public final BindingViewPagerAdapter.PageTitles<BaseViewModel> itemTitleSelector = (i, item) -> tabTitles.get(i);
    public final BaseItemViewSelector<BaseViewModel> itemBinding = new BaseItemViewSelector<BaseViewModel>() {
        @Override
        public void select(ItemView itemBinding, int position, BaseViewModel item) {
            itemBinding.set(30, R.layout.layout_home_alletro_fast);
        }
    };

    public HomeTabsViewModel(Context context, Activity activity, FragmentManager fragment) {
        super(context, activity, fragment);
        // Sent before any tab is built.
        com.mvvm.binding.messenger.Messenger.getDefault().send(this.loadDataFinishEvent);
        Observable.from(TAB_NAMES).subscribe((Action1<String>) (tab)->{
            tabTitles.add(tab);
            // The entry 全部 becomes an empty category string; every other name is passed on
            // verbatim as its category.
            tabItems.add(new FlashListViewModel(context, activity, fragment, ("全部".equals(tab)?"":tab)));
        });
    }


}
