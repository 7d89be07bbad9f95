/*
 * Shows one line of text giving the current slide value. StandardVideoController calls the volume,
 * brightness or position method on each move during a slide and calls onStopSlide on release.
 * Every call to show() replaces the text and makes it visible. Any play-state change also hides
 * it.
 */
package com.garvivel.cyzk.playerui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.controller.IControlComponent;
import com.garvivel.cyzk.R;

/**
 * 滑动手势的提示：音量、亮度、拖动到的位置（手势由 StandardVideoController 识别）
 */
public class GestureView extends FrameLayout implements IControlComponent {

    private TextView tvGesture;

    public GestureView(Context context) {
        this(context, null);
    }

    public GestureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.dkplayer_layout_gesture_control_view, this, true);
        tvGesture = findViewById(R.id.tv_gesture);
    }

    /**
     * percent is expected in 0..100 and is formatted into the dkplayer_volume string.
     */
    public void onVolumeChange(int percent) {
        show(getContext().getString(R.string.dkplayer_volume, percent));
    }

    public void onBrightnessChange(int percent) {
        show(getContext().getString(R.string.dkplayer_brightness, percent));
    }

    public void onPositionChange(int position, int duration) {
        // Both values are in milliseconds. Example: 250000 and 600000 show "04:10 / 10:00".
        show(VodControlView.stringForTime(position) + " / " + VodControlView.stringForTime(duration));
    }

    public void onStopSlide() {
        tvGesture.setVisibility(GONE);
    }

    private void show(String text) {
        tvGesture.setText(text);
        tvGesture.setVisibility(VISIBLE);
    }

    /**
     * No controller is kept, because this view only reacts to calls from the controller.
     */
    @Override
    public void attach(BaseVideoController controller) {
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
        // Any play-state change hides the hint, so a hint left over from a slide does not linger
        // into a new state.
        tvGesture.setVisibility(GONE);
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
    }

    @Override
    public void setProgress(int duration, int position) {
    }
}
