/*
 * Plain holder for one quality level's face thresholds. QualityConfigManager.readQualityFile fills
 * it with Gson from quality_config.json. It has getters only, so its values come from the JSON
 * alone.
 */
package com.evnotro.ttscore.face;

/**
 * 人脸质量阈值（来自 assets/quality_config.json）
 */
public class QualityConfig {
    /**
     * Gson matches JSON keys to these field names, mouseOcclusion included, so renaming a field
     * stops it being read. A key missing from the JSON leaves its field at 0.
     */
    private float blur;
    private float minIllum;
    private float maxIllum;
    private float leftEyeOcclusion;
    private float rightEyeOcclusion;
    private float noseOcclusion;
    private float mouseOcclusion;
    private float leftContourOcclusion;
    private float rightContourOcclusion;
    private float chinOcclusion;
    /**
     * pitch, yaw and roll are read as whole numbers, unlike the float thresholds above.
     */
    private int pitch;
    private int yaw;
    private int roll;

    public float getBlur() {
        return blur;
    }

    public float getMinIllum() {
        return minIllum;
    }

    public float getMaxIllum() {
        return maxIllum;
    }

    public float getLeftEyeOcclusion() {
        return leftEyeOcclusion;
    }

    public float getRightEyeOcclusion() {
        return rightEyeOcclusion;
    }

    public float getNoseOcclusion() {
        return noseOcclusion;
    }

    public float getMouseOcclusion() {
        return mouseOcclusion;
    }

    public float getLeftContourOcclusion() {
        return leftContourOcclusion;
    }

    public float getRightContourOcclusion() {
        return rightContourOcclusion;
    }

    public float getChinOcclusion() {
        return chinOcclusion;
    }

    public int getPitch() {
        return pitch;
    }

    public int getYaw() {
        return yaw;
    }

    public int getRoll() {
        return roll;
    }
}
