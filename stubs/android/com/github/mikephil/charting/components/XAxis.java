// Stand-in for MPAndroidChart's (v2.1.x) components.XAxis: where the x labels go, whether vertical
// grid lines are drawn and how many character widths must separate two labels.
package com.github.mikephil.charting.components;

public class XAxis {
    public enum XAxisPosition { BOTTOM }

    private XAxisPosition position = XAxisPosition.BOTTOM;
    private boolean drawGridLines = true;
    private int spaceBetweenLabels = 4;

    public void setPosition(XAxisPosition pos) {
        position = pos;
    }

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public void setSpaceBetweenLabels(int characters) {
        spaceBetweenLabels = characters;
    }

    public XAxisPosition getPosition() {
        return position;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public int getSpaceBetweenLabels() {
        return spaceBetweenLabels;
    }
}
