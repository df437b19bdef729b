package com.calnonex.ykbudzf.videodetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.calnonex.mcxqqr.VideosEntity;
import com.calnonex.gslzagsj.AppApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.api.TestDevice;
import app.image.VideoItemViewModel;
import server.AppServer;

@RunWith(RobolectricTestRunner.class)
public class DetailViewModelTest {
    private DetailViewModel vm;

    @Before
    public void setUp() throws Exception {
        TestDevice.prepare();
        AppServer.start(8787);
        vm = new DetailViewModel(AppApplication.getInstance());
    }

    @After
    public void tearDown() {
        AppServer.stop();
    }

    private void awaitDetail() throws InterruptedException {
        for (long end = System.currentTimeMillis() + 15000; vm.getVideoLiveData().getValue() == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void loadsTheVideosDetailAndEpisodesFromTheServer() throws Exception {
        vm.loadVideoDetail(102);
        awaitDetail();

        VideosEntity video = vm.getVideoLiveData().getValue();
        assertEquals("Harbour Lights", vm.getTitle().get());
        assertEquals(102, vm.getVideoId());
        assertEquals(12, video.getMap_list().size());
        assertEquals("Ep 1", video.getMap_list().get(0).getTitle());
        assertFalse(vm.getErrorVisible().get());
        assertFalse(vm.getLoading().get());
    }

    @Test
    public void tappingARecommendedVideoLoadsItsDetailInPlace() throws Exception {
        vm.loadMultiVideos(102);
        TestDevice.waitFor(() -> !vm.getRelatedItems().isEmpty());
        VideoItemViewModel item = vm.getRelatedItems().get(0);

        item.getClickCommand().execute();
        awaitDetail();

        assertEquals(item.getEntry().getTitle(), vm.getTitle().get());
        assertEquals(Integer.valueOf(0), vm.getToastEvent().getValue());
    }

    @Test
    public void pickingAnEpisodeMovesTheMarkAndAsksToPlayIt() throws Exception {
        vm.loadVideoDetail(102);
        awaitDetail();
        vm.setEpisodeList(vm.getVideoLiveData().getValue().getMap_list(), 0);

        vm.updateEpisodeSelection(3);

        assertEquals(Integer.valueOf(3), vm.getSelectEvent().getValue());
        assertEquals(Integer.valueOf(3), vm.getSelectedIndex().get());
        assertTrue(vm.getEpisodeItems().get(3).getSelected().get());
        assertFalse(vm.getEpisodeItems().get(0).getSelected().get());
    }

    @Test
    public void pickingThePlayingEpisodeAgainChangesNothing() throws Exception {
        vm.loadVideoDetail(101);
        awaitDetail();
        vm.setEpisodeList(vm.getVideoLiveData().getValue().getMap_list(), 0);

        vm.updateEpisodeSelection(0);

        assertNull(vm.getSelectEvent().getValue());
        assertTrue(vm.getEpisodeItems().get(0).getSelected().get());
    }
}
