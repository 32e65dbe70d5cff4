/*
 * Keeps an editable set of group tags in two forms: a list of strings returned by getTags, and a
 * list of GroupTagViewModel rows for display. Both start from a comma-separated string passed to
 * the constructor. Add and delete requests arrive as Messenger events from the rows. An add only
 * records the string and broadcasts ADD_SUCCESS_TAG. A delete removes both the string and its
 * matching row.
 */
package com.alnonia.alletro.viewmodel.group;

import android.app.Activity;
import android.content.Context;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.alnonia.alletro.R;
import com.alnonia.alletro.app.AlleTroApplication;
import com.alnonia.alletro.viewmodel.base.BaseViewModel;
import com.alnonia.alletro.widget.callback_dialog.CallBackDialog;
import com.alnonia.alletro.widget.callback_dialog.CallBackDialogBuilder;

import java.util.ArrayList;

import me.tatarka.bindingcollectionadapter.BaseItemViewSelector;
import rx.functions.Action1;
import rx.Observable;
import me.tatarka.bindingcollectionadapter.ItemView;


public class GroupTagsViewModel extends BaseViewModel {
  /**
   * The token joins a fixed name with the application's TOKEN_SUFFIX.
   */
  public static final String ADD_SUCCESS_TAG = "GROUP_TAG_ADD_SUCCESS" + AlleTroApplication.TOKEN_SUFFIX;
  /* 传入的字符串 */
  private String initialTags;
  /**
   * Initial tags and deletes change both this list and items. An add changes only this list, and
   * addDefaultTag changes only items.
   */
  private ArrayList<String> tags = new ArrayList<>();

  public GroupTagsViewModel(Context context, Activity activity, FragmentManager fragmentManager, String tags) {
    super(context, activity, fragmentManager);
    com.mvvm.binding.messenger.Messenger.getDefault().send(loadDataFinishEvent);

    initialTags = tags;
    // The initial tags are loaded before the add and delete listeners are registered.
    loadInitialTags();

    com.mvvm.binding.messenger.Messenger.getDefault()
        .register(activity, GroupTagViewModel.ADD_TAG_EVENT, String.class, tag -> {
          // Duplicates are found by exact string equality. A repeated tag is not stored and shows
          // a "标签重复" failure notice for 1000 ms.
          if (!this.tags.contains(tag)) {
            this.tags.add(tag);
            // No row is created here; the tag is sent back with the ADD_SUCCESS_TAG token and
            // loading is raised.
            com.mvvm.binding.messenger.Messenger.getDefault().send(tag, ADD_SUCCESS_TAG);
            loading.set(true);
          } else {
            CallBackDialogBuilder.create()
                .setContext(context)
                .setStyle(CallBackDialog.Style.FAIL)
                .setMessage("标签重复")
                .setDuration(1000L)
                .build()
                .show();
          }
        });

    com.mvvm.binding.messenger.Messenger.getDefault()
        .register(activity, GroupTagViewModel.DELETE_TAG_EVENT, String.class, tag -> {
          // A tag that is not in the string list, such as the one added by addDefaultTag, shows
          // the "异常错误" notice instead.
          if (this.tags.contains(tag)) {
            this.tags.remove(tag);

            // Only the first row whose tagText matches is removed; the return leaves the listener
            // at once. The cast relies on items holding only GroupTagViewModel rows, which is all
            // this class adds.
            for (int i = 0; i < items.size(); i++) {
              if (tag.equals(((GroupTagViewModel) items.get(i)).tagText.get())) {
                items.remove(i);
                return;
              }
            }
          } else {
            CallBackDialogBuilder.create()
                .setContext(context)
                .setStyle(CallBackDialog.Style.FAIL)
                .setMessage("异常错误")
                .setDuration(1000L)
                .build()
                .show();
          }
        });
  }

  /**
   * loading starts true. addDefaultTag lowers it and each accepted add raises it.
   */
  public final ObservableBoolean loading = new ObservableBoolean(true);
  /* 添加默认标签命令 */
  public final com.mvvm.binding.command.Command addDefaultTagCommand = new com.mvvm.binding.command.Command<>(this::addDefaultTag);

  public final ObservableArrayList<BaseViewModel> items = new ObservableArrayList<>();
  public final BaseItemViewSelector<BaseViewModel> itemBinding = new BaseItemViewSelector<BaseViewModel>() {
    @Override public void select(ItemView itemView, int position, BaseViewModel item) {
      itemView.set(30, R.layout.item_group_tags);
    }
  };

  public ArrayList<String> getTags() {
    return tags;
  }

  /* 添加默认标签 */
  private void addDefaultTag() {
    // The default row uses fixed text and the true flag. Its text is not added to tags, so getTags
    // does not include it.
    items.add(new GroupTagViewModel(context, activityRef.get(), fragmentRef.get(), "我亚索贼溜",
        true));
    loading.set(false);
  }

  /* 加载引入的标签 */
  private void loadInitialTags() {
    if (!TextUtils.isEmpty(initialTags)) {
      // Tags are split on commas with no trimming. For example "a,b,,c" yields "a", "b", "" and
      // "c", while trailing empties are dropped, so "a,b," yields only "a" and "b".
      Observable.from(initialTags.split(",")).subscribe((Action1<String>) tag -> {
        tags.add(tag);
        items.add(new GroupTagViewModel(context, activityRef.get(), fragmentRef.get(), tag, false));
      });
    }
  }
}
