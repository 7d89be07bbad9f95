/*
 * Replacement for DKPlayer (com.dueeeke.videoplayer), which no registry serves; written from the
 * app's calls. The layer over a VideoView's picture: holds the control components, passes them the
 * player's states and the progress while playing, shows and hides them, and switches full screen.
 */
package com.dueeeke.videoplayer.controller;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.player.VideoView;

import java.util.ArrayList;
import java.util.List;

public class BaseVideoController extends FrameLayout {
    private static final int HIDE_DELAY = 4000;
    private final List<IControlComponent> components = new ArrayList<>();
    private VideoView player;
    private boolean showing;
    private boolean enableOrientation;

    // 播放中每秒把进度交给各组件
    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (player != null && player.isPlaying()) {
                int duration = (int) player.getDuration();
                int position = (int) player.getCurrentPosition();
                for (IControlComponent component : components) {
                    component.setProgress(duration, position);
                }
                postDelayed(this, 1000);
            }
        }
    };

    private final Runnable hideTask = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    public BaseVideoController(Context context) {
        this(context, null);
    }

    public BaseVideoController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMediaPlayer(VideoView player) {
        this.player = player;
    }

    public VideoView getPlayer() {
        return player;
    }

    /** Later components lie above earlier ones. */
    public void addControlComponent(IControlComponent component) {
        components.add(component);
        component.attach(this);
        View view = component.getView();
        if (view != null) {
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    /** Turns the screen to landscape in full screen. */
    public void setEnableOrientation(boolean enableOrientation) {
        this.enableOrientation = enableOrientation;
    }

    public void setPlayState(int playState) {
        for (IControlComponent component : components) {
            component.onPlayStateChanged(playState);
        }
        removeCallbacks(progressTask);
        if (playState == VideoView.STATE_PLAYING) {
            post(progressTask);
            show();
        } else if (playState == VideoView.STATE_IDLE) {
            hide();
        }
        onPlayStateChanged(playState);
    }

    public void setPlayerState(int playerState) {
        for (IControlComponent component : components) {
            component.onPlayerStateChanged(playerState);
        }
    }

    protected void onPlayStateChanged(int playState) {
    }

    /** Shows the components; while playing they hide again after a few seconds. */
    public void show() {
        showing = true;
        for (IControlComponent component : components) {
            component.onVisibilityChanged(true);
        }
        removeCallbacks(hideTask);
        if (player != null && player.isPlaying()) {
            postDelayed(hideTask, HIDE_DELAY);
        }
    }

    public void hide() {
        showing = false;
        removeCallbacks(hideTask);
        for (IControlComponent component : components) {
            component.onVisibilityChanged(false);
        }
    }

    public boolean isShowing() {
        return showing;
    }

    public void toggleShowState() {
        if (showing) {
            hide();
        } else {
            show();
        }
    }

    public void toggleFullScreen() {
        if (player == null) {
            return;
        }
        Activity activity = scanForActivity(getContext());
        if (player.isFullScreen()) {
            player.stopFullScreen();
            if (enableOrientation && activity != null) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } else {
            player.startFullScreen();
            if (enableOrientation && activity != null) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }
    }

    /** Leaves full screen; false when there was nothing to do. */
    public boolean onBackPressed() {
        if (player != null && player.isFullScreen()) {
            toggleFullScreen();
            return true;
        }
        return false;
    }

    public static Activity scanForActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
