/*
 * Shows a single image full-screen in a PhotoView, loaded from a URL passed in the launch intent,
 * with a back button that closes the screen.
 */
package com.zalratec.vmnovel.ui.activity.photoview

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import app.ads.ImageLoader
import com.github.chrisbanes.photoview.PhotoView
import com.calnonex.R.id
import com.zhpphls.juzi.R
import text.codec.StringDecoder

class PhotoViewAt : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.at_photo_view)
        // The extra key is decoded from the same string that start uses, so both sides must stay
        // identical for the URL to arrive.
        ImageLoader.loadImage(findViewById<PhotoView>(id.photo_view), intent.getStringExtra(StringDecoder.decode("CAwGNBMN")))
        findViewById<ImageView>(id.ivBack).setOnClickListener {
            finish()
        }
    }


    companion object {
        fun start(context: Context, url: String) {
            val TAG = StringDecoder.decode("CAwGNBMN")
            val starter = Intent(context, PhotoViewAt::class.java)
            starter.putExtra(TAG, url)
            context.startActivity(starter)
        }
    }
}
