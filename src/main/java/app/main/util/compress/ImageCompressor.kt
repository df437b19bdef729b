package app.main.util.compress

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import io.reactivex.Observable
import java.io.File
import java.io.IOException

/** Makes a smaller JPEG copy of a picture in the cache folder, for upload. */
class ImageCompressor(private val context: Context) {

    /** The copy, at most MAX_SIDE pixels on its longer side; fails if the file is not a picture. */
    fun compress(file: File): Observable<File> = Observable.fromCallable {
        val bounds = BitmapFactory.Options()
        bounds.inJustDecodeBounds = true
        // Only the bounds are decoded, without loading pixels. A file that is not a picture leaves
        // them at -1, so the loop below ends at once and the decode below fails.
        BitmapFactory.decodeFile(file.path, bounds)
        var sample = 1
        // The sample doubles until the longer side fits, e.g. 4000 px: 4000/2 = 2000, 4000/4 =
        // 1000, so the sample is 4.
        while (Math.max(bounds.outWidth, bounds.outHeight) / sample > MAX_SIDE) {
            sample *= 2
        }
        val options = BitmapFactory.Options()
        options.inSampleSize = sample
        val bitmap = BitmapFactory.decodeFile(file.path, options) ?: throw IOException("not a picture: $file")
        // The name comes from the source, so a second picture with the same name overwrites the
        // earlier copy.
        val out = File(context.cacheDir, "compressed_" + file.nameWithoutExtension + ".jpg")
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, it) }
        // The bitmap is recycled once written, since only the file is returned.
        bitmap.recycle()
        out
    }

    companion object {
        private const val MAX_SIDE = 1280
        private const val QUALITY = 80
    }
}
