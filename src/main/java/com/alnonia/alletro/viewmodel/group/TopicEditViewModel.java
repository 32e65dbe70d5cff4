/*
 * Validates and publishes a new group topic built from a list of editor items. submit checks the
 * title and the content, then either calls publishTopic directly or compresses and uploads each
 * photo. uploadPictureResponse matches each upload to its item by name. Once every photo has its
 * upload info, it sends DIALOG_CONFIRM_ACTION, and the registered handler publishes. publishTopic
 * turns the items into a JSON paragraph array, and publishTopicResponse asks the group list to
 * refresh and then closes the activity. Every later step reads the pictures list that submit
 * stores.
 */
package com.alnonia.alletro.viewmodel.group;

import android.app.Activity;
import android.content.Context;
import android.databinding.ObservableField;
import android.text.TextUtils;

import com.alnonia.alletro.app.AlleTroApplication;
import com.alnonia.alletro.app.community.TopicEditActivity;
import com.alnonia.alletro.model.community.TopicEdit;
import com.alnonia.alletro.model.response.community.PublishTopic;
import com.alnonia.alletro.model.response.community.UploadPicture;
import com.alnonia.alletro.network.ApiClient;
import com.alnonia.alletro.passportapi.DialogSubscriber;
import com.alnonia.alletro.passportapi.ResponseChecker;
import com.alnonia.alletro.passportapi.group.GroupApi;
import com.alnonia.alletro.viewmodel.base.BaseViewModel;
import com.alnonia.alletro.widget.callback_dialog.CallBackDialog;
import com.alnonia.alletro.widget.callback_dialog.CallBackDialogBuilder;
import com.alletro.library.dialog.LoadingDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import rx.Observable;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;


public class TopicEditViewModel extends BaseViewModel {
  /**
   * These messenger tokens carry the application's TOKEN_SUFFIX; TopicEditItemViewModel sends
   * ACTION_DELETE_IMAGE together with the photo to drop.
   */
  public static final String ACTION_ADD_WORDS = "add_words" + AlleTroApplication.TOKEN_SUFFIX;
  public static final String ACTION_ADD_IMAGE = "add_image" + AlleTroApplication.TOKEN_SUFFIX;
  public static final String ACTION_DELETE_IMAGE = "delete_image" + AlleTroApplication.TOKEN_SUFFIX;

  private ArrayList<TopicEditItemViewModel> pictures = new ArrayList<>();
  private int pictureCount = 0;
  private int groupId;

  public final ObservableField<String> title = new ObservableField<>();

  /**
   * Both commands only post TopicEditActivity action tokens through the messenger; no editing
   * happens in this class.
   */
  public final com.mvvm.binding.command.Command addWordsCommand = new com.mvvm.binding.command.Command<>(() -> com.mvvm.binding.messenger.Messenger.getDefault().send(TopicEditActivity.takePhotoAction));

  public final com.mvvm.binding.command.Command addImageCommand = new com.mvvm.binding.command.Command<>(() -> com.mvvm.binding.messenger.Messenger.getDefault().send(TopicEditActivity.pickPhotoAction));

  public TopicEditViewModel(Context context, Activity activity, android.support.v4.app.FragmentManager fragmentManager, boolean hasDraft, int groupId) {
    super(context, activity, fragmentManager);

    com.mvvm.binding.messenger.Messenger.getDefault().send(loadDataFinishEvent);

    this.groupId = groupId;

    // Publishing after confirmation. uploadPictureResponse passes the same action once every
    // picture is uploaded, so pic paragraphs carry their uploaded URLs.
    com.mvvm.binding.messenger.Messenger.getDefault().register(activity, CallBackDialog.DIALOG_CONFIRM_ACTION, () -> {
      LoadingDialog.dismiss();
      publishTopic();
    });
    // A failed request dismisses the upload progress dialog.
    com.mvvm.binding.messenger.Messenger.getDefault().register(activity, loadDataErrorEvent, LoadingDialog::dismiss);
  }

  private void publishTopic() {
    // Builds one object per item, in list order. A words item gives type word and its text; a
    // photo item gives type pic with the URL, width and height from the photo info that
    // uploadPictureResponse stored.
    JSONArray jsonArray = new JSONArray();
    try {
      for (int i = 0; i < pictures.size(); i++) {
        JSONObject contentJsonObject = new JSONObject();
        if (pictures.get(i).getPhotoFile() == null) {
          contentJsonObject.put("type", "word");
          contentJsonObject.put("content", pictures.get(i).words.get());
        } else {
          contentJsonObject.put("type", "pic");
          contentJsonObject.put("content", pictures.get(i).getTopicEdit().getPhotoInfo().getUrl());
          contentJsonObject.put("width", pictures.get(i).getTopicEdit().getPhotoInfo().getWidth());
          contentJsonObject.put("height", pictures.get(i).getTopicEdit().getPhotoInfo().getHeight());
        }
        jsonArray.put(contentJsonObject);
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }

    Observable.just(ApiClient.createPassportService(GroupApi.class))
      .flatMap(api -> api.publishTopic(groupId, title.get(), "", jsonArray.toString()))
      .map(new ResponseChecker())
      .subscribeOn(Schedulers.newThread())
      .unsubscribeOn(Schedulers.newThread())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(new DialogSubscriber(context, this, "正在发布话题...", "发布成功"));
  }

  /**
   * pictures is kept so that publishTopic and uploadPictureResponse can read it later.
   */
  public void submit(ArrayList<TopicEditItemViewModel> pictures, int hasDraft) {
    this.pictures = pictures;

    if (TextUtils.isEmpty(title.get())) {
      CallBackDialogBuilder.create()
        .setContext(context)
        .setStyle(CallBackDialog.Style.FAIL)
        .setMessage("标题不能为空!")
        .setDuration(1000L)
        .build().show();
    } else {
      if (pictures.size() <= 1) {
        // a single item is only accepted as non-empty words
        if (pictures.size() != 1 || pictures.get(0).getPhotoFile() != null || TextUtils.isEmpty(pictures.get(0).words.get())) {
          CallBackDialogBuilder.create()
            .setContext(context)
            .setStyle(CallBackDialog.Style.FAIL)
            .setMessage("内容不能为空!")
            .setDuration(1000L)
            .build().show();
        } else {
          publishTopic();
        }
      } else if (hasDraft == 0) {
        publishTopic();
      } else {
        for (int i = 0; i < pictures.size(); i++) {
          TopicEdit topicEdit = pictures.get(i).getTopicEdit();
          if (topicEdit.getPhoto() != null) {
            // This name links each upload to its item when the response comes in. With the title
            // Trip, the item at index 2 gets Trip_picture_3.
            topicEdit.setPhotoName(title.get() + "_picture_" + (i + 1));

            uploadPicture(topicEdit.getPhoto(), topicEdit.getPhotoName());
          }
        }

        // The progress dialog is dismissed once all photos are uploaded, or on loadDataErrorEvent.
        LoadingDialog.show(activityRef.get(), "上传中", true);
      }

    }
  }

  private void uploadPicture(File file, String title) {
    // Flora compresses the file first, and the compressed path, not the original, is what gets
    // uploaded.
    com.ghnor.flora.Flora.with(activityRef.get())
      .load(file)
      .compress(path -> uploadFile(new File(path), title));
  }

  public void uploadFile(File file, String title) {
    // The file goes as multipart field upfile, with the photo name as its file name;
    // uploadPictureResponse later compares that name with getTitle().
    RequestBody fileBody = RequestBody.create(MediaType.parse("image/jpeg; charset=UTF-8"), file);

    Observable.just(ApiClient.createPassportService(GroupApi.class))
      .flatMap(api -> api.uploadPicture(MultipartBody.Part.createFormData("upfile", title, fileBody)))
      .map(new ResponseChecker())
      .subscribeOn(Schedulers.newThread())
      .unsubscribeOn(Schedulers.newThread())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(new DialogSubscriber(context, this));
  }

  // 上传图片
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void uploadPictureResponse(UploadPicture uploadPicture) {
    if (uploadPicture != null) {
      List<String> pic_title_list = new ArrayList<>();

      for (TopicEditItemViewModel p : pictures) {
        // Each item whose photo name equals the returned title takes this upload's info.
        if (uploadPicture.getTitle().equals(p.getTopicEdit().getPhotoName())) {
          p.getTopicEdit().setPhotoInfo(uploadPicture);
          pic_title_list.add(uploadPicture.getTitle());
        }
      }

      // Publishing needs both a match in this response and photo info on every photo item. With
      // three photos and only two answered, the flag stays false until the third answer arrives.
      boolean allUploaded = !pic_title_list.isEmpty();
      for (TopicEditItemViewModel p : pictures) {
        if (p.getTopicEdit().getPhoto() != null && p.getTopicEdit().getPhotoInfo() == null) {
          allUploaded = false;
        }
      }

      if (allUploaded) {
        LoadingDialog.dismiss();
        com.mvvm.binding.messenger.Messenger.getDefault().send(CallBackDialog.DIALOG_CONFIRM_ACTION);
      }
    }
  }

  // 发布话题
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void publishTopicResponse(PublishTopic topic) {
    // Asks GroupDetailViewModel2 to refresh its list before the editor activity closes.
    com.mvvm.binding.messenger.Messenger.getDefault().send(GroupDetailViewModel2.REFRESH_LIST_ACTION);
    activityRef.get().finish();
  }
}
