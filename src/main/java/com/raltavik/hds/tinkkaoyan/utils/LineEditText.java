/*
 * Text input that draws a light grey rule under each text line, and under at least one line even
 * when empty, before the text itself is drawn.
 */
package com.raltavik.hds.tinkkaoyan.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 带横线的输入框: 每一行文字下面画一条线
 */
public class LineEditText extends EditText {
    private final Rect lineRect = new Rect();
    private final Paint linePaint = new Paint();

    public LineEditText(Context context) {
        this(context, null);
    }

    public LineEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public LineEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(0xFFCCCCCC);
        // The stroke is one density-scaled pixel and is never thinner than one pixel.
        linePaint.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = Math.max(1, getLineCount());
        for (int i = 0; i < count; i++) {
            int baseline = getLineBounds(i, lineRect);
            // getLineBounds returns the line's baseline; adding the font descent places the rule
            // just below the descenders.
            float y = baseline + getPaint().descent();
            canvas.drawLine(lineRect.left, y, lineRect.right, y, linePaint);
        }
        // The rules are drawn first so the text paints on top of them.
        super.onDraw(canvas);
    }
}
