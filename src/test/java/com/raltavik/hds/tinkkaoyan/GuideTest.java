/*
 * Drives the welcome guide activity through Robolectric. It checks that the pager has three pages
 * with a matching row of three dot images, that the highlighted dot follows the current page, and
 * that tapping the login text starts TinkLogin and finishes the guide.
 */
package com.raltavik.hds.tinkkaoyan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.raltavik.hds.tinkkaoyan.TinkLogin.TinkLogin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GuideTest {
    /**
     * Returns the resource id the i-th dot's drawable was built from, which is how the test tells
     * weolome_icon_s from weolome_icon.
     */
    private static int dotImage(LinearLayout dots, int i) {
        return shadowOf(((ImageView) dots.getChildAt(i)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void guideShowsThreePagesWithDotsAndItsLastPageLogsIn() {
        WelcomeTink guide = Robolectric.buildActivity(WelcomeTink.class).setup().get();
        ViewPager pager = guide.findViewById(R.id.vp_guide);
        LinearLayout dots = guide.findViewById(R.id.ll_container);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(3, dots.getChildCount());
        assertEquals(R.mipmap.weolome_icon_s, dotImage(dots, 0));
        assertEquals(R.mipmap.weolome_icon, dotImage(dots, 2));

        pager.setCurrentItem(2);
        // Idling the main looper lets queued page-change work run before the dots are read again.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.mipmap.weolome_icon, dotImage(dots, 0));
        assertEquals(R.mipmap.weolome_icon_s, dotImage(dots, 2));

        // The click must both start TinkLogin and finish the guide, so Back cannot return to it.
        guide.findViewById(R.id.tv_denglu).performClick();
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(TinkLogin.class.getName(), next.getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }
}
