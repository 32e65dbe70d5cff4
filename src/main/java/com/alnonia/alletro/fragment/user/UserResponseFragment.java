/*
 * Feedback screen: it lists past feedback and accepts new entries as text or a picture. Pressing
 * send or Enter posts the typed text through responseSuggestion; a ResponseSuggestion result
 * clears the field and reloads the list. The picture button offers gallery or camera, then a crop
 * step, then a multipart upload of the cropped file. Every list load asks for page 1 with up to
 * 100 entries and scrolls to the newest one at the bottom. The isSend flag links the send action,
 * the success handler and responseError.
 */
package com.alnonia.alletro.fragment.user;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;

import com.alnonia.alletro.R;
import com.alnonia.alletro.adapter.UserResponseAdapter;
import com.alnonia.alletro.api.ApiManager;
import com.alnonia.alletro.api.EventCallBack;
import com.alnonia.alletro.api.user.UserClient;
import com.alnonia.alletro.base.BaseListResponse;
import com.alnonia.alletro.dialog.SimpleDialog;
import com.alnonia.alletro.dialog.SimpleDialogBinding;
import com.alnonia.alletro.event.RequestErrorEvent;
import com.alnonia.alletro.fragment.AbastractPull2RefreshListFragment;
import com.alnonia.alletro.manager.UserMananger;
import com.alnonia.alletro.model.response.user.ResponseSuggestion;
import com.alnonia.alletro.model.response.user.UserResponse;
import com.alnonia.alletro.utils.AppUtils;
import com.alnonia.alletro.utils.FileUtils;
import com.alnonia.alletro.ui.StringUtils;
import com.skocken.efficientadapter.lib.adapter.EfficientRecyclerAdapter;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * 用户反馈
 *
 */
@EFragment
public class UserResponseFragment extends AbastractPull2RefreshListFragment implements
        SimpleDialog.Listener {

	UserClient mUserClient = ApiManager.getClient(UserClient.class);
	@ViewById(R.id.et_response)
	EditText        etResponse;
	private EfficientRecyclerAdapter mUserResponseAdapter;
	private Call                     userResponseCall;
	private Call                     responseSuggestionCall;

	/**
	 * Text read from the field at the moment of the send action.
	 */
	private String   etContent = "";
	/**
	 * Guards against duplicate text submissions. It is set when a send starts and cleared when a
	 * ResponseSuggestion result or a failed request arrives.
	 */
	private boolean isSend    = false;

	/**
	 * Filled only when a user is logged in at afterViews time; a later login is not seen until the
	 * fragment is recreated.
	 */
	private String user_id = "";

	@Override
	protected Class adapter() {
		return UserResponseAdapter.class;
	}

	@Override
	public void afterViews() {
		// Always-scroll transcript mode keeps the bottom of the list in view as entries are added.
		mListView.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
		super.afterViews();
		if (UserMananger.getInstance().isLogin()) {
			user_id = UserMananger.getInstance().getLocalUer().getUserId();
		}


		etResponse.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// event can be null for IME actions, so the key code is only read when an event is
				// present.
				if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() ==
						KeyEvent.KEYCODE_ENTER)) {
					etContent = etResponse.getText().toString();
					// With an empty field, Enter inserts a line break and moves the cursor to the
					// end instead of sending.
					if (StringUtils.isEmpty(etContent)) {
						etContent += "\n";
						etResponse.setText(etContent);
						etResponse.setSelection(etContent.length());
					} else {
						// A second send while a request is pending is dropped until the result or
						// an error clears isSend.
						if (!isSend) {
							isSend = true;
							responseSuggestionCall = mUserClient.responseSuggestion(etContent, 0, user_id,
									AppUtils.getPhoneImeiID(getActivity()));
							responseSuggestionCall.enqueue(new EventCallBack<>(
									new EventBus(), UserResponseFragment.this, true));
						}
					}
					// Returning true consumes the action so the keyboard does not also handle it.
					return true;
				}
				return false;
			}
		});
	}

	/**
	 * 回复建议
	 *
	 * @param responseSuggestion 回复建议结果
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void responseSuggsetion(ResponseSuggestion responseSuggestion) {
		isSend = false;
		etResponse.setText("");
		// Reloading the list makes the entry just sent appear, and the list then scrolls to it.
		refresh();
	}

	@Override
	public void responseError(RequestErrorEvent requestErrorEvent) {
		// Clearing the flag first lets the user retry sending after a failed request.
		isSend = false;
		super.responseError(requestErrorEvent);
	}

	@Override
	public void refresh() {
		super.refresh();
		// Always page 1 of size 100, and loadMore does nothing, so at most 100 entries are ever
		// requested.
		userResponseCall = mUserClient.userResponse(1, 100, AppUtils.getPhoneImeiID(getActivity()), user_id);
		userResponseCall.enqueue(new EventCallBack<>(new EventBus(), this, true));
	}

	@Override
	public void loadMore() {
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void userResponse(BaseListResponse<UserResponse> userResponses) {
		showState(SHOWCONTENT);
		reset(userResponses.getData());
		completeRefresh(false);
		// Posting defers the selection until the list has taken in the new data; selecting count -
		// 1 shows the last entry, and with an empty list the value passed is -1.
		mListView.post(new Runnable() {
			@Override
			public void run() {
				mListView.setSelection(mListView.getCount() - 1);

			}
		});
	}

	@Click(R.id.iv_response_picture)
	public void pickPicture() {
		// The dialog's cancel button is the album choice and confirm is the camera choice, so
		// onCancel and onConfirm map to them.
		SimpleDialog simpleDialog = SimpleDialogBinding.builder().content("选择图片").cancel("相册").confirm("拍照").build();
		simpleDialog.setListener(this);
		simpleDialog.show(getFragmentManager(), null);
	}

	@Override
	protected int layoutId() {
		return R.layout.activity_user_response;
	}

	/**
	 * One file serves as both the camera output and the crop output, so each new picture
	 * overwrites the previous one.
	 */
	private File responseFile = new File(FileUtils.PIC, "response");

	/**
	 * Request codes used here: 1 for the gallery, 2 for the camera, and this value for cropping.
	 */
	public static final int PHOTO_REQUEST_CUT = 53;

	@Override
	public void onCancel() {
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		startActivityForResult(intent, 1);
	}

	@Override
	public void onConfirm() {
		//拍照
		Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
		// The camera writes the full image into responseFile, so the result branch reads that file
		// rather than data.
		intent.putExtra(MediaStore.EXTRA_OUTPUT,
				Uri.fromFile(responseFile));
		startActivityForResult(intent, 2);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			//相册
			case 1:
				if (resultCode == getActivity().RESULT_OK) {
					// A gallery result carries the chosen image's Uri in data; without it, nothing
					// happens.
					if (null != data) {
						startPhotoZoom(data.getData());
					}
				}
				break;
			//拍照
			case 2:
				if (resultCode == getActivity().RESULT_OK) {
					startPhotoZoom(Uri.fromFile(responseFile));
				}
				break;
			//裁剪
			case PHOTO_REQUEST_CUT:
				if (resultCode == getActivity().RESULT_OK) {
					// Uploads only after a successful crop; a cancelled crop leaves the picture
					// unsent.
					responseSuggestionPicture(responseFile);
				}
				break;
		}
	}

	private void startPhotoZoom(Uri uri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		// 设置裁剪
		intent.putExtra("crop", "true");

		// The "output" extra points the crop result at responseFile, which the PHOTO_REQUEST_CUT
		// branch uploads.
		intent.putExtra("output", Uri.fromFile(responseFile));
		startActivityForResult(intent, PHOTO_REQUEST_CUT);
	}

	private void responseSuggestionPicture(File file) {
		// The image becomes one form part, and the other fields are sent as separate plain-text
		// parts.
		RequestBody photo = RequestBody.create(MediaType.parse("multipart/form-data"), file);

		RequestBody suggestionType = RequestBody.create(MediaType.parse("text/plain"), "1");
		RequestBody userId = RequestBody.create(MediaType.parse("text/plain"), user_id);
		RequestBody imeiMd5 = RequestBody.create(MediaType.parse("text/plain"), AppUtils.getPhoneImeiID
				(getActivity()));

		// 图片作为多部分表单的 content 字段上传
		responseSuggestionCall = mUserClient.responseSuggestion(suggestionType, userId, imeiMd5,
				MultipartBody.Part.createFormData("content", file.getName(), photo));
		// Unlike the text path, this upload does not set isSend, so picture uploads are never
		// blocked by a pending text send.
		responseSuggestionCall.enqueue(new EventCallBack<>(
				new EventBus(), UserResponseFragment.this, true));
	}
}
