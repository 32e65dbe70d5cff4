/*
 * Lists the users this account has invited. The constructor sets the thank-you line and starts the
 * request. The main-thread handler for MyInvitedUsers rebuilds the item list with one
 * InvitedUserItemViewModel per user, and every row uses the same layout. A command opens the
 * invite-code screen.
 */
package com.alnonia.alletro.viewmodel.membercenter;

import android.app.Activity;
import android.content.Context;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.graphics.Color;
import android.support.v4.app.FragmentManager;
import android.text.style.ForegroundColorSpan;

import com.alnonia.alletro.R;
import com.alnonia.alletro.app.membercenter.MyInviteCodeActivity_;
import com.alnonia.alletro.model.response.membercenter.MyInvitedUsers;
import com.alnonia.alletro.model.response.membercenter.User;
import com.alnonia.alletro.network.ApiClient;
import com.alnonia.alletro.passportapi.DialogSubscriber;
import com.alnonia.alletro.passportapi.ResponseChecker;
import com.alnonia.alletro.passportapi.account.AccountApi;
import com.alnonia.alletro.ui.SpannableBuilder;
import com.alnonia.alletro.viewmodel.base.BaseViewModel;

import me.tatarka.bindingcollectionadapter.ItemView;
import me.tatarka.bindingcollectionadapter.BaseItemViewSelector;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import rx.functions.Action1;
import rx.Observable;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;


public class InvitedUsersViewModel extends BaseViewModel {
    /**
     * Starts at 3 and is set to 0 once a reply arrives.
     */
    public final ObservableInt state = new ObservableInt(3);

    public final ObservableField<SpannableBuilder> thanksText = new ObservableField<>();

    public final ObservableBoolean hasInvitedUsers = new ObservableBoolean();

    public final com.mvvm.binding.command.Command refreshCommand = new com.mvvm.binding.command.Command<>(this::loadInvitedUsers);

    /**
     * Opens the invite-code activity from the current activity.
     */
    public final com.mvvm.binding.command.Command inviteCommand = new com.mvvm.binding.command.Command<>(() -> MyInviteCodeActivity_.intent(activityRef.get()).start());

    public final ObservableArrayList<BaseViewModel> items = new ObservableArrayList<>();

    /**
     * Every row gets the invited-user layout, whatever its position or type.
     */
    public final BaseItemViewSelector<BaseViewModel> itemBinding = new BaseItemViewSelector<BaseViewModel>() {
        @Override
        public void select(ItemView itemBinding, int position, BaseViewModel item) {
            itemBinding.set(30, R.layout.layout_invited_item);
        }
    };

    public InvitedUsersViewModel(Context context, Activity activity, FragmentManager fragment) {
        super(context, activity, fragment);

        com.mvvm.binding.messenger.Messenger.getDefault().send(loadDataFinishEvent);
        // Built from three spans: grey text, an orange letter, then grey text again.
        thanksText.set(new SpannableBuilder("感谢你推荐Novi",
                new ForegroundColorSpan(Color.parseColor("#9E9E9E")))
                .appendSpan("x", new ForegroundColorSpan(Color.parseColor("#FF5A00")))
                .appendSpan("™ 给你的朋友", new ForegroundColorSpan(Color.parseColor("#9E9E9E"))));

        loadInvitedUsers();
    }

    /**
     * Same pattern as the invite-code request: the call runs on a new thread and the result goes
     * to DialogSubscriber on the main thread.
     */
    private void loadInvitedUsers() {
        Observable.just(ApiClient.createPassportService(AccountApi.class))
                .flatMap(AccountApi::listMyInvitedUsers)
                .map(new ResponseChecker())
                .subscribeOn(Schedulers.newThread())
                .unsubscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DialogSubscriber(context, this));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void invitedUsersResponse(MyInvitedUsers value) {
        // Any reply moves state away from its initial value, even a reply with no users.
        state.set(0);
        // True only when the list is non-null and holds at least one user.
        hasInvitedUsers.set(value.getInvited_users() != null && !value.getInvited_users().isEmpty());

        // Cleared before it is refilled, so a refresh replaces the rows instead of appending to
        // them; a null list leaves it empty.
        items.clear();
        // Observable.from with no scheduler runs synchronously here, so all rows are added before
        // the handler returns.
        if (value.getInvited_users() != null)
            Observable.from(value.getInvited_users()).subscribe((Action1<User>) invitedUser ->
                    items.add(new InvitedUserItemViewModel(activityRef.get(), fragmentRef.get(), invitedUser)));
    }

}
