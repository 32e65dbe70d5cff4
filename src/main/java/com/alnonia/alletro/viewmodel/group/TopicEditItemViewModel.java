/*
 * Backs one block of the topic editor, shown either as a photo or as editable words, and hands
 * back its TopicEdit with the latest text.
 */
package com.alnonia.alletro.viewmodel.group;

import android.app.Activity;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.text.TextUtils;

import com.alnonia.alletro.model.community.TopicEdit;
import com.alnonia.alletro.viewmodel.base.BaseViewModel;

import java.io.File;

public class TopicEditItemViewModel extends BaseViewModel {
  public final ObservableField<String> words = new ObservableField<>();
  public final ObservableField<String> photoPath = new ObservableField<>();
  public final ObservableBoolean hasPhoto = new ObservableBoolean();
  public final ObservableBoolean uploading = new ObservableBoolean();

  /**
   * Posts this item's photo file under ACTION_DELETE_IMAGE; for a words item the file sent is
   * null.
   */
  public final com.mvvm.binding.command.Command deleteCommand = new com.mvvm.binding.command.Command<>(() -> {
    com.mvvm.binding.messenger.Messenger.getDefault().send(this.photoFile, TopicEditViewModel.ACTION_DELETE_IMAGE);
  });

  private TopicEdit topicEdit;
  private File photoFile;

  public TopicEditItemViewModel(Activity activity, android.support.v4.app.FragmentManager fragmentManager, TopicEdit topicEdit) {
    super(activity, fragmentManager);

    if (topicEdit == null) {
      return;
    }

    this.topicEdit = topicEdit;

    // Photo mode needs both a photo and empty words. A TopicEdit that has both keeps photoFile
    // null, so callers that check getPhotoFile treat it as words.
    if (topicEdit.getPhoto() != null && TextUtils.isEmpty(topicEdit.getWords())) {
      photoFile = topicEdit.getPhoto();
      photoPath.set(photoFile.getAbsolutePath());
      hasPhoto.set(true);
    } else {
      words.set(topicEdit.getWords());
    }
  }

  public File getPhotoFile() {
    return photoFile;
  }

  public TopicEdit getTopicEdit() {
    // The bound text is copied back first, so callers see any edits made since construction.
    topicEdit.setWords(words.get());
    return topicEdit;
  }
}
