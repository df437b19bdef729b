package settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import base.AppState;

/** The launcher app's settings: plain values as themselves, other objects as JSON. */
public class Prefs {
    public static SharedPreferences prefs() {
        return AppState.application.getSharedPreferences("v2", Context.MODE_PRIVATE);
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(String key, T def) {
        SharedPreferences p = prefs();
        if (!p.contains(key)) return def;
        if (def instanceof Boolean) return (T) Boolean.valueOf(p.getBoolean(key, false));
        if (def instanceof Integer) return (T) Integer.valueOf(p.getInt(key, 0));
        return (T) p.getString(key, "");
    }

    public static void put(String key, Object value) {
        SharedPreferences.Editor e = prefs().edit();
        if (value instanceof Boolean) e.putBoolean(key, (Boolean) value);
        else if (value instanceof Integer) e.putInt(key, (Integer) value);
        else e.putString(key, value instanceof String ? (String) value : new Gson().toJson(value));
        e.apply();
    }
}
