package com.alnonia.alletro.viewmodel.match;

import android.app.Activity;
import android.databinding.Observable;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;

import com.alnonia.alletro.R;
import com.alnonia.alletro.app.AlleTroApplication;
import com.alnonia.alletro.viewmodel.base.BaseViewModel;
import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;
import com.mvvm.binding.command.Command;
import com.mvvm.binding.messenger.Messenger;

import java.util.List;

import me.tatarka.bindingcollectionadapter.BaseItemViewSelector;
import me.tatarka.bindingcollectionadapter.ItemView;

/**
 * 赛季 / 周次的标签翻页条（layout_tab_host）。点击标签时发送 seasonSelectedEvent 和
 * WEEK_SELECTED（值为位置），由所在页面选择对应的赛季或周次。
 */
public class MatchEventKeys extends BaseViewModel {

    public static final String seasonSelectedEvent = "match_season_selected" + AlleTroApplication.EVENT_SUFFIX;
    public static final String WEEK_SELECTED = "match_week_selected" + AlleTroApplication.EVENT_SUFFIX;

    public final ObservableArrayList<PagerItemViewModel> items = new ObservableArrayList<>();
    public final BaseItemViewSelector<PagerItemViewModel> itemView = new BaseItemViewSelector<PagerItemViewModel>() {
        @Override
        public void select(ItemView itemView, int position, PagerItemViewModel item) {
            itemView.set(30, R.layout.item_pager_label);
        }
    };
    public final ObservableField<RecyclerViewPager.OnPageChangedListener> listener = new ObservableField<>();
    /** 翻页条当前显示的位置 */
    public final ObservableInt page = new ObservableInt(0);
    /** 选中的位置 */
    public final ObservableInt selectedPosition = new ObservableInt(0);

    public final Command prev = new Command<>(() -> {
        if (page.get() > 0) {
            page.set(page.get() - 1);
        }
    });

    public final Command next = new Command<>(() -> {
        if (page.get() < items.size() - 1) {
            page.set(page.get() + 1);
        }
    });

    public MatchEventKeys(Activity activity, List<String> labels, RecyclerViewPager.OnPageChangedListener pageChangedListener) {
        super(activity);
        for (int i = 0; i < labels.size(); i++) {
            items.add(new PagerItemViewModel(activity, labels.get(i), i, this));
        }
        listener.set(pageChangedListener);
        selectedPosition.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                setCurrentIndex(selectedPosition.get());
            }
        });
        setCurrentIndex(0);
    }

    /**
     * 高亮并显示该位置的标签
     */
    public void setCurrentIndex(int index) {
        if (index < 0 || index >= items.size()) {
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setSelected(i == index);
        }
        page.set(index);
        if (selectedPosition.get() != index) {
            selectedPosition.set(index);
        }
    }

    void select(int position) {
        setCurrentIndex(position);
        Messenger.getDefault().send(position, seasonSelectedEvent);
        Messenger.getDefault().send(position, WEEK_SELECTED);
    }
}
