/*
 * A Robolectric test of the app's start-up call against the local server. It runs
 * StartupManager.init, waits for the init event, and then checks the config kept on the app, the
 * main host stored in preferences and the value stored under a decoded key.
 */
package app.ads;

import text.codec.StringDecoder;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.blankj.utilcode.util.SPUtils;
import com.peldatix.appbasein.BaseApp;
import com.peldatix.comentity.AppInitEvent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicBoolean;

import io.reactivex.disposables.Disposable;
import me.goldze.mvvmhabit.bus.RxBus;

import app.api.TestServer;

@RunWith(RobolectricTestRunner.class)
public class StartupManagerTest {
    @Rule
    public final TestServer server = new TestServer();

    @Test
    public void initStoresTheServersConfigAndToken() throws Exception {
        AtomicBoolean initEvent = new AtomicBoolean();
        // The test subscribes before init so that it cannot miss the event.
        Disposable listener = RxBus.getDefault().toObservable(AppInitEvent.class).subscribe(e -> initEvent.set(true));
        StartupManager.INSTANCE.init(0);
        // Drains the main looper every 20 ms until the event arrives or 15 s pass, so a missing
        // reply fails the assertions instead of hanging the test.
        for (long end = System.currentTimeMillis() + 15000; !initEvent.get() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNotNull(BaseApp.getInstance().getSysInitBean());
        // The parsed config and the stored preference both hold the server's own address as the
        // main host.
        assertEquals("http://127.0.0.1:8787/", BaseApp.getInstance().getSysInitBean().sys_conf.getHost_main());
        assertEquals("http://127.0.0.1:8787/", SPUtils.getInstance().getString("host_main_api"));
        // Start-up must have stored a non-empty value under this key.
        assertFalse(SPUtils.getInstance().getString(StringDecoder.decode("ABERNQ4KBA8")).isEmpty());
        assertTrue(initEvent.get());
        listener.dispose();
    }
}
