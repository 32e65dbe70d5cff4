/*
 * Holds one bindable title, null until assigned; the protected constructor passes null to the base
 * class.
 */
package com.alnonia.alletro.viewmodel.group;

import android.databinding.ObservableField;

import com.alnonia.alletro.viewmodel.base.BaseViewModel;

public class TopicTitleFields extends BaseViewModel {
  public ObservableField<String> title;

  protected TopicTitleFields(){
    super(null);
  }
}
