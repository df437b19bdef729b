/*
 * A Robolectric test for H5WakUPActivity opened by a VIEW intent carrying a custom-scheme link.
 * After only create(), with no main screen running, it must start MainActivity with the NEW_TASK
 * and CLEAR_TASK flags and finish itself.
 */
package com.calnonex.ykbudzf.wakeup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.peldatix.actuiandfg.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class H5WakUPActivityTest {
    @Test
    public void aLinkWithNoMainScreenOpenStartsItInAFreshTask() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("juzi://open?id=101"));
        H5WakUPActivity at = Robolectric.buildActivity(H5WakUPActivity.class, link).create().get();

        Intent next = shadowOf(at).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The flags are compared with assertEquals, so no other flag may be set on the intent.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
        assertTrue(at.isFinishing());
    }
}
