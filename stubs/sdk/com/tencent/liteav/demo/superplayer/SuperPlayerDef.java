/* Stand-in for Tencent SuperPlayerKit's SuperPlayerDef: the player state and display mode. */
package com.tencent.liteav.demo.superplayer;

public class SuperPlayerDef {
    public enum PlayerState {
        INIT,
        PLAYING,
        PAUSE,
        END
    }

    public enum PlayerMode {
        WINDOW,
        FULLSCREEN,
        FLOAT
    }
}
