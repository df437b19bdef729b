/*
 * Opens the bottom menu on the fragment's activity when share is tapped.
 */
package app.invite

import android.view.View

import app.ads.AppDialogs

class ShareClickListener(private val observer: InviteCodeObserver) : View.OnClickListener {
    override fun onClick(v: View?) {
        AppDialogs.showBottomMenu(observer.fragment.activity!!)
    }
}
