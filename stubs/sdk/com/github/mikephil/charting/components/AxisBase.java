/* Stand-in for MPAndroidChart's AxisBase: an axis's label formatter, range and label count. */
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase {
    private ValueFormatter mAxisValueFormatter;
    private float mAxisMaximum;
    private float mAxisMinimum;
    private int mLabelCount;

    public void setValueFormatter(ValueFormatter f) {
        mAxisValueFormatter = f;
    }

    /**
     * Null until one is set, whereas MPAndroidChart returns a default formatter.
     */
    public ValueFormatter getValueFormatter() {
        return mAxisValueFormatter;
    }

    public void setAxisMaximum(float max) {
        mAxisMaximum = max;
    }

    public float getAxisMaximum() {
        return mAxisMaximum;
    }

    public void setAxisMinimum(float min) {
        mAxisMinimum = min;
    }

    public void setLabelCount(int count) {
        mLabelCount = count;
    }
}
