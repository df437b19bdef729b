/*
 * Static access to the launcher's source map and to settings kept through Prefs. Plain ints are
 * read directly, and objects are stored as JSON and parsed back with Gson.
 */
package settings;

import android.text.TextUtils;

import com.bralevio.v2.model.MainSiteEntity;
import com.bralevio.v2.model.SourceConfig;
import com.bralevio.v2.model.SourceDefine;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import base.AppState;

/** The launcher app's sources and choices. */
public class AppConfig {
    /**
     * Shared with SourceCallback, which fills it; keyed by source name.
     */
    public static final ConcurrentHashMap<String, SourceDefine> sources = new ConcurrentHashMap<>();

    /** 1 phone layout (bottom tabs), 2 TV layout; a saved "mode" replaces the device's. */
    public static int getMode() {
        return Prefs.get("mode", AppState.getUiMode());
    }

    public static List<SourceDefine> getSources() {
        // Returns a copy, so changing the list leaves the map alone; the order follows the map,
        // not insertion.
        return new ArrayList<>(sources.values());
    }

    public static SourceDefine findSource(String source) {
        return sources.get(source);
    }

    public static SourceConfig getSiteConfig() {
        return read("defaultSource", SourceConfig.class);
    }

    public static MainSiteEntity getMainSite() {
        return read("mainSite", MainSiteEntity.class);
    }

    public static int getPlayerType() {
        // -1 means no player type was ever saved.
        return Prefs.get("playerType", -1);
    }

    public static void setPlayerType(int type) {
        Prefs.put("playerType", type);
    }

    private static <T> T read(String key, Class<T> type) {
        String json = Prefs.get(key, "");
        // A missing or empty entry gives null, for example when "mainSite" was never saved.
        return TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, type);
    }
}
