package app.common.tools.util;

import com.blankj.utilcode.util.SPUtils;

/**
 * The app's key-value store: the default SPUtils store, so a value written here is read back
 * wherever the code reads that store.
 */
public final class SpHelper {
    /**
     * The class holds no state; every call goes to SPUtils.getInstance(), the default store.
     */
    private static final SpHelper INSTANCE = new SpHelper();

    private SpHelper() {
    }

    public static SpHelper getInstance() {
        return INSTANCE;
    }

    public boolean getBoolean(String key, boolean defValue) {
        // defValue is returned when the key is absent.
        return SPUtils.getInstance().getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        SPUtils.getInstance().put(key, value);
    }

    public int getInt(String key, int defValue) {
        // This also falls back to defValue when the key is absent.
        return SPUtils.getInstance().getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        SPUtils.getInstance().put(key, value);
    }

    public void putLong(String key, long value) {
        SPUtils.getInstance().put(key, value);
    }

    public void putString(String key, String value) {
        SPUtils.getInstance().put(key, value);
    }
}
