/*
 * Shows one chat conversation and lets the user send images from the camera or the gallery. onLoad
 * gets a ChatDetailViewModel from ViewModelProviders, gives it chatUserId as the conversation id
 * and loads the history. It then adds a chat-manager listener that turns each incoming EMMessage
 * into a ChatMessage and appends it on the main thread. Messenger handlers send avatar clicks and
 * image clicks to other activities, photo actions to the camera or the gallery, and menu toggles
 * to the soft keyboard. Camera and gallery images both go through the system crop action into
 * photoFile, whose size is read before it is sent. photoFile is kept in the saved-state bundle.
 */
package com.alnonia.alletro.app.membercenter;

import android.app.Activity;
import android.arch.lifecycle.LifecycleRegistry;
import android.arch.lifecycle.LifecycleRegistryOwner;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.apkfuns.logutils.LogUtils;
import com.google.gson.Gson;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMMessageBody;
import com.hyphenate.chat.EMTextMessageBody;
import com.alnonia.alletro.app.PhotoDetailActivity_;
import com.alnonia.alletro.base.BaseActivity;
import com.alnonia.alletro.binding.ChatDetailBinding;
import com.alnonia.alletro.model.response.Star;
import com.alnonia.alletro.model.response.membercenter.ChatMessages;
import com.alnonia.alletro.ui.StorageUtils;
import com.alnonia.alletro.viewmodel.membercenter.ChatDetailViewModel;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import rx.Observable;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;


public class ChatDetailActivity extends BaseActivity implements LifecycleRegistryOwner {
    private ChatDetailBinding binding33;

    private ChatDetailViewModel viewModel;

    /**
     * When title is null or empty, registerEvents falls back to the default heading.
     */
    String title;

    /**
     * Used as the conversation id, so it must be set before onLoad runs.
     */
    String chatUserId;

    /**
     * This is the listener created in onLoad, kept so onDestroy can remove the same instance from
     * the chat manager.
     */
    private EMMessageListener messageListener;

    private boolean wasDestroyed = false;
    /**
     * 暂存拍摄或选择的图片 File
     */
    private File photoFile;

    /**
     * Returned by getLifecycle, which is what LifecycleRegistryOwner requires of this activity.
     */
    private final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);

    @Override
    public LifecycleRegistry getLifecycle() {
        return lifecycleRegistry;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            wasDestroyed = savedInstanceState.getBoolean("ChatDetailActivityDestroy");
            if (wasDestroyed) {
                photoFile = (File) savedInstanceState.getSerializable("cacheMessagePhoto");
            }
        }
    }

    @Override
    public void registerEvents() {
        super.registerEvents();
        super.showTitle(!TextUtils.isEmpty(title) ? title : "消息列表");
    }

    @Override
    public void onLoad() {
        super.onLoad();

        binding33 = (ChatDetailBinding) getBinding();

        // ViewModelProviders keeps one ChatDetailViewModel per activity across configuration
        // changes. After a rotation, setConversationId and loadMessages run again on the existing
        // instance.
        viewModel = ViewModelProviders.of(this).get(ChatDetailViewModel.class);

        viewModel.setConversationId(chatUserId);
        viewModel.loadMessages();

        binding33.setVariable(30,viewModel);

        messageListener = new EMMessageListener() {
            @Override
            public void onMessageReceived(List<EMMessage> messages) {
                //收到消息
                LogUtils.d(messages);
                if (viewModel != null) {
                    // Emission starts on a new thread, but observeOn moves conversion and
                    // appendMessage onto the main thread, so the view model is only changed there.
                    // Each message in the batch is appended separately, in list order.
                    Observable.from(messages).subscribeOn(Schedulers.newThread()).unsubscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe((rx.functions.Action1<EMMessage>) message -> {
                        ChatMessages.ChatMessage chatMessage = new ChatMessages.ChatMessage();

                        chatMessage.setuID(message.getFrom());

                        // A missing avatar attribute falls back to a fixed resource URI. A missing
                        // from_star gives null, and Gson returns a null Star for it.
                        chatMessage.setAvatar(message.getStringAttribute("from_avata", "res:///2131493017"));
                        chatMessage.setStar(new Gson().fromJson(message.getStringAttribute("from_star", null), Star.class));
                        EMMessageBody body = message.getBody();
                        // Text messages get their text and type 1000. Image messages get the
                        // thumbnail URL, width, height and type 2000. Any other type is still
                        // appended, with only sender, avatar and star set.
                        switch (message.getType()) {
                            case TXT:
                                chatMessage.setContent(((EMTextMessageBody) body).getMessage());
                                chatMessage.setType(1000);
                                break;
                            case IMAGE:
                                EMImageMessageBody imgBody = ((EMImageMessageBody) body);
                                chatMessage.setImageUrl(imgBody.getThumbnailUrl());
                                chatMessage.setType(2000);
                                chatMessage.setImageWidth(imgBody.getWidth());
                                chatMessage.setImageHeight(imgBody.getHeight());
                                break;
                            default:
                                break;
                        }
                        viewModel.appendMessage(chatMessage);

                    });
                }

        }

        @Override
            public void onCmdMessageReceived(List<EMMessage> messages) {
                //收到透传消息
                LogUtils.d(messages);
            }

            @Override
            public void onMessageRead(List<EMMessage> messages) {
                //收到已读回执
                LogUtils.d("对方已经收到");
        }

            @Override
            public void onMessageDelivered(List<EMMessage> message) {
                //收到已送达回执
                LogUtils.d("收到已送达回执::" + message);
            }

            @Override
            public void onMessageRecalled(List<EMMessage> messages) {
                //消息被撤回
            }

            @Override
            public void onMessageChanged(EMMessage message, Object change) {
                //消息状态变动
                LogUtils.d("消息状态变动" + message);
            }
    };

        EMClient.getInstance().chatManager().addMessageListener(messageListener);

        // Tapping an avatar opens the member centre for that message's sender id.
        com.mvvm.binding.messenger.Messenger.getDefault().register(this, "CHAT_MESSAGE_AVATAR_CLICK", ChatMessages.ChatMessage.class, message -> MemberCenterActivity_.intent(ChatDetailActivity.this).userId(message.getuID()).start());

        // Tapping an image opens the photo viewer with a one-element URL list. A message with an
        // empty image URL does nothing.
        com.mvvm.binding.messenger.Messenger.getDefault().register(this, "CHAT_MESSAGE_IMAGE_CLICK", ChatMessages.ChatMessage.class, message -> {
            if (!TextUtils.isEmpty(message.getImageUrl())) {
                ArrayList<String> urlArrayList = new ArrayList<String>();
                urlArrayList.add(message.getImageUrl());
                PhotoDetailActivity_.intent(this).imageUrls(urlArrayList).start();
            }
        });

        com.mvvm.binding.messenger.Messenger.getDefault().register(this, ChatDetailViewModel.TAKE_PHOTO_ACTION, () -> takePhoto());

        com.mvvm.binding.messenger.Messenger.getDefault().register(this, ChatDetailViewModel.PICK_PHOTO_ACTION, () -> pickImage());

        // false focuses the input and shows the keyboard unless it is already up. true clears
        // focus and hides the keyboard only if it is up. A repeated value therefore changes
        // nothing.
        com.mvvm.binding.messenger.Messenger.getDefault().register(this, ChatDetailViewModel.SHOW_MENU_ACTION, Boolean.class, aBoolean -> {
            if (!aBoolean && !isKeyboardShown(this)) {
                binding33.inputField.requestFocus();
                showKeyboard(binding33.inputField, this);
            }

            if (aBoolean && isKeyboardShown(this)) {
                binding33.inputField.clearFocus();
                hideKeyboard(binding33.inputField, this);
            }
        });

    }

    @Override
    public String getPageName() {
        return "ChatDetailActivity";
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The flag tells onCreate to read cacheMessagePhoto back, so that a camera or crop result
        // delivered after recreation still finds its file.
        outState.putBoolean("ChatDetailActivityDestroy", true);
        outState.putSerializable("cacheMessagePhoto",photoFile);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK results are handled, and they are routed by request code. A gallery Uri
        // or the taken photo is sent to crop, and the crop output is sent as a message.
        if (resultCode == RESULT_OK) {
            if (requestCode == PHOTO_REQUEST_GALLERY) {
                if (data != null && viewModel != null) {
                    cropImage(data.getData());
                }
            } else if (requestCode == PHOTO_REQUEST_TAKE_PHOTO) {
                if (photoFile != null) {
                    cropTakenPhoto();
                } else {
                    Toast.makeText(ChatDetailActivity.this, "拍照时出了点差错，请使用相册选取.", Toast.LENGTH_SHORT).show();
                }
            } else if (requestCode == PHOTO_REQUEST_PICK_CROP) {
                // Decoding only the bounds reads the image size without loading pixels. If the
                // file cannot be decoded, the size is not positive and nothing is sent.
                if (viewModel != null && photoFile != null) {
                    // Only the bounds are decoded to read its size, and only the path is sent.
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(photoFile.getPath(), options);
                    int width = options.outWidth;
                    int height = options.outHeight;
                    if (width > 0 && height > 0) {
                        viewModel.sendImageMessage(photoFile.getPath(),width,height);
                    }
                }
            }
        }
    }

    /**
     * Separate request codes let onActivityResult tell gallery (1), camera (2) and crop (53)
     * results apart.
     */
    private static final int PHOTO_REQUEST_GALLERY = 1;

    private static final int PHOTO_REQUEST_TAKE_PHOTO = 2;

    private static final int PHOTO_REQUEST_PICK_CROP = 53;

    private void takePhoto() {
        // Each capture gets a new file named from the current second. Two photos taken in the same
        // second share a name, and the second one overwrites the first.
        photoFile = new File(StorageUtils.picDir, "messagePhoto_" + buildPhotoFileName());
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
        startActivityForResult(intent, PHOTO_REQUEST_TAKE_PHOTO);
    }

    private void pickImage() {
        // A target is created even for a gallery pick, because the crop step writes its output
        // into photoFile.
        photoFile = new File(StorageUtils.picDir, "messagePhoto_" + buildPhotoFileName());
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
    }

    public void cropTakenPhoto() {
        if (photoFile != null) {
            cropImage(Uri.fromFile(photoFile));
        }
    }

    public void cropImage(Uri uri) {
        if (photoFile != null) {
            // 启动图片剪切
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(uri, "image/*");
            intent.putExtra("crop", "true");
            // The crop writes into photoFile, which is the file the PICK_CROP branch then measures
            // and sends.
            intent.putExtra("output", Uri.fromFile(photoFile));
            startActivityForResult(intent, PHOTO_REQUEST_PICK_CROP);
        }
    }

    private String buildPhotoFileName() {
        // Produces names such as yyyyMMddHHmmss followed by .jpg, formatted in the default locale.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
        Date curDate = new Date();
        String dateStr = simpleDateFormat.format(curDate);
        return dateStr + ".jpg";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops incoming chat messages from reaching this destroyed activity's view model.
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
    }

    /**
     * Calls showSoftInput and then toggleSoftInput, both with SHOW_FORCED. The SHOW_MENU_ACTION
     * handler calls this only when isKeyboardShown is false.
     */
    static public void showKeyboard(EditText v, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(v, InputMethodManager.SHOW_FORCED);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    static public void hideKeyboard(EditText v, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * Counts the keyboard as shown when the input method manager is active and the window has a
     * focused view. It returns false before the decor view exists.
     */
    static public boolean isKeyboardShown(Activity activity) {
        // 获取到Activity最外层的View
        View mainView = activity.getWindow().peekDecorView();
        if (mainView != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            return imm.isActive() && activity.getWindow().getCurrentFocus() != null;
        }
        return false;
    }
}
