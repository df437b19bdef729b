/*
 * Merges the parsed source definitions into the shared AppConfig.sources map. It then saves the
 * values of the whole map to preferences, marks sources as loaded and calls navigateToMain.
 */
package launcher;

import android.content.Context;

import com.bralevio.v2.activity.LauncherActivity;
import com.bralevio.v2.model.SourceDefine;
import com.lib.net.ResponseCallback;

import settings.AppConfig;
import settings.Prefs;

/** The source definitions: each joins AppConfig.sources under its name. */
public class SourceCallback extends ResponseCallback<SourceDefine> {
    private final LauncherActivity activity;

    public SourceCallback(LauncherActivity activity, Context context, Class<SourceDefine> type) {
        super(context, type);
        this.activity = activity;
    }

    @Override
    public void onResult(String body) {
        for (SourceDefine define : parseList(body)) {
            // Definitions with no name are skipped. A repeated name replaces the earlier entry,
            // and entries from earlier loads stay.
            if (define != null && define.source != null) AppConfig.sources.put(define.source, define);
        }
        // A list is not a String, so Prefs stores it as Gson JSON.
        Prefs.put("sources", AppConfig.getSources());
        activity.sourceLoaded = true;
        activity.navigateToMain();
    }
}
