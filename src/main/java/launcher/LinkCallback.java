/*
 * Handles the site-link response. The parsed link is saved under "siteLink", the launcher's
 * siteLoaded flag is raised, and then navigateToMain is called.
 */
package launcher;

import android.content.Context;

import com.bralevio.v2.activity.LauncherActivity;
import com.lib.net.ResponseCallback;

import settings.Prefs;

/** /system/site/link: keeps the site's link. */
public class LinkCallback extends ResponseCallback<String> {
    private final LauncherActivity activity;

    public LinkCallback(LauncherActivity activity, Context context, Class<String> type) {
        super(context, type);
        this.activity = activity;
    }

    @Override
    public void onResult(String body) {
        Prefs.put("siteLink", parse(body));
        // The flag is set first, so navigateToMain sees this step as done.
        activity.siteLoaded = true;
        activity.navigateToMain();
    }
}
