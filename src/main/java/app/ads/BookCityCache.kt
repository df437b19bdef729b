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
}
