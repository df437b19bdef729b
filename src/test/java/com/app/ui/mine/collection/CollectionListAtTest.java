/*
 * Tests the collection list against an app server started on port 8787 for each test. Helpers open
 * a video detail through DetailViewModel and collect it, waiting for the collected flag. The test
 * collects two videos with different types and checks each shows on its own tab. It then deletes
 * one in edit mode and reopens both details, expecting the server's like flag cleared only for the
 * deleted video.
 */
package com.app.ui.mine.collection;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import app.api.TestDevice;
import app.ui.binding.CollectionBinding;
import app.ui.binding.CollectionListBinding;
import com.calnonex.gslzagsj.AppApplication;
import com.calnonex.mcxqqr.VideosEntity;
import com.calnonex.ykbudzf.videodetail.DetailViewModel;
import com.zhpphls.juzi.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.AppServer;

@RunWith(RobolectricTestRunner.class)
public class CollectionListAtTest {
    /**
     * Shared by the helpers; created fresh in setUp after the server has started.
     */
    private DetailViewModel detail;

    @Before
    public void setUp() throws Exception {
        TestDevice.prepare();
        AppServer.start(8787);
        detail = new DetailViewModel(AppApplication.getInstance());
    }

    @After
    public void tearDown() {
        AppServer.stop();
    }

    /** Opens the video's detail and returns it as the server gave it. */
    private VideosEntity open(int videoId) throws InterruptedException {
        // The previous value is captured so the wait ends only once the live data holds a
        // different object, not the old detail.
        VideosEntity before = detail.getVideoLiveData().getValue();
        detail.loadVideoDetail(videoId);
        TestDevice.waitFor(() -> detail.getVideoLiveData().getValue() != before);
        return detail.getVideoLiveData().getValue();
    }

    private void collect(int videoId, int type) throws InterruptedException {
        open(videoId);
        detail.collectVideo(videoId, type, 0);
        TestDevice.waitFor(() -> Boolean.TRUE.equals(detail.isCollected().get()));
    }

    /**
     * Looks the binding up from the fragment's recycler view, so the fragment at that position
     * must already have created its view.
     */
    private static CollectionBinding page(CollectionListAt screen, int position) {
        return DataBindingUtil.findBinding(screen.fragmentList.get(position).requireView().findViewById(R.id.recycler_view));
    }

    @Test
    public void collectedVideosListOnTheirTabsAndOneDeletedInEditModeLeavesTheServer() throws Exception {
        collect(102, 2);
        collect(101, 1);

        CollectionListAt screen = Robolectric.buildActivity(CollectionListAt.class).setup().get();
        // Waits until each tab shows one row; page 0 is the one holding video 102, since deleting
        // its row clears that video's like below.
        TestDevice.waitFor(() -> page(screen, 0).recyclerView.getChildCount() == 1 && page(screen, 1).recyclerView.getChildCount() == 1);
        CollectionBinding series = page(screen, 0);
        assertEquals(1, series.recyclerView.getAdapter().getItemCount());
        assertEquals(1, page(screen, 1).recyclerView.getAdapter().getItemCount());

        CollectionListBinding list = DataBindingUtil.findBinding(screen.findViewById(R.id.view_pager));
        list.tvRight.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, series.llEdit.getVisibility());
        series.recyclerView.getChildAt(0).findViewById(R.id.cb_select).performClick();
        series.tvDelete.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, series.recyclerView.getAdapter().getItemCount());

        int liked = 1;
        // The deletion reaches the server asynchronously, so the detail is reopened up to 50 times
        // until its like flag reads 0.
        for (int i = 0; i < 50 && liked == 1; i++) {
            liked = open(102).is_like();
        }
        assertEquals(0, liked);
        assertEquals(1, open(101).is_like());
    }
}
