/*
 * Exercises the upgrade check for a version code one above the installed app's and flagged as
 * forced: the first check must return true and show the upgrade dialog with its later button
 * hidden, and a second check with the same info must return false instead of prompting again.
 */
package app.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.blankj.utilcode.util.AppUtils;
import com.calnonex.mcxqqr.UpgradeInfo;
import com.zhpphls.juzi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class UpgradeDialogTest {
    @Test
    public void aNewerForcedVersionPromptsOnceWithoutTheLaterButton() {
        Robolectric.buildActivity(Activity.class).setup();
        UpgradeInfo info = new UpgradeInfo();
        // Adding one to the running app's own version code makes the offered version newer
        // whatever the build's number is.
        info.setVersion_code(AppUtils.getAppVersionCode() + 1);
        info.set_force(1);
        info.setUrl("http://127.0.0.1:8787/app.apk");

        assertTrue(UpgradeDialog.Companion.checkUpgrade(false, info));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_think).getVisibility());
        assertFalse(UpgradeDialog.Companion.checkUpgrade(false, info));
    }
}
