/*
 * Checks that the launch ad screen, with no splash ad to show, starts the main screen and finishes
 * during setup.
 */
package com.app.ui.login.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.peldatix.actuiandfg.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchAdAtTest {
    @Test
    public void withNoSplashAdItGoesOnToTheMainScreen() {
        LaunchAdAt at = Robolectric.buildActivity(LaunchAdAt.class).setup().get();

        // No looper idling or waiting happens here, so the main screen must be started
        // synchronously within setup.
        Intent next = shadowOf(at).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(at.isFinishing());
    }
}
