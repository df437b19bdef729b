/*
 * Drives the mine tab of the main screen against a locally started app server. setUp resets the
 * device state and preferences, starts the server on port 8787, starts as a guest and switches to
 * the mine tab, keeping the tab's view for the tests. tearDown stops the server and clears the API
 * client's backup hosts so the next test starts without them. The tests tap rows, then read back
 * the started activity intents and the user record the server holds, through serverUser.
 */
package app.download;

import static app.api.TestDevice.serverUser;
import static app.api.TestDevice.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.app.ui.login.LoginAt;
import com.app.ui.mine.collection.CollectionListAt;
import com.calnonex.ykbudzf.feedback.FeedbackAt;
import com.calnonex.ykbudzf.mine.SettingAt;
import com.calnonex.ykbudzf.mine.UpdateHeadAt;
import com.peldatix.actuiandfg.MainActivity;
import com.zhpphls.juzi.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.api.ApiClient;
import app.api.TestDevice;
import app.dialog2.InviteCodeDialog;
import server.AppServer;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private View mine;

    @Before
    public void setUp() throws Exception {
        TestDevice.prepare();
        // The true flag commits the clear at once, before the server and the guest start, so
        // preferences from an earlier test cannot leak in.
        SPUtils.getInstance().clear(true);
        AppServer.start(8787);
        TestDevice.startAsGuest();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        // The tab must be selected first so that shownTab returns the mine fragment, whose view is
        // kept in mine.
        main.findViewById(R.id.tab_mine).performClick();
        mine = TestDevice.shownTab(main).requireView();
    }

    @After
    public void tearDown() {
        AppServer.stop();
        ApiClient.backupHosts.clear();
    }

    @Test
    public void showsTheUsersAvatarAndTheFeedbackRedDot() throws Exception {
        assertTrue(TestDevice.shownTab(main) instanceof MineFragment);
        View dot = mine.findViewById(R.id.view_dot);
        // The red dot and the avatar both depend on server answers, so each is awaited before
        // asserting. The avatar compared is the one the server holds for the user.
        waitFor(() -> dot.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, dot.getVisibility());
        String avatar = serverUser().get("avatar").getAsString();
        waitFor(() -> avatar.equals(avatarShown()));
        assertEquals(avatar, avatarShown());
    }

    @Test
    public void aChosenAvatarIsSavedOnTheServerAndShownOnTheMineTab() throws Exception {
        mine.findViewById(R.id.iv_head).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(UpdateHeadAt.class.getName(), next.getComponent().getClassName());
        UpdateHeadAt choose = Robolectric.buildActivity(UpdateHeadAt.class, next).setup().get();
        RecyclerView heads = choose.findViewById(R.id.rv_heads);
        // Four heads are offered. The wait lets the list load and lay out before child 1, the
        // second head, is picked.
        waitFor(() -> heads.getChildCount() == 4);

        heads.getChildAt(1).performClick();
        choose.findViewById(R.id.tv_confirm).performClick();

        // Confirm closes the chooser immediately, while the server update and the tab's refresh
        // happen afterwards, hence the two waits.
        assertTrue(choose.isFinishing());
        waitFor(() -> serverUser().get("avatar").getAsString().endsWith("img/head2.png"));
        String avatar = serverUser().get("avatar").getAsString();
        assertTrue(avatar, avatar.endsWith("img/head2.png"));
        waitFor(() -> avatar.equals(avatarShown()));
        assertEquals(avatar, avatarShown());
    }

    @Test
    public void aFriendsInviteCodeBindsOnceAndABlankCodeIsNotSent() throws Exception {
        Dialog dialog = openInviteDialog();
        // This first tap is made with an empty input, and the toast count below shows it sent
        // nothing. The stored value JUZI01 shows the spaces around the typed code were trimmed
        // before binding.
        dialog.findViewById(R.id.tv_sure).performClick();
        ((EditText) dialog.findViewById(R.id.et_input)).setText(" JUZI01 ");
        dialog.findViewById(R.id.tv_sure).performClick();
        waitFor(() -> !dialog.isShowing());

        assertFalse(dialog.isShowing());
        assertEquals("JUZI01", serverUser().get("invited_by").getAsString());
        // Only the bind was answered: the blank code never reached the server.
        assertEquals(1, ShadowToast.shownToastCount());

        Dialog again = openInviteDialog();
        ((EditText) again.findViewById(R.id.et_input)).setText("JUZI01");
        again.findViewById(R.id.tv_sure).performClick();
        // Binding the same code again brings the server's refusal as the second toast, and the
        // dialog stays open.
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        TextView message = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals("an invite code is already bound", message.getText().toString());
        assertTrue(again.isShowing());
    }

    @Test
    public void eachRowOpensItsScreen() throws Exception {
        // Waiting for the avatar ensures the tab has loaded and also consumes the head tap's
        // intent. Each getNextStartedActivity in the loop therefore sees only the row just tapped.
        waitFor(() -> avatarShown() != null);
        int[] rows = {R.id.tv_login, R.id.llfeed, R.id.tv_collection, R.id.tv_setting};
        Class<?>[] screens = {LoginAt.class, FeedbackAt.class, CollectionListAt.class, SettingAt.class};
        for (int i = 0; i < rows.length; i++) {
            mine.findViewById(rows[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void loggingInTurnsTheGuestIntoTheUser() throws Exception {
        waitFor(() -> avatarShown() != null);
        mine.findViewById(R.id.tv_login).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The login screen is built from the intent the row started, then filled in with the
        // server's demo account.
        LoginAt login = Robolectric.buildActivity(LoginAt.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ((EditText) login.findViewById(R.id.account_input)).setText("demo");
        ((EditText) login.findViewById(R.id.password_input)).setText("demo123");
        login.findViewById(R.id.login_button).performClick();
        waitFor(login::isFinishing);

        // The requests now carry the user's token, and back on the tab the login row opens nothing.
        assertEquals("demo", serverUser().get("account").getAsString());
        // Pausing and resuming the main screen runs the tab's resume path again. The wait keeps
        // tapping the login row, each tap consuming any intent it started, until a tap starts
        // nothing.
        controller.pause().resume();
        waitFor(() -> {
            mine.findViewById(R.id.tv_login).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            return shadowOf(main).getNextStartedActivity() == null;
        });
        mine.findViewById(R.id.tv_login).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /**
     * Taps the invite row and returns the latest dialog, failing unless it is an InviteCodeDialog
     * that is showing.
     */
    private Dialog openInviteDialog() {
        mine.findViewById(R.id.tv_invite_code).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof InviteCodeDialog && dialog.isShowing());
        return dialog;
    }

    /** The avatar that the mine tab shows: the one it hands the avatar screen when the head is tapped. */
    private String avatarShown() {
        mine.findViewById(R.id.iv_head).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(main).getNextStartedActivity();
        // Each call taps the head again and pops the resulting intent, so a waitFor around it
        // retries with a fresh tap every time. Null means the tap started nothing.
        return next == null ? null : next.getStringExtra("CQQABTQTDQ");
    }
}
