/*
 * Robolectric tests for the settings screen SettingAt, run under a TestServer rule. The first test
 * clears the cache through its confirm dialog and checks that the planted file is gone. It then
 * checks that the agreement and privacy rows start WebsiteAt with the matching Constant URL.
 * Finally it checks that only the fourth quick tap on the version text shows a toast containing
 * the device id. The second test starts as a guest, checks the version label, and checks that the
 * upgrade row shows an UpgradeDialog.
 */
package com.calnonex.ykbudzf.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.calnonex.mcxqqr.Constant;
import com.calnonex.ykbudzf.website.WebsiteAt;
import com.zhpphls.juzi.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import app.api.ApiClient;
import app.api.TestDevice;
import app.api.TestServer;
import app.upgrade.UpgradeDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingAtTest {
    @Rule
    public final TestServer server = new TestServer();

    @Test
    public void clearsTheCacheOpensTheAgreementPagesAndShowsTheDebugInfoOnFourTaps() throws Exception {
        SettingAt at = Robolectric.buildActivity(SettingAt.class).setup().get();
        File cached = new File(at.getCacheDir(), "poster.png");
        // The 4096 bytes give the cache a non-empty file to remove.
        Files.write(cached.toPath(), new byte[4096]);

        at.findViewById(R.id.ll_clear_cache).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // tv_sure confirms the clear. The idle that follows lets the clearing and the dialog
        // dismissal run before the checks.
        dialog.findViewById(R.id.tv_sure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(cached.exists());
        assertFalse(dialog.isShowing());

        at.findViewById(R.id.agreement_item).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent page = shadowOf(at).getNextStartedActivity();
        assertEquals(WebsiteAt.class.getName(), page.getComponent().getClassName());
        assertEquals(Constant.INSTANCE.getProtocol_user(), page.getStringExtra("FBMN"));
        at.findViewById(R.id.privacy_item).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Each click records its own started activity, so this reads the privacy page's intent
        // rather than the agreement page's.
        assertEquals(Constant.INSTANCE.getProtocol_private(), shadowOf(at).getNextStartedActivity().getStringExtra("FBMN"));

        // A device's clock has run for a while: the taps' window is measured from the uptime.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // The count is taken before tapping so the checks measure only the toasts that the taps
        // add.
        int toasts = ShadowToast.shownToastCount();
        // Three taps fall short of the required count, so the toast count must not change.
        for (int i = 0; i < 3; i++) {
            at.findViewById(R.id.tv_version).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(toasts, ShadowToast.shownToastCount());
        // The fourth tap, still within the same window, brings the count up to the threshold and
        // shows exactly one toast.
        at.findViewById(R.id.tv_version).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        // The toast text is read from the platform's android.R.id.message view.
        TextView info = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertTrue(info.getText().toString().contains(ApiClient.getDeviceId()));
    }

    @Test
    public void showsTheVersionAndItsUpgradeCheckOpensTheServersUpgrade() throws Exception {
        TestDevice.startAsGuest();
        SettingAt at = Robolectric.buildActivity(SettingAt.class).setup().get();
        String version = ((TextView) at.findViewById(R.id.tv_version)).getText().toString();
        // The version text itself is the assertion message, so a failure shows what was displayed.
        assertTrue(version, version.endsWith("1.0.0"));

        at.findViewById(R.id.tv_upgrade).performClick();
        // Idling runs the click's posted work so the dialog exists before it is checked.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof UpgradeDialog && dialog.isShowing());
    }
}
