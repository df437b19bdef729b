/*
 * Runs blocking HTTP GET requests on one shared OkHttpClient and returns the body as text, or an
 * empty string when the request throws or has no body; execute() blocks, so callers must stay off
 * the main thread.
 */
package app.ads

import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException

object HttpUtil{

    @JvmField
    val client = OkHttpClient()
    @JvmField
    val jsonType = MediaType.parse("application/json; charset=utf-8")


    fun fetchString(address: String):String{
        var body = ""

        val request = Request.Builder()
            .url(address)
            .build()

        try {
            val call = client.newCall(request)

            val response = call.execute().body()
            body = response?.string().orEmpty()
        } catch (e: IOException) {
            Logger.log("=========>>> ${e.message}")
        } catch (e: Throwable) {
            // 其他异常同样返回空字符串
        }

        return body
    }

}
