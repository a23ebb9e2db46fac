/* Stand-in for the Baidu face SDK's FaceStatusNewEnum: the detection states the app's code names. */
package com.baidu.idl.face.platform;

public enum FaceStatusNewEnum {
    OK,
    DetectRemindCodeTimeout,
    DetectRemindCodeNoFaceDetected,
    DetectRemindCodeFaceMoreThanOne,
    DetectRemindCodeBeyondPreviewFrame,
    DetectRemindDistanceCodeTooClose,
    DetectRemindDistanceCodeTooFar,
    DetectRemindCodePitchOutofUpRange,
    DetectRemindCodePitchOutofDownRange,
    DetectRemindCodeYawOutofLeftRange,
    DetectRemindCodeYawOutofRightRange,
    DistanceLivenessFar,
    DistanceLivenessNear,
    DistanceLivenessStay,
    FaceLivenessActionTypeLiveEye,
    FaceLivenessActionComplete
}
