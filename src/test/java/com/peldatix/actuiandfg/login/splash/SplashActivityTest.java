/*
 * Robolectric tests for the privacy consent handled at launch. Each test clears the stored
 * agree_private flag before and after, records every PrivateEvent posted on RxBus, and sets
 * ApiClient.channel, which tearDown puts back. On a store channel SplashActivity shows a
 * PrivacyDialog, and agreeing stores the flag and posts one event. On another channel,
 * AppDialogs.checkPrivacy agrees at once without a dialog.
 */
package com.peldatix.actuiandfg.login.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.peldatix.comentity.PrivateEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.ads.AppDialogs;
import app.api.ApiClient;
import app.dialog2.PrivacyDialog;
import io.reactivex.disposables.Disposable;
import me.goldze.mvvmhabit.bus.RxBus;

/**
 * The launcher's privacy gate. Agreeing re-runs initData, which goes on to the signature check and
 * System.exit, so the agree action is driven only once the screen is gone.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * JUnit creates a new instance for each test, so this captures the channel before the test
     * changes it, and tearDown restores that value.
     */
    private final String channel = ApiClient.channel;
    private final List<Object> events = new ArrayList<>();
    /**
     * The subscription is made as the instance is built, before the test body runs, so every event
     * posted during the test is collected. tearDown disposes it so later instances do not keep it.
     */
    private final Disposable listener = RxBus.getDefault().toObservable(PrivateEvent.class).subscribe(events::add);

    @Before
    @After
    public void forgetConsent() {
        // blankj's SPUtils keeps its store across tests in the same process.
        SPUtils.getInstance().remove("agree_private");
    }

    @After
    public void tearDown() {
        listener.dispose();
        ApiClient.channel = channel;
    }

    @Test
    public void aFreshStartOnAStoreChannelShowsThePrivacyDialogAndAgreeingIsStored() {
        ApiClient.channel = "vivo";
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PrivacyDialog);
        assertTrue(dialog.isShowing());
        View agree = dialog.findViewById(com.peldatix.R.id.tvAgree);
        assertEquals(View.VISIBLE, agree.getVisibility());
        // No event may be posted while the dialog is only being shown.
        assertTrue(events.isEmpty());

        controller.destroy();
        agree.performClick();

        assertTrue(SPUtils.getInstance().getBoolean("agree_private"));
        assertEquals(1, events.size());
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void aChannelOutsideTheStoreListAgreesWithoutADialog() {
        ApiClient.channel = "official";
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        AppDialogs.INSTANCE.checkPrivacy(activity);

        // No dialog is shown in this test, so Robolectric reports none.
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(SPUtils.getInstance().getBoolean("agree_private"));
        assertEquals(1, events.size());
    }
}
