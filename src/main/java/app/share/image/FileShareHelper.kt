package app.share.image

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import app.ads.Logger
import java.io.File

/** Hands a picture to WeChat (a chat or Moments) through the system's send intent. */
class FileShareHelper private constructor(private val context: Context) {

    /** Sends the file to a WeChat chat (toWeChat) or to any app the user picks. */
    fun shareFile(file: File, toWeChat: Boolean) {
        share(file) { if (toWeChat) it.setPackage(WECHAT) }
    }

    /** Posts the picture to WeChat Moments. */
    fun shareImage(file: File) {
        share(file) { it.component = ComponentName(WECHAT, "com.tencent.mm.ui.tools.ShareToTimeLineUI") }
    }

    /**
     * Any failure is only logged: a null uri from insertImage or no app for the intent.
     */
    private fun share(file: File, target: (Intent) -> Unit) {
        try {
            // A content uri from the media store, so the other app may read the picture.
            val uri = Uri.parse(MediaStore.Images.Media.insertImage(context.contentResolver, file.absolutePath, file.name, null))
            // NEW_TASK lets a non-activity context start the share. The read grant covers the
            // content uri.
            val intent = Intent(Intent.ACTION_SEND)
                .setType("image/*")
                .putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // Applied before start, so it fixes the package or exact screen.
            target(intent)
            context.startActivity(intent)
        } catch (e: Exception) {
            Logger.log("========>>> share failed: " + e.message)
        }
    }

    companion object {
        private const val WECHAT = "com.tencent.mm"

        /**
         * Each call makes a new helper around the given context.
         */
        fun getInstance(context: Context) = FileShareHelper(context)
    }
}
