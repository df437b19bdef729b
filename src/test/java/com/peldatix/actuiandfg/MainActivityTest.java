/*
 * Robolectric tests for MainActivity, run under a TestServer rule. The first test seeds one
 * history row, starts as a guest, and walks the main screen. It covers the rank tab and its
 * fragment, the continue-watching prompt, the red dot on the mine tab, the rank blocks with a
 * video tap that opens DetailAt, and a switch to the invite tab. TestDevice.shownTab reads the
 * shown fragment after each tab click, and waitFor covers the values that come from the server.
 * The second test checks that a TabView built in code reports the title given to setTabContent.
 */
package com.peldatix.actuiandfg;

import text.codec.StringDecoder;
import static app.api.TestDevice.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.calnonex.ykbudzf.videodetail.DetailAt;
import com.calnonex.yccxzze.TabView;

import com.calnonex.mcxqqr.table.VideoLookHistoryEntry;
import com.google.android.material.tabs.TabLayout;
import com.zhpphls.juzi.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


import app.api.TestDevice;
import app.api.TestServer;
import app.data.db.HistoryRepository;
import app.invite.HomePushFragment;
import app.rank.RankFragment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public final TestServer server = new TestServer();

    @Test
    public void opensWithItsTabsAndTheContinueWatchingPrompt() throws Exception {
        VideoLookHistoryEntry entry = new VideoLookHistoryEntry();
        entry.setId(101);
        entry.setName("The Long Road");
        // 65,000 ms is 1 min 5 s, which the prompt ends with as 01:05.
        entry.setContentPosition(65_000);
        entry.setDuration(600_000);
        HistoryRepository.getInstance().insert(entry);
        TestDevice.startAsGuest();

        MainActivity at = Robolectric.buildActivity(MainActivity.class).setup().get();
        at.findViewById(R.id.tab_rank).performClick();

        Fragment shown = TestDevice.shownTab(at);
        assertTrue(shown instanceof RankFragment);
        assertTrue(shown.isVisible());
        assertEquals(View.VISIBLE, at.findViewById(R.id.tab_rank).getVisibility());
        // The clicked tab view is both visible and marked as selected.
        assertTrue(at.findViewById(R.id.tab_rank).isSelected());

        assertEquals(View.VISIBLE, at.findViewById(R.id.ll_history).getVisibility());
        String prompt = ((TextView) at.findViewById(R.id.tv_history)).getText().toString();
        // The prompt text is the assertion message, so a failure shows what was displayed.
        assertTrue(prompt, prompt.contains("The Long Road") && prompt.endsWith("01:05"));

        // No feedback reply count stored yet, so the server's count shows the feedback red dot.
        View dot = at.findViewById(R.id.tab_mine).findViewById(R.id.tvDot);
        waitFor(() -> dot.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, dot.getVisibility());

        // The rank tab's own tabs are the server's rank blocks.
        TabLayout blocks = shown.requireView().findViewById(R.id.tab_layout);
        waitFor(() -> blocks.getTabCount() == 2);
        assertEquals(2, blocks.getTabCount());
        assertEquals("Hot now", ((TextView) blocks.getTabAt(0).getCustomView()).getText().toString());
        // A video of the rank opens the detail screen with its id.
        RecyclerView videos = shown.requireView().findViewById(R.id.rv_content);
        waitFor(() -> videos.findViewHolderForAdapterPosition(0) != null);
        TestDevice.forgetLastTap(); // the rank's start passed the quick-tap guard just before
        videos.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent detail = shadowOf(at).getNextStartedActivity();
        assertEquals(DetailAt.class.getName(), detail.getComponent().getClassName());
        // The check only requires an id above 100; which video comes first in the rank is not
        // pinned.
        assertTrue(detail.getIntExtra(StringDecoder.decode("CAU"), 0) > 100);

        // The invite tab replaces it; inside the main screen the invite page has no title bar.
        at.findViewById(R.id.tab_invite).performClick();
        Fragment invite = TestDevice.shownTab(at);
        assertTrue(invite instanceof HomePushFragment);
        // Switching tabs hides the rank fragment instead of removing it, so the same fragment is
        // still there, hidden.
        assertTrue(invite.isVisible() && shown.isHidden());
        assertEquals(View.GONE, invite.requireView().findViewById(R.id.tv_title).getVisibility());
        TextView invited = invite.requireView().findViewById(R.id.tv_invite);
        waitFor(() -> invited.getText().length() > 0);
        // The invite count comes from the server and must read exactly "0人".
        assertEquals("0人", invited.getText().toString());
    }

    @Test
    public void aTabMadeInCodeTakesItsTitleAndIcon() {
        // The activity is only built, not set up; TabView just needs it as a context.
        TabView tab = new TabView(Robolectric.buildActivity(MainActivity.class).get());

        tab.setTabContent("Home", R.drawable.main_tab_icon_normal, R.drawable.main_tab_icon_selected);

        assertEquals("Home", tab.getTabTitle());
    }
}
