/* Stand-in for MPAndroidChart's XAxis. */
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
}
