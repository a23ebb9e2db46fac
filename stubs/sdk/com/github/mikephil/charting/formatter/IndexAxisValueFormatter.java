/* Stand-in for MPAndroidChart's IndexAxisValueFormatter: the label at each whole x index. */
package com.github.mikephil.charting.formatter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class IndexAxisValueFormatter extends ValueFormatter {
    private final List<String> mValues = new ArrayList<>();

    public IndexAxisValueFormatter(Collection<String> values) {
        mValues.addAll(values);
    }

    @Override
    public String getFormattedValue(float value) {
        // 1.6 gives label 2 here; MPAndroidChart returns empty text.
        int index = Math.round(value);
        return index >= 0 && index < mValues.size() ? mValues.get(index) : "";
    }
}
