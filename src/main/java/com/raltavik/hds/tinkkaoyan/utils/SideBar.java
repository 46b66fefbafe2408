/*
 * Vertical index strip showing the letters A to Z plus '#', each in a cell of equal height.
 * Touching or sliding selects the cell under the finger, highlights it, and calls the callback
 * once each time the letter changes. Lifting the finger or cancelling clears the highlight without
 * calling the callback.
 */
package com.raltavik.hds.tinkkaoyan.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 右侧字母索引条 A-Z 和 #, 按下或滑动到某个字母时回调
 */
public class SideBar extends View {
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ISideBarSelectCallBack callBack;
    /** 当前按住的字母, -1 表示没有 */
    private int choose = -1;

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public interface ISideBarSelectCallBack {
        void onSelectStr(int index, String selectStr);
    }

    public void setOnStrSelectCallBack(ISideBarSelectCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int wantW = (int) (24 * density) + getPaddingLeft() + getPaddingRight();
        // The preferred size is 24dp wide and 18dp for each of the 27 letters, then adjusted to
        // the parent's constraints.
        int wantH = (int) (LETTERS.length * 18 * density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(wantW, widthMeasureSpec), resolveSize(wantH, heightMeasureSpec));
    }

    private float cellHeight() {
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) LETTERS.length;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = cellHeight();
        // Nothing is drawn before layout, or when the padding leaves no room.
        if (cell <= 0) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        // The text fills 80% of a cell but is capped at 13dp; for example, 20dp cells give 13dp
        // text and 12dp cells give 9.6dp text.
        paint.setTextSize(Math.min(cell * 0.8f, 13 * density));
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        Paint.FontMetrics fm = paint.getFontMetrics();
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == choose ? 0xFF3399FF : 0xFF666666);
            paint.setFakeBoldText(i == choose);
            float centerY = getPaddingTop() + cell * i + cell / 2f;
            // Offsetting by half of ascent plus descent centres each letter in its cell.
            canvas.drawText(LETTERS[i], x, centerY - (fm.ascent + fm.descent) / 2f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float cell = cellHeight();
        if (cell <= 0) {
            return false;
        }
        // The finger's position maps to a cell index, which is clamped, so touches above or below
        // the strip select 'A' or '#'. For example, with 18px cells, y 40 past the top padding
        // gives index 2, which is 'C'.
        int index = (int) ((event.getY() - getPaddingTop()) / cell);
        index = Math.max(0, Math.min(LETTERS.length - 1, index));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (getParent() != null) {
                    // Prevents a scrolling parent from taking over the slide along the strip.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // Further moves within the same cell do not repeat the callback.
                if (index != choose) {
                    choose = index;
                    invalidate();
                    if (callBack != null) {
                        callBack.onSelectStr(index, LETTERS[index]);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Lifting resets the highlight but does not notify the callback.
                choose = -1;
                invalidate();
                return true;
        }
        return true;
    }
}
