/*
 * A bare model holding only a loading flag; its protected constructor passes null to
 * BaseViewModel.
 */
package com.alnonia.alletro.viewmodel.flash;

import android.databinding.ObservableBoolean;

import com.alnonia.alletro.viewmodel.base.BaseViewModel;

public class PlaceholderViewModel extends BaseViewModel {

    public ObservableBoolean loading;

    protected PlaceholderViewModel() {
        super(null);
    }
}
