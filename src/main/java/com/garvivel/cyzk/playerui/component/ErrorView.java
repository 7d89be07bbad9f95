/*
 * An overlay that is visible only while the player is in STATE_ERROR; its retry button calls start
 * on the player of the attached controller.
 */
package com.garvivel.cyzk.playerui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.controller.IControlComponent;
import com.dueeeke.videoplayer.player.VideoView;
import com.garvivel.cyzk.R;

/**
 * 播放出错：提示和重试
 */
public class ErrorView extends FrameLayout implements IControlComponent {

    private BaseVideoController controller;

    public ErrorView(Context context) {
        this(context, null);
    }

    public ErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.dkplayer_layout_error_view, this, true);
        // The overlay starts hidden, and onPlayStateChanged shows it only on error.
        setVisibility(GONE);
        // Being clickable keeps touches on the overlay from reaching the controller's gestures
        // underneath.
        setClickable(true);
        findViewById(R.id.retry).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry does nothing until attach has supplied a controller.
                if (controller != null && controller.getPlayer() != null) {
                    controller.getPlayer().start();
                }
            }
        });
    }

    @Override
    public void attach(BaseVideoController controller) {
        this.controller = controller;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible) {
    }

    @Override
    public void onPlayStateChanged(int playState) {
        // Any state other than an error hides the overlay, so a successful retry removes it.
        setVisibility(playState == VideoView.STATE_ERROR ? VISIBLE : GONE);
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
    }

    @Override
    public void setProgress(int duration, int position) {
    }
}
