/*
 * Turns one chat message into bindable fields for a chat row: avatar URI, either text or an image
 * URI with its size, and a row kind that getViewType reports to the list's layout selector.
 * Tapping the avatar or the image posts the wrapped message through Messenger under a fixed token,
 * so whichever subscriber listens for that token handles the tap. A null message leaves every
 * field unset and the row kind at 3000.
 */
package com.alnonia.alletro.viewmodel.membercenter;

import android.arch.lifecycle.ViewModel;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.net.Uri;
import android.text.TextUtils;

import com.mvvm.binding.command.Command;
import com.mvvm.binding.messenger.Messenger;
import com.alnonia.alletro.model.response.membercenter.ChatMessages;

import java.io.File;

public class ChatDetailItemViewModel extends ViewModel {

    public final ObservableField<String> content = new ObservableField<>();
    public final ObservableField<Uri> avatarUri = new ObservableField<>();
    public final ObservableField<Uri> imageUri = new ObservableField<>();
    public final ObservableInt imageWidth = new ObservableInt();
    public final ObservableInt imageHeight = new ObservableInt();
    public final ObservableBoolean isImage = new ObservableBoolean();
    /**
     * Sends the stored message, which stays null when the constructor got a null message.
     */
    public final Command avatarClickCommand = new Command<>(() -> Messenger.getDefault().send(this.message, "CHAT_MESSAGE_AVATAR_CLICK"));
    public final Command imageClickCommand = new Command<>(() -> Messenger.getDefault().send(this.message, "CHAT_MESSAGE_IMAGE_CLICK"));

    // 1000: own message, 2000: others' message, 3000: time label
    private int viewType = 3000;
    /**
     * Kept only so the two click commands can hand it to their subscribers.
     */
    private ChatMessages.ChatMessage message;

    public ChatDetailItemViewModel(ChatMessages.ChatMessage message, int viewType) {
        // Returning here keeps viewType at 3000, so the selector picks the time layout with all
        // fields empty.
        if (message == null) return;
        this.message = message;
        this.viewType = viewType;
        // An empty avatar leaves avatarUri null instead of parsing an empty URI.
        if (!TextUtils.isEmpty(message.getAvatar())) avatarUri.set(Uri.parse(message.getAvatar()));
        // message type 1000: text, 2000: image
        if (message.getType() == 1000) {
            content.set(message.getContent());
            isImage.set(false);
        } else if (message.getType() == 2000) {
            if (!TextUtils.isEmpty(message.getImageUrl())) {
                // locally sent images carry a file path instead of a URL
                if (message.getImageUrl().startsWith("/storage/"))
                    imageUri.set(Uri.fromFile(new File(message.getImageUrl())));
                else imageUri.set(Uri.parse(message.getImageUrl()));
                // Width and height are copied unchanged from the message.
                imageWidth.set(message.getImageWidth());
                imageHeight.set(message.getImageHeight());
                isImage.set(true);
            }
        }

    }

    /**
     * Read by ChatDetailViewModel's item selector to choose among the own, others and time
     * layouts.
     */
    public int getViewType() {
        return viewType;
    }
}
