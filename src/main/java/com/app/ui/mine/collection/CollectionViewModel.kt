/*
 * Backs a list of collected items with loading, empty and error states, a select mode and
 * deletion. loadCollection fetches a page and replaces items with CollectionItem wrappers. The
 * bound commands handle select-all, delete and reload. Deletion first removes the selected rows
 * from the list, then sends their ids joined into one string. After the server confirms,
 * DeleteObserver removes the matching rows from the local database.
 */
package com.app.ui.mine.collection

import app.ui.binding.LayoutBinding
import android.app.Application
import android.os.Bundle
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import me.goldze.mvvmhabit.binding.command.BindingAction
import me.goldze.mvvmhabit.binding.command.BindingCommand
import com.calnonex.mcxqqr.BaseBean
import com.calnonex.mcxqqr.CollectResp
import com.calnonex.ykbudzf.videodetail.DetailAt
import me.goldze.mvvmhabit.base.BaseViewModel
import com.mobile.juzi.R
import me.tatarka.bindingcollectionadapter2.ItemBinding
import text.codec.StringDecoder
import app.api.ApiClient
import app.api.ApiCallback
import me.goldze.mvvmhabit.base.BaseModel
import shared.app.net.db.CollectionDao
import app.mine.collection.CollectionItemViewModel as CollectionItem
import app.ads.AppHelper

class CollectionViewModel(application: Application, repository: BaseModel) :
    BaseViewModel<BaseModel>(application, repository) {
    /**
     * This value is sent as the page index by loadMoreCommand and again with every delete request.
     */
    var page = 0
    val errorState = ObservableBoolean(false)
    val loading = ObservableBoolean(true)
    val empty = ObservableBoolean(false)
    val selectMode = ObservableField<Boolean>(false)
    /**
     * The label also acts as the select-all state: selectAllCommand compares it with the default
     * decoded text to decide whether to check or uncheck all rows.
     */
    val selectAllText = ObservableField<String>(StringDecoder.decode("hOTJiOHo"))
    /**
     * The selected rows are removed from items and the selection is cleared before the request is
     * sent, so the list updates without waiting for the server. Select mode ends once no rows
     * remain.
     */
    val deleteCommand = BindingCommand<Any>(object : BindingAction {
        override fun call() {
            selectedIds.clear()
            for (item in selectedItems) {
                selectedIds.add(item.entity.vod_id.toString())
                items.remove(item)
            }
            selectedItems.clear()
            deleteCollections(selectedIds)
            if(items.size == 0 ){
                selectMode.set(false)
            }
        }
    })
    val selectAllCommand = BindingCommand<Any>(object : BindingAction {
        override fun call() {
            val defaultText = StringDecoder.decode("hOTJiOHo")
            // When the label equals the default, every row is checked and added to selectedItems,
            // and the label switches. Otherwise every row is unchecked, the selection is emptied
            // and the default label returns.
            if (selectAllText.get()== defaultText) {
                items.forEach {
                    it.isChecked.set(true)
                    selectedItems.add(it)
                }
                selectAllText.set(StringDecoder.decode("hO73h9fphOTJiOHo"))
            } else {
                items.forEach {
                    it.isChecked.set(false)
                    selectedItems.clear()
                }
                selectAllText.set(defaultText)
            }

        }
    })
    /**
     * onSuccess clears items before adding, so each load replaces the visible list rather than
     * appending to it.
     */
    val loadMoreCommand = BindingCommand<Any>(object : BindingAction {
        override fun call() {
            loadCollection(page)
        }
    })

    val selectedIds = mutableListOf<String>()

    val selectedItems = ObservableArrayList<CollectionItem>()
    val items = ObservableArrayList<CollectionItem>()

    //给RecyclerView添加ObservableList
    val itemBinding: ItemBinding<CollectionItem> =
        ItemBinding.of(LayoutBinding.VIEW_MODEL, R.layout.item_mine_collection)

    fun openDetail(id: Int){
        val bundle = Bundle()
        // The id is passed to DetailAt under a decoded key.
        bundle.putInt(StringDecoder.decode("CAU"), id)
        startActivity(DetailAt::class.java,bundle)
    }

    fun loadCollection(pageIndex: Int) {
        val map = HashMap<String, Any>()
        map[StringDecoder.decode("FRgRBD4RCAU")] = pageIndex
        ApiClient.getDefault().getVodHistory(map)
            .subscribe(object : ApiCallback<CollectResp>() {
                override fun getResultClass(): Class<CollectResp> {
                    return CollectResp::class.java
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    empty.set(false)
                    errorState.set(true)
                    loading.set(false)
                }

                override fun onSuccess(t: CollectResp) {
                    super.onSuccess(t)
                    // Dismisses the dialog on every success, before the code check.
                    this@CollectionViewModel.dismissDialog()
                    // A reply whose code is not accepted is shown with the same error state as a
                    // network failure.
                    if (!AppHelper.isCodeOk(t.code)) {
                        empty.set(false)
                        errorState.set(true)
                        loading.set(false)
                        return
                    }
                    // A non-empty result replaces all rows, and each entity is wrapped with a
                    // reference back to this view model. A null or empty result switches the
                    // screen to the empty state.
                    if (t.result != null && t.result!!.size > 0) {
                        empty.set(false)
                        errorState.set(false)
                        loading.set(false)
                        items.clear()
                        for (i in t.result!!.indices) {
                            val fruitItemViewModel = CollectionItem(this@CollectionViewModel, t.result!![i])
                            //双向绑定动态添加Item
                            items.add(fruitItemViewModel)
                        }
                    }else{
                        empty.set(true)
                        errorState.set(false)
                        loading.set(false)
                    }

                }
            })
    }

    fun deleteCollections(ids: MutableList<String>) {
        var ids1str = ""
        // The loop joins the ids with a decoded separator and leaves none after the last one:
        // ["3","7"] becomes "3", then the separator, then "7". An empty list sends an empty
        // string.
        for (i in ids.indices){
            if(i == ids.size - 1){
                ids1str += ids[i]
            }else{
                ids1str += (ids[i] + StringDecoder.decode("TQ"))
            }
        }
        val map = HashMap<String,Any>()
        map[StringDecoder.decode("Fw4FPggF")] = ids1str
        map[StringDecoder.decode("FRgRBD4RCAU")] = page
        // The observer is given its own copy of the ids, because the next delete clears and
        // refills selectedIds.
        ApiClient.getDefault().delHistory(map).subscribe(DeleteObserver(ids.toMutableList()))
    }

    /**
     * This is a nested rather than inner class, so it has no access to the view model. It works
     * only with the ids it was handed.
     */
    class DeleteObserver(private val list: MutableList<String>) : ApiCallback<BaseBean>(){
        override fun getResultClass(): Class<BaseBean> {
            return BaseBean::class.java
        }

        override fun onSuccess(t: BaseBean) {
            super.onSuccess(t)
            if(AppHelper.isCodeOk(t.code)){
                //同时删除数据库的
                for (it in list){
                    // Each id is parsed with toInt before the local delete, so an id that is not
                    // numeric throws here.
                    CollectionDao.instance().delete(it.toInt())
                }

            }
        }

        /**
         * Only the base handling runs on an error. The local database keeps its rows, while the
         * rows already removed from items stay removed.
         */
        override fun onError(e: Throwable) {
            super.onError(e)
        }
    }
}
