/*
 * Backs one row of the flash list: it copies a Flash into bindable fields, builds up to nine photo
 * thumbnails and drives the like button. Like state flows through Messenger channels keyed by an
 * event name plus the flash id. The constructor listens on these channels, while checkLikeStatus,
 * like and unlike send the requests. The response handlers then publish the new state and a count
 * change of plus or minus one on those channels instead of setting fields directly. Every model
 * registered for the same flash id therefore updates together, and the Flash object's like count
 * is kept in step.
 */
package com.alnonia.alletro.viewmodel.flash;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.net.Uri;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.alnonia.alletro.R;
import com.alnonia.alletro.app.AlleTroApplication;
import com.alnonia.alletro.network.ApiClient;
import com.alnonia.alletro.newpentaq.bean.index.ShareParamBean;
import com.alnonia.alletro.newpentaq.view.index.FlashDetailActivity;
import com.alnonia.alletro.model.response.flash.Flash;
import com.alnonia.alletro.model.response.flash.IsLikeFlashes;
import com.alnonia.alletro.model.response.flash.LikeFlash;
import com.alnonia.alletro.model.response.flash.UnlikeFlash;
import com.alnonia.alletro.passportapi.DialogSubscriber;
import com.alnonia.alletro.passportapi.ResponseChecker;
import com.alnonia.alletro.passportapi.group.GroupApi;
import com.alnonia.alletro.ui.ShareHelper;
import com.alnonia.alletro.viewmodel.base.BaseViewModel;

import me.tatarka.bindingcollectionadapter.BaseItemViewSelector;
import me.tatarka.bindingcollectionadapter.ItemView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Item for show a flash info.
 */
public class FlashViewModel extends BaseViewModel{

    /**
     * Both names get the flash id appended at registration and send time, giving each flash its
     * own channel.
     */
    public final static String IS_LIKE_EVENT = "is_like_flash" + AlleTroApplication.EVENT_SUFFIX;
    public final static String LIKES_COUNT_EVENT = "FLASH_LIKES_COUNT_CHANGE" + AlleTroApplication.EVENT_SUFFIX;

    public final ObservableField<String> title = new ObservableField<>();
    public final ObservableField<String> content = new ObservableField<>();
    public final ObservableField<String> time = new ObservableField<>();
    public final ObservableField<String> likesCount = new ObservableField<>();
    public final ObservableField<String> repliesCount = new ObservableField<>();
    /**
     * Starts with the same URI the like listener uses for the not-liked state.
     */
    public final ObservableField<Uri> likeIcon = new ObservableField<>(Uri.parse("res:///2131493298"));

    public final ObservableBoolean isLiked = new ObservableBoolean();
    public final ObservableBoolean hasImages = new ObservableBoolean();

    public final com.mvvm.binding.command.Command openDetailCommand = new com.mvvm.binding.command.Command<>(() -> {
        // A model built with a null flash has nothing to open.
        if (this.flash == null) return;
        Intent intent = new Intent(context, FlashDetailActivity.class);
        // The id is passed as a string extra under the key flashId.
        intent.putExtra("flashId", String.valueOf(this.flash.getId()));
        context.startActivity(intent);
    });
    public final com.mvvm.binding.command.Command shareCommand = new com.mvvm.binding.command.Command<>(() -> {
        if (this.flash != null) {
            ShareParamBean shareInfo = new ShareParamBean();
            shareInfo.setTitle(this.flash.getTitle());
            shareInfo.setContent(this.flash.getContent());
            // A null or empty share_logo falls back to a fixed default image.
            shareInfo.setImageUrl(
                    TextUtils.isEmpty(this.flash.getShare_logo()) ? "http://img1.cdn.example/default.png" : this.flash.getShare_logo());
            shareInfo.setContentUrl(this.flash.getShare_url());
            ShareHelper.getInstance().show(activityRef.get(),shareInfo);
        }
    });
    public final com.mvvm.binding.command.Command likeCommand = new com.mvvm.binding.command.Command<>(() -> {
        // The choice uses the current isLiked; that flag only changes after the server answers and
        // the Messenger listener runs.
        if (isLiked.get()){
            unlike();
        }else{
            like();
        }
    });

    public final ObservableArrayList<BaseViewModel> items = new ObservableArrayList<>();
    public final BaseItemViewSelector<BaseViewModel> itemBinding = new BaseItemViewSelector<BaseViewModel>() {
        @Override
        public void select(ItemView itemBinding, int position, BaseViewModel item) {
            itemBinding.set(30, R.layout.item_flash_list_photo);
        }
    };

    /**
     * Stays null when the constructor receives null; in that case no fields, photos or listeners
     * are set up.
     */
    private Flash flash;

    public FlashViewModel(Context context, Activity activity, FragmentManager fragment, Flash flash) {
        super(context, activity, fragment);
        if (null == flash) return;
        this.flash = flash;
        populateFields();
        // The listener swaps the icon between two resource URIs to match the received like state.
        com.mvvm.binding.messenger.Messenger.getDefault().register(this, IS_LIKE_EVENT + flash.getId(), Boolean.class,(isLike)->{
            isLiked.set(isLike);
            if (isLike) {
                likeIcon.set(Uri.parse("res:///2131493299"));
            } else {
                likeIcon.set(Uri.parse("res:///2131493298"));
            }
        });
        // A negative delta is applied only while the count is above zero: count 3 with -1 becomes
        // 2, but count 0 with -1 stays 0.
        com.mvvm.binding.messenger.Messenger.getDefault().register(this, LIKES_COUNT_EVENT + flash.getId(), Integer.class,(likeStamp)->{
            if (likeStamp < 0) {
                if (flash.getLikes_count() > 0) {
                    flash.setLikes_count(flash.getLikes_count() + likeStamp);
                }
            } else {
                flash.setLikes_count(flash.getLikes_count() + likeStamp);
            }
            // The new count is written back into the Flash object before the text is updated, so
            // later deltas build on it.
            likesCount.set(String.valueOf(flash.getLikes_count()));
        });
        // Runs after both listeners are registered, so the status answer can update this model.
        checkLikeStatus();
    }

    private void checkLikeStatus() {
        // The answer is handled in isLikeResponse.
        Observable.just(ApiClient.createPassportService(GroupApi.class))
                .flatMap(api -> api.listIsLikeFlashes(String.valueOf(flash.getId())))
                .map(new ResponseChecker())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DialogSubscriber(context, this, false));
    }

    private void like(){
        if (null == flash) return;
        // A successful answer reaches likeResponse.
        Observable.just(ApiClient.createPassportService(GroupApi.class))
                .flatMap(api -> api.addFlashLike(""+flash.getId()))
                .map(new ResponseChecker())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DialogSubscriber(context, this));
    }

    private void unlike(){
        if (null == flash) return;
        // A successful answer reaches unLikeResponse.
        Observable.just(ApiClient.createPassportService(GroupApi.class))
                .flatMap(api -> api.deleteMyFlashLike(""+flash.getId()))
                .map(new ResponseChecker())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DialogSubscriber(context, this));
    }

    private void populateFields() {
        title.set(flash.getTitle());
        content.set(flash.getContent());
        time.set(flash.getTimeymd());
        likesCount.set(String.valueOf(flash.getLikes_count()));
        repliesCount.set(String.valueOf(flash.getReplies_count()));
        // True only for a non-null, non-empty image list.
        hasImages.set(null != flash.getImgurl() && !flash.getImgurl().isEmpty());
        if (null == flash.getImgurl()) return;
        // at most nine pictures are shown
        for (int i=0; i< flash.getImgurl().size() && i<9; i++){
            // Each thumbnail gets its own copy of the full URL list plus its index: twelve URLs
            // give nine thumbnails, each holding all twelve, so the viewer can page through every
            // image.
            items.add(new PhotoViewModel(activityRef.get(),fragmentRef.get(), new java.util.ArrayList<>(flash.getImgurl()), i));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void isLikeResponse(IsLikeFlashes isLikeFlashes) {
        if (flash != null && isLikeFlashes != null) {
            // The map is keyed by the flash id as a string; with no entry for this id, nothing is
            // sent.
            Boolean result = isLikeFlashes.getIs_likes().get(String.valueOf(flash.getId()));
            if (result != null) com.mvvm.binding.messenger.Messenger.getDefault().send(result, IS_LIKE_EVENT + flash.getId());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void likeResponse(LikeFlash likeFlash) {
        if (flash != null && likeFlash != null) {
            // Publishes on the shared channels rather than setting fields, so every model for this
            // id shows liked and adds one to its count.
            com.mvvm.binding.messenger.Messenger.getDefault().send(true, IS_LIKE_EVENT + flash.getId());
            com.mvvm.binding.messenger.Messenger.getDefault().send(1, LIKES_COUNT_EVENT + flash.getId());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void unLikeResponse(UnlikeFlash unlikeFlash) {
        if (flash != null && unlikeFlash != null) {
            // Publishes not-liked and minus one; the count listener ignores the decrement once the
            // count is zero.
            com.mvvm.binding.messenger.Messenger.getDefault().send(false, IS_LIKE_EVENT + flash.getId());
            com.mvvm.binding.messenger.Messenger.getDefault().send(-1, LIKES_COUNT_EVENT + flash.getId());
        }
    }

}
