/*
 * A ViewPager that decides, during each gesture, whether its parent may intercept touches. On
 * touch-down it blocks parent interception. While the finger moves, it hands control back to the
 * parent when the swipe would go past the first or last page. On up or cancel it always releases
 * the parent. startX holds the down position that each move is compared against.
 */
package com.raltavik.hds.tinkkaoyan.utils.z_scro_viewpa_li3;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ScrollViewPager extends ViewPager
{


    ViewPager child_viewpager;

    public ScrollViewPager(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    float startX = 0;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event)
    {
        switch (event.getAction())
        {


            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_MOVE:
                // Equal x means no direction yet, so the parent is released only on an edge page.
                // A leftward move (startX greater) releases it only on the last page, and a
                // rightward move only on the first. Moves need a non-null adapter because
                // getAdapter() is dereferenced.
                if (startX == event.getX())
                {
                    if (this.getCurrentItem() == 0
                            || this.getCurrentItem() == this.getAdapter()
                            .getCount() - 1)
                    {
                        getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                else if (startX > event.getX())
                {
                    if (this.getCurrentItem() == this.getAdapter().getCount() - 1)
                    {
                        getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                else if (startX < event.getX())
                {
                    if (this.getCurrentItem() == 0)
                    {
                        getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                else
                {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;


            case MotionEvent.ACTION_DOWN:
                startX = event.getX();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(event);
    }
}
