/*
 * Backs a list of the user's collected entries with selection, bulk delete and refresh.
 * fetchCollection requests the list for the current type and rebuilds items, setting the loading,
 * empty and error flags from the reply. Checked rows gather in selected. deleteCommand drops them
 * from items, copies their vod_id values into selectedIds and passes that list to
 * deleteCollections, which sends one request and leaves local cleanup to DeleteObserver. Both
 * requests read type, so it should be set before either runs.
 */
package com.solvetia.ykbudzf.mine.collection

import android.app.Application
import android.os.Bundle
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import core.binding.command.base.Action
import core.binding.command.base.BindingCommand
import core.app.util.ResponseUtil
import core.app.data.ApiClient
import core.app.data.BaseModel
import core.app.data.ResponseObserver
import core.app.ui.mine.collection.CollectionItemViewModel
import com.framework.base.BaseViewModel
import com.solvetia.bean.CollectResp
import com.solvetia.ykbudzf.videodetail.DetailAt
import com.app.juzi.R
import me.tatarka.bindingcollectionadapter2.ItemBinding

class CollectionViewModel (application: Application, model: BaseModel) : BaseViewModel<BaseModel>(application,model){

    /**
     * Each fetch outcome sets loading to false and leaves at most one of empty or errorVisible
     * true. Loading starts true until the first reply.
     */
    val  errorVisible  = ObservableBoolean(false)
    val  loading = ObservableBoolean(true)
    val  empty= ObservableBoolean(false)
    val  selectAll= ObservableField(false)
    /**
     * Read at call time by refreshCommand and deleteCollections; defaults to 0.
     */
    var type =  0

    val  selectAllText= ObservableField(decodeString("").intern())
    val  selectedIds : MutableList<String>  = mutableListOf()
    /**
     * selected holds the checked row models, while items holds every row bound to the list.
     */
    val   selected  =  ObservableArrayList<CollectionItemViewModel>()
    val   items =  ObservableArrayList<CollectionItemViewModel>()
    //RecyclerView 条目的布局绑定
    val itemBinding: ItemBinding<CollectionItemViewModel> = ItemBinding.of<CollectionItemViewModel>(10, R.layout.item_mine_collection)
    val deleteCommand = BindingCommand<Any>(object : Action{
        override fun call() {
            // Cleared first so ids from an earlier delete are not sent again.
            selectedIds.clear()
            selected.forEach {
                // Rows leave the screen at once, before the server replies.
                items.remove(it)
                selectedIds.add(it.bean.vod_id.toString())
            }
            selected.clear()
            deleteCollections(selectedIds)
            // Only an emptied list resets selectAll; otherwise it keeps its value.
            if (items.size == 0)
            selectAll.set(false)
        }
    })
    /**
     * Chooses between checking and unchecking every row by comparing the current text with a
     * decoded label. It then sets the other text, so the next call takes the other branch.
     */
    val selectAllCommand = BindingCommand<Any>(object : Action{
        override fun call() {
            val current = selectAllText.get()
            val selectAllLabel = decodeLabel("").intern()
            if(current == selectAllLabel){
                items.forEach {
                    it.checked.set(true)
                    selected.add(it)
                }
                selectAllText.set(decodeLabel("").intern())
            }else{
                items.forEach {
                    it.checked.set(false)
                    selected.clear()
                }
                selectAllText.set(selectAllLabel)
            }
        }

        //解码混淆的字符串
        private fun decodeLabel(s: String): String {
            // Output has the same length as input. Characters at index 0, 1 and 2 mod 4 are XORed
            // with three different constants, and the fourth is bitwise inverted, each code then
            // narrowed to a Char.
            val builder = StringBuilder()
            val cs = s.toCharArray()
            for (i in cs.indices) {
                when (i % 4) {
                    0 -> builder.append((cs[i].code xor 0x3e83c).toChar())
                    1 -> builder.append((cs[i].code xor 0x585673b7).toChar())
                    2 -> builder.append((cs[i].code xor 0x4326d02f).toChar())
                    else -> builder.append(cs[i].code.inv().toChar())
                }
            }
            return builder.toString()
        }
    })

    val refreshCommand = BindingCommand<Any>(object : Action{
        override fun call() {
            fetchCollection(type)
        }
    })


    fun fetchCollection( type: Int) {
        val map = hashMapOf<String,Any>()
        map[decodeString("").intern()] =type
        ApiClient.getInstance()
                .getCollectionList(map)
                .subscribe(object : ResponseObserver<CollectResp>() {
                    override fun getResponseClass (): Class<CollectResp> {
                        return CollectResp::class.java
                    }
                    // Every outcome ends with loading false, whether the code succeeds, fails or
                    // throws.
                    override fun onResult(bean: CollectResp) {
                        super.onResult(bean)
                        dismissDialog()
                    val success =  ResponseUtil.isSuccess( bean.code)
                       if(success)
                        if(bean.result != null && bean.result.size > 0) {
                            empty.set(false)
                            errorVisible.set(false)
                            loading.set(false)
                            // Rows are replaced only on a non-empty success, so an empty or failed
                            // reply leaves the earlier rows in items.
                            items.clear()
                            for (i in bean.result.indices) {
                                // Each row model gets this view model and one result entry.
                                val uc = CollectionItemViewModel(
                                this@CollectionViewModel,
                                bean.result[i]
                                )
                                items.add(uc)
                            }
                        }else{
                            empty.set(true)
                            errorVisible.set(false)
                            loading.set(false)
                        }
                        else {
                            empty.set(false)
                            errorVisible.set(true)
                            loading.set(false)
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        empty.set(false)
                        errorVisible.set(true)
                        loading.set(false)
                    }
                })
    }

    /**
     * Places a decoded separator only between entries. For ids "3","7" the result is "3",
     * separator, "7", with no trailing separator. An empty list gives an empty idStr, yet the
     * request is still sent.
     */
    fun deleteCollections(it : List<String>){
        var idStr = ""
        for (i in it.indices){
            idStr = if(i == it.size -1){
                idStr+ it[i]
            }else{
                idStr + it[i] + decodeString("").intern()
            }
        }
        var params = hashMapOf<String,Any> ()
        params [decodeString("").intern()] =idStr
        params[decodeString("").intern()]=type
        ApiClient.getInstance()
                .deleteCollection(params)
                .subscribe(DeleteObserver(it))
    }
    fun openDetail(pos: Int){
        val bundle = Bundle()
        // The row position is passed to DetailAt under a decoded key.
        bundle.putInt(decodeString("").intern(),pos)
        startActivity( DetailAt::class.java,bundle)
    }

    companion object {
        //解码混淆的字符串
        private fun decodeString(s: String): String {
            // Works like decodeLabel but uses different constants for the first three positions;
            // the third is narrowed from a Long literal with toInt.
            val builder = StringBuilder()
            val cs = s.toCharArray()
            for (i in cs.indices) {
                when (i % 4) {
                    0 -> builder.append((cs[i].code xor 0x315c6).toChar())
                    1 -> builder.append((cs[i].code xor 0x580e30b7).toChar())
                    2 -> builder.append((cs[i].code xor 0xe8acd122.toInt()).toChar())
                    else -> builder.append(cs[i].code.inv().toChar())
                }
            }
            return builder.toString()
        }
    }


}
