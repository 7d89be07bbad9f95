/*
 * Replacement for DKPlayer (com.dueeeke.videoplayer): a view a BaseVideoController lays over the
 * picture; the controller tells it of state changes and progress.
 */
package com.dueeeke.videoplayer.controller;

import android.view.View;

public interface IControlComponent {

    void attach(BaseVideoController controller);

    View getView();

    /** The controller was shown (true) or hidden (false), e.g. by a tap on the picture. */
    void onVisibilityChanged(boolean isVisible);

    /** One of VideoView.STATE_*. */
    void onPlayStateChanged(int playState);

    /** VideoView.PLAYER_NORMAL or PLAYER_FULL_SCREEN. */
    void onPlayerStateChanged(int playerState);

    /** Called about once a second while playing; both in milliseconds. */
    void setProgress(int duration, int position);
}
