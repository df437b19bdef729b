/*
 * Loads the rank blocks cache first. The cached block list is published at once if it is
 * non-empty, and the network is requested on every call. A valid response is written back to the
 * cache but published only when nothing was cached, so cached blocks stay on screen until a later
 * load. refreshCommand reruns loadBlocks after the network and fast-click checks. loadingVisible
 * and emptyVisible switch the view between progress, content and empty layout.
 */
package com.video.ui.rank

import android.app.Application
import androidx.databinding.ObservableField
import me.goldze.mvvmhabit.base.BaseModel
import me.goldze.mvvmhabit.binding.command.BindingAction
import me.goldze.mvvmhabit.binding.command.BindingCommand
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent
import com.blankj.utilcode.util.ToastUtils
import app.ads.BookCityCache as ObjectCache
import com.peldatix.adbcdf.AppUtils
import app.api.ApiClient
import app.api.ApiCallback
import com.blankj.utilcode.util.NetworkUtils
import me.goldze.mvvmhabit.base.BaseViewModel
import com.calnonex.gslzagsj.AppApplication
import com.calnonex.mcxqqr.BlockBean
import com.calnonex.mcxqqr.BlockResp
import text.codec.StringDecoder

class RankNewViewModel(application: Application) : BaseViewModel<BaseModel>(application) {

    /**
     * Receives a full block list each time one is published, from the cache or from the network.
     */
    val blocks = SingleLiveEvent<List<BlockBean>>()
    /** 是否显示加载进度*/
    val loadingVisible = ObservableField(false)
    /** 是否显示空布局 */
    val emptyVisible = ObservableField(false)

    /** 刷新 */
    val refreshCommand: BindingCommand<Any> = BindingCommand(object : BindingAction {
        override fun call() {
            if (!NetworkUtils.isConnected()){
                ToastUtils.showShort(StringDecoder.decode("htzwhtr9hdnshO7OhvXJjt3tic7Wh8Lhh_7Ehtzwhtr9"))
                return
            }
            // A repeated tap, as judged by isFastClick, does nothing.
            if (!AppUtils.isFastClick()){
                emptyVisible.set(false)
                loadingVisible.set(true)
                loadBlocks()
            }
        }
    })

    fun loadBlocks() {
        //先加载缓存内容
        val cachedBlocks : MutableList<BlockBean> = ObjectCache.readList(AppApplication.instance,BlockBean::class.java)
        // A non-empty cache hides the progress and empty layout before the request returns. The
        // callback reads cachedBlocks to decide its own steps.
        if (cachedBlocks.size > 0) {
            loadingVisible.set(false)
            emptyVisible.set(false)
            blocks.value = cachedBlocks
        }

        ApiClient.getDefault().rank.subscribe(object : ApiCallback<BlockResp>(){
            override fun getResultClass(): Class<BlockResp> = BlockResp::class.java

            override fun onComplete(success: Boolean, resp: BlockResp?, e: Throwable?) {
                super.onComplete(success, resp, e)
                when{
                    // Code 10000 is the only accepted success; a failure shows the empty layout
                    // unless cached blocks are on screen.
                    !success ||  resp == null || resp.code != 10000 || resp.result == null || resp.result!!.isEmpty() -> {
                        loadingVisible.set(false)
                        //请求失败或无数据时显示空布局
                        emptyVisible.set(cachedBlocks.size == 0)
                    }else -> {
                        // The new list is saved, so the next loadBlocks call shows it from the
                        // cache right away.
                        ObjectCache.saveList(AppApplication.instance,resp.result!!)
                        // When cached blocks are already on screen, the fresh result is not
                        // published now; it appears only through the cache on a later load.
                        if (cachedBlocks.size == 0){
                            loadingVisible.set(false)
                            emptyVisible.set(false)
                            blocks.value = resp.result
                        }
                    }
                }
            }

        })

    }


}
