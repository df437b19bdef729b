package com.bralevio.v2.utils;

import com.bralevio.v2.model.SourceDefine;
import com.google.gson.Gson;

import settings.AppConfig;
import settings.Prefs;

/** The launcher app's start-up work off the main thread: loads the saved sources into AppConfig. */
public final class SavedSources {
    public static final Runnable LOAD = () -> {
        String json = Prefs.get("sources", "");
        // An empty pref leaves AppConfig.sources as it was.
        if (json.isEmpty()) return;
        // If two entries share a source name, the later one replaces the earlier.
        for (SourceDefine define : new Gson().fromJson(json, SourceDefine[].class)) AppConfig.sources.put(define.source, define);
    };
}
