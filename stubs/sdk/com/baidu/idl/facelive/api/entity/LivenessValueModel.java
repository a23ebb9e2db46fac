/* Stand-in for the Baidu face-live API's liveness thresholds (read through FaceLiveConfig). */
package com.baidu.idl.facelive.api.entity;

public class LivenessValueModel {
    /** Minimum liveness score for a pass. */
    public float livenessScore = 0.8f;
}
