/* Stand-in for the Baidu face-live API's FaceLiveConfig: the settings of the distance liveness screen. */
package com.baidu.idl.facelive.api.entity;

public class FaceLiveConfig {
    private String livenessLanguage = "ZH_CN";
    private boolean sound = true;
    private String name;
    private String idcardNumber;
    private boolean showLanguageSwitch = false;
    private boolean showTimeoutDialog = true;
    private final LivenessValueModel livenessValueModel = new LivenessValueModel();

    /** Prompt language: "ZH_CN" or "EN". */
    public String isLivenessLanguage() {
        return livenessLanguage;
    }

    public void setLivenessLanguage(String language) {
        livenessLanguage = language;
    }

    public boolean isSound() {
        return sound;
    }

    public String getName() {
        return name;
    }

    public String getIdcardNumber() {
        return idcardNumber;
    }

    public boolean isShowLanguageSwitch() {
        return showLanguageSwitch;
    }

    public boolean isShowTimeoutDialog() {
        return showTimeoutDialog;
    }

    public LivenessValueModel getLivenessValueModel() {
        return livenessValueModel;
    }
}
