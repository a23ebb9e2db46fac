/*
 * Stand-in for Tencent LiteAV's TXLiveBase: the log level and the LiteAV licence check.
 *
 * The real SDK verifies a licence issued for this app; SuperPlayerView.playWithModelNeedLicence
 * plays only with a valid one. No licence key exists for this project, so the stand-in's check
 * always fails. Only a test may switch the stand-in into its licensed state, with
 * setLicensedForTest(true). Nothing in the app or the stubs calls that method.
 */
package com.tencent.rtmp;

public class TXLiveBase {
    private static volatile boolean licensedForTest = false;
    private static volatile int logLevel = 0;

    private TXLiveBase() {
    }

    public static void setLogLevel(int level) {
        logLevel = level;
    }

    /**
     * Only tests call this. It puts the stand-in into (or out of) its licensed state, so that a
     * test can begin behind the licence check. Static state: reset it with false after the test.
     */
    public static void setLicensedForTest(boolean licensed) {
        licensedForTest = licensed;
    }

    /** The licence check the player makes before it plays. */
    public static boolean isLicenceValid() {
        return licensedForTest;
    }
}
