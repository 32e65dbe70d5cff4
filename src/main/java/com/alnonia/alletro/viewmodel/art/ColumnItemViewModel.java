/*
 * Declares a click command and a label for one column list entry; both stay null because nothing
 * here assigns them.
 */
package com.alnonia.alletro.viewmodel.art;

import android.databinding.ObservableField;

import com.alnonia.alletro.viewmodel.base.BaseViewModel;

public class ColumnItemViewModel extends BaseViewModel {
    public com.mvvm.binding.command.Command clickCommand;
    public ObservableField<String> label;

    protected ColumnItemViewModel() {
        super(null);
    }
}
