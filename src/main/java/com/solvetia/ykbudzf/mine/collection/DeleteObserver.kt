/*
 * Handles the reply to a collection delete. On a success code it removes each listed id from the
 * local FavoriteDao, and errors go only to the base handler.
 */
package com.solvetia.ykbudzf.mine.collection

import core.app.util.ResponseUtil
import core.app.data.ResponseObserver
import core.app.data.db.FavoriteDao
import com.solvetia.bean.BaseBean

class DeleteObserver(private val list: List<String>) : ResponseObserver<BaseBean>() {

    override fun getResponseClass (): Class<BaseBean> {
        return BaseBean::class.java
    }

    override fun onResult(bean: BaseBean) {
        super.onResult(bean)
        if(ResponseUtil.isSuccess( bean.code)){
            for (id in list)
                // Each id is converted with toInt, so a non-numeric id throws and stops the loop.
                FavoriteDao.getInstance().delete(id.toInt())
        }
    }

    override fun onError(e: Throwable) {
        super.onError(e)
    }

}
