/*
 * A top back bar that is shown only when two conditions hold together: the player is full screen
 * and the controls are showing. onPlayerStateChanged records the full-screen state, and
 * onVisibilityChanged follows the controls; each of them works out the visibility again from both
 * conditions. The back button toggles full screen.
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
 * 全屏时顶部的返回栏，随控制栏显示和隐藏
 */
public class TitleView extends FrameLayout implements IControlComponent {

    private BaseVideoController controller;
    private View titleContainer;
    /**
     * The last full-screen state is cached so onVisibilityChanged can combine it with the
     * controls' visibility.
     */
    private boolean fullScreen;

    public TitleView(Context context) {
        this(context, null);
    }

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.dkplayer_layout_title_view, this, true);
        titleContainer = findViewById(R.id.title_container);
        // The bar starts hidden until both conditions hold.
        titleContainer.setVisibility(GONE);
        findViewById(R.id.back).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (controller != null) {
                    // Because the bar is visible only in full screen, tapping back here leaves
                    // full screen.
                    controller.toggleFullScreen();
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
        titleContainer.setVisibility(isVisible && fullScreen ? VISIBLE : GONE);
    }

    @Override
    public void onPlayStateChanged(int playState) {
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
        fullScreen = playerState == VideoView.PLAYER_FULL_SCREEN;
        // When the player state changes, the controller is asked whether the controls are
        // currently showing, since this call does not say so.
        titleContainer.setVisibility(fullScreen && controller != null && controller.isShowing() ? VISIBLE : GONE);
    }

    @Override
    public void setProgress(int duration, int position) {
    }
}
