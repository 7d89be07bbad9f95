/*
 * Turns raw touches on the player into playback, brightness and volume changes. onTouchEvent hands
 * every event to a GestureDetector built in the constructor: a confirmed single tap toggles the
 * controls, a double tap pauses or resumes, and scrolls go to slide(). slide() chooses one mode on
 * the first scroll after onDown and keeps it until the finger lifts or the gesture is cancelled;
 * at that point onTouchEvent applies any pending seek and hides the hint. Hints reach a
 * GestureView only if one was added through addControlComponent. Playback completion is reported
 * through OnCompletedListener.
 */
package com.garvivel.cyzk.playerui;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.WindowManager;

import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.controller.IControlComponent;
import com.dueeeke.videoplayer.player.VideoView;
import com.garvivel.cyzk.playerui.component.GestureView;

/**
 * 标准控制器：单击显示/隐藏控制栏，双击暂停/播放；左侧上下滑调亮度，右侧调音量，
 * 左右滑调进度（setCanChangePosition(false) 时关闭），提示交给 GestureView
 */
public class StandardVideoController extends BaseVideoController {

    private static final int SLIDE_NONE = 0;
    private static final int SLIDE_POSITION = 1;
    private static final int SLIDE_BRIGHTNESS = 2;
    private static final int SLIDE_VOLUME = 3;

    private GestureDetector gestureDetector;
    private AudioManager audioManager;
    private GestureView gestureView;
    private OnCompletedListener onCompletedListener;
    private boolean canChangePosition = true;
    /**
     * Mode of the current gesture. It is chosen on the first scroll after onDown and cleared on up
     * or cancel, so a gesture never switches between position, brightness and volume partway
     * through.
     */
    private int slideMode = SLIDE_NONE;
    /**
     * Start values are captured once, when the mode is chosen, so every move is computed from
     * where the gesture began rather than added up step by step.
     */
    private int startPosition;
    /**
     * Target position in milliseconds; it only reaches the player when the finger lifts.
     */
    private int seekPosition;
    private int startVolume;
    private float startBrightness;

    public interface OnCompletedListener {
        void OnCompleted();
    }

    public StandardVideoController(Context context) {
        this(context, null);
    }

    public StandardVideoController(Context context, AttributeSet attrs) {
        super(context, attrs);
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Resetting here makes each new touch choose its slide mode again.
                slideMode = SLIDE_NONE;
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                toggleShowState();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                VideoView player = getPlayer();
                if (player != null && player.isPlaying()) {
                    player.pause();
                } else if (player != null) {
                    player.resume();
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // slide() uses the down event and the current event, so it works from the total
                // offset and ignores the per-event distances.
                return slide(e1, e2);
            }
        });
    }

    public void setCanChangePosition(boolean canChangePosition) {
        this.canChangePosition = canChangePosition;
    }

    public void setOnCompletedListener(OnCompletedListener onCompletedListener) {
        this.onCompletedListener = onCompletedListener;
    }

    @Override
    public void addControlComponent(IControlComponent component) {
        super.addControlComponent(component);
        if (component instanceof GestureView) {
            gestureView = (GestureView) component;
        }
    }

    @Override
    protected void onPlayStateChanged(int playState) {
        if (playState == VideoView.STATE_PLAYBACK_COMPLETED && onCompletedListener != null) {
            onCompletedListener.OnCompleted();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector runs first so that onDown and onScroll have already updated slideMode
        // before the release check below.
        boolean handled = gestureDetector.onTouchEvent(event);
        int action = event.getAction();
        // Seeking happens only on release, so while dragging only the hint changes and the player
        // is not asked to seek on every move.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && slideMode != SLIDE_NONE) {
            if (slideMode == SLIDE_POSITION && getPlayer() != null) {
                getPlayer().seekTo(seekPosition);
            }
            if (gestureView != null) {
                gestureView.onStopSlide();
            }
            slideMode = SLIDE_NONE;
        }
        return handled || super.onTouchEvent(event);
    }

    private boolean slide(MotionEvent e1, MotionEvent e2) {
        VideoView player = getPlayer();
        // e1 can be null, and a zero width or height would divide by zero in the ratios below.
        if (player == null || e1 == null || getWidth() == 0 || getHeight() == 0) {
            return false;
        }
        int state = player.getCurrentPlayState();
        // Slides are ignored unless the player is playing or paused; for example, during preparing
        // or after completion they are not handled.
        if (state != VideoView.STATE_PLAYING && state != VideoView.STATE_PAUSED) {
            return false;
        }
        float dx = e2.getX() - e1.getX();
        // dy is inverted so that an upward swipe is positive and raises brightness or volume.
        float dy = e1.getY() - e2.getY();
        Activity activity = scanForActivity(getContext());
        if (slideMode == SLIDE_NONE) {
            // A tie goes to position; for example, dx=30 and dy=-30 starts a seek.
            if (Math.abs(dx) >= Math.abs(dy)) {
                if (!canChangePosition) {
                    return false;
                }
                slideMode = SLIDE_POSITION;
                startPosition = (int) player.getCurrentPosition();
            } else if (e1.getX() < getWidth() / 2f) {
                if (activity == null) {
                    return false;
                }
                slideMode = SLIDE_BRIGHTNESS;
                startBrightness = activity.getWindow().getAttributes().screenBrightness;
                // A negative screenBrightness means the window follows the system setting, so the
                // slide starts from 0.5 instead.
                if (startBrightness < 0) {
                    startBrightness = 0.5f;
                }
            } else {
                slideMode = SLIDE_VOLUME;
                startVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            }
        }
        if (slideMode == SLIDE_POSITION) {
            int duration = (int) player.getDuration();
            // A full-width swipe covers the whole duration. Example: width 1000, duration 600000,
            // start 100000, dx 250 gives 100000 + 150000 = 250000, which is then clamped to
            // 0..duration.
            seekPosition = Math.max(0, Math.min(duration, startPosition + (int) (dx / getWidth() * duration)));
            if (gestureView != null) {
                gestureView.onPositionChange(seekPosition, duration);
            }
        } else if (slideMode == SLIDE_BRIGHTNESS) {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            // A full-height swipe changes brightness by 1.0. Example: height 800, dy 200, start
            // 0.5 gives 0.75. The result is clamped to 0.01..1.
            lp.screenBrightness = Math.max(0.01f, Math.min(1f, startBrightness + dy / getHeight()));
            activity.getWindow().setAttributes(lp);
            if (gestureView != null) {
                gestureView.onBrightnessChange((int) (lp.screenBrightness * 100));
            }
        } else {
            int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            // Example: max 15, height 800, dy 400 gives Math.round(7.5) = 8; added to a start of 5
            // this is 13, clamped to 0..max. Flags 0 set the volume without the system volume
            // panel.
            int volume = Math.max(0, Math.min(max, startVolume + Math.round(dy / getHeight() * max)));
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
            // The max > 0 check prevents division by zero when working out the percentage.
            if (gestureView != null && max > 0) {
                gestureView.onVolumeChange(volume * 100 / max);
            }
        }
        return true;
    }
}
