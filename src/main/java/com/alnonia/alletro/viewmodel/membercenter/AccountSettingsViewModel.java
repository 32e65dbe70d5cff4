/*
 * Backs the account settings screen. Bound fields expose the app version, the no-picture switch,
 * the cache size and a clearingCache flag, and commands open related screens, clear the cache or
 * log out. The constructor loads the NoPicMode preference before calling refreshState, which reads
 * it. It also registers Messenger handlers: a CLEAR_CACHE_ACTION message re-measures the cache,
 * and the member center's autoRefreshEvent reruns refreshState. Cache measuring and deleting run
 * off the main thread through Rx, and the two setter helpers write their result into clearingCache
 * on the main thread.
 */
package com.alnonia.alletro.viewmodel.membercenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentManager;

import com.mvvm.binding.command.Command;
import com.mvvm.binding.messenger.Messenger;
import com.f2prateek.rx.preferences.Preference;
import com.f2prateek.rx.preferences.RxSharedPreferences;
import com.alnonia.alletro.account.AccountManager;
import com.alnonia.alletro.app.AboutActivity_;
import com.alnonia.alletro.app.AlleTroApplication;
import com.alnonia.alletro.app.membercenter.ChangeUserInfoActivity_;
import com.alnonia.alletro.app.membercenter.MyInvitedUsersActivity_;
import com.alnonia.alletro.app.membercenter.UserResponseActivity_;
import com.alnonia.alletro.dialog.ShareDialog;
import com.alnonia.alletro.dialog.ShareDialogWrapper.ShareDialogBuilder;
import com.alnonia.alletro.newpentaq.view.index.IndexActivity;
import com.alnonia.alletro.newpentaq.view.login.AccountSafeActivity;
import com.alnonia.alletro.newpentaq.view.login.PushSettingActivity;
import com.alnonia.alletro.ui.ClipboardUtils;
import com.alnonia.alletro.ui.StorageUtils;
import com.alnonia.alletro.viewmodel.base.BaseViewModel;
import com.alnonia.alletro.viewmodel.share.ShareViewModel;
import com.alletro.library.util.DialogUtil;
import com.tbruyelle.rxpermissions.RxPermissions;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 账户设置
 */
public class AccountSettingsViewModel extends BaseViewModel {
    /*常量*/
    public static final String CLEAR_CACHE_ACTION = "CLEAR_CACHE_FILE" + AlleTroApplication.TOKEN_SUFFIX;

    /*成员变量*/
    private Preference<Boolean> noPicModePreference;

    /**
     * Wraps the default shared preference under the key NoPicMode. refreshState and
     * noPicModeChangedCommand both go through this one Preference object, so it must be set before
     * refreshState first runs.
     */
    private void initPreferences() {
        noPicModePreference = RxSharedPreferences.create(PreferenceManager.getDefaultSharedPreferences(context)).getBoolean
                ("NoPicMode");
    }

    public AccountSettingsViewModel(Context context, Activity activity, FragmentManager fragment) {
        super(context, activity, fragment);
        initPreferences();

        Messenger.getDefault().send(loadDataFinishEvent);

        // Only a true payload triggers a re-measure; a false payload is ignored.
        Messenger.getDefault().register(activity, CLEAR_CACHE_ACTION, Boolean.class, update -> {
            if (update) updateCacheSize();
        });
        Messenger.getDefault().register(activity, MemberCenterViewModel2.autoRefreshEvent, this::refreshState);

        // Java runs the field initializers below before this constructor body continues, so the
        // observable fields and commands already exist when refreshState runs here.
        refreshState();
    }

    public final ObservableBoolean noPicMode = new ObservableBoolean(false);
    public final ObservableField<String> versionText = new ObservableField<>();
    public final ObservableField<String> descriptionText = new ObservableField<>();
    public final ObservableField<String> statusText = new ObservableField<>();
    /**
     * This placeholder is shown until the first background measurement in refreshState replaces
     * it.
     */
    public final ObservableField<String> cacheSize = new ObservableField<>("0.0B");
    public final ObservableBoolean clearingCache = new ObservableBoolean();

    /**
     * Writes only the stored preference. The bound noPicMode field is re-read from the preference
     * the next time refreshState runs.
     */
    public final Command<Boolean> noPicModeChangedCommand = new Command<>(noPicMode -> noPicModePreference.set
            (noPicMode));

    public final Command pushSettingsCommand = new Command<>(() -> activityRef.get().startActivity(
            new Intent(activityRef.get(), PushSettingActivity.class)));

    public final Command changeUserInfoCommand = new Command<>(
            () -> ChangeUserInfoActivity_.getIntentBuilder(activityRef.get()).start()
    );

    public final Command accountSafeCommand = new Command<>(
            () -> activityRef.get().startActivity(new Intent(activityRef.get(), AccountSafeActivity
                    .class)));

    /**
     * Deletion starts only from the confirm button's listener; cancelling the dialog leaves the
     * cache untouched.
     */
    public final Command clearCacheCommand = new Command<>(() -> DialogUtil.showConfirm(activityRef.get(),
            "", true, "确定清除缓存？", "取消", "确定", (dialog, which) -> clearCache
            ()));

    public final Command myInvitedUsersCommand = new Command<>(
            () -> MyInvitedUsersActivity_.intent(activityRef.get()).start()
    );

    /**
     * Requests READ_PHONE_STATE at runtime first. The response screen opens only when the
     * permission is granted, and a denial does nothing.
     */
    public final Command userResponseCommand = new Command<>(
            () -> new RxPermissions(activityRef.get())
                    .request("android.permission.READ_PHONE_STATE")
                    .subscribe((Action1<Boolean>) granted -> {
                        if (granted) {
                            UserResponseActivity_.intentBuilder(activityRef.get()).start();
                        }
                    })
    );

    /**
     * Shows a share dialog built from ShareViewModel's default parameters. Because setCancelable
     * is false, a back press or an outside tap will not dismiss it.
     */
    public final Command feedbackCommand = new Command<>(() -> {
        ShareDialog dialog = new ShareDialogBuilder().setShareParams(ShareViewModel.defaultParams()).build();
        dialog.setCancelable(false);
        dialog.show(fragmentRef.get(), "");
    });

    public final Command aboutCommand = new Command<>(() -> AboutActivity_.intent(activityRef.get()).start());

    public final Command logoutCommand = new Command<>(() -> DialogUtil.showConfirm(activityRef.get(),
            "", true, "确定退出登录?", "我再想想", "确定", (dialog, which) -> {
                // Logs out first, then broadcasts logoutEvent so its Messenger listeners can react
                // before the index screen is brought up.
                AccountManager.getInstance().logout2();
                Messenger.getDefault().send(MemberCenterViewModel2.logoutEvent);

                Intent intent = new Intent(activityRef.get(), IndexActivity.class);
                // FLAG_ACTIVITY_SINGLE_TOP reuses IndexActivity if it is already on top of the
                // task, instead of stacking a new instance.
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                activityRef.get().startActivity(intent);
            }
    ));

    /**
     * The version and the switch are read synchronously. The cache size is measured on an io
     * thread, and when that finishes ObservableBooleanSetter writes the mapped true into
     * clearingCache on the main thread.
     */
    private void refreshState() {
        versionText.set("当前版本：" + ClipboardUtils.getVersionName(activityRef.get()));
        noPicMode.set(noPicModePreference.get());
        Observable.just("")
                .map(s -> {
                    updateCacheSize();
                    return true;
                })
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ObservableBooleanSetter.create(clearingCache));
    }

    private void updateCacheSize() {
        cacheSize.set(StorageUtils.formatSize(StorageUtils.getDirSize(StorageUtils.cacheDir)));
    }

    private void clearCache() {
        // clearingCache stays false while deletion and re-measurement run on a new thread; the
        // final mapped true sets it back on the main thread. The two map steps are chained so the
        // size is measured only after deleteFile returns.
        clearingCache.set(false);
        Observable.just("")
                .map(s -> {
                    StorageUtils.deleteFile(StorageUtils.cacheDir.getAbsolutePath(), false);
                    return true;
                })
                .map(aBoolean -> {
                    updateCacheSize();
                    return true;
                })
                .subscribeOn(Schedulers.newThread())
                .unsubscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ObservableBooleanSetterAction.create(clearingCache));
    }
}
