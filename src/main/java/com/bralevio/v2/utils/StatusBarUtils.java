package com.bralevio.v2.utils;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.BarUtils;

public class StatusBarUtils {
    /** A transparent status bar with light (dark = false) or dark icons. */
    public static void setStatusBar(Context context, boolean dark) {
        // Needs an activity window; any other context does nothing.
        if (context instanceof Activity) {
            BarUtils.transparentStatusBar((Activity) context);
            // Light mode, turned on by dark, draws dark icons.
            BarUtils.setStatusBarLightMode((Activity) context, dark);
        }
    }
}
