package app.util

import android.graphics.Bitmap
import com.blankj.utilcode.util.ImageUtils

/** Pictures the user keeps: saving into the phone's album. */
object GalleryUtils {
    fun saveToAlbum(bitmap: Bitmap?) {
        ImageUtils.save2Album(bitmap, Bitmap.CompressFormat.PNG)
    }
}
