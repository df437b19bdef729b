/*
 * Checks the home tab. The first test starts the main screen as a guest, then walks the channel
 * pager, the hot-word hint and the download, history and topic shortcuts, reading each started
 * intent. The second test hosts the home fragment on its own, forces the no-network state and
 * removes the fragment, showing that delayed work pending afterwards does not crash.
 */
package app.home;

import static app.api.TestDevice.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.calnonex.ykbudzf.mine.HistoryAt;
import com.calnonex.ykbudzf.videodetail.DetailAt;
import com.calnonex.ykbudzf.videosearch.SearchVideoAt;
import com.google.android.material.tabs.TabLayout;
import com.peldatix.actuiandfg.MainActivity;
import com.peldatix.actuiandfg.mine.DownloadActivity;
import com.peldatix.carddiaglide.UpView;
import com.zhpphls.juzi.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;

import app.special.ui.SpecialFragment;
import me.goldze.mvvmhabit.base.ContainerActivity;
import app.api.TestDevice;
import app.api.TestServer;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    @Rule
    public final TestServer server = new TestServer();

    /** The channel page of this channel id among the home tab's pages. */
    private static BookCityFragment page(Fragment home, int channelId) {
        // Scans the home tab's child fragments for the BookCityFragment whose channel_id argument
        // matches. It returns null while the pager has not yet created that page.
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            if (f instanceof BookCityFragment && f.requireArguments().getInt("channel_id") == channelId) {
                return (BookCityFragment) f;
            }
        }
        return null;
    }

    @Test
    public void mainScreenOpensOnTheHomeTabWithChannelPagesHotWordsAndShortcuts() throws Exception {
        TestDevice.startAsGuest();
        MainActivity at = Robolectric.buildActivity(MainActivity.class).setup().get();

        Fragment home = TestDevice.shownTab(at);
        assertTrue(home instanceof HomeFragment);
        // Right after setup, the home tab must be both visible and the selected bottom tab.
        assertTrue(home.isVisible() && at.findViewById(R.id.tab_home).isSelected());

        // One page per channel of the server, named in the tabs.
        ViewPager pager = home.requireView().findViewById(R.id.viewPager);
        TabLayout tabs = home.requireView().findViewById(R.id.tabLayout);
        // The four channels come from the test server. The pager adapter fills in only after they
        // load, hence the wait.
        waitFor(() -> pager.getAdapter().getCount() == 4);
        assertEquals(4, tabs.getTabCount());
        assertEquals("Series", ((TextView) tabs.getTabAt(1).getCustomView()).getText().toString());

        // Switching pages shows each channel's own blocks: channel 1 has "Hot now" as its banner and
        // "New shows" as a row, channel 2 the other way round.
        pager.setCurrentItem(1);
        // Each lookup is checked for null before use, so the condition can be evaluated safely
        // while the pager is still creating pages around the current item.
        waitFor(() -> page(home, 1) != null && page(home, 2) != null
                && page(home, 1).getBlockAdapter().getItemCount() == 1 && page(home, 2).getBlockAdapter().getItemCount() == 1);
        assertEquals("New shows", page(home, 1).getBlockAdapter().getItem(0).getBlock_name());
        assertEquals("Hot now", page(home, 2).getBlockAdapter().getItem(0).getBlock_name());
        ViewPager banner = page(home, 2).requireView().findViewById(R.id.banner);
        assertEquals(3, banner.getAdapter().getCount());

        // The search hint flips through the server's hot words; the search icon opens the shown word.
        UpView hint = home.requireView().findViewById(R.id.up_view);
        // The hint holds one text view per hot word, in server order.
        waitFor(() -> hint.getChildCount() == 2);
        assertEquals("The Long Road", ((TextView) hint.getChildAt(0)).getText().toString());
        assertEquals("Harbour Lights", ((TextView) hint.getChildAt(1)).getText().toString());
        // The search icon opens the detail screen of the word shown, while tapping the hint itself
        // opens the search screen.
        home.requireView().findViewById(R.id.iv_home_search).performClick();
        Intent detail = shadowOf(at).getNextStartedActivity();
        assertEquals(DetailAt.class.getName(), detail.getComponent().getClassName());
        hint.performClick();
        assertEquals(SearchVideoAt.class.getName(), shadowOf(at).getNextStartedActivity().getComponent().getClassName());

        // The download and history shortcuts.
        home.requireView().findViewById(R.id.iv_download).performClick();
        assertEquals(DownloadActivity.class.getName(), shadowOf(at).getNextStartedActivity().getComponent().getClassName());
        home.requireView().findViewById(R.id.iv_look).performClick();
        assertEquals(HistoryAt.class.getName(), shadowOf(at).getNextStartedActivity().getComponent().getClassName());

        // The topic image (its module is on) opens the specials list in the container screen.
        home.requireView().findViewById(R.id.iv_topic).performClick();
        Intent specials = shadowOf(at).getNextStartedActivity();
        assertEquals(ContainerActivity.class.getName(), specials.getComponent().getClassName());
        // The container picks its fragment from this extra, which holds the canonical class name.
        assertEquals(SpecialFragment.class.getCanonicalName(), specials.getStringExtra(ContainerActivity.FRAGMENT));
    }

    @Test
    public void leavingTheNoNetworkPageWithinASecondKeepsTheAppRunning() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeFragment home = new HomeFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        // What a channel load without network publishes.
        home.getNavConfLiveData().setValue(new ArrayList<>());
        assertEquals(View.VISIBLE, home.requireView().findViewById(R.id.noNetLayout).getVisibility());

        // After removal, the main clock is advanced one second so any delayed task the fragment
        // posted gets to run. The test passes only if none of them throws.
        host.getSupportFragmentManager().beginTransaction().remove(home).commitNow();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
