package com.alnonia.alletro.viewmodel.group;

import android.databinding.ObservableField;

import com.alnonia.alletro.viewmodel.base.BaseViewModel;

/**
 * Holds only a title and a command, both null until assigned.
 */
public class TopicSharedState extends BaseViewModel {
  public ObservableField<String> title;
  public com.a.a.b.a command;
  protected TopicSharedState(){
    super(null);
  }
}
