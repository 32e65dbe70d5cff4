/*
 * Plays a single video in a frame sized to a 720:405 ratio, with a play overlay the user taps to
 * begin. The subclass binds the views, after which registerEvents hides the toolbar and binds the
 * title and background. onLoad marks the page started, and play then configures the video view,
 * controller and layout. The playback position is kept across pauses and state saves, and
 * fullscreen changes both the frame size and what back does.
 */
package com.alnonia.alletro.app;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.alnonia.alletro.base.BaseActivity;
import com.alnonia.alletro.binding.VideoDetailBinding;
import com.alnonia.alletro.widget.videoview.UniversalMediaController;
import com.alnonia.alletro.widget.videoview.UniversalVideoView;
import com.kennyc.view.MultiStateView;

public class VideoPlayActivity extends BaseActivity implements
        UniversalVideoView.VideoViewCallback {
    String videoUrl;
    String videoTitle;
    UniversalVideoView videoView;
    UniversalMediaController mediaController;
    RelativeLayout rlMatchVideoDetailContainer;
    FrameLayout videoLayout;
    RelativeLayout rlMatchVideoDetailPlay;

    private VideoDetailBinding binding3;
    private int seekPosition;
    private int videoHeight;
    private boolean fullscreen;

    /**
     * Gates play; only onLoad sets it to true.
     */
    private boolean started = false;

    @Override
    public void registerEvents() {
        super.registerEvents();
        toolbar.setVisibility(View.GONE);
        bindPlayer();
    }

    private void bindPlayer() {
        binding3 = (VideoDetailBinding) getBinding();
        binding3.setTitle(videoTitle);
        // This is the non-fullscreen value; onScaleChange swaps between this string and
        // "#00000000" as the fullscreen mode changes.
        binding3.setVideoUrl("#000000");
    }

    @Override
    public void onLoad() {
        super.onLoad();
        setViewState(MultiStateView.VIEW_STATE_CONTENT);
        started = true;
    }

    private void setupVideoView() {
        videoView.setMediaController(mediaController);
        setupVideoLayout();
        // Registering this activity as the callback lets onScaleChange resize the frame when
        // fullscreen is toggled.
        videoView.setVideoViewCallback(this);
        videoView.start();
        mediaController.setTitle(videoTitle);
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The position is saved before pausing so setupVideoLayout can seek back to it when
        // playback is set up again.
        if (videoView != null && videoView.isPlaying()) {
            seekPosition = videoView.getCurrentPosition();
            videoView.pause();
        }
    }

    /**
     * 适应高宽比720：405
     */
    private void setupVideoLayout() {
        // Posted so the frame has been measured. For example, a width of 1080 gives 1080 * 405 /
        // 720 = 607.5, which truncates to a height of 607.
        videoLayout.post(() -> {
            videoHeight = (int) (videoLayout.getWidth() * 405.0f / 720.0f);
            ViewGroup.LayoutParams videoLayoutParams = videoLayout.getLayoutParams();
            videoLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            videoLayoutParams.height = videoHeight;
            videoLayout.setLayoutParams(videoLayoutParams);
            videoView.setVideoPath(videoUrl);
            // A position of 0, from a fresh start or nothing saved, skips seeking.
            if (seekPosition > 0) {
                videoView.seekTo(seekPosition);
            }
            videoView.requestFocus();
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Position and URL survive recreation; on restore, getInt yields 0 when the key is
        // missing.
        outState.putInt("SEEK_POSITION_KEY", seekPosition);
        outState.putString("VIDEO_URL_KEY", videoUrl);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        seekPosition = savedInstanceState.getInt("SEEK_POSITION_KEY");
        videoUrl = savedInstanceState.getString("VIDEO_URL_KEY");
    }

    @Override
    public void onScaleChange(boolean isFullscreen) {
        this.fullscreen = isFullscreen;
        // Fullscreen fills the parent; leaving it restores the height computed in
        // setupVideoLayout.
        if (isFullscreen) {
            binding3.setVideoUrl("#00000000");
            ViewGroup.LayoutParams layoutParams = videoLayout.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            videoLayout.setLayoutParams(layoutParams);
        } else {
            binding3.setVideoUrl("#000000");
            ViewGroup.LayoutParams layoutParams = videoLayout.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = this.videoHeight;
            videoLayout.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onPause2(MediaPlayer mediaPlayer) {

    }

    @Override
    public void onStart(MediaPlayer mediaPlayer) {

    }

    @Override
    public void onBufferingStart(MediaPlayer mediaPlayer) {

    }

    @Override
    public void onBufferingEnd(MediaPlayer mediaPlayer) {

    }

    @Override
    public void onBackPressed() {
        // Back first leaves fullscreen; only a press outside fullscreen closes the screen.
        if (this.fullscreen) {
            videoView.setFullscreen(false);
        } else {
            super.onBackPressed();
        }
    }

    public void back(View v) {
        if (this.fullscreen) {
            videoView.setFullscreen(false);
        } else {
            finish();
        }
    }

    public void play(View v) {
        // A tap before onLoad has run only loads and marks the page started. Setting up playback
        // and hiding the overlay both need started to be true.
        if (started) {
            setupVideoView();
            rlMatchVideoDetailPlay.setVisibility(View.GONE);
        } else {
            onLoad();
        }
    }

    @Override
    public String getPageName() {
        return "VideoPlayActivity";
    }
}
