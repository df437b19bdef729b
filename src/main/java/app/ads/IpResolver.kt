package app.ads

import com.peldatix.appbasein.BaseApp
import com.zhpphls.juzi.R

/** Looks up the client's public IP address (blocking: run it off the main thread). */
object IpResolver {
    fun fetchIp(): String {
        // trim drops whitespace around the returned text, such as a trailing newline.
        return HttpUtil.fetchString(BaseApp.getInstance().getString(R.string.ip_url)).trim()
    }
}
