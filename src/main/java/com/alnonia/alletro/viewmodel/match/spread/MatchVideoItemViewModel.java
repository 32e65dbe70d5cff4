/*
 * Backs one video row: bindVideo copies the video's creation time, title and thumbnail Uri into
 * observable fields, and playCommand opens the video player activity with the video's title and
 * URI. With a null video the fields stay empty and playCommand does nothing. The featured flag is
 * stored as given and is independent of the video.
 */
package com.alnonia.alletro.viewmodel.match.spread;

import android.app.Activity;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.net.Uri;
import android.support.v4.app.FragmentManager;

import com.mvvm.binding.command.Command;
import com.alnonia.alletro.app.VideoPlayActivity_;
import com.alnonia.alletro.model.response.match.MatchVideo;
import com.alnonia.alletro.viewmodel.base.BaseViewModel;

public class MatchVideoItemViewModel extends BaseViewModel {

    public final ObservableField<String> createTime = new ObservableField<>();
    public final ObservableField<String> title = new ObservableField<>();
    public final ObservableField<Uri> thumbUri = new ObservableField<Uri>();
    public final ObservableBoolean featured = new ObservableBoolean();
    public final Command playCommand;

    private MatchVideo.Data.VideoEntity video;

    public MatchVideoItemViewModel(Activity activity, FragmentManager fragmentActy,
                                   MatchVideo.Data.VideoEntity video, boolean isFeatured) {
        super(activity, fragmentActy);
        // The null check in the lambda guards against a null video when the command runs; the
        // constructor stores the video after this command is built.
        playCommand = new Command(() -> {
            if (this.video != null) {
                // The player gets its title and URL through the generated intent builder and
                // starts from the held activity.
                VideoPlayActivity_.intent(activityRef.get()).title(MatchVideoItemViewModel.this.video.getTitle())
                        .videoUrl(MatchVideoItemViewModel.this.video.getUri())
                        .start();
            }
        });
        this.video = video;
        featured.set(isFeatured);
        bindVideo();
    }

    private void bindVideo() {
        if (video == null) {
            return;
        }
        createTime.set(video.getCreate_time());
        title.set(video.getTitle());
        // Uri.parse is given the thumb string directly, with no empty check.
        thumbUri.set(Uri.parse(video.getThumb()));
    }
}
