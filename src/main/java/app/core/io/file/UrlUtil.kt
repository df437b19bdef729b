package app.core.io.file

/** File names taken from download addresses. */
object UrlUtil {
    /** The last path segment of [url], without its query or fragment ("app.apk" for ".../v2/app.apk?t=1"). */
    @JvmStatic
    fun getFileName(url: String): String {
        val path = url.substringBefore('#').substringBefore('?')
        // With no '/', the whole address comes back; an address ending in '/' gives "".
        return path.substringAfterLast('/')
    }
}
