// Stand-in for the launcher app's own copy of CustomActivityOnCrash's config (public fields, plus the download address of its error page).
package cat.ereza.customactivityoncrash.config;

import android.app.Activity;

import java.io.Serializable;

public class CaocConfig implements Serializable {
    public int backgroundMode = 1;
    public boolean enabled = true;
    public boolean showErrorDetails = true;
    public boolean showRestartButton = true;
    public boolean logErrorOnRestart = true;
    public boolean trackActivities = false;
    public int minTimeBetweenCrashesMs = 3000;
    public Integer errorDrawable;
    public Class<? extends Activity> errorActivityClass;
    public Object customCrashDataCollector;
    public Class<? extends Activity> restartActivityClass;
    public Object eventListener;
    public String errorDownLoadUrl;

    public static class Builder {
        public CaocConfig config = new CaocConfig();
    }
}
