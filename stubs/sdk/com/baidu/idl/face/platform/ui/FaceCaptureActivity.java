/*
 * Not a Baidu class: the camera screen that the FaceDetectActivity and FaceLivenessActivity
 * stand-ins share. A plain Activity with a blank "camera preview" and the mViewBg overlay. While
 * the SDK is licensed and initialized, each resume captures the face in front of
 * FaceCameraStandIn (posted on the main looper) and hands it to the subclass. Without a licence
 * nothing is detected and the screen just stays.
 */
package com.baidu.idl.face.platform.ui;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.idl.face.platform.FaceStatusNewEnum;
import com.baidu.idl.face.platform.model.ImageInfo;

import java.util.HashMap;

public abstract class FaceCaptureActivity extends Activity {
    /** Shade shown over the preview (the app shows it on timeout). */
    protected View mViewBg;
    /** True once the check finished with status OK. */
    protected volatile boolean mIsCompletion = false;

    private final FaceCameraStandIn.Detector mDetector = new FaceCameraStandIn.Detector(new FaceCameraStandIn.Sink() {
        @Override
        public void onFaceCaptured(HashMap<String, ImageInfo> cropMap, HashMap<String, ImageInfo> srcMap) {
            if (!mIsCompletion && !isFinishing()) {
                onCaptured(cropMap, srcMap);
            }
        }

        @Override
        public void onTimeout() {
            if (!mIsCompletion && !isFinishing()) {
                onCaptureTimeout();
            }
        }
    });

    /** A face was captured: keys of both maps are "<kind>_<index>_<score>", values hold its Base64. */
    abstract void onCaptured(HashMap<String, ImageInfo> cropMap, HashMap<String, ImageInfo> srcMap);

    /** Nobody was in front of the camera for FaceConfig.getTimeDetectModule(). */
    abstract void onCaptureTimeout();

    /** Called by the completion hooks: an OK status ends the capture. */
    void completed(FaceStatusNewEnum status) {
        if (status == FaceStatusNewEnum.OK) {
            mIsCompletion = true;
            mDetector.stop();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        View preview = new View(this);
        preview.setBackgroundColor(Color.BLACK);
        root.addView(preview, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mViewBg = new View(this);
        mViewBg.setBackgroundColor(0x99000000);
        mViewBg.setVisibility(View.GONE);
        root.addView(mViewBg, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(root);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!mIsCompletion) {
            mDetector.start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mDetector.stop();
    }

    @Override
    public void finish() {
        mDetector.stop();
        super.finish();
    }

    @Override
    protected void onDestroy() {
        mDetector.stop();
        super.onDestroy();
    }
}
