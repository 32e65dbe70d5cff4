package com.alnonia.alletro.widget.videoview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The controls over a {@link UniversalVideoView}: the title on top, and a play/pause and a
 * fullscreen button at the bottom.
 */
public class UniversalMediaController extends FrameLayout {

    private final TextView titleView;
    private final TextView playButton;
    private final TextView scaleButton;
    private UniversalVideoView videoView;

    public UniversalMediaController(Context context) {
        this(context, null);
    }

    public UniversalMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setPadding(padding, padding, padding, padding);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(Color.parseColor("#66000000"));
        playButton = button(context, padding);
        scaleButton = button(context, padding);
        bar.addView(playButton);
        bar.addView(new android.view.View(context), new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(scaleButton);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        playButton.setOnClickListener(v -> {
            if (videoView != null) {
                if (videoView.isPlaying()) {
                    videoView.pause();
                } else {
                    videoView.start();
                }
            }
        });
        scaleButton.setOnClickListener(v -> {
            if (videoView != null) {
                videoView.setFullscreen(!videoView.isFullscreen());
            }
        });
        update();
    }

    private static TextView button(Context context, int padding) {
        TextView button = new TextView(context);
        button.setTextColor(Color.WHITE);
        button.setPadding(padding * 2, padding, padding * 2, padding);
        return button;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    void attach(UniversalVideoView videoView) {
        this.videoView = videoView;
        update();
    }

    void update() {
        boolean playing = videoView != null && videoView.isPlaying();
        playButton.setText(playing ? "暂停" : "播放");
        scaleButton.setText(videoView != null && videoView.isFullscreen() ? "退出全屏" : "全屏");
    }
}
