/*
 * Verifies that loading ad info through the splash view model stores the response on the
 * application and posts that same object to the ad-info event. It also checks that per-slot show
 * counts land in the ad config preferences.
 */
package com.app.ui.login.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.blankj.utilcode.util.SPUtils;
import com.calnonex.gslzagsj.AppApplication;
import com.calnonex.mcxqqr.AdInfoResp;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.api.TestServer;
import app.main.api.ApiFactory;

@RunWith(RobolectricTestRunner.class)
public class SplashViewModelTest {
    @Rule
    public final TestServer server = new TestServer();

    @Test
    public void theAdInfoLoadIsKeptByTheAppAndAnnounced() throws Exception {
        SplashViewModel viewModel = new SplashViewModel(AppApplication.getInstance(), ApiFactory.INSTANCE.create());
        List<AdInfoResp> announced = new ArrayList<>();
        // observeForever needs no lifecycle owner, so every posted value lands in the list even
        // with no screen running.
        viewModel.adInfoEvent().observeForever(announced::add);

        viewModel.loadAdInfo();
        // Polls for up to 15 seconds, idling the main looper every 20 ms, until the event has
        // delivered its first value.
        for (long end = System.currentTimeMillis() + 15000; announced.isEmpty() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        AdInfoResp info = AppApplication.getInstance().getAdInfoResp();
        assertSame(info, announced.get(0));
        assertEquals("csj-1001", info.getResult().getAdspos().getChuanshanjia().getApp_id());
        // The first load stores each slot's ad counts outright (slot 7: one house ad, 10 shows).
        assertEquals(10, SPUtils.getInstance("adConfig").getInt("7-house-7-num"));
    }
}
