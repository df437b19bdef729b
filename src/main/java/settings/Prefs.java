/*
 * A thin typed layer over the "v2" SharedPreferences file. get picks the reader from the type of
 * the default, and put picks the writer from the type of the value.
 */
package settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import base.AppState;

/** The launcher app's settings: plain values as themselves, other objects as JSON. */
public class Prefs {
    public static SharedPreferences prefs() {
        // AppState.application must be set before any call.
        return AppState.application.getSharedPreferences("v2", Context.MODE_PRIVATE);
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(String key, T def) {
        SharedPreferences preferences = prefs();
        // The default decides the reader only when the key exists; a missing key returns the
        // default untouched.
        if (!preferences.contains(key)) return def;
        if (def instanceof Boolean) return (T) Boolean.valueOf(preferences.getBoolean(key, false));
        if (def instanceof Integer) return (T) Integer.valueOf(preferences.getInt(key, 0));
        // Any other default, null included, reads the stored string.
        return (T) preferences.getString(key, "");
    }

    /**
     * Booleans and Integers keep their type. Anything else is stored as a string, with non-strings
     * turned into Gson JSON; for example, a Long 5L becomes "5".
     */
    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = prefs().edit();
        if (value instanceof Boolean) editor.putBoolean(key, (Boolean) value);
        else if (value instanceof Integer) editor.putInt(key, (Integer) value);
        else editor.putString(key, value instanceof String ? (String) value : new Gson().toJson(value));
        // apply() writes in the background, but the new value can be read at once.
        editor.apply();
    }
}
