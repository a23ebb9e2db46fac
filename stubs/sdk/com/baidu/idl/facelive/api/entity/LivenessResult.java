/* Stand-in for the Baidu face-live API's LivenessResult: the outcome of one liveness session. */
package com.baidu.idl.facelive.api.entity;

import com.baidu.idl.face.platform.model.ImageInfo;

import java.util.HashMap;

public class LivenessResult {
    private int resultCode;
    private String message;
    private HashMap<String, ImageInfo> imageCropMap;
    private HashMap<String, ImageInfo> imageSrcMap;

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setImageCropMap(HashMap<String, ImageInfo> map) {
        imageCropMap = map;
    }

    public void setImageSrcMap(HashMap<String, ImageInfo> map) {
        imageSrcMap = map;
    }
}
