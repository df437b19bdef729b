package com.solvetia.ykbudzf.videodetail

import android.view.View
import android.widget.TextView
import app.main.util.ResponseUtil
import b.j.b.a.c_2
import com.solvetia.gslzagsj.AppApplication

object FilmNoticeSetter :
    c_2<View> {
    override fun call(view: View) {
        AppApplication.getInstance().sysInitBean?.sys_conf?.film_notice?.let {
            ResponseUtil.instance.bindText(it, view as TextView)
        }
    }
}
