/*
 * Draws the ImageView's picture clipped to a circle. The image is first rendered normally into an
 * offscreen layer. Everything outside a circle centred in the padded content area is then erased
 * with a DST_OUT paint. The constructor replaces the default FIT_CENTER scale type with
 * CENTER_CROP so the picture fills the circle.
 */
package com.raltavik.hds.tinkkaoyan.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形头像: 按 scaleType 画出图片, 再把圆外的部分擦掉
 */
public class CircleImageView extends ImageView {
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path outside = new Path();

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // DST_OUT clears the destination pixels wherever the mask path is painted, so those pixels
        // become transparent.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        if (getScaleType() == ScaleType.FIT_CENTER) {
            // 头像默认铺满圆
            setScaleType(ScaleType.CENTER_CROP);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        if (getDrawable() == null || w == 0 || h == 0) {
            return;
        }
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float cw = w - getPaddingLeft() - getPaddingRight();
        float ch = h - getPaddingTop() - getPaddingBottom();
        // The radius is half the shorter content side; for example, 100 by 80 content gives a
        // radius of 40.
        float radius = Math.min(cw, ch) / 2f;
        // 在独立的图层里画图片, 然后擦掉圆外的像素, 这样任何 Drawable (包括 Glide 的渐变) 都是圆的
        int layer = canvas.saveLayer(0, 0, w, h, null);
        super.onDraw(canvas);
        outside.reset();
        // INVERSE_WINDING fills everything outside the circle, which is exactly the area the mask
        // must erase.
        outside.setFillType(Path.FillType.INVERSE_WINDING);
        outside.addCircle(left + cw / 2f, top + ch / 2f, radius, Path.Direction.CW);
        canvas.drawPath(outside, maskPaint);
        canvas.restoreToCount(layer);
    }
}
