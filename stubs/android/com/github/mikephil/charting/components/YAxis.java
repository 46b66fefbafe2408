// Stand-in for MPAndroidChart's (v2.1.x) components.YAxis: label count (exact when forced),
// label side, room above the highest bar (percent), label colour and horizontal grid lines.
package com.github.mikephil.charting.components;

public class YAxis {
    /**
     * This enum has only OUTSIDE_CHART, unlike MPAndroidChart, which also offers INSIDE_CHART.
     */
    public enum YAxisLabelPosition { OUTSIDE_CHART }

    private int labelCount = 6;
    private boolean forceLabels;
    private YAxisLabelPosition position = YAxisLabelPosition.OUTSIDE_CHART;
    private float spaceTop = 10f;
    private int textColor = 0xFF000000;
    private boolean drawGridLines = true;

    public void setLabelCount(int count, boolean force) {
        labelCount = Math.max(2, Math.min(count, 25));
        forceLabels = force;
    }

    public void setPosition(YAxisLabelPosition pos) {
        position = pos;
    }

    public void setSpaceTop(float percent) {
        spaceTop = percent;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public int getLabelCount() {
        return labelCount;
    }

    public boolean isForceLabelsEnabled() {
        return forceLabels;
    }

    public YAxisLabelPosition getLabelPosition() {
        return position;
    }

    public float getSpaceTop() {
        return spaceTop;
    }

    public int getTextColor() {
        return textColor;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }
}
