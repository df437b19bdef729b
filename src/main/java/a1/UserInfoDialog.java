/*
 * Builds its content once, when it is constructed, from the stored user, so a later login does not
 * update an open dialog. The title stays empty when no user is stored.
 */
package a1;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.bralevio.v2.model.UserEntity;
import com.bralevio.v2.utils.UserUtils;

import org.greenrobot.eventbus.EventBus;

import settings.Prefs;
import t0.BusEvent;

/** The logged-in user, with a logout button. */
public class UserInfoDialog extends AlertDialog {
    public UserInfoDialog(Activity activity) {
        super(activity);
        UserEntity user = UserUtils.getUser();
        setTitle(user == null ? "" : user.getNickname());
        setButton(DialogInterface.BUTTON_POSITIVE, "退出登录", (dialog, which) -> {
            // The stored user is cleared before the logout event is posted, so subscribers that
            // read it already find it empty.
            Prefs.put("user", "");
            EventBus.getDefault().post(new BusEvent("USER_LOGIN_OUT"));
        });
    }
}
