/*
 * A bare holder for a bindable title and a command, both null until assigned, that only subclasses
 * can create.
 */
package com.alnonia.alletro.viewmodel.group;

import android.databinding.ObservableField;

import com.alnonia.alletro.viewmodel.base.BaseViewModel;

public class TopicSharedState extends BaseViewModel {
  public ObservableField<String> title;
  public com.mvvm.binding.command.Command command;
  protected TopicSharedState(){
    super(null);
  }
}
