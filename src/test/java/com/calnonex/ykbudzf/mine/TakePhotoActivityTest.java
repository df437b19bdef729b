/*
 * A Robolectric test for TakePhotoActivity started with an int extra of 1. It checks that the
 * activity starts an image-capture request with an output Uri. It also checks that the activity
 * finishes with RESULT_OK in both outcomes: the Uri's path is returned after a capture, and an
 * empty string after a cancel.
 */
package com.calnonex.ykbudzf.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class TakePhotoActivityTest {
    private TakePhotoActivity startCapture() {
        Intent start = new Intent().putExtra("Bw0ABg", 1);
        // Each call builds a new activity, so each one starts its own capture request.
        return Robolectric.buildActivity(TakePhotoActivity.class, start).setup().get();
    }

    @Test
    public void aCaptureReturnsTheFilePathAndACancelAnEmptyOne() {
        TakePhotoActivity activity = startCapture();
        ShadowActivity at = shadowOf(activity);
        Intent capture = at.getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The output Uri given to the capture is kept so it can be compared with the path
        // returned.
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);

        // receiveResult delivers the result as if the capture app had returned. A null data intent
        // is enough because the expected path comes from the output Uri.
        at.receiveResult(capture, Activity.RESULT_OK, null);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, at.getResultCode());
        assertEquals(output.getPath(), at.getResultIntent().getStringExtra("BQAVAA"));

        TakePhotoActivity cancelledActivity = startCapture();
        ShadowActivity cancelled = shadowOf(cancelledActivity);
        cancelled.receiveResult(cancelled.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertTrue(cancelledActivity.isFinishing());
        // Even a cancel is reported as RESULT_OK; the empty path is what tells the caller that
        // nothing was taken.
        assertEquals(Activity.RESULT_OK, cancelled.getResultCode());
        assertEquals("", cancelled.getResultIntent().getStringExtra("BQAVAA"));
    }
}
