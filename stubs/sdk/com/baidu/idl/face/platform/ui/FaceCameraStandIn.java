/*
 * Stand-in for the phone's front camera and the Baidu face detector behind the SDK's
 * FaceDetectActivity / FaceLivenessActivity. Not a Baidu class.
 *
 * The camera "sees" one face: fixed bytes that stand for the app's user (defaultFace()).
 * A test may put another face in front of it with setFace(bytes) to act as a different
 * person, or setFace(null) for nobody (the detector then times out after
 * FaceConfig.getTimeDetectModule() ms). The captured image is the Base64 (NO_WRAP) of the bytes.
 * The detector only runs while FaceSDKManager is licensed and initialized.
 * Static state: a test that changes the face sets it back with setFace(defaultFace()).
 */
package com.baidu.idl.face.platform.ui;

import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.model.ImageInfo;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;

public final class FaceCameraStandIn {
    private static final byte[] DEFAULT_FACE =
            "stand-in camera: the face of the app's user".getBytes(StandardCharsets.UTF_8);
    /** Quality score in the image keys ("<kind>_<index>_<score>", as the app's code splits them). */
    private static final String SCORE = "0.98";

    private static volatile byte[] face = DEFAULT_FACE.clone();

    private FaceCameraStandIn() {
    }

    /** The bytes of the default face (the app's user). */
    public static byte[] defaultFace() {
        return DEFAULT_FACE.clone();
    }

    /** Puts a face in front of the camera; null means nobody is there. */
    public static void setFace(byte[] faceBytes) {
        face = faceBytes == null ? null : faceBytes.clone();
    }

    static HashMap<String, ImageInfo> imageMap(String kind, String base64) {
        ImageInfo info = new ImageInfo();
        info.setBase64(base64);
        HashMap<String, ImageInfo> map = new HashMap<>();
        map.put(kind + "_0_" + SCORE, info);
        return map;
    }

    /** What the detector reports to its screen. Called on the main looper. */
    interface Sink {
        void onFaceCaptured(HashMap<String, ImageInfo> cropMap, HashMap<String, ImageInfo> srcMap);

        void onTimeout();
    }

    /** One screen's detector: start() on resume, stop() on pause. */
    static final class Detector {
        private final Handler handler = new Handler(Looper.getMainLooper());
        private final Sink sink;
        private Runnable pending;

        Detector(Sink sink) {
            this.sink = sink;
        }

        void start() {
            stop();
            if (!FaceSDKManager.getInstance().isInitialized()) {
                return; // no licence: the SDK detects nothing
            }
            if (face == null) {
                pending = new Runnable() {
                    @Override
                    public void run() {
                        pending = null;
                        if (FaceSDKManager.getInstance().isInitialized()) {
                            sink.onTimeout();
                        }
                    }
                };
                handler.postDelayed(pending, FaceSDKManager.getInstance().getFaceConfig().getTimeDetectModule());
            } else {
                pending = new Runnable() {
                    @Override
                    public void run() {
                        pending = null;
                        byte[] f = face;
                        if (!FaceSDKManager.getInstance().isInitialized()) {
                            return;
                        }
                        if (f == null) {
                            start(); // the person left before the frame was taken
                            return;
                        }
                        String base64 = Base64.encodeToString(f, Base64.NO_WRAP);
                        sink.onFaceCaptured(imageMap("bestCropImage", base64), imageMap("bestSrcImage", base64));
                    }
                };
                handler.post(pending);
            }
        }

        void stop() {
            if (pending != null) {
                handler.removeCallbacks(pending);
                pending = null;
            }
        }
    }
}
