/* Stand-in for the Baidu face-live API's FaceCallbackManager: where the host app's liveness callback is kept. */
package com.baidu.idl.facelive.api.manager;

import com.baidu.idl.facelive.api.entity.LivenessStatus;

public class FaceCallbackManager {
    private static final FaceCallbackManager INSTANCE = new FaceCallbackManager();

    /** The host app's callback; null when none is set (as in this app). */
    public LivenessCallback mLivenessCallback;

    private FaceCallbackManager() {
    }

    public static FaceCallbackManager getInstance() {
        return INSTANCE;
    }

    public interface LivenessCallback {
        void onLivenessStatus(LivenessStatus status);
    }
}
