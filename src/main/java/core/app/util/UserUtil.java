package core.app.util;

import com.calnonex.gslzagsj.AppApplication;
import com.calnonex.mcxqqr.UserInfo;

import app.ads.BookCityCache;

/** The signed-in user as app init and login keep it. */
public final class UserUtil {
    private UserUtil() {
    }

    /** The user's id, 0 when no user is kept. */
    public static int getUserId() {
        // Nothing is held here. Each call asks the cache again, so the id follows the latest
        // login, and it is never null.
        UserInfo info = BookCityCache.INSTANCE.read(AppApplication.getInstance(), UserInfo.class);
        return info == null ? 0 : info.getUser_id();
    }
}
