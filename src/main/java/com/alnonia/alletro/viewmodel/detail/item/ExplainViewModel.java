/*
 * Holds one explanation line for a game row: the text, a display style and a text size, all as
 * observable fields for data binding. The constructor sets the text and style from its arguments
 * and leaves the defaults in place when they are missing or not positive.
 */
package com.alnonia.alletro.viewmodel.detail.item;

import android.app.Activity;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.text.TextUtils;

import com.alnonia.alletro.viewmodel.base.BaseViewModel;

public class ExplainViewModel extends BaseViewModel {

    public final ObservableField<String> text = new ObservableField<>();
    public final ObservableInt style = new ObservableInt(1);
    public final ObservableInt textSize = new ObservableInt(12);

    public ExplainViewModel(Activity activity, android.support.v4.app.FragmentManager fragment, String text, int style) {
        super(activity, fragment);
        // An empty or null text returns before the style is read, so such an item keeps a null
        // text and the default style 1 even if a style was passed.
        if (TextUtils.isEmpty(text)) return;
        this.text.set(text);
        // Zero or negative styles keep the default 1; for example, GameViewModel passes 2, which
        // replaces it.
        if (style <= 0) return;
        this.style.set(style);
    }
}
