package app.util

import android.graphics.Bitmap
import android.graphics.Canvas
import com.blankj.utilcode.util.ImageUtils

/** Pictures the user keeps: saving into the phone's album. */
object GalleryUtils {
    fun saveToAlbum(bitmap: Bitmap?) {
        ImageUtils.save2Album(bitmap, Bitmap.CompressFormat.PNG)
    }

    /** The poster with the QR code drawn over its bottom centre, 24 px above the edge (a new bitmap). */
    fun mergeBitmaps(poster: Bitmap, qr: Bitmap): Bitmap {
        // Copying as mutable ARGB_8888 gives a drawable canvas and leaves the poster itself
        // unchanged.
        val merged = poster.copy(Bitmap.Config.ARGB_8888, true)
        // A QR code wider than the poster gets a negative x and is cut off on both sides.
        Canvas(merged).drawBitmap(qr, (merged.width - qr.width) / 2f, (merged.height - qr.height - 24).toFloat(), null)
        return merged
    }
}
