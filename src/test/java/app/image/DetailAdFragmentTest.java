/*
 * Hosts the detail screen's first tab in a bare activity with its own view model. One test loads
 * video 102 and expects its title and the auditing flag. The other installs an ad config before
 * hosting the tab, removes the tab at once and runs the main looper, passing as long as nothing
 * throws.
 */
package app.image;

import static app.api.TestDevice.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.calnonex.gslzagsj.AppApplication;
import com.calnonex.mcxqqr.AdInfoResp;
import com.calnonex.mcxqqr.AdResp;
import com.calnonex.ykbudzf.videodetail.DetailViewModel;
import com.peldatix.appbasein.BaseApp;
import com.zhpphls.juzi.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.HashMap;

import app.ads.AppHelper;
import app.api.TestDevice;
import app.api.TestServer;

/** The detail screen's first tab, hosted as DetailAt hosts it (the screen itself can't be created here). */
@RunWith(RobolectricTestRunner.class)
public class DetailAdFragmentTest {
    @Rule
    public final TestServer server = new TestServer();

    @Test
    public void theDetailTabShowsTheLoadedVideoAndPassesItsNoticeCheck() throws Exception {
        DetailViewModel vm = new DetailViewModel(AppApplication.getInstance());
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The fragment takes the view model in its constructor, so it shows whatever this vm
        // loads. The load is started only after the fragment is added.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new DetailAdFragment(vm)).commitNow();

        vm.loadVideoDetail(102);
        TextView title = host.findViewById(R.id.tv_title);
        waitFor(() -> "Harbour Lights".equals(title.getText().toString()));

        assertEquals("Harbour Lights", title.getText().toString());
        assertTrue(AppHelper.INSTANCE.getAuditing());
    }

    @Test
    public void leavingWhileTheFeedAdLoadsKeepsTheAppRunningWhenItFails() {
        AdResp.AdBean csj = new AdResp.AdBean();
        csj.setSdk_id(2);
        AdResp.InfoBean slot = new AdResp.InfoBean();
        slot.setSdk_list(Collections.singletonList(csj));
        AdResp conf = new AdResp();
        // The ad config maps slot key 7 to one slot listing one SDK entry with id 2. The singleton
        // map is copied into a HashMap so the stored config holds a mutable map.
        conf.setAdsconf(new HashMap<>(Collections.singletonMap("7", slot)));
        AdInfoResp info = new AdInfoResp();
        info.setResult(conf);
        // The config is stored before the tab is created, so it is already in place when the tab
        // starts.
        BaseApp.getInstance().setAdInfoResp(info);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DetailAdFragment tab = new DetailAdFragment(new DetailViewModel(AppApplication.getInstance()));
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();

        host.getSupportFragmentManager().beginTransaction().remove(tab).commitNow();
        // Runs the callbacks left pending after removal. There is no assertion, so the test fails
        // only if one of them throws.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
