/*
 * Declares bindable title, subtitle and image URL fields plus a click command for a column detail
 * view. Nothing assigns them here, so each stays null; the constructor passes null to the base.
 */
package com.alnonia.alletro.viewmodel.art;

import android.databinding.ObservableField;

import com.alnonia.alletro.viewmodel.base.BaseViewModel;

/**
 * 栏目详情ViewModel
 */

public class ColumnDetailViewModel extends BaseViewModel {
    public com.mvvm.binding.command.Command clickCommand;

    public ObservableField<String> title;
    public ObservableField<String> subtitle;
    public ObservableField<String> imageUrl;

    protected ColumnDetailViewModel() {
        super(null);
    }
}
