/*
 * View subclass with only the two standard constructors and no drawing of its own, so it renders
 * as a plain empty View.
 */
package com.evnotro.ttscore.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 环形统计图（界面中未使用）
 */
public class CircularStatisticsView2 extends View {

    public CircularStatisticsView2(Context context) {
        super(context);
    }

    public CircularStatisticsView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
