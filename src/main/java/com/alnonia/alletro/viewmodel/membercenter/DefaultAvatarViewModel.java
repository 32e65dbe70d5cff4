package com.alnonia.alletro.viewmodel.membercenter;

import android.app.Activity;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.net.Uri;
import android.support.v4.app.k;

import com.alnonia.alletro.R;
import com.alnonia.alletro.model.response.user.DefaultAvatar;
import com.alnonia.alletro.viewmodel.base.BaseViewModel;

import me.tatarka.bindingcollectionadapter.e;
import me.tatarka.bindingcollectionadapter.g;

import rx.a.b;
import rx.c_2;

/**
 * Header (name and image) of one default avatar group, plus one item view model per avatar in it.
 */
public class DefaultAvatarViewModel extends BaseViewModel {
    private DefaultAvatar defaultAvatar;
    public final ObservableField<String> name = new ObservableField<>();
    public final ObservableField<Uri> imageUri = new ObservableField<>();
    public final ObservableArrayList<DefaultAvatarItemViewModel> avatarItems = new ObservableArrayList<>();
    public final g<DefaultAvatarItemViewModel> itemBinding = new g<DefaultAvatarItemViewModel>() {
        @Override
        public void a(e itemBinding, int position, DefaultAvatarItemViewModel item) {
            // Every item uses the same layout, whatever its position.
            itemBinding.a(30, R.layout.item_default_avatar);
        }
    };

    public DefaultAvatarViewModel(Activity activity, k fragment,
                                  DefaultAvatar defaultAvatar) {
        super(activity, fragment);
        this.defaultAvatar = defaultAvatar;
        bindAvatars();
    }

    /**
     * Called only from the constructor. Items are appended, never replaced.
     */
    private void bindAvatars() {
        name.set(defaultAvatar.getName());
        imageUri.set(Uri.parse(defaultAvatar.getImage()));
        c_2.a(defaultAvatar.getAvatars())
                .a(() -> com.a.a.c.a.a().a(loadDataFinishEvent))
                .a((b<DefaultAvatar.Avatar>) avatar ->
                        avatarItems.add(new DefaultAvatarItemViewModel(activityRef.get(), fragmentRef.get(), avatar)));
    }
}
