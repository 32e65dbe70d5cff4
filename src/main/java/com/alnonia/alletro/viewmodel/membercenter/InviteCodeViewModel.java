/*
 * Drives the invite-code screen: it requests the user's invite codes, turns the reply into
 * bindable text, and lets the user copy the shown code or move to the next one. The constructor
 * sends the request, and the main-thread handler for MyInviteCodes fills the observable fields
 * according to the result code. The code list and the running index are shared by that handler and
 * the switch command, so both pick a code with the same modulo rule. A share view model is rebuilt
 * after each reply from the share parameters this object holds.
 */
package com.alnonia.alletro.viewmodel.membercenter;

import android.app.Activity;
import android.content.Context;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.graphics.Color;
import android.support.v4.app.FragmentManager;
import android.text.style.ForegroundColorSpan;
import android.widget.Toast;

import com.alnonia.alletro.account.AccountManager;
import com.alnonia.alletro.model.ShareParams;
import com.alnonia.alletro.model.response.membercenter.MyInviteCodes;
import com.alnonia.alletro.network.ApiClient;
import com.alnonia.alletro.passportapi.DialogSubscriber;
import com.alnonia.alletro.passportapi.ResponseChecker;
import com.alnonia.alletro.passportapi.account.AccountApi;
import com.alnonia.alletro.ui.ClipboardUtils;
import com.alnonia.alletro.ui.SpannableBuilder;
import com.alnonia.alletro.viewmodel.base.BaseViewModel;
import com.alnonia.alletro.viewmodel.share.ShareViewModel;
import com.alnonia.alletro.viewmodel.star.StarItemViewModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import rx.Observable;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;


public class InviteCodeViewModel extends BaseViewModel {

    /**
     * Codes from the latest successful reply; the whole list is replaced on each result code 1.
     */
    private List<String> inviteCodes = new ArrayList<>();
    /**
     * Running count of codes shown so far. It grows on every switch and on every successful reply
     * and is never reset, so after a refresh the codes keep rotating from where they were instead
     * of starting again at the first one.
     */
    private int inviteIndex = 0;

    public final ObservableField<String> inviteCount = new ObservableField<>("0");

    public final ObservableField<String> currentInviteCode = new ObservableField<>();

    public final ObservableField<String> inviteCodeLabel = new ObservableField<>();

    public final ObservableField<SpannableBuilder> statusText = new ObservableField<>();

    public final ObservableField<SpannableBuilder> tipText = new ObservableField<>();

    public final ObservableBoolean hasInviteCodes = new ObservableBoolean();

    /**
     * Sends the same request as the constructor; its reply is handled by inviteCodeResponse.
     */
    public final com.mvvm.binding.command.Command refreshCommand = new com.mvvm.binding.command.Command<>(this::loadInviteCodes);

    /**
     * Copies the code currently bound to the screen and confirms with a short toast that names it.
     */
    public final com.mvvm.binding.command.Command copyCommand = new com.mvvm.binding.command.Command<>(() -> {
        ClipboardUtils.copyText(activityRef.get(), currentInviteCode.get());
        Toast.makeText(activityRef.get(), currentInviteCode.get() + "已复制", Toast.LENGTH_SHORT)
                .show();
    });

    /**
     * Shows the code at inviteIndex modulo the list size, then advances the index. With three
     * codes, successive switches show codes 0, 1, 2, 0 and the label reads 1, 2, 3, 1.
     */
    public final com.mvvm.binding.command.Command switchCommand = new com.mvvm.binding.command.Command<>(() -> {
        currentInviteCode.set(inviteCodes.get(inviteIndex++ % inviteCodes.size()));
        // label numbers the code just shown, starting at 1
        inviteCodeLabel.set("邀请码" + ((inviteIndex - 1) % inviteCodes.size() + 1) + ": ");
    });

    public final ObservableField<StarItemViewModel> starViewModel = new ObservableField<>();

    public final ObservableField<ShareViewModel> shareViewModel = new ObservableField<>();

    /**
     * Starts from ShareViewModel's defaults; only its URL changes, and only on a successful reply.
     */
    private ShareParams shareParams;

    public InviteCodeViewModel(Context context, Activity activity, FragmentManager fragment) {
        super(context, activity, fragment);

        // Sent once during construction, before the request starts.
        com.mvvm.binding.messenger.Messenger.getDefault().send(loadDataFinishEvent);

        shareParams = ShareViewModel.defaultParams();

        // The star widget is built from the logged-in account's big star, not from the invite-code
        // reply.
        starViewModel.set(new StarItemViewModel(activity,
                AccountManager.getInstance().getUser().getBigStar()));

        loadInviteCodes();
    }

    /**
     * Makes the request on a new thread and delivers the result on the main thread;
     * ResponseChecker checks the response before DialogSubscriber receives it together with this
     * view model.
     */
    private void loadInviteCodes() {
        Observable.just(ApiClient.createPassportService(AccountApi.class))
                .flatMap(AccountApi::showMyInviteCodes)
                .map(new ResponseChecker())
                .subscribeOn(Schedulers.newThread())
                .unsubscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DialogSubscriber(context, this));
    }

    /**
     * Handles the invite-code reply on the main thread. A null reply changes nothing, not even the
     * share view model.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void inviteCodeResponse(MyInviteCodes value) {
        if (value == null) return;

        // Cleared first, so only result code 1 leaves the code block visible.
        hasInviteCodes.set(false);

        switch (value.getResult_code()) {
            case 1:
                hasInviteCodes.set(true);

                inviteCodes = value.getInvite_codes();
                // Uses the same pick-and-advance rule as switchCommand, so the first reply shows
                // code 0 with the label 1.
                currentInviteCode.set(inviteCodes.get(inviteIndex++ % inviteCodes.size()));
                inviteCodeLabel.set("邀请码" + ((inviteIndex - 1) % inviteCodes.size() + 1) + ": ");
                inviteCount.set(String.valueOf(inviteCodes.size()));

                // Sharing points at the URL from this reply.
                shareParams.setUrl(value.getUrl());

                // Status sentence with the number of available codes shown in red; the number is
                // the size of the same list.
                statusText.set(new SpannableBuilder("本周你还有")
                        .appendSpan(value.getInvite_codes().size() + "",
                                new ForegroundColorSpan(Color.RED))
                        .append("个邀请码可用\n“你欣赏的好友应该很不错”"));

                tipText.set(new SpannableBuilder("·你邀请的好友将继承你当前的“社区星级”-1\n" +
                        "·当周的邀请次数用尽后会在下周恢复\n" +
                        "·邀请成功后你亦将获得社区经验"));

                break;
            // All codes are used up: only the status and a grey tip are set, and the code, count
            // and label keep any earlier values.
            case 2:
                statusText.set(new SpannableBuilder("本周你的邀请码均已使用，新邀请码将于每周五刷新"));

                tipText.set(new SpannableBuilder("无需注册也可以浏览Novix全部内容喔，" +
                        "没有邀请码也可以推荐给好友。", new ForegroundColorSpan(Color.parseColor("#9E9E9E"))));

                break;
            // Star level is too low: the status shows one star now and two stars as the level
            // needed, with the same grey tip as case 2.
            case 3:
                statusText.set(new SpannableBuilder("你的社区等级现在是")
                        .appendSpan("☆", new ForegroundColorSpan(Color.parseColor("#FF5A00")))
                        .append("\n当达到")
                        .appendSpan("☆☆", new ForegroundColorSpan(Color.parseColor("#FF5A00")))
                        .append("时你可以获得新的权限：邀请好友注册。"));

                tipText.set(new SpannableBuilder("无需注册也可以浏览Novix全部内容喔，" +
                        "没有邀请码也可以推荐给好友。", new ForegroundColorSpan(Color.parseColor("#9E9E9E"))));

                break;
            default:
                break;
        }

        // Rebuilt for every non-null reply, whatever the result code, so in cases 2 and 3 sharing
        // uses whatever URL shareParams already holds.
        shareViewModel.set(new ShareViewModel(context, activityRef.get(), fragmentRef.get(),
                shareParams, false, false, -1));
    }

}
