package com.evnotro.ttscore.view;

import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.charts.LineChart;

import java.util.List;

/**
 * 折线图设置
 */
public class LineChartManager {
    private final LineChart lineChart;

    public LineChartManager(LineChart lineChart) {
        this.lineChart = lineChart;
        lineChart.setDragEnabled(false);
    }

    /**
     * 展示一条折线
     */
    public void showLineChart(List<String> xAxisValues, List<Integer> yAxisValues, String label, int color, Drawable fill) {
        lineChart.setData(xAxisValues, yAxisValues, label);
        lineChart.setLineColor(color);
        lineChart.setFillDrawable(fill);
        lineChart.invalidate();
    }

    public void setDescription(String str) {
        lineChart.getDescription().setText(str);
        lineChart.getDescription().setEnabled(str != null && !str.isEmpty());
        lineChart.invalidate();
    }

    public void setYAxis(float max, float min, int labelCount) {
        lineChart.setYAxisRange(max, min, labelCount);
        lineChart.invalidate();
    }
}
