/*
 * Stand-in for the Baidu face SDK's FaceDetectActivity (silent face capture): the shared camera
 * screen (FaceCaptureActivity) reports the captured face through onDetectCompletion(OK, ..).
 */
package com.baidu.idl.face.platform.ui;

import com.baidu.idl.face.platform.FaceStatusNewEnum;
import com.baidu.idl.face.platform.model.ImageInfo;

import java.util.HashMap;

public class FaceDetectActivity extends FaceCaptureActivity {

    @Override
    void onCaptured(HashMap<String, ImageInfo> cropMap, HashMap<String, ImageInfo> srcMap) {
        onDetectCompletion(FaceStatusNewEnum.OK, "采集成功", cropMap, srcMap);
    }

    @Override
    void onCaptureTimeout() {
        onDetectCompletion(FaceStatusNewEnum.DetectRemindCodeTimeout, "采集超时", null, null);
    }

    /** Detection result. Subclasses override and call super first. */
    public void onDetectCompletion(FaceStatusNewEnum status, String message,
                                   HashMap<String, ImageInfo> base64ImageCropMap,
                                   HashMap<String, ImageInfo> base64ImageSrcMap) {
        completed(status);
    }
}
