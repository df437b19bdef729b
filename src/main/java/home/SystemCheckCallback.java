/*
 * Handles the system check response by storing the toString() of data(body) under the
 * "systemCheck" preference.
 */
package home;

import android.content.Context;

import com.bralevio.v2.MainActivity;
import com.bralevio.v2.model.SystemCheck;
import com.lib.net.ResponseCallback;

import settings.Prefs;

/** /system/check: keeps the server's answer. */
public class SystemCheckCallback extends ResponseCallback<SystemCheck> {
    /**
     * The activity argument is not kept.
     */
    public SystemCheckCallback(MainActivity activity, Context context, Class<SystemCheck> type) {
        super(context, type);
    }

    @Override
    public void onResult(String body) {
        Prefs.put("systemCheck", data(body).toString());
    }
}
