/*
 * Stand-in for the Baidu face UI module's FaceSDKResSettings, which maps detection states to
 * prompt sounds and texts for the current language. The stand-in plays no sounds: nothing to map.
 */
package com.baidu.idl.face.platform.ui;

public final class FaceSDKResSettings {
    private FaceSDKResSettings() {
    }

    public static void initializeResId() {
    }
}
