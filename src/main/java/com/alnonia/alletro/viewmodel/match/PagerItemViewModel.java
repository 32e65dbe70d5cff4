package com.alnonia.alletro.viewmodel.match;

import android.app.Activity;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.graphics.Color;

import com.alnonia.alletro.viewmodel.base.BaseViewModel;
import com.mvvm.binding.command.Command;

/**
 * 标签翻页条中的一个标签：文字、选中颜色，点击时选中该位置
 */
public class PagerItemViewModel extends BaseViewModel {

    static final int COLOR_SELECTED = Color.WHITE;
    static final int COLOR_NORMAL = Color.parseColor("#FF999999");

    /**
     * 文字颜色
     */
    public static class StatusColorHolder {
        public final ObservableInt value = new ObservableInt(COLOR_NORMAL);
    }

    public final ObservableField<String> text = new ObservableField<>();
    public final StatusColorHolder color = new StatusColorHolder();
    public final Command starCommand;

    public PagerItemViewModel(Activity activity, String label, int position, MatchEventKeys pager) {
        super(activity);
        text.set(label);
        starCommand = new Command<>(() -> pager.select(position));
    }

    void setSelected(boolean selected) {
        color.value.set(selected ? COLOR_SELECTED : COLOR_NORMAL);
    }
}
