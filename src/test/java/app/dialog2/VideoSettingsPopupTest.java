/*
 * Exercises the collect and feedback rows of the player's settings popup against the test server.
 * Each test loads a video's detail into a fresh view model and wraps it in a popup built on a
 * detail screen that was never created. It then taps a row and checks both the local state and
 * what the server stored, reading the server back through a second load or through the API client.
 */
package app.dialog2;

import static app.api.TestDevice.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calnonex.gslzagsj.AppApplication;
import com.calnonex.mcxqqr.FeedBackListResp;
import com.calnonex.ykbudzf.feedback.FeedbackAtTest;
import com.calnonex.ykbudzf.videodetail.DetailAt;
import com.calnonex.ykbudzf.videodetail.DetailViewModel;
import com.zhpphls.juzi.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

import app.api.ApiClient;
import app.api.TestDevice;
import app.api.TestServer;
import videolib.common.player.widget.VideoPlayerView;

/** The full-screen player's settings panel, on a detail screen that Robolectric builds without create. */
@RunWith(RobolectricTestRunner.class)
public class VideoSettingsPopupTest {
    @Rule
    public final TestServer server = new TestServer();

    /**
     * Builds a view model on the application, starts the detail load and blocks until the video
     * LiveData holds a value, so callers can read the video, the type id and the collected flag
     * straight away. Calling it again is how a test rereads what the server now holds.
     */
    private static DetailViewModel loaded(int videoId) throws InterruptedException {
        DetailViewModel vm = new DetailViewModel(AppApplication.getInstance());
        vm.loadVideoDetail(videoId);
        waitFor(() -> vm.getVideoLiveData().getValue() != null);
        return vm;
    }

    private static VideoSettingsPopup popup(DetailViewModel vm) {
        // The activity is only built, not set up, so the popup gets a DetailAt instance without
        // its lifecycle running. The label Ep 1 is the text the feedback dialog later prefills.
        DetailAt at = Robolectric.buildActivity(DetailAt.class).get();
        return new VideoSettingsPopup(at, at, vm.getVideoLiveData().getValue(), vm, new VideoPlayerView(at), null,
                vm.getTypeId(), "Ep 1");
    }

    /**
     * Reads the latest toast's text through its message view. If no toast was shown,
     * getLatestToast returns null and this throws.
     */
    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void collectRowCollectsTheVideoOnTheServerOnce() throws Exception {
        DetailViewModel vm = loaded(102);
        assertFalse(vm.isCollected().get());
        VideoSettingsPopup popup = popup(vm);

        popup.getContentView().findViewById(R.id.ll_collection).performClick();
        // The flag flips as soon as the row is tapped, before the server answers. The wait and the
        // fresh load below then show that the like reached the server.
        assertTrue(vm.isCollected().get());
        waitFor(() -> vm.getVideoLiveData().getValue().is_like() == 1);
        assertTrue(loaded(102).isCollected().get());

        // A second tap does not uncollect; it only shows a toast that points the user to the mine
        // page.
        popup.getContentView().findViewById(R.id.ll_collection).performClick();
        assertEquals("可在我的页面中取消收藏", toast());
    }

    @Test
    public void feedbackRowSendsThePickedTagThroughTheViewModel() throws Exception {
        FeedbackAtTest.logIn();
        DetailViewModel vm = loaded(102);

        popup(vm).getContentView().findViewById(R.id.ll_feedback).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof FeedbackDialog);
        assertEquals("Ep 1", ((EditText) dialog.findViewById(R.id.et_input)).getText().toString());
        dialog.findViewById(R.id.tv_feedback_submit).performClick();
        assertEquals("请选择标签", toast());
        assertTrue(dialog.isShowing());

        RecyclerView tags = dialog.findViewById(R.id.rv_list);
        // Under Robolectric the RecyclerView binds no children until it is measured (spec 0 is
        // unspecified) and laid out, here at 1080 by 480. Child 1 is the second tag.
        tags.measure(0, 0);
        tags.layout(0, 0, 1080, 480);
        tags.getChildAt(1).performClick();
        dialog.findViewById(R.id.tv_feedback_submit).performClick();
        assertFalse(dialog.isShowing());

        // The toast comes from the server's answer, so the test waits for its text before
        // asserting. Reading the feedback list back then confirms that exactly one entry was
        // stored.
        waitFor(() -> "hO7siMfph-nxhOv-".equals(toast()));
        assertEquals("hO7siMfph-nxhOv-", toast());
        AtomicReference<FeedBackListResp> sent = new AtomicReference<>();
        ApiClient.getDefault().getFeedBackList(1, 10).subscribe(sent::set, Throwable::printStackTrace);
        waitFor(() -> sent.get() != null);
        assertEquals(1, sent.get().getResult().getList().size());
    }
}
