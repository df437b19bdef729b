/*
 * Binding consumer that passes the film notice from the app's system config, with the view, to
 * AppHelper.linkifyUrls. The view must be a TextView, and a missing notice leaves it unchanged.
 */
package com.calnonex.ykbudzf.videodetail

import android.view.View
import android.widget.TextView

import me.goldze.mvvmhabit.binding.command.BindingConsumer

import app.ads.AppHelper

import com.calnonex.gslzagsj.AppApplication

object NoticeTextBinder : BindingConsumer<View> {
    public override fun call(view: View?) {
        val application: AppApplication = AppApplication.getInstance()
        val filmNotice = application.sysInitBean?.sys_conf?.film_notice
        if (filmNotice != null) {
            AppHelper.linkifyUrls(
                filmNotice, view as TextView
            )
        }
    }
}
