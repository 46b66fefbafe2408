/*
 * Vertical wheel picker that shows its own copy of a Pickers list, with the selected entry in the
 * middle of five rows. The position is kept in mPos in row units, so a fractional value means the
 * wheel is between rows. When drawing, each entry's text size and alpha are scaled by its distance
 * from the centre. A drag changes mPos directly. A release either flings through the Scroller,
 * which works in pixels that computeScroll converts back to rows, or snaps to a row; after a
 * fling, a second snap aligns to a whole row. The listener fires only when a snap reaches its row.
 */
package com.raltavik.hds.tinkkaoyan.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import com.raltavik.hds.tinkkaoyan.utils.bean.Pickers;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖向滚轮选择器: 显示 Pickers 的文字, 拖动或甩动后停在中间的一项并回调 onSelect
 */
public class PickerScrollView extends View {
    /** 可见的行数, 中间一行是选中项 */
    private static final int VISIBLE_ROWS = 5;

    /**
     * setData refills this list from the caller's list instead of keeping the caller's list.
     */
    private final List<Pickers> mDataList = new ArrayList<>();
    /** 滚动位置, 以行为单位: 0 表示第一项在中间 */
    private float mPos;
    private onSelectListener mSelectListener;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Scroller mScroller;
    private VelocityTracker mVelocityTracker;
    private final int mTouchSlop;
    private final int mMinFling;
    private final int mMaxFling;
    private float mDownY;
    private float mLastY;
    private boolean mDragging;
    /** 甩动结束后还要对齐到整行 */
    private boolean mNeedSnap;

    public PickerScrollView(Context context) {
        this(context, null);
    }

    public PickerScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PickerScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mScroller = new Scroller(context);
        ViewConfiguration vc = ViewConfiguration.get(context);
        mTouchSlop = vc.getScaledTouchSlop();
        mMinFling = vc.getScaledMinimumFlingVelocity();
        mMaxFling = vc.getScaledMaximumFlingVelocity();
        mPaint.setTextAlign(Paint.Align.CENTER);
        mLinePaint.setColor(0xFFDDDDDD);
        mLinePaint.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density));
    }

    public interface onSelectListener {
        void onSelect(Pickers pickers);
    }

    public void setOnSelectListener(onSelectListener listener) {
        mSelectListener = listener;
    }

    /**
     * 换一组数据; 原来的选中位置超出新数据时落到最后一项
     */
    public void setData(List<Pickers> list) {
        mScroller.forceFinished(true);
        mNeedSnap = false;
        mDataList.clear();
        if (list != null) {
            mDataList.addAll(list);
        }
        // Keeps the nearest whole row, clamped into the new list; for example, mPos 7 with a
        // 4-item list becomes 3, and with an empty list it becomes 0.
        mPos = clampIndex(Math.round(mPos));
        invalidate();
    }

    /**
     * 把第 selected 项放到中间 (不回调 onSelect)
     */
    public void setSelected(int selected) {
        mScroller.forceFinished(true);
        mNeedSnap = false;
        mPos = clampIndex(selected);
        invalidate();
    }

    private int clampIndex(int index) {
        if (mDataList.isEmpty() || index < 0) {
            return 0;
        }
        return Math.min(index, mDataList.size() - 1);
    }

    private float maxPos() {
        return Math.max(0, mDataList.size() - 1);
    }

    private float itemHeight() {
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        // The five rows share the padded height equally; returning 1 before layout avoids division
        // by zero.
        return h > 0 ? h / (float) VISIBLE_ROWS : 1f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // The preferred size is 40dp per row and 120dp wide, then adjusted to the parent's
        // constraints.
        int wantH = (int) (VISIBLE_ROWS * 40 * density) + getPaddingTop() + getPaddingBottom();
        int wantW = (int) (120 * density) + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(wantW, widthMeasureSpec), resolveSize(wantH, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mDataList.isEmpty()) {
            return;
        }
        float itemH = itemHeight();
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float maxSize = itemH * 0.55f;
        float minSize = itemH * 0.35f;
        float half = VISIBLE_ROWS / 2f;

        // 中间一行的上下两条线
        canvas.drawLine(getPaddingLeft(), centerY - itemH / 2f, getWidth() - getPaddingRight(), centerY - itemH / 2f, mLinePaint);
        canvas.drawLine(getPaddingLeft(), centerY + itemH / 2f, getWidth() - getPaddingRight(), centerY + itemH / 2f, mLinePaint);

        // Only rows within 2.5 rows of mPos are drawn; for example, mPos 3.4 draws indices 0 to 6,
        // limited to the list size.
        int first = Math.max(0, (int) Math.floor(mPos - half));
        int last = Math.min(mDataList.size() - 1, (int) Math.ceil(mPos + half));
        for (int i = first; i <= last; i++) {
            float d = i - mPos;
            // f is 1 at the centre and falls to 0 at 2.5 rows away. For example, d = 1 gives f
            // 0.6, a text size of 0.47*itemH and an alpha of 177.
            float f = Math.max(0f, 1f - Math.abs(d) / half);
            mPaint.setTextSize(minSize + (maxSize - minSize) * f);
            mPaint.setColor(f > 0.8f ? 0xFF333333 : 0xFF999999);
            // setAlpha must come after setColor, because setColor replaces the alpha with the
            // colour's own opaque alpha.
            mPaint.setAlpha((int) (60 + 195 * f));
            Paint.FontMetrics fm = mPaint.getFontMetrics();
            // Subtracting half of ascent plus descent centres the glyphs vertically on the row's
            // centre line.
            float baseline = centerY + d * itemH - (fm.ascent + fm.descent) / 2f;
            String text = mDataList.get(i).getShowContent();
            canvas.drawText(text == null ? "" : text, centerX, baseline, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mDataList.isEmpty()) {
            return false;
        }
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        float itemH = itemHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mScroller.forceFinished(true);
                mNeedSnap = false;
                mDownY = mLastY = event.getY();
                mDragging = false;
                if (getParent() != null) {
                    // Prevents a scrolling parent from taking over the vertical drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                float y = event.getY();
                if (!mDragging && Math.abs(y - mDownY) > mTouchSlop) {
                    mDragging = true;
                }
                if (mDragging) {
                    // 手指向下拖, 前面的项移到中间
                    mPos -= (y - mLastY) / itemH;
                    // A drag may overshoot each end by half a row, and the later snap pulls it
                    // back.
                    mPos = Math.max(-0.5f, Math.min(maxPos() + 0.5f, mPos));
                    invalidate();
                }
                mLastY = y;
                return true;
            case MotionEvent.ACTION_UP:
                if (mDragging) {
                    mVelocityTracker.computeCurrentVelocity(1000, mMaxFling);
                    float vy = mVelocityTracker.getYVelocity();
                    if (Math.abs(vy) > mMinFling) {
                        int startY = Math.round(mPos * itemH);
                        // The fling runs in pixels, starting from mPos*itemH and limited to the
                        // range from 0 to the last row. The velocity is negated because dragging
                        // down lowers mPos.
                        mScroller.fling(0, startY, 0, (int) -vy, 0, 0, 0, Math.round(maxPos() * itemH));
                        mNeedSnap = true;
                        invalidate();
                    } else {
                        snapTo(Math.round(mPos));
                    }
                } else {
                    // 点一下: 点到哪一行就滚到哪一行
                    float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
                    // A tap moves by the number of rows between it and the centre; for example,
                    // with itemH 80, a tap 170 px below the centre rounds to 2 rows forward.
                    int rows = Math.round((event.getY() - centerY) / itemH);
                    snapTo(Math.round(mPos) + rows);
                }
                releaseTracker();
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancel never flings; it only settles on the nearest row.
                snapTo(Math.round(mPos));
                releaseTracker();
                return true;
        }
        return true;
    }

    private void releaseTracker() {
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
        mDragging = false;
    }

    /** 平滑滚到第 index 项, 停下后回调 */
    private void snapTo(int index) {
        index = clampIndex(index);
        float itemH = itemHeight();
        // Distances are compared in rounded pixels. If the wheel is already on the row, mPos is
        // set exactly and the listener fires at once.
        int startY = Math.round(mPos * itemH);
        int endY = Math.round(index * itemH);
        // Clearing mNeedSnap makes computeScroll treat the end of this animation as final and fire
        // the listener.
        mNeedSnap = false;
        if (startY == endY) {
            mPos = index;
            invalidate();
            performSelect();
            return;
        }
        mScroller.startScroll(0, startY, 0, endY - startY, 200);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (mScroller.isFinished()) {
            return;
        }
        float itemH = itemHeight();
        if (mScroller.computeScrollOffset()) {
            // Converts the Scroller's pixel offset back into rows.
            mPos = mScroller.getCurrY() / itemH;
            invalidate();
        }
        if (mScroller.isFinished()) {
            // When a fling ends between rows, a second animation snaps to the nearest row.
            if (mNeedSnap) {
                snapTo(Math.round(mPos));
            } else {
                mPos = clampIndex(Math.round(mPos));
                invalidate();
                performSelect();
            }
        }
    }

    private void performSelect() {
        if (mSelectListener != null && !mDataList.isEmpty()) {
            // Reports the item at the rounded and clamped position.
            mSelectListener.onSelect(mDataList.get(clampIndex(Math.round(mPos))));
        }
    }
}
