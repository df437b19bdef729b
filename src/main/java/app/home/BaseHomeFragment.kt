/*
 * Loads two lists for a home screen and publishes them through LiveData for subclasses to observe:
 * hot search words and the navigation channel config. Hot words show any cached list at once, then
 * a request saves fresh results to the cache and publishes them only when nothing was cached. The
 * channel config comes from the app instance's init data when present, otherwise from a request
 * that shows the host activity's dialog while it runs. The first loadNavConfig call clears
 * navLoadPending, so onHiddenChanged triggers a load only if none was started before.
 */
package app.home

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import app.ads.AppHelper
import app.ads.BookCityCache
import app.api.ApiCallback
import app.api.ApiClient
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import com.peldatix.actuiandfg.MainActivity
import com.peldatix.appbasein.BaseApp
import com.calnonex.mcxqqr.NavConf
import com.peldatix.comentity.NavConfResp
import com.peldatix.comentity.WordsResp

open class BaseHomeFragment : Fragment() {

    val navConfLiveData = MutableLiveData<List<NavConf>?>()
    val wordsLiveData = MutableLiveData<List<WordsResp.WordBean>>()
    /**
     * Cleared at the start of loadNavConfig, not on success, so a failed fetch is not retried by
     * onHiddenChanged.
     */
    private var navLoadPending: Boolean = true

    fun loadHotWords() {
        // 有缓存时先显示缓存，接口数据只在缓存为空时直接显示
        val cachedWords =
            BookCityCache.readList(
                BaseApp.getInstance(),
                WordsResp.WordBean::class.java
            )
        // With an empty cache the LiveData is left unset, so observers are not given an empty list
        // before the network result arrives.
        if (cachedWords.size > 0) {
            wordsLiveData.value = cachedWords
        }
        ApiClient.getDefault().wordsRecommend.subscribe(object : ApiCallback<WordsResp>() {
            override fun getResultClass(): Class<WordsResp> {
                return WordsResp::class.java
            }

            override fun onSuccess(t: WordsResp) {
                super.onSuccess(t)
                if (AppHelper.isCodeOk(t.code)) {
                    if (t.result != null && t.result.isNotEmpty()) {
                        BookCityCache.saveList(
                            BaseApp.getInstance(),
                            t.result
                        )
                        // cachedWords was captured before the request; when a cache existed, fresh
                        // words are only saved for the next launch and the list on screen stays as
                        // it is.
                        if (cachedWords.size == 0) {
                            wordsLiveData.value = t.result
                        }
                    }
                }
            }
        })
    }

    fun resolveColor(colorRes: Int): Int {
        return ContextCompat.getColor(requireContext(), colorRes)
    }

    fun loadNavConfig() {
        navLoadPending = false
        val sysInitBean = BaseApp.getInstance().sysInitBean
        if (sysInitBean?.nav_conf != null) {
            // Init data wins: no request and no dialog.
            navConfLiveData.value = sysInitBean.nav_conf
            return
        }
        val act = activity
        if (act is MainActivity) {
            act.showDialog("")
        }
        ApiClient.getDefault().channel.subscribe(object : ApiCallback<NavConfResp>() {
            override fun getResultClass(): Class<NavConfResp> {
                return NavConfResp::class.java
            }

            override fun onSuccess(t: NavConfResp) {
                super.onSuccess(t)
            }

            // navConfLiveData always receives a list here, the result or an empty list when resp
            // or its result is null, which observers can treat as the no-data state.
            override fun onComplete(success: Boolean, resp: NavConfResp?, error: Throwable?) {
                super.onComplete(success, resp, error)
                if (resp?.result != null) {
                    navConfLiveData.value = resp.result
                } else {
                    navConfLiveData.value = ArrayList()
                }

                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showShort("没有网络，请检查网络连接状态")
                }

                // Closes the dialog that was opened before the request.
                if (activity is MainActivity) {
                    (activity as MainActivity).dismissDialog()
                }
            }

        })
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Loads only when the fragment becomes visible and no load was started yet.
        if (!hidden && navLoadPending) {
            loadNavConfig()
        }
    }


}
