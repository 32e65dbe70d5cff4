/*
 * Holds bindable display state for a single item and needs only a Context, passing null activity
 * and fragment to the base view model.
 */
package com.alnonia.alletro.viewmodel.item;

import android.content.Context;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.net.Uri;

import com.alnonia.alletro.viewmodel.base.BaseViewModel;

public class ItemViewModel extends BaseViewModel{
    public final ObservableField<Uri> iconUri = new ObservableField<>();
    public final ObservableField<String> title = new ObservableField<>();
    public final ObservableBoolean selected = new ObservableBoolean();
    public final ObservableBoolean enabled = new ObservableBoolean();
    /**
     * position starts at -1 before any position is assigned, the booleans start false, and count
     * starts at 0.
     */
    public final ObservableInt position = new ObservableInt(-1);
    public final ObservableInt count = new ObservableInt();

    public ItemViewModel(Context context) {
        super(context, null, null);
    }

}
