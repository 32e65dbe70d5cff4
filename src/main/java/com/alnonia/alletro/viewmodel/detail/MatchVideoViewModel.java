package com.alnonia.alletro.viewmodel.detail;

import android.app.Activity;
import android.content.Intent;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.net.Uri;
import android.support.v4.app.k;
import android.text.TextUtils;

import com.a.a.b.a;
import com.alnonia.alletro.R;
import com.alnonia.alletro.model.ShareParams;
import com.alnonia.alletro.model.response.match.MatchVideo;
import com.alnonia.alletro.network.ApiClient;
import com.alnonia.alletro.network.ApiSubscriber;
import com.alnonia.alletro.api.match.MatchApi;
import com.alnonia.alletro.util.ScreenUtils;
import com.alnonia.alletro.viewmodel.base.BaseViewModel;
import com.alnonia.alletro.viewmodel.detail.item.ExplainViewModel;
import com.alnonia.alletro.viewmodel.match.spread.MatchVideoItemViewModel;

import me.tatarka.bindingcollectionadapter.e;
import me.tatarka.bindingcollectionadapter.g;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.c;
import org.greenrobot.eventbus.i;

import rx.c_2;

/**
 * Loads one match video page and fills the player URL, the share parameters, the explain items and
 * the video list.
 */
public class MatchVideoViewModel extends BaseViewModel {

    private String matchId = "";
    private String videoId = "";

    public final ObservableField<Uri> coverUri = new ObservableField<>();
    public final ObservableField<String> videoUrl = new ObservableField<>();
    public final ObservableField<String> videoTitle = new ObservableField<>();
    public final ObservableField<String> videoCountText = new ObservableField<>();
    /**
     * Starts at 3. The response handler sets 2 when the body or its data is missing and 0
     * otherwise.
     */
    public final ObservableInt loadingState = new ObservableInt(3);
    public final ObservableBoolean hasVideos = new ObservableBoolean();

    public final a shareCommand = new a<>(() -> {
        requestVideoPage();
    });
    public final a openBrowserCommand = new a<>(() -> {
        String url = videoUrl.get();
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        activityRef.get().startActivity(intent);
    });

    public final ObservableArrayList<BaseViewModel> infoItems = new ObservableArrayList<>();
    public final g<BaseViewModel> infoItemBinding = new g<BaseViewModel>() {
        @Override
        public void a(e itemBinding, int position, BaseViewModel item) {
            itemBinding.a(30, R.layout.layout_item_match_video);
        }
    };
    public final ObservableArrayList<BaseViewModel> videoItems = new ObservableArrayList<>();
    public final g<BaseViewModel> videoItemBinding = new g<BaseViewModel>() {
        @Override
        public void a(e itemBinding, int position, BaseViewModel item) {
            itemBinding.a(30, R.layout.item_video_info);
        }
    };

    public MatchVideoViewModel(Activity activity, k fragment, String toolbarTitle, String videoId) {
        super(activity, fragment);
        this.matchId = toolbarTitle;
        this.videoId = videoId;

        requestVideoPage();
    }

    private void requestVideoPage() {
        c_2.a(ApiClient.createApiService(MatchApi.class))
                .d(matchApi -> matchApi.loadGameVideo(videoId))
                .a(wrapper -> wrapper.a(new ApiSubscriber(new c(), this, true)));
    }

    private ShareParams shareParams = new ShareParams(3000);
    private int itemIndex = 0;

    @i(a = ThreadMode.MAIN)
    public void videoPageInfoResponse(MatchVideo matchVideo) {
        // A null body or null data leaves every list and field as it was.
        if (matchVideo == null || matchVideo.getData() == null) {
            loadingState.set(2);
            return;
        }

        loadingState.set(0);
        // Both lists are cleared so that a repeated request replaces the items instead of
        // appending them.
        infoItems.clear();
        videoItems.clear();
        if (matchVideo.getData().getData() != null) {
            // An empty cover or title keeps the previous value rather than clearing it.
            if (!TextUtils.isEmpty(matchVideo.getData().getData().getVideo_cover())) {
                coverUri.set(Uri.parse(matchVideo.getData().getData().getVideo_cover()));
            }
            if (!TextUtils.isEmpty(matchVideo.getData().getData().getTitle())) {
                videoTitle.set(matchVideo.getData().getData().getTitle());
            }
            // Width is the full screen width and height is the screen height less 20dp. For
            // example, 1080x1920 with 20dp as 60px gives width=1080&height=1860.
            String video = String.format("http://tool.app.example/apimatch/Videotest?vid=" + matchVideo.getData().getData().getVid() + "&width=%s&height=%s",
                    ScreenUtils.getScreenWidth(activityRef.get()), ScreenUtils.getScreenHeight(activityRef.get()) - ScreenUtils.dpToPx(activityRef.get(), 20.0F));
            videoUrl.set(video);

            // These are set only when the inner data exists, so otherwise the share parameters
            // keep their last values.
            shareParams.setTitle(matchVideo.getData().getData().getTitle());
            shareParams.setUrl(video);
            shareParams.setImagePath(matchVideo.getData().getData().getVideo_cover());
            shareParams.setTag(2);
            com.a.a.c.a.a().a(shareParams, MatchShareViewModel.SHARE_PARAMS_TOKEN);
        }

        if (matchVideo.getData().getExplain() != null) {
            c_2.a(matchVideo.getData().getExplain())
                    .a(explain -> videoItems.add(new ExplainViewModel(activityRef.get(), fragmentRef.get(), explain, 2)));
        }

        // itemIndex is a field and must be reset before each list build, or the last-item flag is
        // computed from a stale count.
        itemIndex = 0;
        if (matchVideo.getData().getVideo() != null) {
            // A null video list leaves hasVideos and videoCountText unchanged, and an empty list
            // gives false and "(0)".
            hasVideos.set(!matchVideo.getData().getVideo().isEmpty());
            videoCountText.set("(" + matchVideo.getData().getVideo().size() + ")");
            c_2.a(matchVideo.getData().getVideo())
                    .a(video -> {
                        // Only the last video gets true: with 3 videos, indexes 0 and 1 pass false
                        // and index 2 passes true.
                        infoItems.add(new MatchVideoItemViewModel(activityRef.get(), fragmentRef.get(), video,
                                itemIndex == matchVideo.getData().getVideo().size() -1));
                        itemIndex++;
                    });
        }
    }
}
