/*
 * A WebView that sorts every scroll change into one of three listener calls: reached the bottom,
 * at the top, or anywhere else. The check runs after the superclass has handled the scroll.
 * Nothing is reported while no listener is set.
 */
package com.raltavik.hds.tinkkaoyan.utils.mywebview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 能报告滚动到顶、到底的 WebView
 */
public class NewWebView extends WebView {
    private OnScrollChangeListener mOnScrollChangeListener;

    public NewWebView(Context context) {
        super(context);
    }

    public NewWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NewWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public interface OnScrollChangeListener {
        void onPageEnd(int l, int t, int oldl, int oldt);

        void onPageTop(int l, int t, int oldl, int oldt);

        void onScrollChanged(int l, int t, int oldl, int oldt);
    }

    public void setOnScrollChangeListener(OnScrollChangeListener listener) {
        mOnScrollChangeListener = listener;
    }

    /**
     * getScale is deprecated, hence the suppression.
     */
    @SuppressWarnings("deprecation")
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnScrollChangeListener == null) {
            return;
        }
        // 网页内容高度 (CSS 像素) 乘缩放比例才是屏幕上的高度
        float contentHeight = getContentHeight() * getScale();
        float bottom = getHeight() + getScrollY();
        // Being within one pixel of the bottom counts as the end. Bottom is tested before top, so
        // a page shorter than the view reports onPageEnd even at scroll 0.
        if (contentHeight - bottom < 1) {
            mOnScrollChangeListener.onPageEnd(l, t, oldl, oldt);
        } else if (getScrollY() == 0) {
            mOnScrollChangeListener.onPageTop(l, t, oldl, oldt);
        } else {
            mOnScrollChangeListener.onScrollChanged(l, t, oldl, oldt);
        }
    }
}
