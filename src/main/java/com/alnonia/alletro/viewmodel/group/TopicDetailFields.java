/*
 * Holds bindable topic-detail fields with no initial values, so every field stays null until a
 * subclass or caller assigns it.
 */
package com.alnonia.alletro.viewmodel.group;

import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.net.Uri;

import com.alnonia.alletro.viewmodel.base.BaseViewModel;
import com.alnonia.alletro.viewmodel.star.StarItemViewModel;

import me.tatarka.bindingcollectionadapter.BaseItemViewSelector;

public class TopicDetailFields extends BaseViewModel {
  public ObservableField<Uri> photo;
  public ObservableField<String> name;
  public ObservableField<String> content;
  public ObservableField<String> time;
  public ObservableBoolean liked;
  public ObservableField<StarItemViewModel> star;

  public ObservableArrayList<BaseViewModel> likeUsers;
  public BaseItemViewSelector<BaseViewModel> likeUsersBinding;

  /**
   * The protected constructor passes null to BaseViewModel, so only subclasses or classes in this
   * package can create instances.
   */
  protected TopicDetailFields(){
    super(null);
  }
}
