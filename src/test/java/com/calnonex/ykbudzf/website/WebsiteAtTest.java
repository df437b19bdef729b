/*
 * A Robolectric test for WebsiteAt. A plain host activity calls the companion's start method, and
 * the intent it starts is captured and used to build WebsiteAt. The test then checks that the
 * WebView loaded the given URL and that the screen took the given title.
 */
package com.calnonex.ykbudzf.website;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.zhpphls.juzi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebsiteAtTest {
    @Test
    public void loadsTheUrlFromItsIntent() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        WebsiteAt.Companion.start(host, "http://127.0.0.1:8787/agreement.html", "Agreement");
        Intent intent = shadowOf(host).getNextStartedActivity();
        // Building from the captured intent checks that start() puts into it everything the screen
        // reads.
        WebsiteAt screen = Robolectric.buildActivity(WebsiteAt.class, intent).setup().get();

        WebView web = screen.findViewById(R.id.ww_website);
        assertEquals("http://127.0.0.1:8787/agreement.html", shadowOf(web).getLastLoadedUrl());
        assertEquals("Agreement", screen.getPageTitle());
    }
}
