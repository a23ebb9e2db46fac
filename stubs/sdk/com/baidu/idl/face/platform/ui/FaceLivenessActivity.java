/*
 * Stand-in for the Baidu face SDK's FaceLivenessActivity (action liveness): the shared camera
 * screen (FaceCaptureActivity) counts the configured actions as done and reports the captured
 * face through onLivenessCompletion(OK, ..).
 */
package com.baidu.idl.face.platform.ui;

import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.FaceStatusNewEnum;
import com.baidu.idl.face.platform.model.ImageInfo;

import java.util.HashMap;

public class FaceLivenessActivity extends FaceCaptureActivity {

    @Override
    void onCaptured(HashMap<String, ImageInfo> cropMap, HashMap<String, ImageInfo> srcMap) {
        int actions = FaceSDKManager.getInstance().getFaceConfig().getLivenessTypeList().size();
        onLivenessCompletion(FaceStatusNewEnum.OK, "活体检测成功", cropMap, srcMap, actions);
    }

    @Override
    void onCaptureTimeout() {
        onLivenessCompletion(FaceStatusNewEnum.DetectRemindCodeTimeout, "活体检测超时", null, null, 0);
    }

    /** Liveness result; currentLiveness is the number of actions done. Subclasses override and call super first. */
    public void onLivenessCompletion(FaceStatusNewEnum status, String message,
                                     HashMap<String, ImageInfo> base64ImageCropMap,
                                     HashMap<String, ImageInfo> base64ImageSrcMap,
                                     int currentLiveness) {
        completed(status);
    }
}
