/*
 * Loads and shows one report image for a game and match pair and prepares the parameters for
 * sharing it. loadPkImage sends the request, and pkImageResponse sets loadState to 2 for an empty
 * image or to 0 on success. On success it also fills the image fields, the share parameters and a
 * date headline. shareTypeCommand later sends the share parameters once an image exists.
 * shareCommand calls recordMatchView for logged-in users, and readCallBackResponse shows a dialog
 * at most once.
 */
package com.alnonia.alletro.viewmodel.detail;

import android.app.Activity;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.net.Uri;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.mvvm.binding.command.Command;
import com.alnonia.alletro.account.AccountManager;
import com.alnonia.alletro.app.AlleTroApplication;
import com.alnonia.alletro.dialog.CallBackDialogWrapper;
import com.alnonia.alletro.model.ShareParams;
import com.alnonia.alletro.model.response.match.MatchPKImageReadCallBack;
import com.alnonia.alletro.model.response.pkinfo.PKImage;
import com.alnonia.alletro.network.ApiClient;
import com.alnonia.alletro.network.ApiSubscriber;
import com.alnonia.alletro.api.pkinfo.PkInfoApi;
import com.alnonia.alletro.ui.TimeUtils;
import com.alnonia.alletro.viewmodel.base.BaseViewModel;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import rx.functions.Action1;
import rx.Observable;


/**
 * pk战报和pk数据详情
 */

public class PkImageViewModel extends BaseViewModel {

    public static final String dataLoadFinishEvent = "pk_image_data_load_finish" + AlleTroApplication.TOKEN_SUFFIX;

    public static final String shareFinishEvent = "pk_image_data_share_finish" + AlleTroApplication.TOKEN_SUFFIX;
    private String gameId = "";
    private String matchId = "";
    private String currentImageUrl = "";
    private ShareParams shareParams = new ShareParams();


    public PkImageViewModel(Activity context, FragmentManager fragment, String id, String tag) {
        super(context, fragment);
        // The id argument is stored as gameId and the tag as matchId; loadMatchImage and
        // recordMatchView take them in opposite order.
        this.gameId = id;
        this.matchId = tag;
        loadPkImage();
    }

    private void loadPkImage() {
        // A retry after a failed load (state 2) forces the error page visible again.
        if (loadState.get() == 2) {
            errorVisible.set(true);//强制显示错误页
        }
        loading.set(true);
        Observable.just(ApiClient.createApiService(PkInfoApi.class)).map(api -> api.loadMatchImage(gameId, matchId))
                .subscribe((Action1<Call>) call -> {
                    call.enqueue(new ApiSubscriber(new org.greenrobot.eventbus.EventBus(), this, true));
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pkImageResponse(PKImage image) {
        // getImage() is read without a null check, so the response must carry an image object.
        currentImageUrl = image.getImage().getShowImg();
        loading.set(false);
        // An empty or missing image address counts as failure, and state 2 shows the error page.
        if (TextUtils.isEmpty(currentImageUrl)) {
            loadState.set(2);//设置加载失败显示错误页
        } else {
            loadState.set(0);
            imageUri.set(Uri.parse(currentImageUrl));
            imageUrl.set(currentImageUrl);
            // The headline is the game time as month and day, for example "03月15日", and this
            // string is sent on dataLoadFinishEvent.
            String title = TimeUtils.formatTimestamp(image.getImage().getGameTime(), "MM月dd日");

            com.mvvm.binding.messenger.Messenger.getDefault().send(title, dataLoadFinishEvent);
            // Report code "3" gives the title "数据" and tag 1; any other code gives "战报" and tag 0.
            shareParams.setTitle("3".equals(image.getImage().getReport()) ? "数据" : "战报");
            shareParams.setText(image.getImage().getComment());
            shareParams.setTag(("3".equals(image.getImage().getReport()) ? 1 : 0));
        }
    }

    public final ObservableBoolean loading = new ObservableBoolean();
    public final ObservableField<Uri> imageUri = new ObservableField<>();
    public final ObservableField<String> imageUrl = new ObservableField<>();
    /**
     * 3 is the starting value before any response. The load path sets only 0 or 2, while
     * shareTypeCommand stores whatever value it is given.
     */
    public final ObservableInt loadState = new ObservableInt(3);//0: 加载成功，2: 加载失败
    public final ObservableBoolean shared = new ObservableBoolean(false);
    public final ObservableBoolean errorVisible = new ObservableBoolean(true);//false: 错误页不显示，true: 错误页显示
    public final Command retryCommand = new Command<>(() -> loadPkImage());

    /**
     * Stores the given value in loadState first. Only 0 with a loaded image hides the error page,
     * copies the image address into the share parameters and sends them.
     */
    public final Command<Integer> shareTypeCommand = new Command<>(type -> {
        loadState.set(type);
        if (type == 0 && !TextUtils.isEmpty(currentImageUrl)) {
            errorVisible.set(false);//分享图片不显示错误页
            shareParams.setImagePath(currentImageUrl);
            com.mvvm.binding.messenger.Messenger.getDefault().send(shareParams, shareFinishEvent);
        }
    });
    public final Command shareCommand = new Command<>(() -> share());

    /**
     * Skipped once shared is set. For a logged-out user the filter drops the manager, so no
     * request is made.
     */
    private void share() {
        if (shared.get()) return;
        Observable.just(AccountManager.getInstance())
                .filter(AccountManager::isLoggedIn)
                .subscribe((Action1<AccountManager>) ac -> {
                    Observable.just(ApiClient.createApiService(PkInfoApi.class)).map(api -> api.recordMatchView(matchId, gameId))
                            .subscribe((Action1<Call>) call -> {
                                call.enqueue(new ApiSubscriber(new org.greenrobot.eventbus.EventBus(), this, true));
                            });
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void readCallBackResponse(MatchPKImageReadCallBack callBack) {
        // Shows the dialog only the first time and only when a fragment manager exists; setting
        // shared then also blocks later share() calls.
        if (shared.get() || fragmentRef == null) return;
        shared.set(true);
        new CallBackDialogWrapper.CallBackDialogBuilder().setText("社区经验UP~").build().show(fragmentRef.get(), "");
    }
}
