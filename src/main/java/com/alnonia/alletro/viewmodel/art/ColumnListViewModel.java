/*
 * Declares the bindable row list, empty flag and item layout binding for a column list. None is
 * assigned here, so callers must set them before binding; the constructor passes null to the base.
 */
package com.alnonia.alletro.viewmodel.art;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableList;

import com.alnonia.alletro.viewmodel.base.BaseViewModel;

import me.tatarka.bindingcollectionadapter.ItemView;

/**
 * 栏目列表ViewModel，包含栏目列表
 */

public class ColumnListViewModel extends BaseViewModel {

    public ObservableList<ColumnItemViewModel> items;

    public ObservableBoolean isEmpty;

    public ItemView itemBinding;

    protected ColumnListViewModel() {
        super(null);
    }
}
