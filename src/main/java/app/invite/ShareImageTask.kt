/*
 * Builds the share picture off the main thread: it loads the share_pic URL as a bitmap with Glide,
 * merges it with the QR bitmap scaled to 156×156, saves the result through SharePicSaver and marks
 * that URL done in SpHelper. Every failure is logged and leaves the done marker unset, so a later
 * observer's first emission tries again.
 */
package app.invite

import android.graphics.Bitmap
import android.graphics.drawable.Drawable

import app.ads.log
import com.blankj.utilcode.util.ImageUtils
import app.common.tools.util.SpHelper
import app.share.image.SharePicSaver
import app.util.GalleryUtils

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

import kotlin.jvm.internal.Ref

class ShareImageTask(
    private val shareUrl: String,
    private val bitmapRef: Ref.ObjectRef<Bitmap?>,
    private val observer: InviteCodeObserver
) : Runnable {
    override fun run() {
        try {
            // context!! throws once the fragment is detached; the outer catch logs it. The bitmap
            // arrives later in onResourceReady.
            Glide.with(observer.fragment.context!!).asBitmap()
                .load(shareUrl).into(object : CustomTarget<Bitmap>() {
                    // Nothing is held from the resource, so there is nothing to release here.
                    override fun onLoadCleared(placeholder: Drawable?) {
                    }

                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap?>?) {
                        try {
                            val shareBitmap = GalleryUtils.mergeBitmaps(
                                resource,
                                ImageUtils.scale(bitmapRef.element, 156, 156)
                            )
                            SharePicSaver.saveBitmap(observer.fragment.context, shareBitmap)
                            "===========>>>> 图片合成成功".log()
                            // Written only after the save succeeds; if merging or saving throws,
                            // the key stays false.
                            SpHelper.getInstance().putBoolean("share_url_$shareUrl", true)
                        } catch (e: Exception) {
                            "===========>>>> ${e.message}".log()
                        }
                    }
                })
        } catch (e: Exception) {
            "===========>>>> ${e.message}".log()
        }
    }
}
