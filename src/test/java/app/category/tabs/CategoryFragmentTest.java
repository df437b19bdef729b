/*
 * A Robolectric test of MainActivity's category tab against the local server, after a guest
 * start-up. The tab must show the channel browser and list the first channel's four movies, newest
 * first. Each area filter must reload the results, down to an empty state, and the search icon
 * must open the search screen.
 */
package app.category.tabs;

import static app.api.TestDevice.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.calnonex.ykbudzf.videosearch.SearchVideoAt;
import com.peldatix.actuiandfg.MainActivity;
import com.zhpphls.juzi.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.api.ApiClient;
import app.api.TestDevice;
import app.channel.look.item.LookChannelFragment;
import app.channel.look.item.LookChannelItemViewModel;
import app.ui.binding.ChannelLookFragmentBinding;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import server.AppServer;

@RunWith(RobolectricTestRunner.class)
public class CategoryFragmentTest {
    /**
     * Preferences are cleared before the server starts and the guest start-up runs. The screen
     * therefore opens with the server's config and with no values left from earlier tests.
     */
    @Before
    public void setUp() throws Exception {
        TestDevice.prepare();
        SPUtils.getInstance().clear(true);
        AppServer.start(8787);
        TestDevice.startAsGuest();
    }

    @After
    public void tearDown() {
        AppServer.stop();
        // Other tests that fail over add hosts to this static list, so it is emptied after each
        // test.
        ApiClient.backupHosts.clear();
    }

    /** The ids of the results the list shows. */
    private static List<Integer> shown(RecyclerView list) {
        // Reads vod ids in adapter order. Before an adapter is set the result is empty, which lets
        // waitFor poll before the first load.
        List<Integer> ids = new ArrayList<>();
        BindingRecyclerViewAdapter<?> adapter = (BindingRecyclerViewAdapter<?>) list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            ids.add(((LookChannelItemViewModel) adapter.getAdapterItem(i)).video.getVod_id());
        }
        return ids;
    }

    /** Taps the option at this position of a filter row. */
    private static void choose(RecyclerView row, int position) throws InterruptedException {
        // findViewHolderForAdapterPosition is null until the row has laid out that position, so
        // the test waits before tapping it.
        waitFor(() -> row.findViewHolderForAdapterPosition(position) != null);
        row.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void categoryTabBrowsesTheChannelAndEachFilterReloadsItsResults() throws Exception {
        MainActivity at = Robolectric.buildActivity(MainActivity.class).setup().get();
        at.findViewById(R.id.tab_category).performClick();
        Fragment tab = TestDevice.shownTab(at);
        assertTrue(tab instanceof CategoryFragment);
        // The tab adds its child fragments after its own view shows, so the test waits until at
        // least one exists.
        waitFor(() -> !tab.getChildFragmentManager().getFragments().isEmpty());
        // The channel list first, then the specials (whose tab is hidden).
        Fragment browser = tab.getChildFragmentManager().getFragments().get(0);
        assertTrue(browser instanceof LookChannelFragment);
        assertTrue(browser.isVisible());
        ChannelLookFragmentBinding binding = DataBindingUtil.findBinding(browser.requireView());

        // The server's first channel (movies), all options: its four movies, newest first.
        waitFor(() -> shown(binding.recyclerView).size() == 4);
        assertEquals(Arrays.asList(107, 106, 105, 101), shown(binding.recyclerView));
        // The filter rows show two channels and four area options; positions 1 to 3 are tapped
        // below.
        assertEquals(2, binding.rvChannel.getAdapter().getItemCount());
        assertEquals(4, binding.rvArea.getAdapter().getItemCount());

        choose(binding.rvArea, 1);
        // waitFor compares the exact list, so an earlier result still on screen does not pass.
        // Area 1 keeps 107 and 101.
        waitFor(() -> shown(binding.recyclerView).equals(Arrays.asList(107, 101)));
        assertEquals(Arrays.asList(107, 101), shown(binding.recyclerView));

        choose(binding.rvArea, 2);
        // A new area replaces the filter instead of narrowing the earlier one: area 2 gives 106
        // and 105, which are not in area 1's result.
        waitFor(() -> shown(binding.recyclerView).equals(Arrays.asList(106, 105)));
        assertEquals(Arrays.asList(106, 105), shown(binding.recyclerView));
        assertEquals(View.GONE, binding.tvEmpty.getVisibility());

        // No movie of the third area: the empty state.
        choose(binding.rvArea, 3);
        // The empty label shows only once the reload comes back with no results.
        waitFor(() -> binding.tvEmpty.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, binding.tvEmpty.getVisibility());
        assertTrue(shown(binding.recyclerView).isEmpty());

        // The search icon opens the search screen.
        tab.requireView().findViewById(R.id.iv_search).performClick();
        // The next started intent must name the search screen's class.
        assertEquals(SearchVideoAt.class.getName(), shadowOf(at).getNextStartedActivity().getComponent().getClassName());
    }
}
