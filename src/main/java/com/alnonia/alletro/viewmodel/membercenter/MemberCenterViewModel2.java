/*
 * Hosts the member-center page. It creates a MemberInfoViewModel for the header and, once the
 * header reports a loaded user, a MemberCenterViewModel for the details. The two are tied together
 * through Messenger events keyed on the activity: autoRefreshEvent reruns the header refresh, and
 * infoFinishEvent, which the header sends after handling each user, creates the detail model the
 * first time and refreshes it every time after that.
 */
package com.alnonia.alletro.viewmodel.membercenter;

import android.app.Activity;
import android.content.Context;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.support.v4.app.FragmentManager;

import com.alnonia.alletro.account.AccountManager;
import com.alnonia.alletro.app.AlleTroApplication;
import com.alnonia.alletro.app.membercenter.SettingActivity_;
import com.alnonia.alletro.model.response.membercenter.User;
import com.alnonia.alletro.viewmodel.base.BaseViewModel;
import rx.functions.Action1;


public class MemberCenterViewModel2 extends BaseViewModel {

    /**
     * Each name ends with AlleTroApplication.tokenSuffix, so always refer to these constants and
     * never rebuild the bare string.
     */
    public static final String infoFinishEvent = "member_center_info_finish" + AlleTroApplication.tokenSuffix;

    public static final String logoutEvent = "member_center_logout" + AlleTroApplication.tokenSuffix;

    public static final String refreshFinishEvent = "member_center_refresh_finish" + AlleTroApplication.tokenSuffix;

    public static final String autoRefreshEvent = "member_center_auto_refresh" + AlleTroApplication.tokenSuffix;

    /**
     * The same flag is passed to both child view models.
     */
    public final ObservableBoolean isSelf = new ObservableBoolean(true);

    public final com.mvvm.binding.command.Command finishCommand = new com.mvvm.binding.command.Command<>(() -> activityRef.get().finish());

    public final com.mvvm.binding.command.Command settingsCommand = new com.mvvm.binding.command.Command<>(() ->
            SettingActivity_.intentBuilder(activityRef.get()).start());

    public final com.mvvm.binding.command.Command refreshCommand = new com.mvvm.binding.command.Command<>(this::refreshInfo);

    public final ObservableField<MemberInfoViewModel> infoViewModel = new ObservableField<>();

    public final ObservableField<MemberCenterViewModel> detailViewModel = new ObservableField<>();

    public MemberCenterViewModel2(Context context, Activity activity, FragmentManager fragment, boolean isSelf,
                                  String passportId) {
        super(context, activity, fragment);

        this.isSelf.set(isSelf);

        com.mvvm.binding.messenger.Messenger.getDefault().send(loadDataFinishEvent);
        infoViewModel.set(new MemberInfoViewModel(context, activity, fragment, isSelf, passportId));

        // Both registrations use the activity as the Messenger key.
        com.mvvm.binding.messenger.Messenger.getDefault().register(activity, autoRefreshEvent, this::refreshInfo);
        com.mvvm.binding.messenger.Messenger.getDefault().register(activity, infoFinishEvent, User.class, (Action1<User>) user -> {
            // Later events only refresh the existing detail model; it is not given the new User
            // object.
            if (detailViewModel.get() != null) {
                refreshDetail();
            } else {
                // First event only: the detail model is built from the user carried by the event.
                detailViewModel.set(new MemberCenterViewModel(context, activity, fragment,
                        isSelf, user));
            }
        });
    }

    private void refreshInfo() {
        if (infoViewModel.get() != null) infoViewModel.get().refreshCommand.execute();
    }

    private void refreshDetail() {
        if (detailViewModel.get() != null) detailViewModel.get().refreshCommand.execute();
    }

    /**
     * Unregisters the header from AccountManager, matching the registration in its constructor,
     * before the base release runs.
     */
    @Override
    public void release() {
        AccountManager.getInstance().unregister(infoViewModel.get());
        super.release();
    }

}
