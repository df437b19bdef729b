/*
 * Robolectric tests of the ad code against an ad config set on the app before each test. They
 * check that a feed-ad load for position 7 stops after two picks and adds nothing, that a pick for
 * merchant 4 skips an earlier source, that the delayed-ad step empties the clipboard when it holds
 * a code, and that a failed reward ad posts no play event.
 */
package app.ads

import android.app.Activity
import android.os.Looper
import android.provider.Settings
import android.widget.FrameLayout
import com.calnonex.mcxqqr.AdInfoResp
import com.calnonex.mcxqqr.AdResp
import com.peldatix.appbasein.BaseApp
import com.blankj.utilcode.util.ClipboardUtils
import com.calnonex.mcxqqr.AdPlayEvent
import com.calnonex.ykbudzf.videodetail.DetailAt
import me.goldze.mvvmhabit.bus.RxBus
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** A feed-ad load's retry limit and other ad paths, run through the ad SDK stand-ins. */
@RunWith(RobolectricTestRunner::class)
class AdSdkStartTest {

    /**
     * Derives each SDK's key and its position-7 value from the app id, so the four configs differ;
     * "csj-app" gives "key-csj-app" and "slot-csj-app".
     */
    private fun sdk(appId: String) = AdResp.SdkConfigBean().apply {
        app_id = appId
        key = "key-$appId"
        value = hashMapOf("7" to "slot-$appId")
    }

    private fun bean(sdkId: Int) = AdResp.AdBean().apply {
        sdk_id = sdkId
        tag_id = "tag-$sdkId"
    }

    @Before
    fun adConfig() {
        // What a real device has; ApiClient ends the app without one.
        val app = BaseApp.getInstance()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "5f3a9c21b7d40e68")
        app.adInfoResp = AdInfoResp().apply {
            result = AdResp().apply {
                adspos = AdResp.AdConf().apply {
                    chuanshanjia = sdk("csj-app")
                    youlianghui = sdk("gdt-app")
                    taodou = sdk("td-app")
                    gromore = sdk("gm-app")
                }
                // Position 7 lists SDK ids 2, 3 and 4 in this order.
                adsconf = hashMapOf("7" to AdResp.InfoBean().apply { sdk_list = listOf(bean(2), bean(3), bean(4)) })
            }
        }
    }

    @Test
    fun feedAdRetriesOnNoFillAndStopsAfterTwoPicks() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val container = FrameLayout(activity)
        // The counter is reset so that only this load's picks are counted.
        AdManager.setLoadCount(0)
        AdManager.loadFeedAd(activity, container, "7")
        // Runs every task posted to the main looper, including retries, until none is left.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, AdManager.loadCount)
        assertEquals(0, container.childCount)
    }

    @Test
    fun pickWithAMerchantFindsItsSourceAfterAnotherOne() {
        // Position 9 lists id 2 before id 4, so the pick for merchant "4" must pass over the first
        // entry.
        BaseApp.getInstance().adInfoResp.result!!.adsconf!!["9"] = AdResp.InfoBean().apply { sdk_list = listOf(bean(2), bean(4)) }
        assertEquals(4, AppHelper.pickAd("9", "4")?.sdk_id)
    }

    @Test
    fun clipboardCodeWithTextForTheVideoIsPassedOver() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        ClipboardUtils.copyText("hotvod#0#abc#1#x")
        AppHelper.showDelayedAd(activity)
        // Moves the main looper clock ahead by 1.5 s so that the delayed step runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
        // An emptied clipboard shows that the code was taken.
        assertEquals("", ClipboardUtils.getText().toString())
    }

    @Test
    fun failedRewardAdForADownloadStartsNoEpisode() {
        var events = 0
        // Counts each AdPlayEvent posted while the reward ad loads.
        val listener = RxBus.getDefault().toObservable(AdPlayEvent::class.java).subscribe { events++ }
        // The activity is only built and never set up, and the ad is asked for position "3".
        CsjAdManager.loadRewardVideo(Robolectric.buildActivity(DetailAt::class.java).get(), bean(2), "3")
        shadowOf(Looper.getMainLooper()).idle()
        listener.dispose()
        assertEquals(0, events)
    }
}
