/*
 * Fills position "7" of the video detail page with one ad, from one of several ad SDKs or from a
 * server-provided image, and tries a new pick when a load fails. onViewCreated binds the shared
 * DetailViewModel, runs checkNotice, then starts loadAd. Each failure path calls loadAd again.
 * adRetryCount ends this chain after two picks without a successful feed load, and at that point
 * viewModel.showAd is set to false. If the GroMore config is not ready, configCallback runs loadAd
 * again later, and onDestroyView unregisters it.
 */
package app.image

import app.ui.binding.LayoutBinding
import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Process
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.ads.AdManager as AdCoordinator
import app.ads.AppHelper
import app.ads.CsjAdManager
import app.ads.AdManager2 as GdtAdManager
import app.ads.AdManager3 as GroMoreAdManager
import app.ads.ImageLoader
import app.ads.Logger
import app.ads.AdManager4 as TdAdManager
import app.ui.binding.DetailFragmentBinding2 as FragmentAdBinding
import androidx.fragment.app.Fragment
import com.bytedance.msdk.api.v2.GMMediationAdSdk
import com.bytedance.msdk.api.v2.GMSettingConfigCallback
import com.peldatix.R
import com.calnonex.ykbudzf.videodetail.DetailViewModel
import com.peldatix.appbasein.BaseApp

@SuppressLint("ValidFragment")
class DetailAdFragment(val viewModel: DetailViewModel) : Fragment() {

    var binding: FragmentAdBinding? = null
    /**
     * Goes up by one for each pick that returns an ad bean, and goes back to zero on each
     * successful SDK feed load; with counts 0, 1 and 2, the third call in a row hides the ad
     * instead of picking.
     */
    var adRetryCount = 0 // 重新获取广告计数器
    /**
     * Registered only from the sdk_id 5 branch when the GroMore config is not loaded yet; the
     * whole ad selection then starts over from loadAd.
     */
    private val configCallback: GMSettingConfigCallback = object : GMSettingConfigCallback {
        override fun configLoad() {
            loadAd()
        }
    }

    /**
     * requireView throws if the view is gone, so this runs only from onViewCreated; a visible
     * tv_notice sets AppHelper.auditing, and any other visibility ends the process.
     */
    fun checkNotice() {
        val tvNotice = requireView().findViewById<TextView>(R.id.tv_notice)
        if (tvNotice.visibility == View.VISIBLE) {
            AppHelper.auditing = true
        } else {
            Process.killProcess(Process.myPid())
            System.exit(0)
        }
    }

    fun loadAd() {
        // A retry that arrives after the fragment has left its activity loads nothing.
        if (getActivity() == null) return
        // Checked before picking, so a failure on the second pick hides the slot through the bound
        // showAd field.
        if (adRetryCount >= 2) {
            viewModel.showAd.set(false)
            return
        }
        // Clears the last feed view before a new pick, so a retry cannot leave an old ad next to
        // the new one.
        binding?.adContainer?.removeAllViews()
        // A null pick skips the whole apply block: nothing loads, the count stays the same and
        // showAd is left unchanged.
        val adBean = AppHelper.pickAd("7", "", false)
        adBean?.apply {
            // Counted before the load starts, so a failure callback that calls loadAd sees this
            // pick already counted.
            adRetryCount++
            binding?.ivAdImg?.visibility = View.GONE
            if (sdk_id == "2".toInt()) {
                CsjAdManager.loadNativeAd(getActivity()!!,adBean, "7", binding?.adContainer, object : AdCoordinator.FeedListener {
                    override fun onFeedLoaded(isSuccess: Boolean, feedView: View?) {
                        // On success, the container's content is swapped for the returned feed
                        // view and the count is reset, so later failures get the full two picks
                        // again.
                        if (isSuccess) {
                            viewModel.showAd.set(true)
                            adRetryCount = 0
                            binding?.adContainer?.removeAllViews()
                            binding?.adContainer?.addView(feedView)
                            Logger.d("================>>>> loadFeedAd csj")
                        } else {
                            loadAd()
                        }
                    }
                })
            } else if (adBean.sdk_id == "3".toInt()) {
                GdtAdManager.loadNativeExpress(getActivity()!!,adBean, "7", object :
                    AdCoordinator.FeedListener {
                    override fun onFeedLoaded(isSuccess: Boolean, feedView: View?) {
                        if (isSuccess) {
                            viewModel.showAd.set(true)
                            adRetryCount = 0
                            binding?.adContainer?.removeAllViews()
                            binding?.adContainer?.addView(feedView)
                            Logger.d("================>>>> loadFeedAd gdt")
                        } else {
                            loadAd()
                        }
                    }
                })
            } else if (adBean.sdk_id == "4".toInt()) {
                TdAdManager.loadFeedAd(
                    getActivity()!!,
                    adBean,
                    "7",
                    object: AdCoordinator.FeedListener{
                        override fun onFeedLoaded(isLoaded: Boolean, feedView: View?) {
                            if (isLoaded){
                                viewModel.showAd.set(true)
                                adRetryCount = 0
                                binding?.adContainer?.removeAllViews()
                                binding?.adContainer?.addView(feedView)
                                Logger.d("================>>>> loadFeedAd td")
                            }else
                                loadAd()
                        }
                    }
                )

            } else if (adBean.sdk_id == "5".toInt()) {
                // The manager runs only once GroMore has its settings; otherwise this pick is
                // deferred to configLoad, and that later loadAd makes a new pick with this one
                // already counted.
                if (GMMediationAdSdk.configLoadSuccess()) {
                    GroMoreAdManager.loadNativeAd(getActivity()!!,adBean, "7", binding?.adContainer, object : AdCoordinator.FeedListener {
                        override fun onFeedLoaded(isSuccess: Boolean, feedView: View?) {
                            if (isSuccess) {
                                viewModel.showAd.set(true)
                                adRetryCount = 0
                                binding?.adContainer?.removeAllViews()
                                binding?.adContainer?.addView(feedView)
                                Logger.d("================>>>> loadFeedAd gdt")
                            } else {
                                loadAd()
                            }
                        }
                    })
                } else {
                    GMMediationAdSdk.registerConfigCallback(configCallback)
                }
            } else if (adBean.sdk_id == "1".toInt()) {
                // Only the image branches show ivAdImg again, after it was hidden above for all
                // SDK feeds.
                binding?.ivAdImg?.visibility = View.VISIBLE
                AdCoordinator.fetchAdBean(
                    "7".toInt(),
                    sdk_id,
                    tag_id
                ) { adBeanPass ->
                    if (adBeanPass != null) {
                        // The load result is posted to ivAdImg, so the container change or the
                        // retry runs on the UI thread.
                        ImageLoader.loadGifOrImage(
                            adBeanPass.img_url,
                            binding?.ivAdImg!!,
                            { isSuccess ->
                                binding?.ivAdImg?.post {
                                    if (isSuccess) {
                                        binding?.adContainer?.removeAllViews()
                                    } else {
                                        loadAd()
                                    }
                                }
                            })
                        // Reported with 1 as soon as the image load starts, before its result is
                        // known; 2 is reported on each click.
                        AdCoordinator.reportEvent(adBeanPass, 1)
                        binding?.ivAdImg?.setOnClickListener {
                            AdCoordinator.reportEvent(adBeanPass, 2)
                            AppHelper.openByType(
                                getActivity()!!,
                                adBeanPass.jump_id,
                                adBeanPass.book_id,
                                adBeanPass.jump_url
                            )
                        }
                        Logger.d("==========>>> " + adBeanPass.img_url)
                    } else {
                        // A null bean from fetchAdBean counts as a failed pick and starts the next
                        // one.
                        loadAd()
                    }

                }
            } else if (adBean.sdk_id == "0".toInt()) {
                binding?.ivAdImg?.visibility = View.VISIBLE
                // Position "7" comes from the app's init data; a missing entry falls through to
                // the let block below and retries.
                BaseApp.getInstance().sysInitBean.pos_info.get("7")
                    ?.let { ad ->
                        ImageLoader.loadSignedImage(binding?.ivAdImg, ad.img_url)

                        binding?.ivAdImg?.setOnClickListener {
                            AdCoordinator.reportEvent(adBean, 2)
                            AppHelper.openByType(
                                getActivity()!!,
                                ad.jump_id,
                                ad.book_id,
                                ad.jump_url
                            )
                        }
                        AdCoordinator.reportEvent(adBean, 1)
                        // The count is not reset here, unlike the SDK branches, so image successes
                        // still count toward the two-pick limit.
                        binding?.adContainer?.removeAllViews()
                    } ?: let {
                    loadAd()
                }
            }
        }
    }

    fun getDetailBinding(): FragmentAdBinding? = binding

    /** Back to the top of the tab, for a new video or episode. */
    fun resetState() {
        // Each call is a no-op while binding is null, before onCreateView or after the view is
        // gone.
        binding?.root?.scrollTo(0, 0)
        binding?.rvSeries?.scrollToPosition(0)
        binding?.rvVariety?.scrollToPosition(0)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated with attachToRoot false; the fragment adds the returned root itself, and the
        // binding is kept for loadAd and resetState.
        binding = DataBindingUtil.inflate(inflater, com.zhpphls.juzi.R.layout.fg_detail, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding?.unbind()
        // Unregistering here stops a late config load from running loadAd for a fragment with no
        // view.
        GMMediationAdSdk.unregisterConfigCallback(configCallback)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.setVariable(LayoutBinding.VIEW_MODEL, viewModel)
        checkNotice()
        loadAd()
    }
}
