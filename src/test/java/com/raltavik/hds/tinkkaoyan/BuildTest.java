/*
 * Checks under Robolectric that the manifest makes ECApplication the application object and that
 * the package's launch intent opens WelcomeTink.
 */
package com.raltavik.hds.tinkkaoyan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BuildTest {
    @Test
    public void manifestStartsTheApplicationClassAndTheGuideAsLauncher() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof ECApplication);
        // getLaunchIntentForPackage resolves the MAIN/LAUNCHER activity; if none were declared,
        // launch would be null and the next line would throw.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.raltavik.hds.tinkkaoyan");
        assertEquals(WelcomeTink.class.getName(), launch.getComponent().getClassName());
    }
}
