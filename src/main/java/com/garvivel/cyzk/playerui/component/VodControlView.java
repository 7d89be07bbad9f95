/*
 * The bottom control bar, visible only while the player is playing or paused. It has a play or
 * pause button, a seek bar with times, a speed button and a full-screen button. The controller
 * pushes progress in milliseconds through setProgress; this updates the bar unless the user is
 * dragging, and passes whole seconds on to ProgressListener. The speed button only reports the new
 * speed through OnClickSpeedListener, and a drag on the seek bar seeks only on release. The click
 * and seek handlers use the controller without checking it, so attach must be called first.
 */
package com.garvivel.cyzk.playerui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.controller.IControlComponent;
import com.dueeeke.videoplayer.player.VideoView;
import com.garvivel.cyzk.R;

import java.util.Locale;

/**
 * 点播控制栏：播放/暂停、进度、倍速、全屏；音频课程在画面处显示 iv_audio
 */
public class VodControlView extends FrameLayout implements IControlComponent, SeekBar.OnSeekBarChangeListener {

    /**
     * Each tap moves to the next speed in this order, and the list wraps around.
     */
    private static final float[] SPEEDS = {1.0f, 1.25f, 1.5f, 2.0f};

    private BaseVideoController controller;
    private ImageView ivAudio;
    private View bottomContainer;
    private TextView ivPlay;
    private TextView currTime;
    private TextView totalTime;
    private TextView tvSpeed;
    private TextView fullscreen;
    private SeekBar seekBar;
    /**
     * An index into SPEEDS; it starts at 0, which is 1.0x.
     */
    private int speedIndex;
    /**
     * True while the user holds the seek bar thumb.
     */
    private boolean dragging;
    private OnClickSpeedListener onClickSpeedListener;
    private ProgressListener progressListener;
    private StartListener startListener;

    public interface OnClickSpeedListener {
        void OnClickSpeed(float speed);
    }

    /**
     * 播放中约每秒一次，单位秒
     */
    public interface ProgressListener {
        void progressListener(int currentDuration, int totalDuration);
    }

    /**
     * 点击播放按钮开始播放时
     */
    public interface StartListener {
        void startListener();
    }

    public VodControlView(Context context) {
        this(context, null);
    }

    public VodControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.dkplayer_layout_vod_control_view, this, true);
        ivAudio = findViewById(R.id.iv_audio);
        bottomContainer = findViewById(R.id.bottom_container);
        ivPlay = findViewById(R.id.iv_play);
        currTime = findViewById(R.id.curr_time);
        totalTime = findViewById(R.id.total_time);
        tvSpeed = findViewById(R.id.tv_speed);
        fullscreen = findViewById(R.id.fullscreen);
        seekBar = findViewById(R.id.seekBar);
        seekBar.setOnSeekBarChangeListener(this);
        setVisibility(GONE);

        ivPlay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // This requires attach to have been called and the controller to have a player.
                VideoView player = controller.getPlayer();
                if (player.isPlaying()) {
                    player.pause();
                } else {
                    player.start();
                    // StartListener is told only when this button starts playback, not when it
                    // pauses.
                    if (startListener != null) {
                        startListener.startListener();
                    }
                }
                // The controls are shown again after each interaction.
                controller.show();
            }
        });
        tvSpeed.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: index 3 gives (3 + 1) % 4 = 0, which wraps back to 1.0.
                speedIndex = (speedIndex + 1) % SPEEDS.length;
                // String.valueOf prints the float as it is, for example "1.25" or "2.0".
                tvSpeed.setText(getContext().getString(R.string.dkplayer_speed, String.valueOf(SPEEDS[speedIndex])));
                if (onClickSpeedListener != null) {
                    onClickSpeedListener.OnClickSpeed(SPEEDS[speedIndex]);
                }
                controller.show();
            }
        });
        fullscreen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                controller.toggleFullScreen();
            }
        });
    }

    public ImageView getIv_audio() {
        return ivAudio;
    }

    public void setOnClickSpeedListener(OnClickSpeedListener onClickSpeedListener) {
        this.onClickSpeedListener = onClickSpeedListener;
    }

    public void setOnProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    public void setOnStartListener(StartListener startListener) {
        this.startListener = startListener;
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
        // Only the bottom container follows the controls' visibility; the whole view follows the
        // play state.
        bottomContainer.setVisibility(isVisible ? VISIBLE : GONE);
    }

    @Override
    public void onPlayStateChanged(int playState) {
        if (playState == VideoView.STATE_PLAYING || playState == VideoView.STATE_PAUSED) {
            setVisibility(VISIBLE);
            // The label shows the action a tap will perform: pause while playing, play while
            // paused.
            ivPlay.setText(playState == VideoView.STATE_PLAYING ? R.string.dkplayer_pause : R.string.dkplayer_play);
        } else {
            setVisibility(GONE);
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
        fullscreen.setText(playerState == VideoView.PLAYER_FULL_SCREEN ? R.string.dkplayer_exit_fullscreen : R.string.dkplayer_fullscreen);
    }

    @Override
    public void setProgress(int duration, int position) {
        // Programmatic updates are skipped while dragging so the thumb is not pulled back under
        // the user's finger.
        if (!dragging) {
            seekBar.setMax(duration);
            seekBar.setProgress(position);
            currTime.setText(stringForTime(position));
        }
        // The total time is refreshed even while dragging.
        totalTime.setText(stringForTime(duration));
        if (progressListener != null) {
            // Integer division truncates; for example, 59999 ms is reported as 59 seconds.
            progressListener.progressListener(position / 1000, duration / 1000);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user moves update the time label here, because setProgress updates it for
        // programmatic changes.
        if (fromUser) {
            currTime.setText(stringForTime(progress));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        dragging = true;
        controller.show();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        dragging = false;
        // The seek is applied once, at release, using the milliseconds position where the thumb
        // stopped.
        controller.getPlayer().seekTo(seekBar.getProgress());
        controller.show();
    }

    /**
     * 毫秒转为 mm:ss，超过一小时为 h:mm:ss
     */
    static String stringForTime(int ms) {
        // Examples: 3725000 ms is 3725 s, giving "1:02:05"; 65000 ms gives "01:05". Using
        // Locale.US keeps the digits and format fixed.
        int seconds = ms / 1000;
        if (seconds >= 3600) {
            return String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
