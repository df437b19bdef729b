/*
 * Static state shared across the launcher app. Outside code sets the Application, the debug flag
 * and the system config. On each call it reads the UI mode from UiModeManager and parses the play
 * history from the "history" preference.
 */
package base;

import android.app.Application;
import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;

import com.bralevio.v2.model.HistoryEntity;
import com.bralevio.v2.model.SystemConfig;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import settings.Prefs;

/** The launcher app's global state. */
public class AppState {
    /**
     * Must be set before getUiMode is called, or that call fails with a NullPointerException.
     */
    public static Application application;
    public static boolean debug;
    public static SystemConfig systemConfig;

    /** 2 on a TV, else 1 (phone). */
    public static int getUiMode() {
        UiModeManager manager = (UiModeManager) application.getSystemService(Context.UI_MODE_SERVICE);
        // A missing UiModeManager counts as a phone, so the result is 1.
        return manager != null && manager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION ? 2 : 1;
    }

    public static SystemConfig getSystemConfig() {
        return systemConfig;
    }

    /** The saved play history, newest first; a new list on each call. */
    public static List<HistoryEntity> getHistoryList() {
        String json = Prefs.get("history", "");
        // An empty stored string gives an empty list. Otherwise the JSON array is parsed and
        // copied into a mutable ArrayList, so callers can change it without affecting anything
        // stored.
        return json.isEmpty() ? new ArrayList<>() : new ArrayList<>(Arrays.asList(new Gson().fromJson(json, HistoryEntity[].class)));
    }
}
