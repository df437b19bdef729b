package com.solvetia.ykbudzf.videodetail

import android.view.View
import android.widget.TextView
import app.ads.AppHelper as ResponseUtil
import me.goldze.mvvmhabit.binding.command.BindingConsumer as c_2
import com.calnonex.gslzagsj.AppApplication

object FilmNoticeSetter :
    c_2<View> {
    override fun call(view: View) {
        AppApplication.getInstance().sysInitBean?.sys_conf?.film_notice?.let {
            ResponseUtil.linkifyUrls(it, view as TextView)
        }
    }
}
