/*
 * Stand-in for the Baidu face SDK's FaceSDKManager: holds the FaceConfig and checks the licence.
 *
 * initialize() checks the licence as the real SDK does: the licence file must be in the app's
 * assets and must be issued for this licence id and this app. No licence key exists for this
 * project, so the check always fails and initFailure(code, msg) is called; the face detection
 * screens (ui.FaceDetectActivity, ui.FaceLivenessActivity) then detect nothing.
 * Only a test may switch the stand-in into its licensed state, with setLicensedForTest(true);
 * then initialize() calls initSuccess(). Nothing in the app or the stubs calls that method.
 */
package com.baidu.idl.face.platform;

import android.content.Context;

import com.baidu.idl.face.platform.listener.IInitCallback;

import java.io.IOException;
import java.io.InputStream;

public class FaceSDKManager {
    /** initFailure code: no licence id was given. */
    public static final int ERROR_LICENSE_ID_EMPTY = -1;
    /** initFailure code: the licence file is not in the app's assets. */
    public static final int ERROR_LICENSE_FILE_NOT_FOUND = -2;
    /** initFailure code: the licence does not verify for this licence id and app. */
    public static final int ERROR_LICENSE_INVALID = -3;

    private static final FaceSDKManager INSTANCE = new FaceSDKManager();
    private static volatile boolean licensedForTest = false;

    private FaceConfig faceConfig = new FaceConfig();
    private volatile boolean initialized = false;

    private FaceSDKManager() {
    }

    public static FaceSDKManager getInstance() {
        return INSTANCE;
    }

    /**
     * Only tests call this. It puts the stand-in into (or out of) its licensed state, so that a
     * test can begin behind the licence check. Static state: reset it with false after the test.
     */
    public static void setLicensedForTest(boolean licensed) {
        licensedForTest = licensed;
        if (!licensed) {
            INSTANCE.initialized = false;
        }
    }

    public void initialize(Context context, String licenseId, String licenseFileName, IInitCallback callback) {
        initialized = false;
        if (licensedForTest) {
            initialized = true;
            if (callback != null) {
                callback.initSuccess();
            }
            return;
        }
        int code;
        String msg;
        if (licenseId == null || licenseId.trim().isEmpty()) {
            code = ERROR_LICENSE_ID_EMPTY;
            msg = "licence id is empty";
        } else if (!assetExists(context, licenseFileName)) {
            code = ERROR_LICENSE_FILE_NOT_FOUND;
            msg = "licence file " + licenseFileName + " not found in assets";
        } else {
            code = ERROR_LICENSE_INVALID;
            msg = "licence " + licenseId + " is not valid for " + context.getPackageName();
        }
        if (callback != null) {
            callback.initFailure(code, msg);
        }
    }

    /** True after a successful initialize() and before release(): the detector may run. */
    public boolean isInitialized() {
        return initialized && licensedForTest;
    }

    public FaceConfig getFaceConfig() {
        return faceConfig;
    }

    public void setFaceConfig(FaceConfig config) {
        if (config != null) {
            faceConfig = config;
        }
    }

    public void release() {
        initialized = false;
    }

    private static boolean assetExists(Context context, String fileName) {
        if (context == null || fileName == null || fileName.isEmpty()) {
            return false;
        }
        try (InputStream in = context.getAssets().open(fileName)) {
            return in != null;
        } catch (IOException e) {
            return false;
        }
    }
}
