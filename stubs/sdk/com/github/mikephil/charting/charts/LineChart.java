/*
 * Stand-in for MPAndroidChart's LineChart: a plain View that keeps what it is given and draws
 * nothing. Its data API is the stand-in's own (not MPAndroidChart's LineData/DataSet/axis classes):
 *
 *   setData(List<String> xLabels, List<Integer> values, String label)  one line: x labels, y values
 *   getXLabels(), getValues(), getLabel()                               read them back (copies)
 *   setLineColor(int color) / getLineColor()                            the line's colour
 *   setFillDrawable(Drawable fill) / getFillDrawable()                  the fill under the line
 *   setYAxisRange(float max, float min, int labelCount)                 the y axis
 *   getYAxisMax(), getYAxisMin(), getYAxisLabelCount()
 *   getDescription()                                                    Description: setEnabled/setText
 *   setDragEnabled(boolean) / isDragEnabled()
 *   notifyDataSetChanged()                                              redraws (invalidate)
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;

import java.util.ArrayList;
import java.util.List;

public class LineChart extends View {
    private final Description description = new Description();
    private boolean dragEnabled = true;
    private final List<String> xLabels = new ArrayList<>();
    private final List<Integer> values = new ArrayList<>();
    private String label;
    private int lineColor;
    private Drawable fillDrawable;
    private float yAxisMax;
    private float yAxisMin;
    private int yAxisLabelCount;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public boolean isDragEnabled() {
        return dragEnabled;
    }

    public Description getDescription() {
        return description;
    }

    /** One line: a label per x position and a value per x position. */
    public void setData(List<String> xLabels, List<Integer> values, String label) {
        this.xLabels.clear();
        if (xLabels != null) {
            this.xLabels.addAll(xLabels);
        }
        this.values.clear();
        if (values != null) {
            this.values.addAll(values);
        }
        this.label = label;
    }

    public List<String> getXLabels() {
        return new ArrayList<>(xLabels);
    }

    public List<Integer> getValues() {
        return new ArrayList<>(values);
    }

    public String getLabel() {
        return label;
    }

    public void setLineColor(int color) {
        lineColor = color;
    }

    public int getLineColor() {
        return lineColor;
    }

    public void setFillDrawable(Drawable fill) {
        fillDrawable = fill;
    }

    public Drawable getFillDrawable() {
        return fillDrawable;
    }

    public void setYAxisRange(float max, float min, int labelCount) {
        yAxisMax = max;
        yAxisMin = min;
        yAxisLabelCount = labelCount;
    }

    public float getYAxisMax() {
        return yAxisMax;
    }

    public float getYAxisMin() {
        return yAxisMin;
    }

    public int getYAxisLabelCount() {
        return yAxisLabelCount;
    }

    public void notifyDataSetChanged() {
        invalidate();
    }
}
