package com.bralevio.v2.utils;

import okhttp3.OkHttpClient;

public class AppZone {
    public static final OkHttpClient client = new OkHttpClient();
}
