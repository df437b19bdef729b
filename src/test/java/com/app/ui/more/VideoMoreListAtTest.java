/*
 * Tests the more-videos list screen against the local test server. One test checks that destroying
 * the screen leaves its view model's reload event with no observers. The other launches the screen
 * through its factory, waits for a first page of three items to load and be laid out, then makes a
 * further request that comes back empty. That request must fire the no-more event without clearing
 * the list or showing the empty view.
 */
package com.app.ui.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import app.ui.binding.VideoMoreListBinding;
import com.zhpphls.juzi.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import app.api.TestServer;

@RunWith(RobolectricTestRunner.class)
public class VideoMoreListAtTest {
    @Rule
    public final TestServer server = new TestServer();

    /**
     * Polls the condition for up to 15 seconds, idling the main looper every 20 ms; it returns
     * quietly on timeout, so callers assert afterward.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 15000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void leavingTheScreenDropsItsEventObservers() {
        ActivityController<VideoMoreListAt> screen = Robolectric.buildActivity(VideoMoreListAt.class).setup();
        // ViewModelProvider on the same activity returns the instance held in that activity's
        // store, so its observers are the ones the screen registered.
        VideoMoreListViewModel vm = new ViewModelProvider(screen.get()).get(VideoMoreListViewModel.class);
        screen.pause().stop().destroy();
        assertFalse(vm.getReloadEvent().hasObservers());
    }

    @Test
    public void opensOnTheModulesFirstPageAndAnEmptyNextPageEndsTheList() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        VideoMoreListAt.Factory.launch(host, 2, "New shows");
        Intent intent = shadowOf(host).getNextStartedActivity();
        VideoMoreListAt screen = Robolectric.buildActivity(VideoMoreListAt.class, intent).setup().get();
        VideoMoreListViewModel vm = new ViewModelProvider(screen).get(VideoMoreListViewModel.class);
        VideoMoreListBinding binding = DataBindingUtil.findBinding(screen.findViewById(R.id.refresh_layout));

        // The wait checks the adapter too, since items can reach the view model before the adapter
        // is attached or updated.
        await(() -> vm.getItems().size() == 3 && binding.recyclerView.getAdapter() != null
                && binding.recyclerView.getAdapter().getItemCount() == 3);
        assertEquals("New shows", binding.tvTitle.getText().toString());
        assertEquals(102, vm.getItems().get(0).getEntity().getVod_id());
        assertEquals(3, binding.recyclerView.getAdapter().getItemCount());
        assertEquals(View.GONE, binding.loadingImage.getVisibility());
        // The layout gives the list its layout manager, so the rows are laid out on screen.
        binding.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        // Measuring and laying out at 1080 by 1920 makes the recycler view create its row views,
        // which the child count then counts.
        binding.recyclerView.layout(0, 0, 1080, 1920);
        assertEquals(3, binding.recyclerView.getChildCount());

        AtomicBoolean noMore = new AtomicBoolean();
        vm.getNoMoreEvent().observeForever(v -> noMore.set(true));
        // This request returns no items; the assertions after it require the three loaded rows to
        // stay and the empty view to stay hidden.
        vm.requestVideos(false, 2);
        await(noMore::get);
        assertTrue(noMore.get());
        assertEquals(3, vm.getItems().size());
        assertEquals(View.GONE, binding.tvEmpty.getVisibility());
    }
}
