/*
 * Shows app-level dialogs: an announcement notice (or an interstitial ad when there is none), the
 * privacy agreement chosen by distribution channel, and a bottom share menu. The share actions all
 * work on the one picture file at SharePicSaver.picDir/picFileName, falling back to a toast when
 * that file is missing. Privacy agreement is stored in preferences as "agree_private", and RxBus
 * carries a PrivateEvent when it is set here.
 */
package app.ads

import android.app.Activity
import android.text.TextUtils
import android.view.View
import app.api.ApiClient
import app.dialog2.BottomMenuDialog
import app.dialog2.NoticeDialog
import app.dialog2.PrivacyDialog
import app.share.image.FileShareHelper
import app.share.image.SharePicSaver
import app.util.GalleryUtils
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.peldatix.appbasein.BaseApp
import com.peldatix.comentity.PrivateEvent
import com.calnonex.mcxqqr.SPKey
import me.goldze.mvvmhabit.bus.RxBus
import com.zhpphls.juzi.R
import java.io.File

object AppDialogs {
    /**
     * The notice shows only when the stored guanNoticeNo time plus 604800000 ms (seven days) is in
     * the past and the guanNotice flag is false. With no stored time (0), the time part passes at
     * once. If the notice text is set but held back, neither the notice nor the ad is shown.
     */
    fun showNotice(activity: Activity){
        val noticeTxt =
            BaseApp.getInstance().sysInitBean?.sys_conf?.guan_notice ?: ""
        if (!TextUtils.isEmpty(noticeTxt)) {
            // At most once every seven days
            if (SPUtils.getInstance().getLong(SPKey.guanNoticeNo, 0L) + 7 * 24 * 60 * 60 * 1000 < System.currentTimeMillis() && !SPUtils.getInstance().getBoolean(
                    SPKey.guanNotice, false)) {
                NoticeDialog(activity, noticeTxt).show()
            }
        } else {
            AdManager.showInsertAd()
        }
    }

    fun checkPrivacy(activity: Activity){
        // "anzhi" appears twice, which has no effect because find only checks whether the channel
        // is present.
        val list = arrayOf("anzhi","vivo","oppo","baidu","anzhi","huawei","meizu","sanxing","yyb","sougou","xiaomi","qihu360","lenovo","wdj")
        var isFor = list.find {
            it ==  ApiClient.channel
        }
        // A channel containing "sem" takes priority and gets the dialog on every call, even after
        // an earlier agreement.
        if (ApiClient.channel.contains("sem")) {
            PrivacyDialog(activity).show()
        } else
            // Channels outside the list agree to the privacy terms without a dialog
            if (isFor==null) {
                // Agreement is written first and then announced on RxBus, so subscribers that read
                // the flag see it as set.
                SPUtils.getInstance().put("agree_private", true)
                RxBus.getDefault().post(PrivateEvent())
            } else if (!SPUtils.getInstance().getBoolean("agree_private", false)) {
                PrivacyDialog(activity).show()
            }
    }


    fun showBottomMenu(context:Activity){
        // The five ids passed here are the views whose clicks reach the listener below.
        val dialog = BottomMenuDialog(context, R.layout.dg_bottom_share_layout, intArrayOf(R.id.llWX,R.id.llCircle,R.id.llCopy,R.id.llSave,R.id.tvClose))
        dialog.setOnBottomMenuItemClickListener(object : BottomMenuDialog.BottomMenuListener {
            override fun onBottomMenuItemClick(
                dialog: BottomMenuDialog?,
                view: View?
            ) {
                when (view?.id) {
                    R.id.llWX -> {
                        // If the share picture has not been written yet, this and the other file
                        // actions show a short toast asking to retry later.
                        val targetFile = File(SharePicSaver.picDir, SharePicSaver.picFileName)
                        Logger.log("========>>> 文件存放路径：" + targetFile.absolutePath)
                        if (targetFile.exists()) {
                            Logger.log("========>>> 文件存放路径 存在")
                            FileShareHelper.getInstance(context)
                                .shareFile(targetFile, true)
                        } else {
                            ToastUtils.showShort("网络较弱请稍后重试")
                        }
                    }
                    R.id.llCircle -> {
                        val targetFile = File(SharePicSaver.picDir, SharePicSaver.picFileName)
                        if (targetFile.exists()) {
                            FileShareHelper.getInstance(context)
                                .shareImage(targetFile)
                        } else {
                            ToastUtils.showShort("网络较弱请稍后重试")
                        }
                    }
                    R.id.llCopy -> {
                        // The invite URL is stored in AppHelper.sourceUrl and copied to the
                        // clipboard.
                        AppHelper.sourceUrl = SPUtils.getInstance().getString("invite_url")
                        ClipboardUtils.copyText(SPUtils.getInstance().getString("invite_url"))
                        ToastUtils.showLong("已复制到剪贴板")
                    }
                    R.id.llSave -> {
                        val targetFile = File(SharePicSaver.picDir, SharePicSaver.picFileName)
                        if (targetFile.exists()) {
                            val shareBitmap = ImageUtils.getBitmap(targetFile)
                            GalleryUtils.saveToAlbum(shareBitmap)
                            // The success toast appears whatever the outcome of saveToAlbum.
                            ToastUtils.showLong("已保存到相册")
                        } else {
                            ToastUtils.showShort("网络较弱请稍后重试")
                        }
                    }
                    R.id.tvClose -> {
                        // Only Close dismisses the menu. The other actions leave it open.
                        dialog?.dismiss()
                    }
                }
            }
        })
        dialog.show()
    }
}
