/*
 * Backs one cell in a grid of preset avatars. The constructor parses the avatar's image string
 * into avatarUri for binding. The select command sends the wrapped avatar through the default
 * Messenger under CLICK_EVENT to whichever screen listens for it.
 */
package com.alnonia.alletro.viewmodel.membercenter;

import android.app.Activity;
import android.databinding.ObservableField;
import android.net.Uri;
import android.support.v4.app.FragmentManager;

import com.alnonia.alletro.app.AlleTroApplication;
import com.alnonia.alletro.model.response.user.DefaultAvatar;
import com.alnonia.alletro.viewmodel.base.BaseViewModel;

public class DefaultAvatarItemViewModel extends BaseViewModel {
    /**
     * The application's event suffix is appended, so only listeners that build the token the same
     * way receive the click.
     */
    public static final String CLICK_EVENT = "default_avatar_click" + AlleTroApplication.EVENT_SUFFIX;
    private DefaultAvatar.Avatar avatar;
    public final ObservableField<Uri> avatarUri = new ObservableField<>();
    public final com.mvvm.binding.command.Command selectCommand = new com.mvvm.binding.command.Command<>(
            () -> com.mvvm.binding.messenger.Messenger.getDefault().send(avatar, CLICK_EVENT));

    public DefaultAvatarItemViewModel(Activity activity, FragmentManager fragment,
                                      DefaultAvatar.Avatar avatar) {
        super(activity, fragment);
        this.avatar = avatar;
        bindAvatar();
    }

    private void bindAvatar() {
        avatarUri.set(Uri.parse(avatar.getImage()));
    }
}
