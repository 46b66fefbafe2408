/*
 * Horizontal pager for full-size children that turns between them like the faces of a cube.
 * Children are laid out side by side, one view width apart, and the group's scrollX decides which
 * one is shown. Each scroll change recomputes every child's Y rotation around its near edge. A
 * touch drag moves scrollX directly; on release, a Scroller animates to the nearest page, or to
 * the neighbouring page after a fast enough fling. mCurrent holds the target page and stays
 * between 0 and childCount-1.
 */
package com.raltavik.hds.tinkkaoyan.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Scroller;

/**
 * 3D 切换图片: 子 View (图片) 横向排开, 切换时像立方体一样转过去; 可以左右滑动
 */
public class Image3DSwitchView extends ViewGroup {
    private final Scroller mScroller;
    private final int mTouchSlop;
    private final int mMinFling;
    private VelocityTracker mVelocityTracker;
    private int mCurrent;
    private float mDownX;
    private float mLastX;
    /**
     * Set once horizontal movement passes the touch slop, by either the intercept handler or the
     * touch handler, and cleared on release.
     */
    private boolean mDragging;

    public Image3DSwitchView(Context context) {
        this(context, null);
    }

    public Image3DSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
        ViewConfiguration vc = ViewConfiguration.get(context);
        mTouchSlop = vc.getScaledTouchSlop();
        mMinFling = vc.getScaledMinimumFlingVelocity();
    }

    /**
     * 转到第 index 张图 (超出范围的按边界算)
     */
    public void setCurrentImage(int index) {
        int count = getChildCount();
        if (count == 0) {
            return;
        }
        // The index is clamped; for example, with 3 children, 5 becomes 2 and -1 becomes 0.
        mCurrent = Math.max(0, Math.min(count - 1, index));
        int width = getWidth();
        if (width == 0) {
            // 还没布局, onLayout 时再定位
            return;
        }
        // Aborting any running animation first makes getScrollX the true starting point of the new
        // 600 ms scroll.
        mScroller.forceFinished(true);
        int dx = mCurrent * width - getScrollX();
        mScroller.startScroll(getScrollX(), 0, dx, 0, 600);
        invalidate();
    }

    /**
     * 停止切换并释放各张图片
     */
    public void clear() {
        mScroller.forceFinished(true);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ImageView) {
                ((ImageView) child).setImageDrawable(null);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int w = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int h = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        int childW = MeasureSpec.makeMeasureSpec(Math.max(0, w), MeasureSpec.EXACTLY);
        int childH = MeasureSpec.makeMeasureSpec(Math.max(0, h), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childW, childH);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Child i starts i widths from the left, so page i is in view when scrollX equals
            // i*width.
            int left = i * width + getPaddingLeft();
            child.layout(left, getPaddingTop(), left + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
        }
        // The view jumps straight to the page only when no animation is running, so a relayout
        // during a scroll does not cut it short.
        if (mScroller.isFinished()) {
            scrollTo(mCurrent * width, 0);
        }
        updateTransforms();
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), 0);
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        updateTransforms();
    }

    /** 按每张图离屏幕的距离绕边缘转动, 形成立方体效果 */
    private void updateTransforms() {
        int width = getWidth();
        if (width == 0) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // position is the child's offset in pages from the visible page, clamped to [-1,1].
            // For example, with width 400 and scrollX 200, child 0 is at -0.5 and turns -45°, and
            // child 1 is at 0.5 and turns 45°.
            float position = (i * width - getScrollX()) / (float) width;
            position = Math.max(-1f, Math.min(1f, position));
            child.setCameraDistance(width * 8 * getResources().getDisplayMetrics().density);
            // Pages on the left hinge on their right edge and pages on the right hinge on their
            // left edge, so neighbouring faces meet at the shared edge.
            child.setPivotX(position < 0 ? child.getWidth() : 0);
            child.setPivotY(child.getHeight() / 2f);
            child.setRotationY(90f * position);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only horizontal movement beyond the slop takes the gesture away from the
                // children; vertical movement never triggers it.
                if (Math.abs(ev.getX() - mDownX) > mTouchSlop) {
                    mDragging = true;
                    mLastX = ev.getX();
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getChildCount() == 0) {
            return false;
        }
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        int width = getWidth();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mScroller.forceFinished(true);
                mDownX = mLastX = event.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                float x = event.getX();
                if (!mDragging && Math.abs(x - mDownX) > mTouchSlop) {
                    mDragging = true;
                }
                if (mDragging) {
                    int max = (getChildCount() - 1) * width;
                    // Moving the finger left increases scrollX, and the result is clamped between
                    // the first and last pages.
                    int target = (int) (getScrollX() + mLastX - x);
                    scrollTo(Math.max(0, Math.min(max, target)), 0);
                }
                mLastX = x;
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mVelocityTracker.computeCurrentVelocity(1000);
                float vx = mVelocityTracker.getXVelocity();
                // By default the target is the nearest page; Math.max prevents division by a zero
                // width.
                int index = Math.round(getScrollX() / (float) Math.max(1, width));
                // A fast fling overrides the default only toward the side the drag already moved;
                // for example, a rightward fling while scrolled left of mCurrent goes back one
                // page.
                if (vx > mMinFling && getScrollX() < mCurrent * width) {
                    index = mCurrent - 1;
                } else if (vx < -mMinFling && getScrollX() > mCurrent * width) {
                    index = mCurrent + 1;
                }
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                mDragging = false;
                // setCurrentImage clamps the index, so a fling past the first or last page stays
                // on that page.
                setCurrentImage(index);
                return true;
        }
        return true;
    }
}
