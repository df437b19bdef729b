/*
 * Binding consumer that reads film_notice from the app's system config and passes it, with the
 * bound view cast to TextView, to AppHelper.linkifyUrls.
 */
package com.solvetia.ykbudzf.videodetail

import android.view.View
import android.widget.TextView
import app.ads.AppHelper
import me.goldze.mvvmhabit.binding.command.BindingConsumer
import com.calnonex.gslzagsj.AppApplication

object FilmNoticeSetter :
    BindingConsumer<View> {
    override fun call(view: View) {
        AppApplication.getInstance().sysInitBean?.sys_conf?.film_notice?.let {
            AppHelper.linkifyUrls(it, view as TextView)
        }
    }
}
