package a1;

import android.app.Activity;
import android.app.AlertDialog;

import com.lib.net.NetConfig;

/** Tells a TV user where to log in (the web login page). */
public class LoginPromptDialog extends AlertDialog {
    public LoginPromptDialog(Activity activity) {
        super(activity);
        setTitle("登录");
        // The message is the full login address, NetConfig.baseUrl followed by /view/user/login.
        setMessage(NetConfig.baseUrl + "/view/user/login");
    }
}
