/*
 * Shares two counters across all calls: page selects the list (cache-key suffix and first request
 * argument), and pageCount is the page number sent next. loadData picks cache or network.
 * refreshCommand and loadData both go through requestVideos, whose results pass through
 * addVideoItems into items. itemBinding renders items with LayoutSelector choosing each row's
 * layout by title. The ObservableFields and SingleLiveEvents tell the view whether to show
 * loading, rows, footer or empty layout, and when a refresh or load has ended.
 */
package com.video.ui.rank

import app.ui.binding.LayoutBinding
import android.app.Application
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableField
import androidx.databinding.ObservableList
import app.base.BaseItem
import me.goldze.mvvmhabit.base.BaseModel
import me.goldze.mvvmhabit.binding.command.BindingAction
import me.goldze.mvvmhabit.binding.command.BindingCommand
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent
import com.blankj.utilcode.util.ToastUtils
import app.ads.BookCityCache as CacheUtil
import com.peldatix.adbcdf.AppUtils
import app.api.ApiClient
import app.api.ApiCallback
import app.rank.RankItemCellViewModel
import com.blankj.utilcode.util.NetworkUtils
import me.goldze.mvvmhabit.base.BaseViewModel
import com.calnonex.mcxqqr.MultiVideosResp
import com.calnonex.mcxqqr.VideosEntity
import com.player.juzi.R
import me.tatarka.bindingcollectionadapter2.ItemBinding
import me.tatarka.bindingcollectionadapter2.OnItemBind
import text.codec.StringDecoder
import java.util.ArrayList

/**
 * Lists one rank tab page by page, served from the list cache when possible, and maps entries to
 * RankItemCellViewModel rows.
 */
class RankItemViewModel(application: Application) : BaseViewModel<BaseModel>(application) {

    // 缓存键前缀
    private val cacheKeyPrefix : String = StringDecoder.decode("IiAiKSQ-MyAvKj4sLiUkLT4tKDI1Pg")
    // 多视频条目类型
    private val multiNext = StringDecoder.decode("NTgxJD4zIC8qPjcoJSQuPi8kOTU")


    /**
     * pageCount is reset to 1 by a refresh and incremented after every non-null result, so it
     * always points at the page after the last one received.
     */
    var page:Int = 1
    var pageCount:Int = 1

    /** 缓存数据 **/
    var cachedVideos : MutableList<VideosEntity>? = ArrayList()

    /** 加载进度 */
    val loadingVisible = ObservableField(true)

    /** 加载更多内容展示 */
    val footerVisible = ObservableField(false)

    /** 空布局显示与否 */
    val emptyVisible = ObservableField(false)

    /** 刷新事件*/
    val refreshEvent = SingleLiveEvent<Void>()

    /** 刷新或加载完毕 */
    val finishLoadEvent = SingleLiveEvent<Void>()

    /** 没有更多 */
    val noMoreEvent = SingleLiveEvent<Void>()

    /** 加载完成 */
    val loadCompleteEvent = SingleLiveEvent<Void>()

    /** 点击事件 */
    val videoClickEvent = SingleLiveEvent<VideosEntity>()

    /** 刷新 */
    val refreshCommand: BindingCommand<Any> = BindingCommand(object : BindingAction {
        override fun call() {
            // Without a network the command only shows a toast and returns, leaving the loading
            // and empty flags as they were.
            if (!NetworkUtils.isConnected()){
                ToastUtils.showShort(StringDecoder.decode("htzwhtr9hdnshO7OhvXJjt3tic7Wh8Lhh_7Ehtzwhtr9"))
                return
            }
            // A refresh only starts when the tap is not a repeat (isFastClick); otherwise the call does
            // nothing after the network check.
            if (!AppUtils.isFastClick()){
                emptyVisible.set(false)
                loadingVisible.set(true)
                requestVideos(true,true)
            }

        }
    })

    // RecyclerView 数据
    val items : ObservableList<BaseItem<*>> = ObservableArrayList()
    // RecyclerView 适配
    val itemBinding = ItemBinding.of<BaseItem<*>>(LayoutSelector)


    /**
     * The cache key is cacheKeyPrefix with page appended, e.g. page 3 reads the list stored under
     * the prefix followed by "3".
     */
    fun loadData() {
        //加载页签数据
        cachedVideos = CacheUtil.loadList(cacheKeyPrefix+page, VideosEntity::class.java)
        // A null or empty cached list always triggers a network refresh. A non-empty one triggers
        // the request only when isCacheValid and the network are both true, and is shown directly
        // otherwise.
        when(cachedVideos){
            null ->{
                requestVideos(true,true)
            }
            else -> {
                  when{
                      cachedVideos!!.size > 0 -> {
                          if (CacheUtil.isCacheValid()&&NetworkUtils.isConnected()){
                              requestVideos(true,true)
                          }else{
                              // Setting 2 makes the cached rows count as page 1: addVideoItems
                              // then passes pageCount-1 = 1 to each row, and a later non-refresh
                              // requestVideos asks for page 2.
                              pageCount = 2
                              loadingVisible.set(false)
                              addVideoItems(cachedVideos!!,true)
                          }
                      }
                      else -> {
                          requestVideos(true,true)
                      }
                  }
            }
        }
    }


    /** 请求视频数据 */
    fun requestVideos(refresh:Boolean,isShowEmpty: Boolean){
        // A refresh always restarts at the first page; a non-refresh call reuses the current
        // pageCount.
        if (refresh) pageCount = 1
        ApiClient.getDefault().getBookTypeList(page,pageCount).subscribe(object : ApiCallback<MultiVideosResp>(){
            override fun getResultClass(): Class<MultiVideosResp> = MultiVideosResp::class.java
            override fun onSuccess(resp: MultiVideosResp) {
                super.onSuccess(resp)
                resp.result?.let {
                    // Rows are cleared only inside a non-null result, so a failed refresh keeps
                    // the old rows visible.
                    if (refresh) {
                        items.clear()
                        finishLoadEvent.call()
                    }
                    // Incremented before rows are built, so addVideoItems sees pageCount-1 as the
                    // page just received: a refresh loads page 1, pageCount becomes 2, and each
                    // row gets page index 1.
                    pageCount++
                    when{
                        it.isNotEmpty() -> {
                            loadingVisible.set(false)
                            emptyVisible.set(false)
                            footerVisible.set(false)
                            addVideoItems(it,refresh)
                        }
                        else -> {
                            // pageCount 2 here means the empty result was the first page, so the
                            // footer is shown instead of the empty layout. Any empty result at
                            // pageCount 2 or more fires noMoreEvent.
                            if (pageCount == 2) {
                                footerVisible.set(true)
                                loadingVisible.set(false)
                                emptyVisible.set(false)
                            }
                            if (pageCount >= 2) noMoreEvent.call()
                        }
                    }

                    // Fired for every non-null result; onComplete fires loadCompleteEvent again
                    // when success is true.
                    loadCompleteEvent.call()
                }
            }
            override fun onComplete(success: Boolean, resp: MultiVideosResp?, e: Throwable?) {
                super.onComplete(success, resp, e)
                if (success){
                    // pageCount still 1 means no result was counted for this request, so
                    // finishLoadEvent is fired here. The empty layout is shown only when there is
                    // no cached list and the caller passed isShowEmpty.
                    if (pageCount==1){
                        finishLoadEvent.call()
                    }
                    loadCompleteEvent.call()
                    //当缓存消息内容为0时为空布局
                    if (pageCount==1 &&cachedVideos.isNullOrEmpty()&& isShowEmpty){
                        loadingVisible.set(false)
                        emptyVisible.set(true)
                        footerVisible.set(false)
                    }
                }
            }
        })
    }

    /**
     * All rows are built first and added with one addAll. Each row gets the multiNext key, page
     * index pageCount-1, its position and the batch size; e.g. 10 entries after page 1 give rows
     * (1,0,10) to (1,9,10). An empty list makes the range 0..-1 empty and adds nothing.
     */
    fun addVideoItems(items:MutableList<VideosEntity>,isRefresh:Boolean){
        val arrayList = ArrayList<BaseItem<*>>()
        for(i in  0..items.size-1){
            val bean = items[i]
            arrayList.add(RankItemCellViewModel(this,bean,multiNext,pageCount-1,i,items.size))
        }

        this.items.addAll(arrayList)
    }


    /**
     * A single binder object shared by every row; it binds each row under
     * LayoutBinding.VIEW_MODEL.
     */
    object LayoutSelector: OnItemBind<BaseItem<*>> {
        override fun onItemBind(
            itemBinding: ItemBinding<*>,
            position: Int,
            item: BaseItem<*>?
        ) {
            // Chooses the row layout from the item's title; values outside the two known keys
            // set no layout.
            when(item!!.title.toString()){
                StringDecoder.decode("NTgxJD4zIC8qPjcoJSQuPicoMzI1") -> {
                    // 第一个视频更多
                    itemBinding!!.set(LayoutBinding.VIEW_MODEL,R.layout.item_rank_content_multiple_first)
                }
                // This is the same encoded key as multiNext, the key addVideoItems passes to every
                // row it builds.
                StringDecoder.decode("NTgxJD4zIC8qPjcoJSQuPi8kOTU") -> {
                    // 视频更多
                    itemBinding!!.set(LayoutBinding.VIEW_MODEL,R.layout.item_rank_content_multiple_next)
                }
            }
        }

    }

}
