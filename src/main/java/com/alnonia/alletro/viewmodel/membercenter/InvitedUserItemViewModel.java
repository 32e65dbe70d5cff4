/*
 * Row model for one invited user: it copies the avatar, name, join date and star level from a User
 * into bindable fields once, at construction.
 */
package com.alnonia.alletro.viewmodel.membercenter;

import android.app.Activity;
import android.databinding.ObservableField;
import android.net.Uri;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.alnonia.alletro.model.response.membercenter.User;
import com.alnonia.alletro.ui.TimeUtils;
import com.alnonia.alletro.viewmodel.base.BaseViewModel;
import com.alnonia.alletro.viewmodel.star.StarItemViewModel;

public class InvitedUserItemViewModel extends BaseViewModel {
    public final ObservableField<Uri> avatar = new ObservableField<>();

    public final ObservableField<String> nickname = new ObservableField<>();

    public final ObservableField<String> joinDate = new ObservableField<>();

    public final ObservableField<StarItemViewModel> starViewModel = new ObservableField<>();

    public InvitedUserItemViewModel(Activity activity, FragmentManager fragment, User invitedUser) {
        super(activity, fragment);

        // With a null user every field stays empty.
        if (invitedUser == null) return;

        // The avatar stays unset when its URL string is null or empty.
        if (!TextUtils.isEmpty(invitedUser.getAvatar())) avatar.set(Uri.parse(invitedUser.getAvatar()));
        nickname.set(invitedUser.getDisplay_name());
        // The creation timestamp is formatted by TimeUtils with the pattern given here.
        joinDate.set(TimeUtils.formatTimestamp(invitedUser.getCreated_at_i(), "yyy/MM/dd"));
        starViewModel.set(new StarItemViewModel(activity, invitedUser.getBigStar()));
    }
}
