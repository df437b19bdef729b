/*
 * Drives the login screen end to end against the local test server. The login button enables only
 * once both fields have text, a click sends the login, and the screen finishes. The test then
 * checks the cached user, the token and the account stored in shared preferences, and that the
 * password text is stored under no key.
 */
package com.app.ui.login;

import static app.api.TestDevice.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.blankj.utilcode.util.SPUtils;
import com.calnonex.mcxqqr.UserInfo;
import com.zhpphls.juzi.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


import app.ads.BookCityCache;
import app.api.TestDevice;
import app.api.TestServer;
import text.codec.StringDecoder;

@RunWith(RobolectricTestRunner.class)
public class LoginAtTest {
    @Rule
    public final TestServer server = new TestServer();

    @Test
    public void loginWithTheServersAccountStoresItsTokenAndCloses() throws Exception {
        LoginAt at = Robolectric.buildActivity(LoginAt.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) at.findViewById(R.id.account_input)).setText("demo");
        assertFalse(at.findViewById(R.id.login_button).isEnabled());
        ((EditText) at.findViewById(R.id.password_input)).setText("demo123");
        assertTrue(at.findViewById(R.id.login_button).isEnabled());

        at.findViewById(R.id.login_button).performClick();
        // The login request completes asynchronously, so the test polls until the activity
        // finishes instead of asserting straight after the click.
        waitFor(at::isFinishing);

        assertTrue(at.isFinishing());
        UserInfo user = BookCityCache.INSTANCE.read(at, UserInfo.class);
        assertEquals("demo", user.getAccount());
        assertTrue(user.getToken().length() > 0);
        assertEquals(user.getToken(), SPUtils.getInstance().getString(StringDecoder.decode("ABERNQ4KBA8")));
        assertEquals("demo", SPUtils.getInstance().getString(StringDecoder.decode("AAICDhQPFQ")));
        // getAll().containsValue checks every stored preference value, so the plain password must
        // appear under no key at all.
        assertFalse(SPUtils.getInstance().getAll().containsValue("demo123"));
    }
}
