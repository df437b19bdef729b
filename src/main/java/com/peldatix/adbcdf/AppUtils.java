package com.peldatix.adbcdf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.SpannableString;

import com.calnonex.gslzagsj.AppApplication;

/** App facts that blankj's AppUtils has not. */
public final class AppUtils {
    private AppUtils() {
    }

    /** The install channel, from the manifest's UMENG_CHANNEL meta-data; "" when there is none. */
    public static String getChannel(Context context) {
        // A missing package name lands in the catch and ends at "", the same as absent meta-data.
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                Object channel = info.metaData.get("UMENG_CHANNEL");
                if (channel != null) {
                    // Read as Object and turned to text because a manifest meta-data value need
                    // not be a String; a numeric value comes back as a number.
                    return channel.toString();
                }
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return "";
    }

    private static long lastClickTime;

    /** True for a tap within 500 ms of the last one let through (a repeated tap to drop). */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        // One static time serves every caller, so a tap anywhere counts against the last allowed
        // tap anywhere. Blocked taps don't move it: taps at 0, 300 and 600 ms pass, drop and pass.
        if (now - lastClickTime < 500) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /** A video's score as text for a list row ("" when there is none). */
    public static SpannableString formatScore(String score) {
        return new SpannableString(score == null ? "" : score);
    }

    /** The address that plays url through the local P2P server. */
    public static String decrypt(String url) {
        // Uri.encode keeps the url's own ? and & inside the one url value; a null url is sent as
        // empty.
        return "http://127.0.0.1:" + AppApplication.port + "/play?url=" + Uri.encode(url == null ? "" : url);
    }

    /** The local P2P server's address that starts the download of url. */
    public static String sign(String url) {
        return "http://127.0.0.1:" + AppApplication.port + "/download?url=" + Uri.encode(url == null ? "" : url);
    }

    /** Whether an account or password holds only letters and digits (what registration accepts). */
    public static boolean isValid(String text) {
        // matches needs the whole text to fit, and + rejects the empty string.
        return text != null && text.matches("[A-Za-z0-9]+");
    }
}
