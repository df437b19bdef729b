/*
 * Robolectric tests of ApiClient against the local AppServer on port 8787. One checks that the ad
 * info call returns the server's ad config. The other checks that a client whose stored main host
 * refuses connections gets its reply from the stored backup host.
 */
package app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.blankj.utilcode.util.SPUtils;
import com.calnonex.mcxqqr.AdInfoResp;
import com.peldatix.appbasein.BaseApp;
import com.peldatix.comentity.SysInitResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

import rx.Observable;
import server.AppServer;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {
    private static final String SERVER = "http://127.0.0.1:8787/";

    @Before
    public void setUp() throws Exception {
        TestDevice.prepare();
        AppServer.start(8787);
    }

    /**
     * ApiClient's hosts are static, and the failover test changes baseUrl, anotherHost and the
     * backup list; they are reset here so later tests start from the server's address.
     */
    @After
    public void tearDown() {
        AppServer.stop();
        ApiClient.baseUrl = SERVER;
        ApiClient.anotherHost = null;
        ApiClient.backupHosts.clear();
    }

    /**
     * Subscribes to the call and drains the main looper every 20 ms for up to 15 s. An error is
     * only printed, so a failed or timed-out call returns null.
     */
    private static <T> T await(Observable<T> call) throws InterruptedException {
        AtomicReference<T> result = new AtomicReference<>();
        call.subscribe(result::set, Throwable::printStackTrace);
        for (long end = System.currentTimeMillis() + 15000; result.get() == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return result.get();
    }

    @Test
    public void adInfoIsTheServersAdConfig() throws Exception {
        AdInfoResp resp = await(ApiClient.getAd().apiGetAdInfo());
        assertEquals(10000, resp.getCode());
        assertEquals("csj-1001", resp.getResult().getAdspos().getChuanshanjia().getApp_id());
        assertEquals(1, resp.getResult().getAdsconf().get("7").getSdk_list().get(0).getSdk_id());
    }

    @Test
    public void aFailedMainHostFailsOverToTheBackupHost() throws Exception {
        int deadPort;
        // Binds a free port and closes it at once, so connections to that port are refused.
        try (ServerSocket s = new ServerSocket(0)) {
            deadPort = s.getLocalPort();
        }
        String dead = "http://127.0.0.1:" + deadPort + "/";
        SPUtils.getInstance().put("host_main_api", dead);
        SPUtils.getInstance().put("host_main_backup", SERVER);
        // The backup list starts empty, so only the stored backup host is left to answer.
        ApiClient.backupHosts.clear();

        ApiClient client = new ApiClient(ApiClient.buildHttpClient(), 0);
        SysInitResp resp = await(client.apiAppInit(new HashMap<>()));

        // baseUrl keeps the dead host, while anotherHost records the server that answered.
        assertEquals(dead, ApiClient.baseUrl);
        assertEquals(SERVER, ApiClient.anotherHost);
        assertEquals(10000, resp.getCode());
        // A non-empty token in the reply shows that the backup served the init call.
        assertTrue(resp.getResult().getUser_info().getToken().length() > 0);
    }
}
