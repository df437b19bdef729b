/*
 * Reads and writes one share-image address in the default SPUtils file under the key
 * "share_pic_url".
 */
package lib.app.util;

import com.blankj.utilcode.util.SPUtils;

/** Saved values of the share page. */
public class SpUtil {
    public static String getSharePicUrl() {
        return SPUtils.getInstance().getString("share_pic_url");
    }

    public static void setSharePicUrl(String url) {
        SPUtils.getInstance().put("share_pic_url", url);
    }
}
