/*
 * Runs the upgrade download service against the local test server. The start helper builds a
 * service intent for the APK URL, the test starts the service from that intent and waits for the
 * installer activity. Progress events on the RxBus are collected along the way: the last must be
 * 100, the file must exist under the APK directory, and the install intent must point at it
 * through a content authority.
 */
package com.calnonex.jzlxgslzgzl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.calnonex.mcxqqr.Constant;
import com.calnonex.mcxqqr.UpgradeDownloadEvent;
import com.peldatix.appbasein.BaseApp;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.api.TestServer;
import io.reactivex.disposables.Disposable;
import me.goldze.mvvmhabit.bus.RxBus;

@RunWith(RobolectricTestRunner.class)
public class UpgradeServiceTest {
    @Rule
    public final TestServer server = new TestServer();

    @Test
    public void downloadsTheApkReportsProgressAndOpensTheInstaller() throws Exception {
        List<Integer> progress = new CopyOnWriteArrayList<>();
        // CopyOnWriteArrayList, because events can be added from another thread while the test
        // thread reads the list.
        Disposable listener = RxBus.getDefault().toObservable(UpgradeDownloadEvent.class).subscribe(e -> progress.add(e.getProgress()));
        BaseApp app = BaseApp.getInstance();
        UpgradeService.Companion.start(app, "http://127.0.0.1:8787/img/juzi.apk");
        Intent started = shadowOf(app).getNextStartedService();
        // startCommand with flags 0 and start id 1 delivers the command as the system would for a
        // first start.
        Robolectric.buildService(UpgradeService.class, started).create().startCommand(0, 1);

        Intent install = null;
        for (long end = System.currentTimeMillis() + 15000; install == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            install = shadowOf(app).getNextStartedActivity();
            Thread.sleep(20);
        }
        listener.dispose();

        assertNotNull(install);
        assertEquals(100, (int) progress.get(progress.size() - 1));
        File apk = new File(Constant.INSTANCE.getPATH_APK() + "juzi.apk");
        assertTrue(apk.length() > 0);
        assertEquals("Ag4MTxsJEREJDRJPCxQbCE8XDCcIDQQxEw4XCAUEEw", install.getData().getAuthority());
        assertTrue(install.getData().getPath().endsWith("juzi.apk"));
    }
}
