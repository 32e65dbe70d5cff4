/*
 * Declares bindable fields for a column list header: name, intro, icon, background, status, and a
 * StarItemViewModel for column info. None is initialized here, so each stays null; the protected
 * constructor passes null to the base class.
 */
package com.alnonia.alletro.viewmodel.art;

import android.databinding.ObservableField;

import com.alnonia.alletro.viewmodel.base.BaseViewModel;
import com.alnonia.alletro.viewmodel.star.StarItemViewModel;

/**
 * 栏目列表头部ViewModel
 */

public class ColumnHeaderViewModel extends BaseViewModel {

    public ObservableField<String> cateName;
    public ObservableField<String> cateIntro;
    public ObservableField<String> cateIcon;
    public ObservableField<String> cateBackground;
    public ObservableField<StarItemViewModel> cateInfo;
    public ObservableField<String> cateStatus;


    protected ColumnHeaderViewModel() {
        super(null);
    }
}
