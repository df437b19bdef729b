package launcher;

import com.bralevio.v2.activity.LauncherActivity;

/** 0: the spider modules are loaded; 1: the start timed out, so the launcher goes on with what it has. */
public class LauncherCallback implements Runnable {
    private final LauncherActivity activity;
    private final int type;

    public LauncherCallback(LauncherActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void run() {
        activity.spiderLoaded = true;
        if (type == 1) {
            // A timeout marks every other step done as well, so navigateToMain no longer waits for
            // config, sources or site.
            activity.configLoaded = activity.sourceLoaded = activity.siteLoaded = true;
        }
        activity.navigateToMain();
    }
}
