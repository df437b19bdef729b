/*
 * Hosts the channel page for channel 2 in a bare activity and checks what it builds from the test
 * server: the banner and the block list. It also checks that a block's more button starts the list
 * screen and that its videos start the detail screen.
 */
package app.home;

import static app.api.TestDevice.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.app.ui.more.VideoMoreListAt;
import com.calnonex.ykbudzf.videodetail.DetailAt;
import com.zhpphls.juzi.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.api.TestDevice;
import app.api.TestServer;

@RunWith(RobolectricTestRunner.class)
public class BookCityFragmentTest {
    @Rule
    public final TestServer server = new TestServer();

    @Test
    public void showsTheChannelsBannerAndBlocksWhoseMoreAndVideosOpenTheirScreens() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BookCityFragment page = new BookCityFragment();
        Bundle args = new Bundle();
        args.putInt("channel_id", 2);
        // The arguments must be set before the fragment is added, since channel_id is where the
        // channel number travels.
        page.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

        // Channel 2: block "New shows" (3 videos) as the banner, then block "Hot now" as a row.
        ViewPager banner = page.requireView().findViewById(R.id.banner);
        // One of the two blocks goes to the banner, so the block adapter settling at one item
        // marks the load as done.
        waitFor(() -> page.getBlockAdapter().getItemCount() == 1);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(3, banner.getAdapter().getCount());
        assertEquals("Hot now", page.getBlockAdapter().getItem(0).getBlock_name());

        RecyclerView blocks = page.requireView().findViewById(R.id.rv_blocks);
        // Without an explicit measure and layout at 1080 by 1920, the RecyclerView has no children
        // under Robolectric and getChildAt would return null.
        blocks.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        blocks.layout(0, 0, 1080, 1920);
        View row = blocks.getChildAt(0);
        assertEquals("Hot now", ((TextView) row.findViewById(R.id.tv_block_name)).getText().toString());
        RecyclerView videos = row.findViewById(R.id.rv_videos);
        assertEquals(2, videos.getChildCount());
        assertEquals("The Long Road", ((TextView) videos.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());

        // Each getNextStartedActivity pops one intent, so the more tap's intent must be read
        // before the video is tapped.
        row.findViewById(R.id.tv_more).performClick();
        Intent more = shadowOf(host).getNextStartedActivity();
        assertEquals(VideoMoreListAt.class.getName(), more.getComponent().getClassName());
        videos.getChildAt(1).performClick();
        Intent detail = shadowOf(host).getNextStartedActivity();
        assertEquals(DetailAt.class.getName(), detail.getComponent().getClassName());
    }
}
