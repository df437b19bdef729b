package app.widget.image

import android.app.Activity
import android.widget.ImageView
import com.bumptech.glide.Glide

/** Shows an animated drawable (GIF) in an image view. */
object GifLoader {
    /** @param asGif true to animate the resource as a GIF, false to show it as a still image */
    @JvmStatic
    fun load(activity: Activity, resId: Int, view: ImageView?, asGif: Boolean) {
        // Glide.with throws for a destroyed activity, so this returns before any load.
        if (view == null || activity.isDestroyed) return
        if (asGif) {
            Glide.with(activity).asGif().load(resId).into(view)
        } else {
            Glide.with(activity).load(resId).into(view)
        }
    }
}
