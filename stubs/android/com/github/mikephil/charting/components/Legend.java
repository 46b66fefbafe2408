// Stand-in for MPAndroidChart's (v2.1.x) components.Legend: where the legend goes, the shape and
// size (dp) of its colour marks, its text size (dp) and the gap (dp) between entries.
package com.github.mikephil.charting.components;

public class Legend {
    public enum LegendPosition { BELOW_CHART_CENTER }

    public enum LegendForm { SQUARE }

    private LegendPosition position = LegendPosition.BELOW_CHART_CENTER;
    private LegendForm form = LegendForm.SQUARE;
    private float formSize = 8f;
    private float textSize = 10f;
    private float xEntrySpace = 6f;

    public void setPosition(LegendPosition pos) {
        position = pos;
    }

    public void setForm(LegendForm form) {
        this.form = form;
    }

    public void setFormSize(float size) {
        formSize = size;
    }

    public void setTextSize(float size) {
        textSize = size;
    }

    public void setXEntrySpace(float space) {
        xEntrySpace = space;
    }

    public LegendPosition getPosition() {
        return position;
    }

    public LegendForm getForm() {
        return form;
    }

    public float getFormSize() {
        return formSize;
    }

    public float getTextSize() {
        return textSize;
    }

    public float getXEntrySpace() {
        return xEntrySpace;
    }
}
