/*
 * Robolectric tests for the watch-history screen HistoryAt. Each test first seeds
 * HistoryRepository through watch(), which inserts a row and raises HistoryAt's static refresh
 * flag. It then builds the activity and reads the list through the data binding that bindingOf
 * finds. The first test uses edit mode to delete a row and checks both the adapter and the
 * repository. The second checks that tapping a row starts DetailAt with the video id, and that a
 * row added while the screen is paused appears after resume.
 */
package com.calnonex.ykbudzf.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import app.api.TestDevice;
import app.data.db.HistoryRepository;
import app.ui.binding.HistoryBinding;
import com.calnonex.mcxqqr.table.VideoLookHistoryEntry;
import com.calnonex.ykbudzf.videodetail.DetailAt;
import com.zhpphls.juzi.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HistoryAtTest {
    @Before
    public void setUp() {
        TestDevice.prepare();
    }

    /** What DetailAt does when an episode has been watched: the history row, then the refresh flag. */
    private static void watch(int videoId, String name, long time) {
        VideoLookHistoryEntry entry = new VideoLookHistoryEntry();
        entry.setId(videoId);
        entry.setName(name);
        entry.setUpdateTime(time);
        entry.setContentPosition(60000L);
        entry.setDuration(1200000L);
        HistoryRepository.getInstance().insert(entry);
        // The flag is raised after the insert. The second test calls this while the screen is
        // paused and expects the list to grow when the screen resumes.
        HistoryAt.setNeedRefresh(true);
    }

    private static HistoryBinding bindingOf(HistoryAt screen) {
        // The main looper is idled first so that any work posted during setup has run before the
        // binding is read.
        shadowOf(Looper.getMainLooper()).idle();
        // findBinding walks up from a view inside the layout to the binding of the layout that
        // holds it. The recycler view is simply a view known to sit in that layout.
        return DataBindingUtil.findBinding(screen.findViewById(R.id.recycler_view));
    }

    @Test
    public void watchedVideosShowNewestFirstAndADeletedRowLeavesListAndStore() {
        watch(101, "The Long Road HD", 1000L);
        watch(102, "Harbour Lights Ep 3", 2000L);
        HistoryAt screen = Robolectric.buildActivity(HistoryAt.class).setup().get();
        HistoryBinding binding = bindingOf(screen);
        // Two watch() calls give two rows.
        assertEquals(2, binding.recyclerView.getAdapter().getItemCount());

        // tvRight switches the screen into edit mode, and the visible llEdit bar shows that it
        // did.
        binding.tvRight.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, binding.llEdit.getVisibility());
        // Rows are newest first, so child 0 is video 102 (time 2000 beats 1000). Deleting it
        // leaves only 101, which both the adapter and the repository checks below confirm.
        binding.recyclerView.getChildAt(0).performClick();
        binding.tvDelete.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, binding.recyclerView.getAdapter().getItemCount());
        assertEquals(1, HistoryRepository.getInstance().getHistory().size());
        assertEquals(101, HistoryRepository.getInstance().getHistory().get(0).getId());
    }

    @Test
    public void aRowReopensTheVideoAndAVideoWatchedMeanwhileShowsOnReturn() {
        watch(101, "The Long Road HD", 1000L);
        ActivityController<HistoryAt> controller = Robolectric.buildActivity(HistoryAt.class).setup();
        HistoryBinding binding = bindingOf(controller.get());

        // Outside edit mode, tapping a row opens the detail screen instead of selecting the row.
        binding.recyclerView.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(DetailAt.class.getName(), started.getComponent().getClassName());
        assertEquals(101, started.getIntExtra("CAU", 0));

        // Pausing first makes the new watch() land while the screen is in the background. The
        // raised flag is what resume acts on, giving two rows: 101 and 103.
        controller.pause();
        watch(103, "Kitchen Duel Ep 1", 3000L);
        controller.resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, binding.recyclerView.getAdapter().getItemCount());
    }
}
