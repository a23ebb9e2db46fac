/*
 * Stand-in for the Baidu face-live UI module's BaseRecordActivity (the base of the distance
 * liveness + video recording screen). A plain Activity: the preview and the recorder are stand-ins
 * that record nothing and detect nothing, so the collect/end callbacks are never driven here;
 * the hooks a subclass calls only keep state or close the screen.
 */
package com.baidu.idl.face.platform.ui;

import android.app.Activity;
import android.content.Context;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;

import com.baidu.idl.face.platform.FaceStatusNewEnum;
import com.baidu.idl.face.platform.LivenessTypeEnum;
import com.baidu.idl.face.platform.model.ActionLiveInfo;
import com.baidu.idl.face.platform.model.FaceExtInfo;
import com.baidu.idl.face.platform.model.ImageInfo;
import com.baidu.idl.facelive.api.entity.LivenessResult;
import com.baidu.liantian.ac.RequestInfo;

import java.util.HashMap;

public abstract class BaseRecordActivity extends Activity {
    /** Shade over the preview, set by the subclass from its layout. */
    protected View mViewBg;
    /** True while the timeout dialog is up. */
    protected boolean mHasShownTimeoutDialog = false;
    /** True while the subclass switches the prompt language. */
    protected boolean mIsChangeLanguage = false;

    private boolean mPreviewing = false;

    /** Full screen brightness while the face is filmed. */
    protected void setScreenBright() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL;
        getWindow().setAttributes(lp);
    }

    /** Starts the camera preview on the view; the stand-in camera shows nothing. */
    protected void startPreview(TextureView textureView, boolean record) {
        mPreviewing = true;
    }

    protected void stopPreview() {
        mPreviewing = false;
    }

    /** Deletes the last recorded video; the stand-in records none. */
    protected void deleteVideo() {
    }

    /** Reports a detection state to the liveness callback; the stand-in has no events to add. */
    protected void dispatchLivenessEvent(FaceStatusNewEnum status) {
    }

    /** Timeout dialog: the stand-in only marks it as shown. */
    protected void showMessageDialog() {
        mHasShownTimeoutDialog = true;
    }

    protected LivenessResult setLivenessResult(int errorCode, RequestInfo requestInfo,
                                               HashMap<String, ImageInfo> base64ImageCropMap,
                                               HashMap<String, ImageInfo> base64ImageSrcMap,
                                               String message, HashMap<String, Integer> actionMap) {
        LivenessResult result = new LivenessResult();
        result.setResultCode(errorCode);
        result.setMessage(message);
        result.setImageCropMap(base64ImageCropMap);
        result.setImageSrcMap(base64ImageSrcMap);
        return result;
    }

    /** Ends the screen with a success result. */
    protected void startSuccessActivity(Context context, float liveScore, LivenessResult result) {
        setResult(RESULT_OK);
        finish();
    }

    /** Ends the screen with a failure result. */
    protected void startFailureActivity(Context context, float liveScore, boolean isTimeout, LivenessResult result) {
        setResult(RESULT_CANCELED);
        finish();
    }

    /** Ends the screen after a timeout without the dialog. */
    protected void setDialogLivenessResult(int errorCode, RequestInfo requestInfo, String message) {
        setResult(RESULT_CANCELED);
        finish();
    }

    /** End of the liveness session (1 = success, -401 = timeout, -404 = failure). */
    public void onEnd(int errorCode, RequestInfo requestInfo, String message) {
        stopPreview();
    }

    public abstract void onCollectCompletion(FaceStatusNewEnum status, String message,
                                             HashMap<String, ImageInfo> base64ImageCropMap,
                                             HashMap<String, ImageInfo> base64ImageSrcMap,
                                             int currentLiveness);

    public abstract void animStop();

    public abstract void setTimeDistance(long recordTime);

    public abstract void setQualityInfo(String detectionFailedType, float currentValue, float thresholdValue);

    public abstract void setCurrentLiveType(LivenessTypeEnum livenessTypeEnum);

    public abstract void setCurrentDistanceType(int currentDistanceType);

    public abstract void setActionInfo(ActionLiveInfo actionLiveInfo);

    public abstract void viewReset();

    public abstract void setBackgroundColor(int backgroundColor, int colorSecond);

    public abstract void setLiveScore(float liveScore);

    public abstract void setFaceInfo(FaceExtInfo faceExtInfo);
}
