/*
 * Puts the login fields into a parameter map and passes them with the login path to
 * NetConfig.request, which answers through the caller's callback.
 */
package api;

import com.lib.net.NetConfig;
import com.lib.net.ResponseCallback;

import java.util.HashMap;

/** The launcher app's server calls. */
public class Api {
    /** Counts the requests made through Api. */
    public static int sessionId;

    public static void login(String source, String account, String password, ResponseCallback<?> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("source", source);
        params.put("account", account);
        params.put("password", password);
        // The counter goes up before the request is sent, whether or not the request later
        // succeeds.
        sessionId++;
        NetConfig.request("/itv/user/login", params, callback);
    }
}
