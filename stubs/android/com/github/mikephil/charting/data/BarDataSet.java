// Stand-in for MPAndroidChart's (v2.1.x) data.BarDataSet: the bars of one series with its legend
// label, bar colour, gap between bars (percent of a slot) and value formatter.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.utils.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

public class BarDataSet {
    private final List<BarEntry> entries;
    private final String label;
    private float barSpacePercent = 15f;
    private int color = 0xFF8CEAFF;
    private int highLightColor = 0xFF000000;
    private ValueFormatter valueFormatter;

    public BarDataSet(List<BarEntry> yVals, String label) {
        this.entries = yVals == null ? new ArrayList<BarEntry>() : yVals;
        this.label = label;
    }

    public void setBarSpacePercent(float percent) {
        barSpacePercent = percent;
    }

    public void setColor(int color) {
        this.color = color;
    }

    /** Kept for the colour of a touched bar; the stand-in chart does not highlight bars. */
    public void setHighLightColor(int color) {
        highLightColor = color;
    }

    public void setValueFormatter(ValueFormatter f) {
        valueFormatter = f;
    }

    public List<BarEntry> getYVals() {
        return entries;
    }

    public String getLabel() {
        return label;
    }

    public float getBarSpacePercent() {
        return barSpacePercent;
    }

    public int getColor() {
        return color;
    }

    public ValueFormatter getValueFormatter() {
        return valueFormatter;
    }
}
