// Stand-in for okhttputils (com.zhy, served by no registry): only the members the launcher app calls.
package com.zhy.http.okhttp;

import okhttp3.OkHttpClient;

public class OkHttpUtils {
    private static OkHttpClient client;

    /**
     * Each call here replaces the client. okhttputils keeps the instance made by the first call.
     */
    public static OkHttpUtils initClient(OkHttpClient okHttpClient) {
        client = okHttpClient;
        return new OkHttpUtils();
    }

    public OkHttpClient getOkHttpClient() {
        return client;
    }
}
