package app.ads

import android.content.Context
import com.blankj.utilcode.util.GsonUtils
import com.peldatix.appbasein.BaseApp
import java.io.File

/** Keeps the last copy of an object, one file per class, in the app's files folder. */
object BookCityCache {
    fun save(context: Context, obj: Any?) {
        // Null is dropped, since there is no class to name the file after.
        if (obj == null) return
        try {
            val dir = File(context.filesDir, "object_cache")
            dir.mkdirs()
            // The file is named after the runtime class, so the same class overwrites its last
            // copy and a subclass gets a file of its own.
            File(dir, obj.javaClass.name).writeText(GsonUtils.toJson(obj))
        } catch (e: Exception) {
            // A failed write is only logged, and any earlier copy stays as it was.
            Logger.log("=========>>> cache ${e.message}")
        }
    }

    /** The copy last saved for this class, or null when there is none. */
    fun <T> read(context: Context, clazz: Class<T>): T? {
        val file = File(File(context.filesDir, "object_cache"), clazz.name)
        return if (file.exists()) GsonUtils.fromJson(file.readText(), clazz) else null
    }

    /** Keeps a list, one file per element class (an empty list keeps nothing). */
    fun <T : Any> saveList(context: Context, list: List<T>) {
        // The file name comes from the first element's class, so it is read back only by giving
        // readList that same class.
        if (list.isNotEmpty()) write(context, "list_" + list[0].javaClass.name, GsonUtils.toJson(list))
    }

    /** The list last kept for this element class; empty when there is none. */
    fun <T> readList(context: Context, clazz: Class<T>): MutableList<T> =
        loadList(context, "list_" + clazz.name, clazz) ?: ArrayList()

    /** The list kept under this key, or null when there is none. */
    fun <T> loadList(key: String, clazz: Class<T>): MutableList<T>? =
        loadList(BaseApp.getInstance(), "list_$key", clazz)

    /** The list kept under this key; empty when there is none. */
    fun <T> getDataList(key: String, clazz: Class<T>): MutableList<T> = loadList(key, clazz) ?: ArrayList()

    /** Whether the kept copies are less than a day old. */
    fun isCacheValid(): Boolean {
        // Only the newest file counts, so one fresh file makes the whole cache valid. With no
        // files this is 0, and the cache is never valid.
        val newest = File(BaseApp.getInstance().filesDir, "object_cache").listFiles()?.maxOfOrNull { it.lastModified() } ?: 0L
        // 24 * 60 * 60 * 1000 = 86,400,000 ms, one day.
        return System.currentTimeMillis() - newest < 24 * 60 * 60 * 1000L
    }

    /**
     * A key given to loadList(key) gets the same "list_" prefix, so getDataList(clazz.name) reads
     * what saveList wrote.
     */
    private fun <T> loadList(context: Context, name: String, clazz: Class<T>): MutableList<T>? {
        val file = File(File(context.filesDir, "object_cache"), name)
        // getListType gives List<clazz>, so the elements come back as clazz rather than as Gson's
        // maps.
        return if (file.exists()) GsonUtils.fromJson<MutableList<T>>(file.readText(), GsonUtils.getListType(clazz)) else null
    }

    private fun write(context: Context, name: String, json: String) {
        try {
            val dir = File(context.filesDir, "object_cache")
            dir.mkdirs()
            File(dir, name).writeText(json)
        } catch (e: Exception) {
            Logger.log("=========>>> cache ${e.message}")
        }
    }
}
