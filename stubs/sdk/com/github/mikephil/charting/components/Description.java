/* Stand-in for MPAndroidChart's Description: the chart's description label (kept, not drawn). */
package com.github.mikephil.charting.components;

public class Description {
    private boolean mEnabled = true;
    private String mText = "";

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public void setText(String text) {
        mText = text;
    }
}
