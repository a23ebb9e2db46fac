/*
 * Stand-in for the Baidu face UI module's FaceDistanceDetectRoundView (the round face frame with
 * prompts and a progress ring). A plain view that keeps what it is given; it draws nothing.
 */
package com.baidu.idl.face.platform.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class FaceDistanceDetectRoundView extends View {
    private boolean isActiveLive;
    private boolean isShowShade;
    private int progress;
    private int progressType;
    private String tipTopText;
    private String tipSecondText;
    private int currentDistanceType;

    public FaceDistanceDetectRoundView(Context context) {
        super(context);
    }

    public FaceDistanceDetectRoundView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIsActiveLive(boolean activeLive) {
        isActiveLive = activeLive;
    }

    public void setIsShowShade(boolean showShade) {
        isShowShade = showShade;
    }

    /** Y of the frame's centre, in this view's coordinates. */
    public float getCircleCenterY() {
        return getHeight() / 2f;
    }

    public void setProgress(int progress, int type) {
        this.progress = progress;
        this.progressType = type;
    }

    public void setTipTopText(String text) {
        tipTopText = text;
    }

    public void setTipSecondText(String text) {
        tipSecondText = text;
    }

    public void startSmallAnimation() {
    }

    public void startBigAnimation() {
    }

    public void setCurrentDistanceType(int type) {
        currentDistanceType = type;
    }
}
