/*
 * Handles a login response by saving the toString() of data(body) under the "trdLogin" preference.
 */
package home;

import android.content.Context;

import com.bralevio.v2.MainActivity;
import com.bralevio.v2.model.TrdLoginEntity;
import com.lib.net.ResponseCallback;

import settings.Prefs;

/** A source's automatic login: keeps its answer. */
public class LoginCallback extends ResponseCallback<TrdLoginEntity> {
    /**
     * The activity argument is not kept.
     */
    public LoginCallback(MainActivity activity, Context context, Class<TrdLoginEntity> type) {
        super(context, type);
    }

    @Override
    public void onResult(String body) {
        Prefs.put("trdLogin", data(body).toString());
    }
}
