/*
 * Turns a URL into an OkHttp GET on HttpUtil's client and passes OkHttp's answer on to the small
 * Callback interface.
 */
package app.ads

import okhttp3.Call
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

/** Asynchronous GET on the shared client; the answer comes back on OkHttp's thread. */
object HttpHelper {

    interface Callback {
        fun onResponse(response: Response)
        fun onFailure(e: IOException)
    }

    @JvmStatic
    fun request(url: String, callback: Callback) {
        // A malformed URL makes the builder throw IllegalArgumentException. It is wrapped in an
        // IOException and reported through onFailure at once, on the caller's thread, and no call
        // is made.
        val request = try {
            Request.Builder().url(url).build()
        } catch (e: IllegalArgumentException) {
            callback.onFailure(IOException(e))
            return
        }
        HttpUtil.client.newCall(request).enqueue(object : okhttp3.Callback {
            override fun onFailure(call: Call, e: IOException) {
                callback.onFailure(e)
            }

            override fun onResponse(call: Call, response: Response) {
                // use closes the response after the callback returns, so the body has to be read
                // inside onResponse.
                response.use { callback.onResponse(it) }
            }
        })
    }
}
