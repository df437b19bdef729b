package androidx.camera.camera2.internal;

import com.bralevio.v2.model.SourceDefine;
import com.google.gson.Gson;

import settings.AppConfig;
import settings.Prefs;

/** The launcher app's start-up work off the main thread (an app class, despite the package): loads the saved sources into AppConfig. */
public final class f_2 {
    public static final Runnable c = () -> {
        String json = Prefs.get("sources", "");
        if (json.isEmpty()) return;
        for (SourceDefine define : new Gson().fromJson(json, SourceDefine[].class)) AppConfig.sources.put(define.source, define);
    };
}
