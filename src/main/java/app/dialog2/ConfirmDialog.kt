/*
 * Shows a warning that cannot be dismissed by the user: outside taps and the back key are ignored.
 * Its only button calls AppUtils.exitApp().
 */
package app.dialog2

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.TextView

import com.blankj.utilcode.util.AppUtils

import com.peldatix.R.id
import com.zhpphls.juzi.R

class ConfirmDialog(val activity: Activity) : Dialog(activity) {

    override fun onCreate(savedInstanceState: Bundle?) {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        if (window != null) {
            window?.apply {
                setBackgroundDrawableResource(android.R.color.transparent)
            }
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dg_warning_tip)
        setCanceledOnTouchOutside(false)
        findViewById<TextView>(id.tv_sure).setOnClickListener(
            SureListener
        )
    }

    /**
     * This empty override swallows the back key, so the user cannot back out of the dialog.
     */
    override fun onBackPressed() {

    }

    /**
     * This is a stateless singleton and holds no reference to the dialog or activity.
     */
    private object SureListener : View.OnClickListener {
        override fun onClick(v: View?) {
            // The dialog is not dismissed here; the click only calls AppUtils.exitApp().
            AppUtils.exitApp()
        }
    }

    companion object
}
