/*
 * Wraps one LineChart. showLineChart replaces its data with a single filled series and x-axis
 * labels, while setDescription and setYAxis adjust the chart. Each method ends with invalidate()
 * so the change is redrawn.
 */
package com.evnotro.ttscore.view;

import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * 折线图设置
 */
public class LineChartManager {
    /**
     * The chart is fixed at construction; every method acts on this one instance.
     */
    private final LineChart lineChart;

    public LineChartManager(LineChart lineChart) {
        this.lineChart = lineChart;
    }

    /**
     * 展示一条折线
     */
    public void showLineChart(List<String> xAxisValues, List<Integer> yAxisValues, String label, int color, Drawable fill) {
        // 每天一个点
        List<Entry> entries = new ArrayList<>();
        for (int i = 0; i < yAxisValues.size(); i++) {
            // The x value is the list index, so values [3, 5] become points (0, 3) and (1, 5).
            entries.add(new Entry(i, yAxisValues.get(i)));
        }
        // 折线颜色和填充
        LineDataSet lineDataSet = new LineDataSet(entries, label);
        lineDataSet.setColor(color);
        lineDataSet.setDrawFilled(true);
        lineDataSet.setFillDrawable(fill);
        LineData lineData = new LineData(lineDataSet);
        // setData replaces any series shown earlier.
        lineChart.setData(lineData);
        // x轴显示日期
        lineChart.getXAxis().setValueFormatter(new IndexAxisValueFormatter(xAxisValues));
        lineChart.invalidate();
    }

    /**
     * 设置描述
     */
    public void setDescription(String str) {
        lineChart.getDescription().setText(str);
        lineChart.invalidate();
    }

    /**
     * 设置Y轴范围
     */
    public void setYAxis(float max, float min, int labelCount) {
        // Only the left axis changes; the right axis keeps its own range.
        YAxis leftAxis = lineChart.getAxisLeft();
        // The arguments come max first, then min. labelCount sets how many labels this axis draws.
        leftAxis.setAxisMaximum(max);
        leftAxis.setAxisMinimum(min);
        leftAxis.setLabelCount(labelCount);
        lineChart.invalidate();
    }
}
