/*
 * Renders each invite-code result into the fragment's binding: the QR image decoded from base64,
 * the invite count, the VIP days and up to five rule lines. On the first non-null emission it also
 * starts ShareImageTask when the share picture needs building, stores the invite URL and wires the
 * share button. The decoded QR bitmap reaches that task through a shared reference.
 */
package app.invite

import android.graphics.Bitmap
import android.text.TextUtils
import android.view.View

import androidx.lifecycle.Observer

import app.ads.ImageLoader
import app.ads.log
import app.common.tools.util.SpHelper
import app.share.image.SharePicSaver

import com.peldatix.appbasein.BaseApp
import com.calnonex.mcxqqr.InviteCodeResp

import kotlin.jvm.internal.Ref

import java.io.File

class InviteCodeObserver(val fragment: HomePushFragment, private val shareFlag: Ref.BooleanRef) : Observer<InviteCodeResp.ResultBean?> {
    override fun onChanged(bean: InviteCodeResp.ResultBean?) {
        // Null emissions are ignored and leave the screen unchanged.
        bean ?: return
        val binding = fragment.pageBinding
        // Stays null when img_base64 is null or decoding fails, and ShareImageTask receives it in
        // that state.
        val bitmapRef = Ref.ObjectRef<Bitmap?>()
        bitmapRef.element = null
        val base64 = bean.img_base64
        base64?.let {
            val imageBitmap = ImageLoader.decodeBase64(it)
            bitmapRef.element = imageBitmap
            imageBitmap?.let {
                binding.ivInviteQr.setImageBitmap(imageBitmap)
            }
        }
        binding.tvInvite.text = "${bean.invite_num}人"
        // A value of -1 shows the permanent label instead of a number; 30 shows "30天".
        binding.tvVipDay.text = "${if (bean.get_vip_day == -1) "永久" else bean.get_vip_day}天"
        bean.rule?.let {
            // Each rule view takes the entry at its index or is hidden, so two rules show the
            // first two and hide views three to five; a null list leaves all five untouched, and
            // views hidden here are never shown again by this method.
            if (it.size > 0) binding.tvRule1.text = it[0] else binding.tvRule1.visibility = View.GONE
            if (it.size > 1) binding.tvRule2.text = it[1] else binding.tvRule2.visibility = View.GONE
            if (it.size > 2) binding.tvRule3.text = it[2] else binding.tvRule3.visibility = View.GONE
            if (it.size > 3) binding.tvRule4.text = it[3] else binding.tvRule4.visibility = View.GONE
            if (it.size > 4) binding.tvRule5.text = it[4] else binding.tvRule5.visibility = View.GONE
        }
        // The share picture and click handler are set up only on the first emission
        if (!shareFlag.element) {
            shareFlag.element = true
            BaseApp.getInstance().apply {
                "==========》》》 分享地址：${sysInitBean?.sys_conf?.share_pic}".log()
                sysInitBean?.sys_conf?.let {
                    it.share_pic?.let {
                        if (!TextUtils.isEmpty(it)) {
                            // Rebuilds when this share_pic URL is not yet marked done under
                            // "share_url_<url>" or the saved file is missing; a new URL from the
                            // server has no key and triggers the task.
                            if (!SpHelper.getInstance().getBoolean("share_url_$it", false)
                                || !File(SharePicSaver.picDir, SharePicSaver.picFileName).exists()
                            ) {
                                // Runs on a new thread with the bitmap reference as filled by this
                                // emission.
                                Thread(ShareImageTask(it, bitmapRef, this@InviteCodeObserver)).start()
                            }
                        }
                    }
                }
            }
            val url = bean.url
            url?.let {
                SpHelper.getInstance().putString("invite_url", url)
            }
            // The listener is attached once; later emissions only refresh texts and the QR image.
            binding.btnShare.setOnClickListener(ShareClickListener(this))
        }
    }
}
