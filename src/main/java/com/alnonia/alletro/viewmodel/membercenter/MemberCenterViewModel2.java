package com.alnonia.alletro.viewmodel.membercenter;

import android.app.Activity;
import android.content.Context;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.support.v4.app.k;

import com.alnonia.alletro.app.AlleTroApplication;
import com.alnonia.alletro.app.membercenter.SettingActivity_;
import com.alnonia.alletro.model.response.membercenter.User;
import com.alnonia.alletro.viewmodel.base.BaseViewModel;

import rx.a.b;

/**
 * Member center screen. It owns the header model from the start and builds the detail model only
 * once the first user info arrives.
 */
public class MemberCenterViewModel2 extends BaseViewModel {

    /**
     * Each name ends with AlleTroApplication.tokenSuffix, so always refer to these constants and
     * never rebuild the bare string.
     */
    public static final String infoFinishEvent = "member_center_info_finish" + AlleTroApplication.tokenSuffix;

    public static final String logoutEvent = "member_center_logout" + AlleTroApplication.tokenSuffix;

    public static final String refreshFinishEvent = "member_center_refresh_finish" + AlleTroApplication.tokenSuffix;

    public static final String autoRefreshEvent = "member_center_auto_refresh" + AlleTroApplication.tokenSuffix;

    public final ObservableBoolean isSelf = new ObservableBoolean(true);

    public final com.a.a.b.a finishCommand = new com.a.a.b.a<>(() -> activityRef.get().finish());

    public final com.a.a.b.a settingsCommand = new com.a.a.b.a<>(() ->
            SettingActivity_.intentBuilder(activityRef.get()).start());

    public final com.a.a.b.a refreshCommand = new com.a.a.b.a<>(this::refreshInfo);

    public final ObservableField<MemberInfoViewModel> infoViewModel = new ObservableField<>();

    public final ObservableField<MemberCenterViewModel> detailViewModel = new ObservableField<>();

    public MemberCenterViewModel2(Context context, Activity activity, k fragment, boolean isSelf,
                                  String passportId) {
        super(context, activity, fragment);

        this.isSelf.set(isSelf);

        com.a.a.c.a.a().a(loadDataFinishEvent);
        infoViewModel.set(new MemberInfoViewModel(context, activity, fragment, isSelf, passportId));

        com.a.a.c.a.a().a(activity, autoRefreshEvent, this::refreshInfo);
        // The first infoFinishEvent builds detailViewModel from that user. Later ones only refresh
        // the existing model and never pass it the new user.
        com.a.a.c.a.a().a(activity, infoFinishEvent, User.class, (b<User>) user -> {
            if (detailViewModel.get() != null) {
                refreshDetail();
            } else {
                detailViewModel.set(new MemberCenterViewModel(context, activity, fragment,
                        isSelf, user));
            }
        });
    }

    private void refreshInfo() {
        // Both refresh helpers are null-guarded; detailViewModel is unset until the first info
        // arrives.
        if (infoViewModel.get() != null) infoViewModel.get().refreshCommand.a();
    }

    private void refreshDetail() {
        if (detailViewModel.get() != null) detailViewModel.get().refreshCommand.a();
    }

}
