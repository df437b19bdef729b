/*
 * Tests the feedback screen against the local test server after logging in through the API. One
 * test writes two notes through the dialog opened by the image button, checks that an empty note
 * is refused with a toast, and expects the newest note first in the list. The other seeds twelve
 * notes, loads a first page of ten, asks for more and expects all twelve rows and a single scroll
 * to the last row.
 */
package com.calnonex.ykbudzf.feedback;

import text.codec.StringDecoder;
import static app.api.TestDevice.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.zhpphls.juzi.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import app.api.ApiClient;
import app.api.TestDevice;
import app.api.TestServer;
import app.feedback.dialog.FeedbackDialog;
import rx.Observable;

@RunWith(RobolectricTestRunner.class)
public class FeedbackAtTest {
    @Rule
    public final TestServer server = new TestServer();

    /**
     * Subscribes to the call and blocks until it emits a non-null value; errors are only printed,
     * so a failed call never sets the result.
     */
    private static <T> T await(Observable<T> call) throws InterruptedException {
        AtomicReference<T> result = new AtomicReference<>();
        call.subscribe(result::set, Throwable::printStackTrace);
        waitFor(() -> result.get() != null);
        return result.get();
    }

    /**
     * Logs in through the API instead of the screen and stores the returned token under the
     * preference key the login test also reads.
     */
    public static void logIn() throws InterruptedException {
        Map<String, String> login = new HashMap<>();
        login.put("AAICDhQPFQ", "demo");
        login.put("EQASEhYOEwU", "demo123");
        SPUtils.getInstance().put(StringDecoder.decode("ABERNQ4KBA8"), await(ApiClient.getDefault().userLogin(login)).getResult().getToken());
    }

    private static void send(Dialog dialog, String text) {
        ((EditText) dialog.findViewById(R.id.re_feedback_cotent)).setText(text);
        dialog.findViewById(R.id.tv_submit).performClick();
        // Each submit must close the dialog at once, before the request has finished.
        assertFalse(dialog.isShowing());
    }

    private static String row(RecyclerView list, int i) {
        return ((TextView) list.getChildAt(i).findViewById(R.id.user_content)).getText().toString();
    }

    @Test
    public void feedbackWrittenInTheImageButtonsDialogComesBackInTheList() throws Exception {
        logIn();
        FeedbackAt at = Robolectric.buildActivity(FeedbackAt.class).setup().get();

        at.findViewById(R.id.feedbackImg).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof FeedbackDialog);
        dialog.findViewById(R.id.tv_submit).performClick();
        assertEquals("反馈内容不能为空",
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString());
        assertTrue(dialog.isShowing());

        send(dialog, "The picture stutters");
        waitFor(() -> at.getFeedBackAdapter().getData().size() == 1);
        at.findViewById(R.id.feedbackImg).performClick();
        send(ShadowDialog.getLatestDialog(), "No sound after episode 3");
        waitFor(() -> at.getFeedBackAdapter().getData().size() == 2);

        assertEquals(2, at.getFeedBackAdapter().getData().size());
        RecyclerView list = at.findViewById(R.id.mRecyclerView);
        // measure(0, 0) passes unspecified specs; the explicit layout then creates the rows so row
        // can read them by index.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Row 0 holds the later note, so the list shows feedback newest first.
        assertEquals("No sound after episode 3", row(list, 0));
        assertEquals("The picture stutters", row(list, 1));
    }

    @Test
    public void aSecondPageScrollsToItsLastRowInTheWholeList() throws Exception {
        logIn();
        for (int i = 1; i <= 12; i++) {
            Map<String, String> note = new HashMap<>();
            note.put("content", "Note " + i);
            await(ApiClient.getDefault().feedback(null, note));
        }
        FeedbackAt at = Robolectric.buildActivity(FeedbackAt.class).setup().get();
        // The first load brings back 10 of the 12 notes.
        waitFor(() -> at.getFeedBackAdapter().getData().size() == 10);
        List<Integer> scrolls = new ArrayList<>();
        ((RecyclerView) at.findViewById(R.id.mRecyclerView)).setLayoutManager(new LinearLayoutManager(at) {
            @Override
            public void scrollToPosition(int position) {
                scrolls.add(position);
                super.scrollToPosition(position);
            }
        });

        at.getFeedBackList(false, false);
        // The wait ends when the page index reaches 3; the short idle after it lets any posted
        // scroll run.
        waitFor(() -> at.getPage_index() == 3);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

        assertEquals(12, at.getFeedBackAdapter().getData().size());
        // Twelve rows in the whole list put the last at index 11, and exactly one scroll is made.
        assertEquals(List.of(11), scrolls);
    }
}
