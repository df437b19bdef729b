/*
 * Robolectric tests of the download screens. Before each test, setUp prepares the test device,
 * starts AppServer on port 8787 and calls AppApplication.loadP2pSdk(); after each test, tearDown
 * stops the server and clears the port. The first two tests use DetailViewModel to put two episode
 * records into DownloadDao. They then drive DownloadActivity, DownFinishSecondActivity and
 * DownloadVideoPlayAt by clicking rows and building each next activity from the Intent the
 * previous one started. The last two tests give empty lists straight to view models and check
 * their empty-state flags. The main looper is idled by hand after clicks so that posted work runs
 * before the asserts.
 */
package com.peldatix.actuiandfg.mine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import app.ads.HttpUtil;
import app.api.TestDevice;
import app.main.api.ApiFactory;
import app.ui.binding.DownloadCompleteFragmentBinding;
import app.ui.binding.DownloadCompleteSecondBinding;
import com.calnonex.gslzagsj.AppApplication;
import com.calnonex.mcxqqr.VideosEntity;
import com.calnonex.mcxqqr.table.VideoDownloadEntity;
import com.calnonex.ykbudzf.mine.DownloadCompleteFragment;
import com.calnonex.ykbudzf.mine.DownloadCompleteViewModel;
import com.calnonex.ykbudzf.mine.DownloadVideoViewModel;
import com.calnonex.ykbudzf.videodetail.DetailViewModel;
import com.peldatix.adbcdf.AppUtils;
import com.solvetia.ykbudzf.mine.DownloadVideoPlayAt;
import com.zhpphls.juzi.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;

import okhttp3.Request;
import okhttp3.Response;
import server.AppServer;
import shared.video.net.db.DownloadDao;

@RunWith(RobolectricTestRunner.class)
public class DownloadActivityTest {
    @Before
    public void setUp() throws Exception {
        TestDevice.prepare();
        AppServer.start(8787);
        AppApplication.loadP2pSdk();
    }

    @After
    public void tearDown() {
        AppServer.stop();
        // port is a static field, so it is reset here rather than left for the next test.
        AppApplication.port = 0;
    }

    /** Asks the detail view model for two episodes of a series, as its download list does, and waits until they are written. */
    private static void downloadTwoEpisodes() throws Exception {
        DetailViewModel detail = new DetailViewModel(AppApplication.getInstance());
        // Video 102 has to give a video whose map_list has at least two entries, or get(1) below
        // throws.
        detail.loadVideoDetail(102);
        // The detail arrives in the LiveData after loadVideoDetail returns, so the test polls
        // before reading it.
        TestDevice.waitFor(() -> detail.getVideoLiveData().getValue() != null);
        VideosEntity video = detail.getVideoLiveData().getValue();
        detail.playEpisode("", video.getMap_list().get(0), video, 0);
        detail.playEpisode("", video.getMap_list().get(1), video, 1);
        File dir = new File(AppApplication.getInstance().getFilesDir(), "p2p");
        // Waits for both the database and the files, so each caller sees two records and two .url
        // files under filesDir/p2p.
        TestDevice.waitFor(() -> DownloadDao.getInstance().queryAll().size() == 2 && dir.list((d, n) -> n.endsWith(".url")).length == 2);
    }

    /**
     * Returns the binding of the DownloadCompleteFragment's layout, or null while no such fragment
     * is attached; the first test polls on that null.
     */
    private static DownloadCompleteFragmentBinding finishedPage(DownloadActivity screen) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof DownloadCompleteFragment) {
                // findBinding climbs from recycler_view to the nearest view that carries a
                // binding.
                return DataBindingUtil.findBinding(f.requireView().findViewById(R.id.recycler_view));
            }
        }
        return null;
    }

    /**
     * Fetches url with the app's OkHttp client and returns the whole body; try-with-resources
     * closes the response.
     */
    private static byte[] get(String url) throws Exception {
        try (Response response = HttpUtil.client.newCall(new Request.Builder().url(url).build()).execute()) {
            return response.body().bytes();
        }
    }

    @Test
    public void aDownloadedEpisodeIsWrittenListedUnderItsVideoAndPlaysOffline() throws Exception {
        downloadTwoEpisodes();
        // setup() creates, starts and resumes the activity, so its fragments exist before polling
        // starts.
        DownloadActivity screen = Robolectric.buildActivity(DownloadActivity.class).setup().get();
        // One row for two records: both episodes sit under their single video, and the wait also
        // needs the second record marked complete.
        TestDevice.waitFor(() -> finishedPage(screen) != null && finishedPage(screen).recyclerView.getAdapter().getItemCount() == 1
                && DownloadDao.getInstance().queryAll().get(1).getComplete() == 1);
        DownloadCompleteFragmentBinding finished = finishedPage(screen);
        assertEquals(1, finished.recyclerView.getAdapter().getItemCount());
        List<VideoDownloadEntity> records = DownloadDao.getInstance().queryAll();
        assertEquals(16044, records.get(0).getSize());
        assertEquals(1, records.get(1).getComplete());

        // Robolectric records the started Intent instead of launching it, so the test builds the
        // next activity from that Intent.
        finished.recyclerView.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent episodes = shadowOf(screen).getNextStartedActivity();
        assertEquals(DownFinishSecondActivity.class.getName(), episodes.getComponent().getClassName());
        DownFinishSecondActivity second = Robolectric.buildActivity(DownFinishSecondActivity.class, episodes).setup().get();
        DownloadCompleteSecondBinding list = DataBindingUtil.findBinding(second.findViewById(R.id.recycler_view));
        // Idles after setup so that work posted while the list is filled runs before the count is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        // Two rows: one for each downloaded episode of the video.
        assertEquals(2, list.recyclerView.getAdapter().getItemCount());

        list.recyclerView.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent play = shadowOf(second).getNextStartedActivity();
        // The server stops before the player is built, so whatever plays below does not come from
        // AppServer.
        AppServer.stop();
        DownloadVideoPlayAt player = Robolectric.buildActivity(DownloadVideoPlayAt.class, play).setup().get();
        String address = AppUtils.decrypt(records.get(0).getOrginal_url());
        // The player's current item must be the decrypted original URL of the first record.
        assertEquals(address, player.player.getPlayer().getCurrentMediaItem().localConfiguration.uri.toString());
        File file = new File(new File(AppApplication.getInstance().getFilesDir(), "p2p"), records.get(0).getStreamid());
        // With AppServer stopped, the bytes fetched from that address must equal the file named by
        // the record's stream id under filesDir/p2p.
        assertArrayEquals(Files.readAllBytes(file.toPath()), get(address));
        // The player's thread works on the device clock: let it run until the episode plays.
        for (int i = 0; i < 200 && !player.player.getPlayer().isPlaying(); i++) {
            // Each round advances the main looper's clock 50 ms and sleeps 20 ms of real time.
            // Over 200 rounds that gives at most 10 s of device time and about 4 s of wall time
            // before the assert below decides.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue(player.player.getPlayer().isPlaying());
    }

    @Test
    public void deletingAnEpisodeInEditModeRemovesItsRecord() throws Exception {
        downloadTwoEpisodes();
        List<VideoDownloadEntity> records = DownloadDao.getInstance().queryAll();
        Intent intent = new Intent(AppApplication.getInstance(), DownFinishSecondActivity.class);
        // The records go under the extra entityList as a new ArrayList (putExtra takes its
        // Serializable overload), so the first screen is skipped.
        intent.putExtra("entityList", new java.util.ArrayList<>(records));
        DownFinishSecondActivity second = Robolectric.buildActivity(DownFinishSecondActivity.class, intent).setup().get();
        DownloadCompleteSecondBinding list = DataBindingUtil.findBinding(second.findViewById(R.id.recycler_view));
        shadowOf(Looper.getMainLooper()).idle();

        // tvRight turns on edit mode; the first row is then selected by a click, and tvDelete
        // removes it.
        list.tvRight.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        list.recyclerView.getChildAt(0).performClick();
        list.tvDelete.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, list.recyclerView.getAdapter().getItemCount());
        assertEquals(1, DownloadDao.getInstance().queryAll().size());
        // Only the second record is left, in both the list and DownloadDao.
        assertEquals(records.get(1).getStreamid(), DownloadDao.getInstance().queryAll().get(0).getStreamid());
        // ll_edit is still shown after the delete, so deleting does not leave edit mode.
        assertTrue(second.findViewById(R.id.ll_edit).isShown());
    }

    @Test
    public void anEmptyDownloadListTwiceKeepsTheEmptyState() {
        DownloadVideoViewModel vm = new DownloadVideoViewModel(AppApplication.getInstance(), ApiFactory.create(), new CompositeDisposable(), null);

        // The second empty update must keep emptyVisible true, not flip or clear it.
        vm.updateDownloadList(new ArrayList<>(), null);
        vm.updateDownloadList(new ArrayList<>(), null);

        assertTrue(vm.emptyVisible.get());
    }

    @Test
    public void noFinishedDownloadShowsTheEmptyState() {
        DownloadCompleteViewModel vm = new DownloadCompleteViewModel(AppApplication.getInstance(), ApiFactory.create());

        // An empty list of finished downloads alone must set showEmpty.
        vm.loadVideos(new ArrayList<>());

        assertTrue(vm.showEmpty.get());
    }
}
