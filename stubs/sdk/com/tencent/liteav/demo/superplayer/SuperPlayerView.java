/*
 * Stand-in for Tencent SuperPlayerKit's SuperPlayerView: a plain FrameLayout, no video decoding.
 *
 * playWithModelNeedLicence(model) plays only when the LiteAV licence is valid
 * (TXLiveBase.isLicenceValid()). Without it, or without a URL, nothing plays and
 * the view callback's onError(code) is called.
 * When it plays, the stand-in TXVodPlayer opens a clip of TXVodPlayer.CLIP_DURATION_SECONDS,
 * starting at the time given to setStartTime; the state becomes PLAYING and onPlaying() is
 * called. A clock on the main looper then moves the position one second per second and sends
 * onVodPlayEvent(player, PLAY_EVT_PLAY_PROGRESS, bundle) on every tick; at the end of the clip
 * the state becomes END, onPlayEnd() is called and PLAY_EVT_PLAY_END is sent.
 * onPause()/onResume() pause and resume the clock; release()/resetPlayer() stop it.
 */
package com.tencent.liteav.demo.superplayer;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tencent.liteav.demo.superplayer.model.ISuperPlayerListener;
import com.tencent.rtmp.TXLiveBase;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXVodPlayer;

public class SuperPlayerView extends FrameLayout {
    /** onError code: the LiteAV licence is not valid, nothing is played. */
    public static final int ERROR_LICENCE_INVALID = -5;
    /** onError code: the model has no URL, nothing is played. */
    public static final int ERROR_NO_URL = -6;

    private static final long TICK_MS = 1000L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TXVodPlayer vodPlayer;
    private OnSuperPlayerViewCallback playerViewCallback;
    private ISuperPlayerListener superPlayerListener;
    private SuperPlayerDef.PlayerState playerState = SuperPlayerDef.PlayerState.INIT;
    private SuperPlayerDef.PlayerMode playerMode = SuperPlayerDef.PlayerMode.WINDOW;
    private Runnable tick;

    public SuperPlayerView(Context context) {
        super(context);
        vodPlayer = new TXVodPlayer(context);
    }

    public SuperPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        vodPlayer = new TXVodPlayer(context);
    }

    public void setPlayerViewCallback(OnSuperPlayerViewCallback callback) {
        playerViewCallback = callback;
    }

    public void setSuperPlayerListener(ISuperPlayerListener listener) {
        superPlayerListener = listener;
    }

    public SuperPlayerDef.PlayerState getPlayerState() {
        return playerState;
    }

    public SuperPlayerDef.PlayerMode getPlayerMode() {
        return playerMode;
    }

    public void switchPlayMode(SuperPlayerDef.PlayerMode mode) {
        if (mode != null) {
            playerMode = mode;
        }
    }

    /** Where the next play begins, in seconds. */
    public void setStartTime(double seconds) {
        vodPlayer.setStartTime((float) seconds);
    }

    public void playWithModelNeedLicence(SuperPlayerModel model) {
        if (!TXLiveBase.isLicenceValid()) {
            if (playerViewCallback != null) {
                playerViewCallback.onError(ERROR_LICENCE_INVALID);
            }
            return;
        }
        if (model == null || model.url == null || model.url.isEmpty()) {
            if (playerViewCallback != null) {
                playerViewCallback.onError(ERROR_NO_URL);
            }
            return;
        }
        stopClock();
        vodPlayer.startVodPlay(model.url);
        playerState = SuperPlayerDef.PlayerState.PLAYING;
        startClock();
        if (playerViewCallback != null) {
            playerViewCallback.onPlaying();
        }
    }

    /** Pauses a playing clip. */
    public void onPause() {
        if (playerState == SuperPlayerDef.PlayerState.PLAYING) {
            stopClock();
            playerState = SuperPlayerDef.PlayerState.PAUSE;
        }
    }

    /** Resumes a paused clip. */
    public void onResume() {
        if (playerState == SuperPlayerDef.PlayerState.PAUSE) {
            playerState = SuperPlayerDef.PlayerState.PLAYING;
            startClock();
        }
    }

    /** Stops playback and frees the player. */
    public void release() {
        stop();
    }

    /** Stops playback and returns to the initial state. */
    public void resetPlayer() {
        stop();
    }

    private void stop() {
        stopClock();
        vodPlayer.stopPlay(true);
        playerState = SuperPlayerDef.PlayerState.INIT;
    }

    private void startClock() {
        stopClock();
        final Runnable self = new Runnable() {
            @Override
            public void run() {
                if (tick != this || playerState != SuperPlayerDef.PlayerState.PLAYING) {
                    return;
                }
                vodPlayer.seek(vodPlayer.getCurrentPlaybackTime() + 1f);
                boolean atEnd = vodPlayer.getCurrentPlaybackTime() >= vodPlayer.getDuration();
                if (atEnd) {
                    tick = null;
                    playerState = SuperPlayerDef.PlayerState.END;
                }
                sendEvent(TXLiveConstants.PLAY_EVT_PLAY_PROGRESS);
                if (atEnd) {
                    if (playerViewCallback != null) {
                        playerViewCallback.onPlayEnd();
                    }
                    // the listener may start the next clip from here
                    sendEvent(TXLiveConstants.PLAY_EVT_PLAY_END);
                } else if (tick == this && playerState == SuperPlayerDef.PlayerState.PLAYING) {
                    handler.postDelayed(this, TICK_MS);
                }
            }
        };
        tick = self;
        handler.postDelayed(self, TICK_MS);
    }

    private void stopClock() {
        if (tick != null) {
            handler.removeCallbacks(tick);
            tick = null;
        }
    }

    private void sendEvent(int event) {
        if (superPlayerListener == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt(TXLiveConstants.EVT_PLAY_PROGRESS, (int) vodPlayer.getCurrentPlaybackTime());
        bundle.putInt(TXLiveConstants.EVT_PLAY_DURATION, (int) vodPlayer.getDuration());
        superPlayerListener.onVodPlayEvent(vodPlayer, event, bundle);
    }

    /** What the player view tells its host. */
    public interface OnSuperPlayerViewCallback {
        void onStartFullScreenPlay();

        void onStopFullScreenPlay();

        void onClickFloatCloseBtn();

        void onClickSmallReturnBtn();

        void onStartFloatWindowPlay();

        void onPlaying();

        void onPlayEnd();

        void onError(int code);

        void onShowCacheListClick();
    }
}
