/*
 * Asks the local server for its download list through a lazy RxJava Single. Nothing is sent until
 * something subscribes. The blocking call and the JSON parsing run on the io scheduler, and the
 * list or any error is delivered on the main thread.
 */
package core.app.ui.item;

import com.calnonex.gslzagsj.AppApplication;
import com.calnonex.mcxqqr.DownloadInfoEntry;
import com.google.gson.Gson;

import java.util.Arrays;
import java.util.List;

import app.ads.HttpUtil;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Request;
import okhttp3.Response;

/** The local P2P server's download list (every stream and its progress), read off the main thread. */
public final class DownloadList {
    private DownloadList() {
    }

    public static Single<List<DownloadInfoEntry>> load() {
        return Single.fromCallable(() -> {
            Request request = new Request.Builder().url("http://127.0.0.1:" + AppApplication.port + "/download_list").build();
            try (Response response = HttpUtil.client.newCall(request).execute()) {
                // Gson maps the body's JSON array to an array, and Arrays.asList wraps it as a
                // fixed-size list.
                return Arrays.asList(new Gson().fromJson(response.body().string(), DownloadInfoEntry[].class));
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
