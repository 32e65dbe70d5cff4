package com.alnonia.alletro.viewmodel.membercenter;

import android.app.Activity;
import android.content.Context;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.provider.Settings;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.widget.Toast;

import com.alnonia.alletro.R;
import com.alnonia.alletro.account.AccountManager;
import com.alnonia.alletro.api.user.UserApi;
import com.alnonia.alletro.app.AlleTroApplication;
import com.alnonia.alletro.base.BaseListResponse;
import com.alnonia.alletro.model.response.user.ResponseSuggestion;
import com.alnonia.alletro.model.response.user.UserResponse;
import com.alnonia.alletro.network.ApiClient;
import com.alnonia.alletro.network.ApiSubscriber;
import com.alnonia.alletro.response.ResponseError;
import com.alnonia.alletro.ui.Md5Util;
import com.alnonia.alletro.viewmodel.base.BaseViewModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;

import me.tatarka.bindingcollectionadapter.BaseItemViewSelector;
import me.tatarka.bindingcollectionadapter.ItemView;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 意见反馈（UserResponseActivity）：我的反馈与管理员回复，发送文字或图片（type 0 文字，1 图片）
 */
public class ResponseListViewModel extends BaseViewModel {

    public static final String REFRESH_FINISH_EVENT = "user_response_refresh_finish" + AlleTroApplication.EVENT_SUFFIX;
    public static final String TAKE_PHOTO_EVENT = "user_response_take_photo" + AlleTroApplication.EVENT_SUFFIX;
    public static final String PICK_PHOTO_EVENT = "user_response_pick_photo" + AlleTroApplication.EVENT_SUFFIX;

    public final ObservableArrayList<ResponseItemViewModel> items = new ObservableArrayList<>();
    public final BaseItemViewSelector<ResponseItemViewModel> itemBinding = new BaseItemViewSelector<ResponseItemViewModel>() {
        @Override
        public void select(ItemView itemView, int position, ResponseItemViewModel item) {
            itemView.set(30, item.isAdminReply() ? R.layout.item_response_reply : R.layout.item_response_mine);
        }
    };
    public final ObservableField<String> inputText = new ObservableField<>();
    public final ObservableBoolean isEmpty = new ObservableBoolean(false);
    /** 列表滚动到的位置 */
    public final ObservableInt selectedIndex = new ObservableInt(0);

    private boolean sending = false;
    private ResponseItemViewModel pendingImage;

    public final com.mvvm.binding.command.Command refreshCommand = new com.mvvm.binding.command.Command<>(this::loadResponses);

    public final com.mvvm.binding.command.Command sendTextCommand = new com.mvvm.binding.command.Command<>(this::sendText);

    public final com.mvvm.binding.command.Command pickPhotoCommand = new com.mvvm.binding.command.Command<>(() ->
            new AlertDialog.Builder(activityRef.get())
                    .setTitle("选择图片")
                    .setItems(new String[]{"拍照", "相册"}, (dialog, which) -> com.mvvm.binding.messenger.Messenger.getDefault()
                            .send(which == 0 ? TAKE_PHOTO_EVENT : PICK_PHOTO_EVENT))
                    .show());

    public ResponseListViewModel(Context context, Activity activity, FragmentManager fragmentManager) {
        super(context, activity, fragmentManager);
        loadResponses();
    }

    private UserApi api() {
        return ApiClient.createApiService(UserApi.class);
    }

    private String userId() {
        return AccountManager.getInstance().isLoggedIn() ? AccountManager.getInstance().getUser().getUid() : "";
    }

    /**
     * 设备标识（ANDROID_ID 的 md5）
     */
    private String deviceId() {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return Md5Util.md5(androidId == null ? "" : androidId);
    }

    public void loadResponses() {
        api().loadFeedbacks(100, "", deviceId(), userId()).enqueue(new ApiSubscriber(new EventBus(), this, true));
    }

    private void sendText() {
        String text = inputText.get();
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(text.trim()) || sending) {
            return;
        }
        sending = true;
        api().submitSuggestion(text, 0, userId(), deviceId()).enqueue(new ApiSubscriber(new EventBus(), this, true));
    }

    /**
     * 发送一张已裁剪的图片，上传期间在列表末尾显示
     */
    public void addImageResponse(File file) {
        pendingImage = new ResponseItemViewModel(activityRef.get(), fragmentRef.get(), file);
        items.add(pendingImage);
        isEmpty.set(false);
        selectedIndex.set(items.size() - 1);
        MediaType text = MediaType.parse("text/plain");
        api().submitSuggestionForm(RequestBody.create(text, "1"), RequestBody.create(text, userId()),
                RequestBody.create(text, deviceId()),
                MultipartBody.Part.createFormData("content", file.getName(),
                        RequestBody.create(MediaType.parse("multipart/form-data"), file)))
                .enqueue(new ApiSubscriber(new EventBus(), this, true));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void responsesResponse(BaseListResponse<UserResponse> response) {
        items.clear();
        pendingImage = null;
        if (response.getData() != null) {
            for (UserResponse userResponse : response.getData()) {
                items.add(new ResponseItemViewModel(activityRef.get(), fragmentRef.get(), userResponse));
            }
        }
        isEmpty.set(items.isEmpty());
        selectedIndex.set(Math.max(items.size() - 1, 0));
        com.mvvm.binding.messenger.Messenger.getDefault().send(loadDataFinishEvent);
        com.mvvm.binding.messenger.Messenger.getDefault().send(REFRESH_FINISH_EVENT);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void suggestionResponse(ResponseSuggestion response) {
        sending = false;
        inputText.set("");
        loadResponses();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void responseError(ResponseError error) {
        sending = false;
        if (pendingImage != null) {
            pendingImage.loading.set(false);
        }
        com.mvvm.binding.messenger.Messenger.getDefault().send(REFRESH_FINISH_EVENT);
        Toast.makeText(context, TextUtils.isEmpty(error.getMessage()) ? "发送失败" : error.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
