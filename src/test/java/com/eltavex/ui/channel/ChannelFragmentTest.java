/*
 * Robolectric tests for ChannelFragment, built here as an activity from an intent carrying the
 * channel type extra, under a TestServer rule. The first test waits for the genre row and the
 * four-video list, checks the filter rows and the list order, then taps a genre and checks the
 * narrowed list. The second makes the server refuse every call and checks that the empty page
 * shows while no error reaches RxJava's global handler. vodIds reads video ids straight from the
 * list adapter's items.
 */
package com.eltavex.ui.channel;

import static app.api.TestDevice.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.zhpphls.juzi.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.api.TestDevice;
import app.api.TestServer;
import app.ui.binding.ChannelFragmentBinding;
import core.app.viewmodel.channel.FilterItemViewModel;
import io.reactivex.plugins.RxJavaPlugins;
import core.app.viewmodel.channel.VideoItemViewModel;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

@RunWith(RobolectricTestRunner.class)
public class ChannelFragmentTest {
    @Rule
    public final TestServer server = new TestServer();

    @Test
    public void theFilterRowsComeFromTheServerAndAPickedGenreNarrowsTheResults() throws Exception {
        // The channel type extra that the screen reads: 1, the movies.
        Intent open = new Intent().putExtra("FwgFBA4-FRgRBA", 1);
        ChannelFragment at = Robolectric.buildActivity(ChannelFragment.class, open).setup().get();
        ChannelFragmentBinding page = DataBindingUtil.findBinding(at.findViewById(R.id.recycler_view));
        // Both conditions are awaited because the filter rows and the video list come from
        // separate answers.
        waitFor(() -> page.rvCate.findViewHolderForAdapterPosition(1) != null && vodIds(page.recyclerView).size() == 4);
        // The ids come in descending order: 107, 106, 105, 101.
        assertEquals(Arrays.asList(107, 106, 105, 101), vodIds(page.recyclerView));
        BindingRecyclerViewAdapter<?> genres = (BindingRecyclerViewAdapter<?>) page.rvCate.getAdapter();
        // There are three genre entries, and position 1 is Drama, the one clicked below.
        assertEquals(3, genres.getItemCount());
        assertEquals("Drama", ((FilterItemViewModel) genres.getAdapterItem(1)).name);
        assertEquals(4, page.rvArea.getAdapter().getItemCount());

        page.rvCate.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitFor(() -> vodIds(page.recyclerView).size() == 2);
        // Picking Drama keeps two of the four videos, 107 and 105, in the same order.
        assertEquals(Arrays.asList(107, 105), vodIds(page.recyclerView));
    }

    @Test
    public void refusedFilterRowsAndListShowTheEmptyPageWithoutACrash() throws Exception {
        List<Throwable> crashes = new ArrayList<>();
        // Errors that RxJava cannot deliver go to this handler. Collecting them, instead of
        // letting the default handler crash, lets the test assert that none happened.
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            // Every call is answered with the code 10001.
            server.answerAllWith(10001);
            ChannelFragment at = Robolectric.buildActivity(ChannelFragment.class, new Intent().putExtra("FwgFBA4-FRgRBA", 1)).setup().get();
            ChannelFragmentBinding page = DataBindingUtil.findBinding(at.findViewById(R.id.recycler_view));
            waitFor(() -> page.tvEmpty.getVisibility() == View.VISIBLE);
            // both answers (filter rows and list) reach the main looper within a second
            for (long end = System.currentTimeMillis() + 1000; crashes.isEmpty() && System.currentTimeMillis() < end; Thread.sleep(20)) {
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(View.VISIBLE, page.tvEmpty.getVisibility());
            assertEquals(Collections.emptyList(), crashes);
        } finally {
            // reset puts back RxJava's default handler for later tests, even when an assertion has
            // failed.
            RxJavaPlugins.reset();
        }
    }

    /**
     * A null adapter gives an empty list, so waitFor can poll before the list is bound.
     */
    private static List<Integer> vodIds(RecyclerView list) {
        List<Integer> ids = new ArrayList<>();
        BindingRecyclerViewAdapter<?> adapter = (BindingRecyclerViewAdapter<?>) list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            // The cast assumes every adapter item is a channel VideoItemViewModel.
            ids.add(((VideoItemViewModel) adapter.getAdapterItem(i)).video.getVod_id());
        }
        return ids;
    }
}
