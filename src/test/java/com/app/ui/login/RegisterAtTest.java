/*
 * Tests the registration screen against the local test server. A shared helper starts the
 * activity, fills the account, password and confirmation fields and clicks register. One test
 * expects a matching pair to store a token, keep the password out of preferences and open the main
 * screen. The other expects a mismatch to show a toast, keep the fields and start nothing.
 */
package com.app.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.peldatix.actuiandfg.MainActivity;
import com.zhpphls.juzi.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.api.TestServer;
import text.codec.StringDecoder;

@RunWith(RobolectricTestRunner.class)
public class RegisterAtTest {
    @Rule
    public final TestServer server = new TestServer();

    /**
     * Returns right after the click without waiting, so each caller decides how long to pump the
     * main looper for the outcome.
     */
    private static RegisterAt fillAndSubmit(String account, String password, String confirm) {
        RegisterAt at = Robolectric.buildActivity(RegisterAt.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) at.findViewById(R.id.phone_edit)).setText(account);
        ((EditText) at.findViewById(R.id.password_edit)).setText(password);
        ((EditText) at.findViewById(R.id.confirm_edit)).setText(confirm);
        at.findViewById(R.id.register_button).performClick();
        return at;
    }

    @Test
    public void registeringANewAccountStoresItsTokenAndOpensTheMainScreen() throws Exception {
        RegisterAt at = fillAndSubmit("newuser2", "abc12345", "abc12345");
        Intent next = null;
        // Polls for up to 15 seconds, idling the main looper every 20 ms so the server reply can
        // be delivered; if no activity starts in time, next stays null and the assertion below
        // fails with a NullPointerException.
        for (long end = System.currentTimeMillis() + 15000; next == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(at).getNextStartedActivity();
        }

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(SPUtils.getInstance().getString(StringDecoder.decode("ABERNQ4KBA8")).length() > 0);
        assertFalse(SPUtils.getInstance().getAll().containsValue("abc12345"));
    }

    @Test
    public void mismatchedPasswordsAreRefusedBeforeAnyRequest() {
        RegisterAt at = fillAndSubmit("newuser1", "abc12345", "abc12399");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(StringDecoder.decode("hOjshPHvhM7nhsHgid_yhOTEhdnshdnhiebV"),
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString());
        // a sent request clears both password fields; a refused one keeps them
        assertEquals("abc12345", ((EditText) at.findViewById(R.id.password_edit)).getText().toString());
        // Null here means the mismatch stopped the screen before it reached any navigation.
        assertNull(shadowOf(at).getNextStartedActivity());
    }
}
