package shared.core.util

import android.app.Activity
import android.content.Intent
import java.io.File
import java.io.FileNotFoundException

/** Picks one picture from the gallery and hands back the path of a local copy of it. */
class ImagePicker private constructor() {

    interface Callback {
        fun onPicked(path: String?)
        fun onCancelled(path: String?)
        fun onFailed(error: String?)
    }

    fun openPicker(activity: Activity) {
        activity.startActivityForResult(Intent(Intent.ACTION_PICK).setType("image/*"), REQUEST_CODE)
    }

    /** Handles the gallery's answer (answers to other requests are ignored): the picture is copied into the cache folder. */
    fun handleResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?, callback: Callback) {
        // Answers to other request codes belong to other screens and are left alone.
        if (requestCode != REQUEST_CODE) {
            return
        }
        val uri = data?.data
        // Backing out and an answer without a picture both count as cancelled, with no path.
        if (resultCode != Activity.RESULT_OK || uri == null) {
            callback.onCancelled(null)
            return
        }
        try {
            // The time-stamped name keeps picks from overwriting each other. The ".jpg" suffix is
            // used whatever the picture's format.
            val file = File(activity.cacheDir, "picked_" + System.currentTimeMillis() + ".jpg")
            val input = activity.contentResolver.openInputStream(uri) ?: throw FileNotFoundException(uri.toString())
            input.use { i -> file.outputStream().use { i.copyTo(it) } }
            callback.onPicked(file.absolutePath)
        } catch (e: Exception) {
            // Any failure to open or copy is reported, and its message may be null.
            callback.onFailed(e.message)
        }
    }

    companion object {
        /**
         * Must differ from any other request code the activity uses.
         */
        private const val REQUEST_CODE = 0x2A1
        private val instance = ImagePicker()

        @JvmStatic
        fun getInstance(): ImagePicker = instance
    }
}
