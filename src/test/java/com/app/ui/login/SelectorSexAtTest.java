/*
 * Walks the two onboarding screens as a guest. Picking the girl image on the sex screen starts the
 * age screen; choosing the third of six age rows and submitting opens the main screen and finishes
 * both screens. The test finally reads the user held by the test server to check what the age
 * screen sent.
 */
package com.app.ui.login;

import static app.api.TestDevice.serverUser;
import static app.api.TestDevice.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.peldatix.actuiandfg.MainActivity;
import com.zhpphls.juzi.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.api.TestDevice;
import app.api.TestServer;

@RunWith(RobolectricTestRunner.class)
public class SelectorSexAtTest {
    @Rule
    public final TestServer server = new TestServer();

    @Test
    public void sexThenAgeAreSavedAndTheMainScreenOpens() throws Exception {
        TestDevice.startAsGuest();
        SelectorSexAt sex = Robolectric.buildActivity(SelectorSexAt.class).setup().get();
        sex.findViewById(R.id.iv_girl).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(sex).getNextStartedActivity();
        assertEquals(SelectorAgeAt.class.getName(), next.getComponent().getClassName());

        // Building the age screen from the captured intent carries over whatever the sex screen
        // put in it.
        SelectorAgeAt age = Robolectric.buildActivity(SelectorAgeAt.class, next).setup().get();
        RecyclerView ages = age.findViewById(R.id.rv_ages);
        // The age rows arrive asynchronously, so the test waits until all six are bound before
        // clicking index 2, the third row.
        waitFor(() -> ages.getChildCount() == 6);
        ages.getChildAt(2).performClick();
        age.findViewById(R.id.tv_submit).performClick();
        waitFor(age::isFinishing);

        assertEquals(MainActivity.class.getName(), shadowOf(age).getNextStartedActivity().getComponent().getClassName());
        assertTrue(sex.isFinishing());
        JsonObject user = serverUser();
        // The age screen sends girl as sex 0, and the third range's key.
        assertEquals("0", user.get("EgQZ").getAsString());
        assertEquals("U1VMUlE", user.get("AwgTFQkFABg").getAsString());
    }
}
