/*
 * Robolectric test with a TestServer JUnit rule that answers every request through
 * answerAllWith(10000); a fresh RankItemViewModel that then loads must end with its empty page
 * shown and its loading indicator hidden.
 */
package com.video.ui.rank;

import static app.api.TestDevice.waitFor;
import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.api.TestServer;

@RunWith(RobolectricTestRunner.class)
public class RankItemViewModelTest {
    @Rule
    public final TestServer server = new TestServer();

    @Test
    public void anAnswerWithoutVideosAndNothingCachedShowsTheEmptyPage() throws Exception {
        server.answerAllWith(10000);
        RankItemViewModel vm = new RankItemViewModel(RuntimeEnvironment.getApplication());
        vm.loadData();
        // The result lands after loadData returns, so the test polls before checking both flags.
        waitFor(() -> Boolean.TRUE.equals(vm.getEmptyVisible().get()));
        assertEquals(true, vm.getEmptyVisible().get());
        assertEquals(false, vm.getLoadingVisible().get());
    }
}
