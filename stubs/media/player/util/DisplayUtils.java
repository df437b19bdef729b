// Stand-in for the player library's media.player.util.DisplayUtils (the ExoPlayer wrapper library is not served).
package media.player.util;

import android.content.Context;
import android.content.res.Configuration;

public final class DisplayUtils {
    private DisplayUtils() {
    }

    public static boolean isLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
