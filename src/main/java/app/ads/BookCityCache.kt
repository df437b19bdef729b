package app.ads

import android.content.Context
import com.blankj.utilcode.util.GsonUtils
import java.io.File

/** Keeps the last copy of an object, one file per class, in the app's files folder. */
object BookCityCache {
    fun save(context: Context, obj: Any) {
        try {
            val dir = File(context.filesDir, "object_cache")
            dir.mkdirs()
            File(dir, obj.javaClass.name).writeText(GsonUtils.toJson(obj))
        } catch (e: Exception) {
            Logger.log("=========>>> cache ${e.message}")
        }
    }

    /** The copy last saved for this class, or null when there is none. */
    fun <T> read(context: Context, clazz: Class<T>): T? {
        val file = File(File(context.filesDir, "object_cache"), clazz.name)
        return if (file.exists()) GsonUtils.fromJson(file.readText(), clazz) else null
    }
}
