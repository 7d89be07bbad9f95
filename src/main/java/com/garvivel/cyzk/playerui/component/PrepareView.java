/*
 * A cover layer that shows a start button while the player is idle, a loading indicator while it
 * is preparing, and hides itself in every other state. Clicks start playback only after
 * setClickStart has been called and attach has supplied a controller. Until then, tapping the
 * cover or the button does nothing from this class.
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
 * 播放前的封面（R.id.thumb）和开始按钮，准备中显示加载圈
 */
public class PrepareView extends FrameLayout implements IControlComponent {

    private BaseVideoController controller;
    private View startPlay;
    private View loading;

    public PrepareView(Context context) {
        this(context, null);
    }

    public PrepareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.dkplayer_layout_prepare_view, this, true);
        startPlay = findViewById(R.id.start_play);
        loading = findViewById(R.id.loading);
    }

    /**
     * 点击封面或开始按钮开始播放
     */
    public void setClickStart() {
        // The same listener serves both the whole cover and the start button.
        OnClickListener start = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (controller != null && controller.getPlayer() != null) {
                    // Nothing happens until attach has supplied a controller with a player.
                    controller.getPlayer().start();
                }
            }
        };
        setOnClickListener(start);
        startPlay.setOnClickListener(start);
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
        // In the idle state the start button is shown and the loading indicator is hidden.
        if (playState == VideoView.STATE_IDLE) {
            setVisibility(VISIBLE);
            startPlay.setVisibility(VISIBLE);
            loading.setVisibility(GONE);
        } else if (playState == VideoView.STATE_PREPARING) {
            setVisibility(VISIBLE);
            startPlay.setVisibility(GONE);
            loading.setVisibility(VISIBLE);
        } else {
            // Once playback has started, or has ended or failed, the cover is hidden.
            setVisibility(GONE);
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
    }

    @Override
    public void setProgress(int duration, int position) {
    }
}
