package app.share.image

import android.content.Context
import android.graphics.Bitmap
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.PathUtils
import java.io.File

/** Where the invite poster to share is kept: one picture in the app's pictures folder. */
object SharePicSaver {
    val picDir: String get() = PathUtils.getExternalAppPicturesPath()
    const val picFileName = "share_pic.png"

    /**
     * Same file name every time, so each save replaces the last poster. The folder path is read on
     * each call.
     */
    fun saveBitmap(context: Context?, bitmap: Bitmap?) {
        ImageUtils.save(bitmap, File(picDir, picFileName), Bitmap.CompressFormat.PNG)
    }
}
