/* Stand-in for Tencent LiteAV's TXLiveConstants: the player event codes and event bundle keys used here. */
package com.tencent.rtmp;

public final class TXLiveConstants {
    private TXLiveConstants() {
    }

    /** Playback progress; the bundle carries EVT_PLAY_PROGRESS and EVT_PLAY_DURATION (seconds). */
    public static final int PLAY_EVT_PLAY_PROGRESS = 2005;
    /** Playback reached the end of the clip. */
    public static final int PLAY_EVT_PLAY_END = 2006;

    public static final String EVT_PLAY_PROGRESS = "EVT_PLAY_PROGRESS";
    public static final String EVT_PLAY_DURATION = "EVT_PLAY_DURATION";
}
