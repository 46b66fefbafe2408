// Stand-in for MPAndroidChart's (v2.1.x) utils.ValueFormatter: turns a bar's value into the text
// drawn over it.
package com.github.mikephil.charting.utils;

public interface ValueFormatter {
    String getFormattedValue(float value);
}
