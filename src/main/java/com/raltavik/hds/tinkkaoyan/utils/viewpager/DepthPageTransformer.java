/*
 * Page animation in which the page leaving to the left slides as usual. The page coming from the
 * right stays in place, fading in and growing from 75% to full size.
 */
package com.raltavik.hds.tinkkaoyan.utils.viewpager;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 翻页动画: 左滑时当前页照常移出, 下一页从后面淡入并放大 (景深效果)
 */
public class DepthPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.75f;

    @Override
    public void transformPage(View view, float position) {
        int pageWidth = view.getWidth();
        if (position < -1) {
            // 左边看不见的页
            view.setAlpha(0f);
        } else if (position <= 0) {
            // 当前页向左移出: 用默认的平移
            view.setAlpha(1f);
            // Resets translation and scale that a page may keep from when it was on the right.
            view.setTranslationX(0f);
            view.setScaleX(1f);
            view.setScaleY(1f);
        } else if (position <= 1) {
            // 右边的页: 抵消默认平移, 淡入并由小变大
            view.setAlpha(1f - position);
            // Cancels the pager's own slide: at position 0.5 the page is moved back half a width.
            view.setTranslationX(pageWidth * -position);
            // Scale runs linearly from 1 at position 0 to 0.75 at position 1. At 0.5 the scale is
            // 0.875 and alpha is 0.5.
            float scaleFactor = MIN_SCALE + (1f - MIN_SCALE) * (1f - Math.abs(position));
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);
        } else {
            // 右边看不见的页
            view.setAlpha(0f);
        }
    }
}
