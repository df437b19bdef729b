/*
 * Checks the resume prompt that MainViewModel builds from watch history. The entry with the latest
 * update time is offered with its name and position when more than a second is left; the prompt is
 * hidden when that entry is finished or history is empty.
 */
package com.calnonex.ykbudzf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.calnonex.mcxqqr.table.VideoLookHistoryEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.data.db.HistoryRepository;

@RunWith(RobolectricTestRunner.class)
public class MainViewModelTest {
    private static void watched(int id, String name, long position, long duration, long time) {
        VideoLookHistoryEntry entry = new VideoLookHistoryEntry();
        entry.setId(id);
        entry.setName(name);
        entry.setContentPosition(position);
        entry.setDuration(duration);
        entry.setUpdateTime(time);
        HistoryRepository.getInstance().insert(entry);
    }

    @Test
    public void latestVideoWithMoreThanASecondLeftIsOfferedFromItsPosition() {
        // Times are in milliseconds; video 9 has the later update time, 2000 against 1000, so it
        // is the one offered.
        watched(7, "Older", 5_000, 60_000, 1_000);
        watched(9, "The Long Road", 83_000, 600_000, 2_000);

        MainViewModel vm = new MainViewModel(RuntimeEnvironment.getApplication());

        assertEquals(Boolean.TRUE, vm.getHistoryVisible().get());
        String text = vm.getResumeText().get();
        // 83,000 ms is 83 seconds, shown as 01:23.
        assertTrue(text, text.contains("The Long Road") && text.endsWith("01:23"));
    }

    @Test
    public void latestVideoWatchedToTheEndIsNotOffered() {
        // 600,000 minus 599,500 leaves 500 ms, under the one-second threshold.
        watched(9, "The Long Road", 599_500, 600_000, 2_000);

        MainViewModel vm = new MainViewModel(RuntimeEnvironment.getApplication());

        assertEquals(Boolean.FALSE, vm.getHistoryVisible().get());
        assertEquals("", vm.getResumeText().get());
    }

    @Test
    public void emptyHistoryHidesThePrompt() {
        assertEquals(Boolean.FALSE, new MainViewModel(RuntimeEnvironment.getApplication()).getHistoryVisible().get());
    }
}
