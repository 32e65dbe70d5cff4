/*
 * Backs a text input dialog: it holds the text to show and whether the field can be edited, both
 * taken from the constructor.
 */
package com.alnonia.alletro.viewmodel.group;

import android.app.Activity;
import android.content.Context;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.support.v4.app.FragmentManager;

import com.alnonia.alletro.viewmodel.base.BaseViewModel;

public class TextInputDialogViewModel extends BaseViewModel {
    public final ObservableField<String> text = new ObservableField<>();
    public final ObservableBoolean enabled = new ObservableBoolean();

    public TextInputDialogViewModel(Context context, Activity activity, FragmentManager fragmentManager, String text, boolean inputEnabled) {
        super(context, activity, fragmentManager);
        // The load-finished signal is sent before text and enabled are set.
        com.mvvm.binding.messenger.Messenger.getDefault().send(loadDataFinishEvent);
        this.text.set(text);
        this.enabled.set(inputEnabled);
    }
}
