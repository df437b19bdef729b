/*
 * Wraps Glide to load URLs, files and base64 data into ImageViews with the app's placeholder and
 * error drawables, circle or rounded-corner transforms and a crossfade. Several loaders add a
 * cache signature from currentWeek(), so Glide reuses a cached image for the same URL within one
 * seven-day bucket and fetches it again once the bucket changes. loadGifOrImage chooses a GIF or
 * bitmap request and reports the outcome through GifListener or BitmapListener. Those listeners
 * put the result on the view themselves and then call the callback.
 */
package app.ads

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.bumptech.glide.signature.ObjectKey
import com.peldatix.appbasein.BaseApp
import com.zhpphls.juzi.R
import java.io.File
import java.util.concurrent.TimeUnit

object ImageLoader{

    /**
     * Shared 300 ms crossfade used by both branches of loadCover; since this is a JvmField var,
     * replacing it changes the fade for every later loadCover call.
     */
    @JvmField
    var defaultOptions: DrawableCrossFadeFactory =
        DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build()

    /**
     * Integer division of epoch milliseconds by one week (604,800,000 ms) gives a week index, for
     * example 1,300,000,000 ms yields 2; as an ObjectKey signature it keeps the cache key stable
     * for that whole week.
     */
    fun currentWeek(): Long {
        return System.currentTimeMillis() / TimeUnit.DAYS.toMillis(7)
    }

    /**
     * A null view returns without loading; the application context ties the request to the app
     * lifecycle rather than to a screen.
     */
    fun loadImage(view: ImageView?, url: String?) {
        if (view == null) {
            return
        }

        Glide.with(BaseApp.getInstance())
            .load(url)
            .into(view)

    }


    fun loadAvatar(iv: ImageView, url: String?) {
        // The default head drawable is shown while loading and again when the load fails.
        val options = RequestOptions.circleCropTransform()
        Glide.with(BaseApp.getInstance())
            .load(url)
            .placeholder(R.drawable.ic_default_head)
            .error(R.drawable.ic_default_head)
            .apply(options)
            .into(iv)

    }

    fun loadRounded(iv: ImageView, url: String?,radius : Int = 0) {
        // A positive radius adds rounded corners and a 300 by 300 override size; zero or a
        // negative radius loads with center crop only.
        if(radius>0){
            val options = RequestOptions.bitmapTransform(RoundedCorners(radius)).override(300,300)
            Glide.with(BaseApp.getInstance())
                .load(url)
                .placeholder(R.drawable.ic_default_horizontal)
                .error(R.drawable.ic_default_horizontal)
                .centerCrop()
                .apply(RequestOptions.signatureOf(ObjectKey(currentWeek())))
                .apply(options)
                .into(iv)
        }else{
            Glide.with(BaseApp.getInstance())
                .load(url)
                .placeholder(R.drawable.ic_default_horizontal)
                .error(R.drawable.ic_default_horizontal)
                .centerCrop()
                .apply(RequestOptions.signatureOf(ObjectKey(currentWeek())))
                .into(iv)
        }

    }

    fun loadCover(view: ImageView?, url: String?,radius : Int = 0,vertical : Boolean = true) {
        if (view == null) {
            return
        }
        // vertical picks the portrait placeholder, otherwise the landscape one; the same drawable
        // also serves as the error image.
        val placeholderId = if(vertical){
            R.drawable.ic_default_varical
        }else{
            R.drawable.ic_default_horizontal
        }

        if(radius>0){
            val options = RequestOptions.bitmapTransform(RoundedCorners(radius)).override(300,300)
            Glide.with(BaseApp.getInstance())
                .load(url)
                .transition(DrawableTransitionOptions.withCrossFade(defaultOptions))
                .placeholder(placeholderId)
                .error(placeholderId)
                .centerCrop()
                .apply(options)
                .apply(RequestOptions.signatureOf(ObjectKey(currentWeek())))
                .into(view)
        }else{
            Glide.with(BaseApp.getInstance())
                .load(url)
                .transition(DrawableTransitionOptions.withCrossFade(defaultOptions))
                .placeholder(placeholderId)
                .error(placeholderId)
                .apply(RequestOptions.signatureOf(ObjectKey(currentWeek())))
                .centerCrop()
                .into(view)
        }



    }

    fun loadSignedImage(view: ImageView?, url: String?) {
        if (view == null) {
            return
        }

        Glide.with(BaseApp.getInstance())
            .load(url)
            .placeholder(R.drawable.ic_default_varical)
            .error(R.drawable.ic_default_varical)
            .apply(RequestOptions.signatureOf(ObjectKey(currentWeek())))
            .into(view)

    }

    fun loadFile(view: ImageView?, file: File){
        if (view == null) {
            return
        }

        Glide.with(BaseApp.getInstance())
            .load(file)
            .into(view)

    }


    fun loadSignedImageWithPlaceholder(view: ImageView?, url: String?) {
        if (view == null) {
            return
        }

        Glide.with(BaseApp.getInstance())//给定默认图加载
            .load(url)
            .placeholder(R.drawable.ic_default_horizontal_smart)
            .error(R.drawable.ic_default_horizontal_smart)
            .apply(RequestOptions.signatureOf(ObjectKey(currentWeek())))
            .into(view)

    }

    /**
     * 加载gif或普通图片
     */
    fun loadGifOrImage(
        imgUrl: String,
        imageView: ImageView,
        callback: (Boolean) -> Unit
    ) {
        // This is a plain substring test on the whole URL, so any URL containing "gif" anywhere,
        // not only in the extension, takes the GIF path.
        if (imgUrl.contains("gif")) {

            // This method uses the view's own context, so the request follows that screen's
            // lifecycle; only the bitmap path carries the weekly signature.
            Glide.with(imageView.context)
                .asGif()
                .load(imgUrl)
                .error(R.drawable.ic_default_horizontal)
                .listener(GifListener(callback, imageView))
                .into(imageView)
        } else {

            Glide.with(imageView.context)
                .asBitmap()
                .load(imgUrl)
                .apply(RequestOptions.signatureOf(ObjectKey(currentWeek())))
                .error(R.drawable.ic_default_horizontal)
                .listener(BitmapListener(callback, imageView))
                .into(imageView)
        }
    }

    /**
     * 将base64图片数据转化成图片
     */
    fun decodeBase64(encoded: String): Bitmap? {
        var bitmap: Bitmap? = null
        // Base64 text that cannot be parsed throws and is caught here, and bytes that are not an
        // image make decodeByteArray return null, so either way the result is null.
        try {
            val bitmapArray: ByteArray = Base64.decode(encoded, Base64.DEFAULT)
            bitmap =
                BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.size)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return bitmap
    }


    /**
     * Bridges a GIF request to a Boolean callback: false on failure, true once the drawable is set
     * on the view.
     */
    class GifListener(
        private val callback: (Boolean) -> Unit,
        private val imageView: ImageView
    ) : RequestListener<GifDrawable> {
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<GifDrawable>?,
            isFirstResource: Boolean
        ): Boolean {
            callback(false)
            // Returning false lets Glide go on to the target's own failure handling, which shows
            // the configured error drawable.
            return false
        }

        override fun onResourceReady(
            resource: GifDrawable?,
            model: Any?,
            target: Target<GifDrawable>?,
            dataSource: DataSource?,
            isFirstResource: Boolean
        ): Boolean {
            // Returning true tells Glide the listener has handled the resource, so the target does
            // not set it; that is why the drawable is applied here before the callback runs.
            imageView.setImageDrawable(resource)
            callback(true)
            return true
        }
    }

    class BitmapListener(
        private val callback: (Boolean) -> Unit,
        private val imageView: ImageView
    ) : RequestListener<Bitmap> {
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Bitmap>?,
            isFirstResource: Boolean
        ): Boolean {
            // Same failure path as GifListener: returning false lets the error drawable show.
            callback(false)
            Logger.log("============>>>> onLoadFailed")
            return false
        }

        override fun onResourceReady(
            resource: Bitmap?,
            model: Any?,
            target: Target<Bitmap>?,
            dataSource: DataSource?,
            isFirstResource: Boolean
        ): Boolean {
            // As in GifListener, the bitmap is set directly because returning true stops Glide
            // from setting it on the target.
            imageView.setImageBitmap(resource)
            callback(true)
            Logger.log("============>>>> onResourceReady")
            return true
        }

    }
}
