package com.video.ui.rank

import android.app.Application
import androidx.databinding.ObservableField
import b.m.a.d_2
import b.m.b.a.BindingAction
import b.m.b.a.BindingCommand
import b.m.c.e.SingleLiveEvent
import b.m.f.p
import b.app.util.ObjectCache
import b.app.util.UrlCipher
import b.app.net.ApiClient
import b.app.net.ApiObserver
import com.blankj.utilcode.util.NetworkUtils
import com.mvvm.base.BaseViewModel
import com.calnonex.gslzagsj.AppApplication
import com.calnonex.mcxqqr.BlockBean
import com.calnonex.mcxqqr.BlockResp
import text.codec.StringDecoder

/**
 * Loads rank blocks, showing the local object cache at once and then the server result.
 */
class RankNewViewModel(application: Application) : BaseViewModel<d_2>(application) {

    val blocks = SingleLiveEvent<List<BlockBean>>()
    /** 是否显示加载进度*/
    val loadingVisible = ObservableField(false)
    /** 是否显示空布局 */
    val emptyVisible = ObservableField(false)

    /** 刷新 */
    val refreshCommand: BindingCommand<Any> = BindingCommand(object : BindingAction {
        override fun call() {
            if (!NetworkUtils.c()){
                p.c(StringDecoder.decode("htzwhtr9hdnshO7OhvXJjt3tic7Wh8Lhh_7Ehtzwhtr9"))
                return
            }
            if (!UrlCipher.isLogin()){
                emptyVisible.set(false)
                loadingVisible.set(true)
                loadBlocks()
            }
        }
    })

    fun loadBlocks() {
        //先加载缓存内容
        val cachedBlocks : MutableList<BlockBean> = ObjectCache.load(AppApplication.instance,BlockBean::class.java)
        // A non-empty cache is published right away, and the network request still follows.
        if (cachedBlocks.size > 0) {
            loadingVisible.set(false)
            emptyVisible.set(false)
            blocks.value = cachedBlocks
        }

        ApiClient.get().blocks().subscribe(object : ApiObserver<BlockResp>(){
            override fun responseClass(): Class<BlockResp> = BlockResp::class.java

            override fun onComplete(success: Boolean, resp: BlockResp?, e: Throwable?) {
                super.onComplete(success, resp, e)
                when{
                    // Code 10000 is the only accepted success; any failure shows the empty layout,
                    // even over cached blocks already on screen.
                    !success ||  resp == null || resp.getCode() != 10000 || resp.getResult() == null || resp.getResult()!!.isEmpty() -> {
                        loadingVisible.set(false)
                        //请求失败或无数据时显示空布局
                        emptyVisible.set(true)
                    }else -> {
                        // The fresh result always replaces the cache, but it is shown only when
                        // nothing was cached, so updates appear on the next load.
                        ObjectCache.save(AppApplication.instance,resp.getResult())
                        if (cachedBlocks.size == 0){
                            loadingVisible.set(false)
                            emptyVisible.set(false)
                            blocks.value = resp.getResult()
                        }
                    }
                }
            }

        })

    }


}
