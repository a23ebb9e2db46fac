/* Stand-in for MPAndroidChart's LineData: the data sets a LineChart shows. */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.Arrays;
import java.util.List;

public class LineData {
    private final List<ILineDataSet> mDataSets;

    public LineData(ILineDataSet... dataSets) {
        mDataSets = Arrays.asList(dataSets);
    }

    public ILineDataSet getDataSetByIndex(int index) {
        return mDataSets.get(index);
    }
}
