package lib.app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.blankj.utilcode.util.ImageUtils;

import app.ads.HttpUtil;
import okhttp3.Request;
import okhttp3.Response;

/** Share images: fetched from their address, saved to the album. */
public class BitmapUtil {
    /** The image at url, or null if it can't be had (call off the main thread). */
    public static Bitmap loadFromUrl(String url) {
        // Any failure, whether network, a non-2xx answer or data that can't be decoded, gives null
        // rather than an exception.
        try (Response response = HttpUtil.client.newCall(new Request.Builder().url(url).build()).execute()) {
            return response.isSuccessful() ? BitmapFactory.decodeStream(response.body().byteStream()) : null;
        } catch (Exception e) {
            return null;
        }
    }

    public static void saveToAlbum(Context context, Bitmap bitmap) {
        // Saved as JPEG, so any transparency in the bitmap is lost.
        ImageUtils.save2Album(bitmap, Bitmap.CompressFormat.JPEG);
    }
}
