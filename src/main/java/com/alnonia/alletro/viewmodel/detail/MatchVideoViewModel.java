/*
 * Loads one match video page from MatchApi and turns the reply into bindable state. That state is
 * a playback URL sized to the screen, a cover and title, share parameters broadcast through the
 * Messenger, a list of explanation items and a list of video items. The constructor fires the
 * request at once, and shareCommand fires it again. videoPageInfoResponse, the main-thread
 * EventBus @Subscribe method for MatchVideo, fills every field. openBrowserCommand does nothing
 * until a reply has set videoUrl.
 */
package com.alnonia.alletro.viewmodel.detail;

import android.app.Activity;
import android.content.Intent;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.net.Uri;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.mvvm.binding.command.Command;
import com.alnonia.alletro.R;
import com.alnonia.alletro.model.ShareParams;
import com.alnonia.alletro.model.response.match.MatchVideo;
import com.alnonia.alletro.network.ApiClient;
import com.alnonia.alletro.network.ApiSubscriber;
import com.alnonia.alletro.api.match.MatchApi;
import com.alnonia.alletro.ui.DensityUtils;
import com.alnonia.alletro.viewmodel.base.BaseViewModel;
import com.alnonia.alletro.viewmodel.detail.item.ExplainViewModel;
import com.alnonia.alletro.viewmodel.match.spread.MatchVideoItemViewModel;

import me.tatarka.bindingcollectionadapter.ItemView;
import me.tatarka.bindingcollectionadapter.BaseItemViewSelector;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import rx.Observable;


public class MatchVideoViewModel extends BaseViewModel {

    private String matchId = "";
    private String videoId = "";

    public final ObservableField<Uri> coverUri = new ObservableField<>();
    public final ObservableField<String> videoUrl = new ObservableField<>();
    public final ObservableField<String> videoTitle = new ObservableField<>();
    public final ObservableField<String> videoCountText = new ObservableField<>();
    /**
     * Starts at 3. The response handler sets 2 when the reply or its data is null, and 0
     * otherwise.
     */
    public final ObservableInt loadingState = new ObservableInt(3);
    public final ObservableBoolean hasVideos = new ObservableBoolean();

    /**
     * Runs the page request again. The ShareParams broadcast happens in the response handler once
     * the reply arrives.
     */
    public final Command shareCommand = new Command<>(() -> {
        requestVideoPage();
    });
    public final Command openBrowserCommand = new Command<>(() -> {
        String url = videoUrl.get();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        // activityRef must still hold the activity when the command runs.
        activityRef.get().startActivity(intent);
    });

    public final ObservableArrayList<BaseViewModel> infoItems = new ObservableArrayList<>();
    public final BaseItemViewSelector<BaseViewModel> infoItemBinding = new BaseItemViewSelector<BaseViewModel>() {
        @Override
        public void select(ItemView itemBinding, int position, BaseViewModel item) {
            itemBinding.set(30, R.layout.layout_item_match_video);
        }
    };
    public final ObservableArrayList<BaseViewModel> videoItems = new ObservableArrayList<>();
    public final BaseItemViewSelector<BaseViewModel> videoItemBinding = new BaseItemViewSelector<BaseViewModel>() {
        @Override
        public void select(ItemView itemBinding, int position, BaseViewModel item) {
            itemBinding.set(30, R.layout.item_video_info);
        }
    };

    public MatchVideoViewModel(Activity activity, FragmentManager fragment, String toolbarTitle, String videoId) {
        super(activity, fragment);
        this.matchId = toolbarTitle;
        this.videoId = videoId;

        requestVideoPage();
    }

    private void requestVideoPage() {
        // just/map/subscribe run synchronously on the calling thread. The chain ends in enqueue on
        // the returned wrapper, given an ApiSubscriber built from a fresh EventBus and this view
        // model.
        Observable.just(ApiClient.createApiService(MatchApi.class))
                .map(matchApi -> matchApi.loadGameVideo(videoId))
                .subscribe(wrapper -> wrapper.enqueue(new ApiSubscriber(new EventBus(), this, true)));
    }

    /**
     * Reused across replies: each one overwrites title, url, image path and tag before the object
     * is sent.
     */
    private ShareParams shareParams = new ShareParams(3000);
    /**
     * Position counter for the video loop below. It is reset before each pass so the last-item
     * flag is computed afresh.
     */
    private int itemIndex = 0;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void videoPageInfoResponse(MatchVideo matchVideo) {
        if (matchVideo == null || matchVideo.getData() == null) {
            // A missing reply or missing data returns before the clears, so the lists and fields
            // keep their previous contents.
            loadingState.set(2);
            return;
        }

        loadingState.set(0);
        // Both lists are cleared so a repeated request replaces the items instead of appending to
        // them.
        infoItems.clear();
        videoItems.clear();
        if (matchVideo.getData().getData() != null) {
            // Cover and title are only overwritten when non-empty, so a reply without them keeps
            // the previous values.
            if (!TextUtils.isEmpty(matchVideo.getData().getData().getVideo_cover())) {
                coverUri.set(Uri.parse(matchVideo.getData().getData().getVideo_cover()));
            }
            if (!TextUtils.isEmpty(matchVideo.getData().getData().getTitle())) {
                videoTitle.set(matchVideo.getData().getData().getTitle());
            }
            // The vid is concatenated into the format string, and the two %s slots take the screen
            // width and the screen height minus 20 dp in pixels. On a 1080x1920 screen where 20 dp
            // is 60 px, the URL ends with width=1080 and height=1860.
            String video = String.format("http://tool.app.example/apimatch/Videotest?vid=" + matchVideo.getData().getData().getVid() + "&width=%s&height=%s",
                    DensityUtils.getScreenWidth(activityRef.get()), DensityUtils.getScreenHeight(activityRef.get()) - DensityUtils.dpToPx(activityRef.get(), 20.0F));
            videoUrl.set(video);

            // Share data is only built and sent when the inner data object exists.
            shareParams.setTitle(matchVideo.getData().getData().getTitle());
            shareParams.setUrl(video);
            shareParams.setImagePath(matchVideo.getData().getData().getVideo_cover());
            shareParams.setTag(2);
            com.mvvm.binding.messenger.Messenger.getDefault().send(shareParams, PkImageViewModel.shareFinishEvent);
        }

        if (matchVideo.getData().getExplain() != null) {
            // Explanations go into videoItems, which binds item_video_info. Each one gets the
            // constant 2 as its last argument.
            Observable.from(matchVideo.getData().getExplain())
                    .subscribe(explain -> videoItems.add(new ExplainViewModel(activityRef.get(), fragmentRef.get(), explain, 2)));
        }

        itemIndex = 0;
        if (matchVideo.getData().getVideo() != null) {
            // hasVideos and the count text stay untouched when the video list is null. An empty
            // list gives false and "(0)".
            hasVideos.set(!matchVideo.getData().getVideo().isEmpty());
            videoCountText.set("(" + matchVideo.getData().getVideo().size() + ")");
            // from/subscribe run synchronously in list order, so itemIndex matches each element's
            // position: with three videos, only the third gets true as its last-item flag. Videos
            // go into infoItems, which binds layout_item_match_video.
            Observable.from(matchVideo.getData().getVideo())
                    .subscribe(video -> {
                        infoItems.add(new MatchVideoItemViewModel(activityRef.get(), fragmentRef.get(), video,
                                itemIndex == matchVideo.getData().getVideo().size() -1));
                        itemIndex++;
                    });
        }
    }
}
