/*
 * Stand-in for Tencent LiteAV's TXVodPlayer: a player that decodes nothing. Every URL is a clip
 * of CLIP_DURATION_SECONDS; the position only moves when SuperPlayerView's clock moves it.
 */
package com.tencent.rtmp;

import android.content.Context;

public class TXVodPlayer {
    /** Length of every clip the stand-in "plays", in seconds. */
    public static final int CLIP_DURATION_SECONDS = 60;

    private String url;
    private float startTime;
    private float position;
    private float duration;

    public TXVodPlayer(Context context) {
    }

    /** Opens the clip at the start time set before; returns 0. */
    public int startVodPlay(String url) {
        this.url = url;
        duration = CLIP_DURATION_SECONDS;
        position = Math.max(0f, Math.min(startTime, duration));
        startTime = 0f;
        return 0;
    }

    /** Where the next startVodPlay begins, in seconds. */
    public void setStartTime(float seconds) {
        startTime = seconds;
    }

    /** Moves to {@code seconds}, kept within the clip. */
    public void seek(float seconds) {
        position = Math.max(0f, Math.min(seconds, duration));
    }

    public int stopPlay(boolean clearLastFrame) {
        url = null;
        position = 0f;
        duration = 0f;
        return 0;
    }

    /** Current position, in seconds. */
    public float getCurrentPlaybackTime() {
        return position;
    }

    /** Clip length, in seconds (0 when nothing is open). */
    public float getDuration() {
        return duration;
    }
}
