/*
 * Supplies the member-center profile header, either for the logged-in account or for another user
 * identified by passport id. refresh chooses the source: for the account's own profile it asks
 * AccountManager to reload passport info, and otherwise it calls getUser on a background thread.
 * The User handler, which runs on the main thread, fills the bindable fields and then sends
 * refreshFinishEvent and infoFinishEvent, so MemberCenterViewModel2 can build or refresh its
 * detail part. Nickname-change and avatar-change events also trigger refresh.
 */
package com.alnonia.alletro.viewmodel.membercenter;

import android.app.Activity;
import android.content.Context;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.net.Uri;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.alnonia.alletro.R;
import com.alnonia.alletro.account.AccountManager;
import com.alnonia.alletro.app.membercenter.ChatDetailActivity_;
import com.alnonia.alletro.app.membercenter.ChatListActivity_;
import com.alnonia.alletro.app.membercenter.UserInfoActivity_;
import com.alnonia.alletro.dialog.ExplainDialogBinding;
import com.alnonia.alletro.model.response.Star;
import com.alnonia.alletro.model.response.membercenter.User;
import com.alnonia.alletro.network.ApiClient;
import com.alnonia.alletro.passportapi.DialogSubscriber;
import com.alnonia.alletro.passportapi.ResponseChecker;
import com.alnonia.alletro.passportapi.account.AccountApi;
import com.alnonia.alletro.viewmodel.base.BaseViewModel;
import com.alnonia.alletro.viewmodel.star.StarItemViewModel;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import rx.Observable;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;


public class MemberInfoViewModel extends BaseViewModel {

    public final ObservableField<Uri> avatar = new ObservableField<>();

    /**
     * Placeholder shown until a reply supplies a display name.
     */
    public final ObservableField<String> nickName = new ObservableField<>("NickName");

    public final ObservableField<String> exp = new ObservableField<>();

    public final ObservableField<String> maskMobile = new ObservableField<>();

    public final ObservableField<String> maskEmail = new ObservableField<>();

    public final ObservableField<String> recoAvatar = new ObservableField<>();

    public final ObservableField<String> recoNickName = new ObservableField<>();

    /**
     * Default signature, kept unless a reply carries a non-empty one.
     */
    public final ObservableField<String> signature = new ObservableField<>("这人太懒,啥都没有留下");

    public final ObservableBoolean isStar = new ObservableBoolean();

    public final ObservableBoolean loaded = new ObservableBoolean();

    public final ObservableBoolean isVerified = new ObservableBoolean();

    public final ObservableBoolean isSelf = new ObservableBoolean(true);

    public final ObservableField<StarItemViewModel> starInfo = new ObservableField<>();

    public final com.mvvm.binding.command.Command explainCommand = new com.mvvm.binding.command.Command<>(() -> ExplainDialogBinding.builder()
            .coverRes(R.mipmap.iv_explain_lv_me)
            .title("你的社区星级")
            .words("星星的个数即是你当前的社区星级；通过阅读、分享、邀请等行为均可获得社区经验；当社区经验填满当前的星星即可升级。\nNovix希望与你一起成长。")
            .build().show(fragmentRef.get(), null));

    /**
     * Does nothing until a user has been loaded.
     */
    public final com.mvvm.binding.command.Command userInfoCommand = new com.mvvm.binding.command.Command<>(() -> {
        if (this.user != null) UserInfoActivity_.intentBuilder(activityRef.get()).setUser(this.user).start();
    });

    public final com.mvvm.binding.command.Command refreshCommand = new com.mvvm.binding.command.Command<>(this::refresh);

    /**
     * On the account's own profile this opens the chat list; on another user's profile it opens a
     * chat with that user once the user is loaded, and does nothing before that.
     */
    public final com.mvvm.binding.command.Command chatCommand = new com.mvvm.binding.command.Command<>(() -> {

        if (isSelf.get()) {
            ChatListActivity_.intent(context).start();
        } else {
            if (this.user != null) {
                ChatDetailActivity_.intent(context)
                        .userId(this.user.getUid()).userName(this.user.getDisplay_name()).start();
            }
        }
    });

    /**
     * The last User passed to the handler. A null one sets this to null, which turns the user-info
     * and chat commands into no-ops for other users.
     */
    private User user;

    /**
     * Used only for the remote lookup, when the profile is not the account's own.
     */
    private String passportId;

    public MemberInfoViewModel(Context context, Activity activity, FragmentManager fragment,
                               boolean isSelf, String passportId) {
        super(context, activity, fragment);

        this.isSelf.set(isSelf);
        this.passportId = passportId;

        // Balanced by MemberCenterViewModel2.release, which unregisters this instance.
        AccountManager.getInstance().register(this);

        com.mvvm.binding.messenger.Messenger.getDefault().register(activity, NicknameViewModel.CHANGE_NICKNAME_SUCCESS_EVENT,
                this::refresh);
        com.mvvm.binding.messenger.Messenger.getDefault().register(activity, AvatarViewModel.CHANGE_AVATAR_SUCCESS_EVENT, String.class,
                path -> refresh());

        // Another user's profile is fetched at once; the account's own profile waits for a refresh
        // command or event.
        if (!isSelf) refreshCommand.execute();
    }

    private void refresh() {
        if (isSelf.get()) {
            // Nothing is requested for the own profile while no one is logged in.
            if (AccountManager.getInstance().isLoggedIn()) {
                // Observable.just with no scheduler runs loadPassportInfo synchronously on the
                // calling thread.
                Observable.just(AccountManager.getInstance())
                        .subscribe((rx.functions.Action1<AccountManager>) manager -> manager.loadPassportInfo(context));
            }
        } else {
            // The remote fetch runs on the io scheduler and its result is delivered on the main
            // thread; the extra false argument goes to DialogSubscriber as given.
            Observable.just(ApiClient.createPassportService(AccountApi.class))
                    .flatMap(api -> api.getUser(passportId))
                    .map(new ResponseChecker())
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DialogSubscriber(context, this, false));
        }
    }

    /**
     * Handles a User on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UserInfo(User item) {
        this.user = item;

        if (item != null) {
            exp.set(String.valueOf(item.getExp()));
            // Avatar and signature are overwritten only by non-empty values, so earlier values
            // survive a reply that lacks them.
            if (!TextUtils.isEmpty(item.getAvatar()))
                avatar.set(Uri.parse(item.getAvatar()));
            nickName.set(item.getDisplay_name());
            maskMobile.set(item.getMask_mobile());
            maskEmail.set(item.getMask_email());
            recoAvatar.set(item.getReco_avatar());
            recoNickName.set(item.getReco_display_name());
            loaded.set(true);

            // A star count of 0 or less leaves isStar false. The star widget is still built from
            // the count, the fill cast to float, and the two colours.
            isStar.set(item.getStar() > 0);
            starInfo.set(new StarItemViewModel(activityRef.get(),
                    new Star(item.getStar(), (float) item.getStar_fill(), item.getStar_color(), item.getStar_border_color())));

            if (!TextUtils.isEmpty(item.getSignature()))
                signature.set(item.getSignature());
        }

        // Both events are sent on every call, including for a null user, so listeners learn that
        // the refresh ended either way.
        com.mvvm.binding.messenger.Messenger.getDefault().send(MemberCenterViewModel2.refreshFinishEvent);
        com.mvvm.binding.messenger.Messenger.getDefault().send(item, MemberCenterViewModel2.infoFinishEvent);
    }

}
