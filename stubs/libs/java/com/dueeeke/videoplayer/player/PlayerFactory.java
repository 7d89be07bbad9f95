/*
 * Replacement for DKPlayer (com.dueeeke.videoplayer), which no registry serves; written from the
 * app's calls. Makes the decoder a VideoView plays with: the platform's MediaPlayer.
 */
package com.dueeeke.videoplayer.player;

import android.content.Context;
import android.media.MediaPlayer;

public class PlayerFactory {

    public MediaPlayer createPlayer(Context context) {
        return new MediaPlayer();
    }
}
