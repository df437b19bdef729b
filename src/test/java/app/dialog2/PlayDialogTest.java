/*
 * Checks the clipboard share-code flow from start to finish. With a share code copied, triggering
 * the delayed ad on a bare activity should lead to a PlayDialog that shows the video's name and
 * leaves the clipboard empty. The dialog's play button should then start the detail screen.
 */
package app.dialog2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.blankj.utilcode.util.ClipboardUtils;
import com.calnonex.ykbudzf.videodetail.DetailAt;
import com.zhpphls.juzi.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.ads.AppHelper;
import app.api.TestServer;

@RunWith(RobolectricTestRunner.class)
public class PlayDialogTest {
    @Rule
    public final TestServer server = new TestServer();

    @Test
    public void aCopiedShareCodeOffersItsVideoAndPlayOpensTheDetailScreen() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ClipboardUtils.copyText("hotvod#0#101#1#x");
        AppHelper.INSTANCE.showDelayedAd(activity);
        // Advances the paused main looper's clock by 1.6 seconds so timed tasks posted by
        // showDelayedAd can run. The loop below then waits in real time, for up to 15 seconds,
        // idling the looper on each pass so results from background work against the server are
        // delivered before it checks again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        for (long end = System.currentTimeMillis() + 15000;
             !(ShadowDialog.getLatestDialog() instanceof PlayDialog) && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PlayDialog);
        assertEquals("The Long Road", ((TextView) dialog.findViewById(R.id.tv_name)).getText().toString());
        // An empty clipboard shows the share code was consumed when the dialog opened.
        assertEquals("", ClipboardUtils.getText().toString());

        dialog.findViewById(R.id.tv_play).performClick();
        // getNextStartedActivity pops the intent the click recorded on the activity's shadow. It
        // returns null if nothing was started, and the next line would then fail with a
        // NullPointerException rather than an assertion.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailAt.class.getName(), next.getComponent().getClassName());
    }
}
