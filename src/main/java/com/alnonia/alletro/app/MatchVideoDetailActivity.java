/*
 * Plays one video in a player screen. When play() runs and the URL is marked ready, the player is
 * given its controller, the frame is sized to a 16:9 band, and the URL from the intent extras is
 * loaded. The playback position is kept in mSeekPosition across pause and activity recreation and
 * is applied the next time the player is set up. The activity also receives the player's
 * fullscreen callbacks, switching the frame between full size and the cached band height. Back
 * navigation leaves fullscreen before it closes the screen.
 */
package com.alnonia.alletro.app;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.alnonia.alletro.R;
import com.alnonia.alletro.base.BaseActivity;
import com.alnonia.alletro.widget.videoview.UniversalMediaController;
import com.alnonia.alletro.widget.videoview.UniversalVideoView;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_match_video_detail)
public class MatchVideoDetailActivity extends BaseActivity implements UniversalVideoView.VideoViewCallback {

    @ViewById(R.id.video_layout)
    FrameLayout flVideoLayout;

    @Extra("TITLE")
    String title;

    @Extra("VIDEOURL")
    String video_url;

    @ViewById(R.id.videoView)
    UniversalVideoView uvvVideoView;

    @ViewById(R.id.media_controller)
    UniversalMediaController umcMediaController;

    @ViewById(R.id.rl_match_video_detail_container)
    RelativeLayout rlContainer;

    @ViewById(R.id.rl_match_video_detail_play)
    RelativeLayout rlVideoPlay;

    /**
     * Becomes true only in refresh(). While it is false, play() calls refresh() instead of
     * starting the player.
     */
    private boolean isVideoUrlOk = false;

    private int game_id;

    private int match_id;

    private String slug;

    private static final String TAG = "MainActivity";

    private static final String SEEK_POSITION_KEY = "SEEK_POSITION_KEY";

    private static final String VIDEO_URL_KEY = "VIDEO_URL_KEY";

    /**
     * Height of the frame outside fullscreen, computed in the runnable that setVideoAreaSize()
     * posts. It stays 0 until that runnable has run, and onScaleChange(false) restores the frame
     * to this value.
     */
    private int cachedHeight;

    /**
     * Last fullscreen state reported by the player; both back paths read it.
     */
    private boolean isFullscreen;

    /**
     * Position kept by onPause and by the instance-state bundle. Only a value above 0 causes a
     * seek when the player is set up again.
     */
    private int mSeekPosition;

    @Override
    public String tag() {
        return "MatchVideoDetailActivity";
    }

    @Override
    public void afterViews() {
        super.afterViews();
        mToolbar.setVisibility(View.GONE);
        // The layout of this name holds the data-binding video page too; the player is this screen's.
        rlContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void refresh() {
        super.refresh();
        showState(0);
        // Marks the URL as ready so that the next play() call starts the player.
        isVideoUrlOk = true;
    }

    /**
     * The controller is attached before the frame is sized and the callback registered. The path
     * and any seek are applied later, in the runnable posted by setVideoAreaSize(), which runs
     * after this method returns.
     */
    private void initVideo() {
        uvvVideoView.setMediaController(umcMediaController);

        setVideoAreaSize();
        uvvVideoView.setVideoViewCallback(this);
        uvvVideoView.start();

        umcMediaController.setTitle(title);
        uvvVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                Log.d(TAG, "onCompletion ");
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d(TAG, "onPause ");
        // The position is recorded only while the video is playing. Pausing a player that is
        // already paused keeps the position saved earlier.
        if (uvvVideoView != null && uvvVideoView.isPlaying()) {
            mSeekPosition = uvvVideoView.getCurrentPosition();
            Log.d(TAG, "onPause mSeekPosition=" + mSeekPosition);
            uvvVideoView.pause();
        }
    }

    private void setVideoAreaSize() {
        // Posting defers the work until the frame has been laid out, so getWidth() reads a width
        // from layout.
        flVideoLayout.post(new Runnable() {
            @Override
            public void run() {
                int width = flVideoLayout.getWidth();
                // 405/720 equals 9/16. For a width of 1080 px this gives 1080 * 0.5625 = 607.5,
                // which the cast truncates to 607.
                cachedHeight = (int) (width * 405f / 720f);
                ViewGroup.LayoutParams videoLayoutParams = flVideoLayout.getLayoutParams();
                videoLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                videoLayoutParams.height = cachedHeight;
                flVideoLayout.setLayoutParams(videoLayoutParams);
                uvvVideoView.setVideoPath(video_url);
                // Resumes from the position kept by onPause or restored from the bundle.
                if (mSeekPosition > 0) {
                    uvvVideoView.seekTo(mSeekPosition);
                }
                uvvVideoView.requestFocus();
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.d(TAG, "onSaveInstanceState Position=" + uvvVideoView.getCurrentPosition() + "\t" + video_url);
        // Saves mSeekPosition, the value captured in onPause, rather than the current position
        // that is logged above.
        outState.putInt(SEEK_POSITION_KEY, mSeekPosition);
        outState.putString(VIDEO_URL_KEY, video_url);
    }

    @Override
    protected void onRestoreInstanceState(Bundle outState) {
        super.onRestoreInstanceState(outState);
        // Refills the fields that setVideoAreaSize() reads later. A recreated screen therefore
        // plays the same URL from the saved position once play() runs again.
        mSeekPosition = outState.getInt(SEEK_POSITION_KEY);
        video_url = outState.getString(VIDEO_URL_KEY);
        Log.d(TAG, "onRestoreInstanceState Position=" + mSeekPosition + "\t" + video_url);
    }

    /**
     * UniversalVideoView callback
     * This method will be called when video full-screen status been changed.
     *
     * @param fullscreen true:fullscreen. false:default.
     */
    @Override
    public void onScaleChange(boolean fullscreen) {
        isFullscreen = fullscreen;
        // Fullscreen lets the frame fill its parent. Leaving fullscreen goes back to cachedHeight,
        // so the band size is reused rather than recomputed.
        if (fullscreen) {
            Log.e(TAG, "横屏");
            ViewGroup.LayoutParams layoutParams = this.flVideoLayout.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            flVideoLayout.setLayoutParams(layoutParams);
        } else {
            Log.e(TAG, "竖屏");
            ViewGroup.LayoutParams layoutParams = this.flVideoLayout.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = this.cachedHeight;
            flVideoLayout.setLayoutParams(layoutParams);
        }

    }

    /**
     * UniversalVideoView callback
     * This method will be called when video play state set pause.
     *
     * @param mediaPlayer MediaPlayer
     */
    @Override
    public void onPause2(MediaPlayer mediaPlayer) {
        Log.d(TAG, "onPause UniversalVideoView callback");
    }

    /**
     * UniversalVideoView callback
     * This method will be called when video play state set playing.
     *
     * @param mediaPlayer MediaPlayer
     */
    @Override
    public void onStart(MediaPlayer mediaPlayer) {
        Log.d(TAG, "onStart UniversalVideoView callback");
    }

    /**
     * This method will be called when video start buffering.
     *
     * @param mediaPlayer MediaPlayer
     */
    @Override
    public void onBufferingStart(MediaPlayer mediaPlayer) {
        Log.d(TAG, "onBufferingStart UniversalVideoView callback");
    }

    /**
     * This method will be called when video stop buffering.
     *
     * @param mediaPlayer MediaPlayer
     */
    @Override
    public void onBufferingEnd(MediaPlayer mediaPlayer) {
        Log.d(TAG, "onBufferingEnd UniversalVideoView callback");
    }

    /**
     * Leaves fullscreen mode first instead of closing the activity.
     */
    @Override
    public void onBackPressed() {
        if (isFullscreen) {
            uvvVideoView.setFullscreen(false);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Follows the same rule as onBackPressed(): inside fullscreen it only leaves fullscreen, and
     * outside it closes the screen with finish().
     */
    public void back(View v) {
        if (isFullscreen) {
            uvvVideoView.setFullscreen(false);
        } else {
            finish();
        }
    }

    /**
     * Only the first branch hides the rlVideoPlay overlay. The refresh() branch leaves it visible,
     * so a later call can start the player.
     */
    public void play(View view) {
        if (isVideoUrlOk) {
            initVideo();
            rlVideoPlay.setVisibility(View.GONE);
        } else {
            refresh();
        }
    }
}
