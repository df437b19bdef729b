/*
 * A single main-looper Handler; post runs the task on the main thread after delayMillis.
 */
package com.bralevio.v2.utils;

import android.os.Handler;
import android.os.Looper;

public class MainHandler {
    public static final Handler handler = new Handler(Looper.getMainLooper());

    public static void post(Runnable task, long delayMillis) {
        handler.postDelayed(task, delayMillis);
    }
}
