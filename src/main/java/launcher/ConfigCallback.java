/*
 * Handles the config response. The parsed config goes into AppState, the launcher's configLoaded
 * flag is raised, and the launcher is asked to move on to the main screen.
 */
package launcher;

import android.content.Context;

import com.bralevio.v2.activity.LauncherActivity;
import com.bralevio.v2.model.SystemConfig;
import com.lib.net.ResponseCallback;

import base.AppState;

/** /system/config: keeps the system config. */
public class ConfigCallback extends ResponseCallback<SystemConfig> {
    private final LauncherActivity activity;

    public ConfigCallback(LauncherActivity activity, Context context, Class<SystemConfig> type) {
        super(context, type);
        this.activity = activity;
    }

    @Override
    public void onResult(String body) {
        AppState.systemConfig = parse(body);
        // Set before navigateToMain, so that call already sees the config as loaded.
        activity.configLoaded = true;
        activity.navigateToMain();
    }
}
