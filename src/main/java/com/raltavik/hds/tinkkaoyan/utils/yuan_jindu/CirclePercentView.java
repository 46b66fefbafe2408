/*
 * Draws a progress ring: a grey full circle, a blue arc clockwise from the top covering percent of
 * 360 degrees, and the percentage text centred inside. All geometry comes from the padded content
 * square at draw time, so stroke and text scale with the view. setPercent clamps the value and
 * redraws.
 */
package com.raltavik.hds.tinkkaoyan.utils.yuan_jindu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆环进度: 灰色底环上按百分比画一段彩色圆弧, 中间写 "N%"
 */
public class CirclePercentView extends View {
    /**
     * The paints and the arc rectangle are reused across draws, so onDraw creates none of them.
     */
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    /**
     * Stays within 0..100 because setPercent clamps it.
     */
    private int percent;

    public CirclePercentView(Context context) {
        this(context, null);
    }

    public CirclePercentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CirclePercentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setColor(0xFFE5E5E5);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setColor(0xFF3DA3F5);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(0xFF3DA3F5);
    }

    /**
     * 设置百分比, 超出 0..100 的值按边界算
     */
    public void setPercent(int percent) {
        this.percent = Math.max(0, Math.min(100, percent));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Default size is 100dp. resolveSize uses an exact size from the parent as given and caps
        // the default by any AT_MOST limit.
        int want = (int) (100 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(want, widthMeasureSpec), resolveSize(want, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float size = Math.min(w, h);
        if (size <= 0) {
            return;
        }
        // A 120px square gives a 10px stroke and radius 55, so the stroke's outer edge meets the
        // square's edge.
        float stroke = size / 12f;
        ringPaint.setStrokeWidth(stroke);
        arcPaint.setStrokeWidth(stroke);
        float cx = getPaddingLeft() + w / 2f;
        float cy = getPaddingTop() + h / 2f;
        float r = size / 2f - stroke / 2f;
        oval.set(cx - r, cy - r, cx + r, cy + r);
        canvas.drawCircle(cx, cy, r, ringPaint);
        if (percent > 0) {
            // 从正上方顺时针画
            canvas.drawArc(oval, -90, 360f * percent / 100f, false, arcPaint);
        }
        // The text size is size / 4.5, so a 120px square gives about 26.7px.
        textPaint.setTextSize(size / 4.5f);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Shifting by half of ascent plus descent centres the glyphs vertically on cy instead of
        // using cy as the baseline.
        canvas.drawText(percent + "%", cx, cy - (fm.ascent + fm.descent) / 2f, textPaint);
    }
}
