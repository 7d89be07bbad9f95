/*
 * Replacement for DKPlayer's ijk module (com.dueeeke.videoplayer.ijk), which no registry serves:
 * there is no ijkplayer decoder here, so the factory hands out the platform's MediaPlayer like
 * PlayerFactory does.
 */
package com.dueeeke.videoplayer.ijk;

import com.dueeeke.videoplayer.player.PlayerFactory;

public class IjkPlayerFactory extends PlayerFactory {

    public static IjkPlayerFactory create() {
        return new IjkPlayerFactory();
    }
}
