// Stand-in for MPAndroidChart's (v2.1.x) data.BarData: the x labels, the bar series and the size
// (dp) of the value texts.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class BarData {
    private final List<String> xVals;
    private final List<BarDataSet> dataSets;
    private float valueTextSize = 9f;

    public BarData(List<String> xVals, List<BarDataSet> dataSets) {
        this.xVals = xVals == null ? new ArrayList<String>() : xVals;
        this.dataSets = dataSets == null ? new ArrayList<BarDataSet>() : dataSets;
    }

    public void setValueTextSize(float size) {
        valueTextSize = size;
    }

    public List<String> getXVals() {
        return xVals;
    }

    public List<BarDataSet> getDataSets() {
        return dataSets;
    }

    public float getValueTextSize() {
        return valueTextSize;
    }
}
