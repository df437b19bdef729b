package base.common.util;

import android.content.Context;
import android.os.StatFs;

import com.blankj.utilcode.util.ConvertUtils;

/** The app's storage as the download pages show it: space used and space still free. */
public final class StorageUtils {
    private StorageUtils() {
    }

    public static String getUsedSpace(Context context) {
        // Measures the filesystem that holds the app's files directory.
        StatFs fs = new StatFs(context.getFilesDir().getAbsolutePath());
        // Used means that filesystem's total minus available bytes, not only this app's files.
        return ConvertUtils.byte2FitMemorySize(fs.getTotalBytes() - fs.getAvailableBytes());
    }

    public static String getFreeSpace(Context context) {
        return ConvertUtils.byte2FitMemorySize(new StatFs(context.getFilesDir().getAbsolutePath()).getAvailableBytes());
    }
}
