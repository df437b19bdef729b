/*
 * Shows numbered privacy terms that the user must accept; back key and outside taps are ignored
 * and disagreeing only shows a toast. Agreeing saves "agree_private" = true through SPUtils, posts
 * a PrivateEvent on RxBus and dismisses. setupText builds the terms as one string and locates the
 * two bracketed titles with indexOf. It then gives each title a colour span and a LinkSpan, which
 * opens WebsiteActivity with the Constant URL for that document.
 */
package app.dialog2

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.SPUtils
import me.goldze.mvvmhabit.bus.RxBus

import com.peldatix.R.id
import com.calnonex.ykbudzf.website.WebsiteAt as WebsiteActivity
import com.calnonex.mcxqqr.Constant
import com.peldatix.comentity.PrivateEvent
import com.zhpphls.juzi.R

class PrivacyDialog(private val mContext: Context) : Dialog(mContext) {

    override fun onCreate(savedInstanceState: Bundle?) {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dg_privacy)
        if (window != null) {
            window?.apply {
                setBackgroundDrawableResource(android.R.color.transparent)
                val wl: WindowManager.LayoutParams = attributes
                // With FLAG_DIM_BEHIND, the screen behind the dialog is darkened by a dim amount
                // of 0.6.
                wl.dimAmount = 0.6f
                attributes = wl
                addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            }
        }
        setCanceledOnTouchOutside(false)
        findViewById<TextView>(id.tvNotAgree).setOnClickListener(NotAgreeListener)
        findViewById<TextView>(id.tvAgree).setOnClickListener {
            // The flag is written before the event is posted, so a subscriber that reads it on
            // receipt already finds it set.
            SPUtils.getInstance().put("agree_private", true)
            RxBus.getDefault().post(PrivateEvent())
            dismiss()
        }
        setupText()
    }

    private fun setupText() {
        // Building the whole text in one StringBuilder lets the link positions be found by indexOf
        // on the same string.
        val initString: StringBuilder = StringBuilder()
        initString.apply {
            append("1、您可以查看完整版")
            append("《用户协议》").append("和").append("《隐私保护政策》")
            append("以便了解我们收集、使用、共享、存储信息的情况，以及对信息的保护措施。\n\n")
            append("2、在浏览使用时，我们会收集、使用设备标识信息用户推荐。\n\n")
            append("3、我们可能会申请位置权限，用于丰富信息推荐维度。我们可能会基于IP地址对应的城市想您展示、推荐您所在地区的本地相关信息或内容，城市位置无需使用位置权限，仅通过IP地址确定城市及相关信息，不会收集精准位置信息。\n\n")
            append("4、我们可能会申请相册（存储）权限，以实现设置、更换头像、完成应用升级、实现相关图片和小说的下载功能。\n\n")
            append("5、我们可能会申请电话权限，以保障软件服务的安全运营及效率、完成广告和信息的推送和统计、并实现在APP内直接拨打电话的功能。请您放心，我们不会通过该权限获取您的电话号码、通话内容，也不会在您不知情的情况下拨打电话。\n\n")
            append("6、为实现信息分析、参加相关活动、综合统计分析等目的所必需，我们可能会调用剪切板并使用与功能相关的最小必要信息（口令、链接、统计参数等）。\n\n")
            append("如果您同意请点击下面的按钮以接受我们的服务。")
        }

        val spannableString = SpannableString(initString)

        val userLinkSpan = LinkSpan(Constant.protocol_user, "用户协议")
        val privateLinkSpan = LinkSpan(Constant.protocol_private, "隐私保护政策")

        val foreColorSpan1 = ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.colorPrimary))
        val foreColorSpan2 = ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.colorPrimary))
        // Each title occurs once, so indexOf finds it, and the end is exclusive. Example: the
        // prefix "1、您可以查看完整版" has 10 chars, so the user link spans 10 to 16, "和" sits at 16, and
        // the privacy link spans 17 to 25.
        val startIndex1 = initString.indexOf("《用户协议》")
        val endIndex1 = initString.indexOf("《用户协议》") + "《用户协议》".length
        val startIndex2 = initString.indexOf("《隐私保护政策》")
        val endIndex2 = initString.indexOf("《隐私保护政策》") + "《隐私保护政策》".length

        // Separate colour span objects are needed because setting one span object again moves it
        // rather than adding a second range.
        spannableString.setSpan(
            foreColorSpan1,
            startIndex1,
            endIndex1,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )

        spannableString.setSpan(
            foreColorSpan2,
            startIndex2,
            endIndex2,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )

        spannableString.setSpan(
            userLinkSpan,
            startIndex1,
            endIndex1,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )

        spannableString.setSpan(
            privateLinkSpan,
            startIndex2,
            endIndex2,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )

        // LinkMovementMethod is what routes taps to the ClickableSpans. highlightColor sets the
        // translucent grey shown behind a pressed link.
        findViewById<TextView>(id.tvTip).movementMethod = LinkMovementMethod.getInstance()
        findViewById<TextView>(id.tvTip).highlightColor = Color.parseColor("#36969696")
        findViewById<TextView>(id.tvTip).text = spannableString
    }


    inner class LinkSpan(private val url: String, private val title: String) : ClickableSpan() {
        override fun onClick(widget: View) {
            // The link opens the page with the tapped view's context, passing the document title.
            WebsiteActivity.start(widget.context, url, title)
        }

        override fun updateDrawState(ds: TextPaint) {
            // super is not called, so the default link colour and underline are not applied; the
            // colour comes from the ForegroundColorSpan.
            ds.isUnderlineText = false
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                // Returning true consumes the back key, so it never reaches the default handling
                // that would cancel the dialog.
                return true
            }
            else -> {
                super.onKeyDown(keyCode, event)
            }
        }
    }

    /**
     * This listener only shows a toast; the dialog stays open.
     */
    private object NotAgreeListener : View.OnClickListener {
        override fun onClick(v: View) {
            Toast.makeText(v.context, "您需要点击同意，才能使用我们的产品和服务", Toast.LENGTH_LONG)
                .show()
        }
    }
}
