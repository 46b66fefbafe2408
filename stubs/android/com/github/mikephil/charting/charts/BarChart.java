// Stand-in for MPAndroidChart's (v2.1.x) charts.BarChart: a view that draws the bars of its BarData
// with Canvas/Paint, with y labels on both sides, x labels below, the values over the bars (through
// each set's ValueFormatter) and a legend below the chart. Touch, scaling and zoom flags are only
// stored: this chart does not react to touch.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.utils.ValueFormatter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Each onDraw works out the axis range, layout and labels again from the current data and
 * settings, and no viewport, highlighted value or animation state is kept between draws, unlike
 * MPAndroidChart, whose BarChart can highlight, animate and zoom.
 */
public class BarChart extends View {

    private BarData data;
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    /**
     * Only this axis's text colour and grid-line flag are used: the right-hand labels repeat the
     * values, label count and spaceTop of the left axis, unlike MPAndroidChart, which works out
     * each axis from its own settings.
     */
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private boolean drawBarShadow;
    private boolean drawValueAboveBar = true;
    private String description = "";
    private int maxVisibleValueCount = 100;
    private boolean touchEnabled = true;
    private boolean scaleEnabled = true;
    private boolean pinchZoom;
    private boolean drawGridBackground = true;

    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint line = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final DecimalFormat numberFormat = new DecimalFormat("###,###,##0.#");

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setData(BarData data) {
        this.data = data;
        invalidate();
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setDrawBarShadow(boolean enabled) {
        drawBarShadow = enabled;
        invalidate();
    }

    public void setDrawValueAboveBar(boolean enabled) {
        drawValueAboveBar = enabled;
        invalidate();
    }

    public void setDescription(String desc) {
        description = desc == null ? "" : desc;
        invalidate();
    }

    /** Values are drawn only while the chart has fewer bars than this. */
    public void setMaxVisibleValueCount(int count) {
        maxVisibleValueCount = count;
        invalidate();
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float d = getResources().getDisplayMetrics().density;
        int w = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? (int) (300 * d) : MeasureSpec.getSize(widthMeasureSpec);
        int h = resolveSize((int) (200 * d), heightMeasureSpec);
        setMeasuredDimension(Math.max(w, getSuggestedMinimumWidth()), Math.max(h, getSuggestedMinimumHeight()));
    }

    private float textHeight(Paint p) {
        Paint.FontMetrics fm = p.getFontMetrics();
        return fm.descent - fm.ascent;
    }

    /** Baseline that centres the paint's text on y. */
    private float centredBaseline(Paint p, float y) {
        Paint.FontMetrics fm = p.getFontMetrics();
        return y - (fm.ascent + fm.descent) / 2f;
    }

    /** Step of 1, 2, 2.5, 3, 4 or 5 times a power of ten, not below raw. */
    private static float niceStep(float raw) {
        if (raw <= 0) {
            return 1f;
        }
        double mag = Math.pow(10, Math.floor(Math.log10(raw)));
        double r = raw / mag;
        double s = r <= 1 ? 1 : r <= 2 ? 2 : r <= 2.5 ? 2.5 : r <= 3 ? 3 : r <= 4 ? 4 : r <= 5 ? 5 : 10;
        return (float) (s * mag);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float d = getResources().getDisplayMetrics().density;
        int w = getWidth();
        int h = getHeight();

        List<BarDataSet> sets = new ArrayList<BarDataSet>();
        int entryCount = 0;
        int xCount = 0;
        float min = 0f, max = 0f;
        if (data != null) {
            xCount = data.getXVals().size();
            for (BarDataSet set : data.getDataSets()) {
                if (set == null) {
                    continue;
                }
                sets.add(set);
                for (BarEntry e : set.getYVals()) {
                    entryCount++;
                    min = Math.min(min, e.getVal());
                    max = Math.max(max, e.getVal());
                    xCount = Math.max(xCount, e.getXIndex() + 1);
                }
            }
        }
        if (entryCount == 0 || xCount == 0) {
            text.setTextSize(12 * d);
            text.setColor(Color.rgb(247, 189, 51));
            text.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("No chart data available.", w / 2f, centredBaseline(text, h / 2f), text);
            return;
        }

        // Y range: from the lowest value (or 0) up to the highest plus spaceTop percent, widened to
        // whole label steps unless the label count is forced.
        float range = max - min == 0 ? 1f : max - min;
        float axisMin = min;
        float axisMax = max + range * axisLeft.getSpaceTop() / 100f;
        int labelCount = axisLeft.getLabelCount();
        float step;
        if (axisLeft.isForceLabelsEnabled()) {
            step = (axisMax - axisMin) / (labelCount - 1);
        } else {
            step = niceStep((axisMax - axisMin) / (labelCount - 1));
            axisMin = (float) (Math.floor(axisMin / step) * step);
            axisMax = (float) (Math.ceil(axisMax / step) * step);
        }
        List<String> yLabels = new ArrayList<String>();
        List<Float> yValues = new ArrayList<Float>();
        for (float v = axisMin; v <= axisMax + step / 1000f; v += step) {
            yValues.add(v);
            yLabels.add(numberFormat.format(v));
        }

        // Layout.
        float pad = 8 * d;
        text.setTextSize(10 * d);
        float axisTextH = textHeight(text);
        float yLabelW = 0f;
        for (String s : yLabels) {
            yLabelW = Math.max(yLabelW, text.measureText(s));
        }
        float legendTextPx = legend.getTextSize() * d;
        float formPx = legend.getFormSize() * d;
        text.setTextSize(legendTextPx);
        float legendH = Math.max(formPx, textHeight(text)) + 8 * d;
        float valueTextPx = data.getValueTextSize() * d;
        text.setTextSize(valueTextPx);
        float valueTextH = textHeight(text);

        float cl = pad + yLabelW + 4 * d;
        float cr = w - pad - yLabelW - 4 * d;
        float ct = pad + (drawValueAboveBar ? valueTextH : 0f);
        float cb = h - pad - legendH - axisTextH - 4 * d;
        if (cr <= cl || cb <= ct) {
            return;
        }
        float span = axisMax - axisMin == 0 ? 1f : axisMax - axisMin;
        float slot = (cr - cl) / xCount;

        if (drawGridBackground) {
            fill.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(cl, ct, cr, cb, fill);
        }

        // Horizontal grid lines and y labels on both sides.
        line.setStrokeWidth(Math.max(1f, d / 2f));
        line.setColor(Color.LTGRAY);
        text.setTextSize(10 * d);
        for (int i = 0; i < yValues.size(); i++) {
            float y = cb - (yValues.get(i) - axisMin) / span * (cb - ct);
            if (axisLeft.isDrawGridLinesEnabled() || axisRight.isDrawGridLinesEnabled()) {
                canvas.drawLine(cl, y, cr, y, line);
            }
            float base = centredBaseline(text, y);
            text.setTextAlign(Paint.Align.RIGHT);
            text.setColor(axisLeft.getTextColor());
            canvas.drawText(yLabels.get(i), cl - 4 * d, base, text);
            text.setTextAlign(Paint.Align.LEFT);
            text.setColor(axisRight.getTextColor());
            canvas.drawText(yLabels.get(i), cr + 4 * d, base, text);
        }
        if (xAxis.isDrawGridLinesEnabled()) {
            for (int i = 0; i < xCount; i++) {
                float x = cl + slot * (i + 0.5f);
                canvas.drawLine(x, ct, x, cb, line);
            }
        }
        // Axis lines.
        line.setColor(Color.DKGRAY);
        canvas.drawLine(cl, ct, cl, cb, line);
        canvas.drawLine(cr, ct, cr, cb, line);
        canvas.drawLine(cl, cb, cr, cb, line);

        // Bars (each x slot holds one bar per set, side by side) and their shadows.
        float zeroY = cb - (Math.max(0f, axisMin) - axisMin) / span * (cb - ct);
        boolean drawValues = entryCount < maxVisibleValueCount;
        text.setTextSize(valueTextPx);
        text.setTextAlign(Paint.Align.CENTER);
        text.setColor(Color.rgb(63, 63, 63));
        for (int pass = 0; pass < 3; pass++) {
            if (pass == 0 && !drawBarShadow || pass == 2 && !drawValues) {
                continue;
            }
            for (int j = 0; j < sets.size(); j++) {
                BarDataSet set = sets.get(j);
                float groupW = slot * (1f - set.getBarSpacePercent() / 100f);
                float barW = groupW / sets.size();
                ValueFormatter formatter = set.getValueFormatter();
                fill.setColor(pass == 0 ? Color.rgb(215, 215, 215) : set.getColor());
                for (BarEntry e : set.getYVals()) {
                    float left = cl + e.getXIndex() * slot + (slot - groupW) / 2f + j * barW;
                    float y = cb - (e.getVal() - axisMin) / span * (cb - ct);
                    if (pass == 0) {
                        canvas.drawRect(left, ct, left + barW, cb, fill);
                    } else if (pass == 1) {
                        canvas.drawRect(left, Math.min(y, zeroY), left + barW, Math.max(y, zeroY), fill);
                    } else {
                        String s = formatter != null ? formatter.getFormattedValue(e.getVal())
                                : numberFormat.format(e.getVal());
                        boolean up = e.getVal() >= 0;
                        float gap = 4.5f * d;
                        float base;
                        if (drawValueAboveBar) {
                            base = up ? y - gap - text.getFontMetrics().descent : y + gap - text.getFontMetrics().ascent;
                        } else {
                            base = up ? y + gap - text.getFontMetrics().ascent : y - gap - text.getFontMetrics().descent;
                        }
                        canvas.drawText(s, left + barW / 2f, base, text);
                    }
                }
            }
        }

        // X labels below the bars, skipping some when they would come closer than
        // spaceBetweenLabels characters.
        List<String> xVals = data.getXVals();
        text.setTextSize(10 * d);
        text.setColor(Color.BLACK);
        text.setTextAlign(Paint.Align.CENTER);
        float labelW = 0f;
        for (String s : xVals) {
            labelW = Math.max(labelW, text.measureText(s == null ? "" : s));
        }
        float needed = labelW + text.measureText("h") * xAxis.getSpaceBetweenLabels();
        int every = Math.max(1, (int) Math.ceil(needed / slot));
        float xBase = cb + 4 * d - text.getFontMetrics().ascent;
        for (int i = 0; i < xVals.size(); i += every) {
            if (xVals.get(i) != null) {
                canvas.drawText(xVals.get(i), cl + slot * (i + 0.5f), xBase, text);
            }
        }

        // Legend centred below the chart: a square in the set's colour, then its label.
        text.setTextSize(legendTextPx);
        text.setTextAlign(Paint.Align.LEFT);
        float gapForm = 4 * d;
        float total = 0f;
        int shown = 0;
        for (BarDataSet set : sets) {
            if (set.getLabel() != null && set.getLabel().length() > 0) {
                total += formPx + gapForm + text.measureText(set.getLabel());
                shown++;
            }
        }
        total += Math.max(0, shown - 1) * legend.getXEntrySpace() * d;
        float x = (w - total) / 2f;
        float yc = h - pad - legendH / 2f;
        for (BarDataSet set : sets) {
            if (set.getLabel() == null || set.getLabel().length() == 0) {
                continue;
            }
            fill.setColor(set.getColor());
            canvas.drawRect(x, yc - formPx / 2f, x + formPx, yc + formPx / 2f, fill);
            x += formPx + gapForm;
            canvas.drawText(set.getLabel(), x, centredBaseline(text, yc), text);
            x += text.measureText(set.getLabel()) + legend.getXEntrySpace() * d;
        }

        if (description.length() > 0) {
            text.setTextSize(9 * d);
            text.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description, w - pad, h - pad, text);
        }
    }
}
