/*
 * Builds the view model for one group of preset avatars. It copies the group's name and cover
 * image into observable fields, then wraps each avatar of the group in a
 * DefaultAvatarItemViewModel appended to avatarItems. When the Rx stream over the avatar list
 * completes, it sends loadDataFinishEvent through the Messenger, so listeners hear that loading is
 * done only after the items have been added.
 */
package com.alnonia.alletro.viewmodel.membercenter;

import android.app.Activity;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.net.Uri;
import android.support.v4.app.FragmentManager;

import com.alnonia.alletro.R;
import com.alnonia.alletro.model.response.user.DefaultAvatar;
import com.alnonia.alletro.viewmodel.base.BaseViewModel;

import me.tatarka.bindingcollectionadapter.ItemView;
import me.tatarka.bindingcollectionadapter.BaseItemViewSelector;
import rx.functions.Action1;
import rx.Observable;


public class DefaultAvatarViewModel extends BaseViewModel {
    private DefaultAvatar defaultAvatar;
    public final ObservableField<String> name = new ObservableField<>();
    public final ObservableField<Uri> imageUri = new ObservableField<>();
    public final ObservableArrayList<DefaultAvatarItemViewModel> avatarItems = new ObservableArrayList<>();
    /**
     * Every item gets the item_default_avatar layout, whatever its position.
     */
    public final BaseItemViewSelector<DefaultAvatarItemViewModel> itemBinding = new BaseItemViewSelector<DefaultAvatarItemViewModel>() {
        @Override
        public void select(ItemView itemBinding, int position, DefaultAvatarItemViewModel item) {
            itemBinding.set(30, R.layout.item_default_avatar);
        }
    };

    public DefaultAvatarViewModel(Activity activity, FragmentManager fragment,
                                  DefaultAvatar defaultAvatar) {
        super(activity, fragment);
        this.defaultAvatar = defaultAvatar;
        bindAvatars();
    }

    private void bindAvatars() {
        name.set(defaultAvatar.getName());
        imageUri.set(Uri.parse(defaultAvatar.getImage()));
        // No scheduler is set, so every child view model is added on the calling thread before
        // doOnCompleted fires. Each child receives the activity and fragment manager currently
        // held by this view model.
        Observable.from(defaultAvatar.getAvatars())
                .doOnCompleted(() -> com.mvvm.binding.messenger.Messenger.getDefault().send(loadDataFinishEvent))
                .subscribe((Action1<DefaultAvatar.Avatar>) avatar ->
                        avatarItems.add(new DefaultAvatarItemViewModel(activityRef.get(), fragmentRef.get(), avatar)));
    }
}
