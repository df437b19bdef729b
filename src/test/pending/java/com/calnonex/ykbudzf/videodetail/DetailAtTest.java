package com.calnonex.ykbudzf.videodetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.zhpphls.juzi.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.api.TestDevice;
import server.AppServer;

@RunWith(RobolectricTestRunner.class)
public class DetailAtTest {
    private ActivityController<DetailAt> controller;
    private DetailAt screen;
    private DetailViewModel vm;

    @Before
    public void setUp() throws Exception {
        TestDevice.prepare();
        AppServer.start(8787);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailAt.class).putExtra("CAU", 102);
        controller = Robolectric.buildActivity(DetailAt.class, intent).setup();
        screen = controller.get();
        vm = new ViewModelProvider(screen).get(DetailViewModel.class);
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        AppServer.stop();
    }

    @Test
    public void withoutTheLocalP2pServerTheDetailIsNotRequested() {
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(vm.getLoading().get());
        assertFalse(vm.getErrorVisible().get());
        assertNull(vm.getVideoLiveData().getValue());
    }

    @Test
    public void aLoadedDetailFillsTheEpisodeRowAndThePlayerTitle() throws Exception {
        vm.loadVideoDetail(102);
        for (long end = System.currentTimeMillis() + 15000; vm.getVideoLiveData().getValue() == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView episodes = screen.findViewById(R.id.rv_series);
        assertEquals(12, episodes.getAdapter().getItemCount());
        assertEquals("Harbour Lights" + "QQ" + "Ep 1", ((TextView) screen.findViewById(R.id.exo_video_title)).getText().toString());
        assertEquals("Harbour Lights", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
    }
}
