// Stand-in for the launcher app's network library (com.lib.net, served by no registry): only the members its callers use.
package com.lib.net;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** GETs baseUrl + path with the params as query and hands the body to the callback on the main thread. */
public final class NetConfig {
    public static String baseUrl = "";
    public static OkHttpClient client = new OkHttpClient();

    public static void request(String path, Map<String, String> params, ResponseCallback<?> callback) {
        HttpUrl url = HttpUrl.parse(path.startsWith("http") ? path : baseUrl + path);
        Handler main = new Handler(Looper.getMainLooper());
        if (url == null) {
            main.post(() -> callback.onFailure(new IOException("bad url: " + path)));
            return;
        }
        HttpUrl.Builder builder = url.newBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) builder.addQueryParameter(e.getKey(), e.getValue());
        client.newCall(new Request.Builder().url(builder.build()).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> callback.onFailure(e));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body() == null ? "" : response.body().string();
                if (!response.isSuccessful()) {
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                main.post(() -> callback.onResult(body));
            }
        });
    }
}
