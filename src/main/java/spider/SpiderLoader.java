/*
 * Handles the spider loader's reply. Off the main thread, it downloads a module only when its
 * version is newer than the stored one, rebuilds ModuleLoader.loadedModules from the files in the
 * module folder, and then posts the callback to the main thread. A failed request runs the
 * callback straight away and leaves the list as it was.
 */
package spider;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bralevio.v2.model.SpiderEntity;
import com.lib.net.NetConfig;
import com.lib.net.ResponseCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import okhttp3.Request;
import okhttp3.Response;
import settings.Prefs;

/** /system/spider/loader: fetches a newer spider module into the module folder, lists the modules there, then runs the callback. */
public class SpiderLoader extends ResponseCallback<SpiderEntity> {
    private final Runnable callback;
    private final String modulePath;

    public SpiderLoader(Application app, Class<SpiderEntity> type, Runnable callback, String modulePath) {
        super(app, type);
        this.callback = callback;
        this.modulePath = modulePath;
    }

    @Override
    public void onResult(String body) {
        SpiderEntity spider = parse(body);
        new Thread(() -> {
            // Example: with a stored version of 3, version 4 is downloaded and version 3 is not;
            // the folder is listed again in either case.
            if (spider != null && !TextUtils.isEmpty(spider.url) && spider.version > Prefs.get("spiderVersion", 0)) {
                File file = new File(modulePath, TextUtils.isEmpty(spider.name) ? "spider.jar" : spider.name);
                try (Response response = NetConfig.client.newCall(new Request.Builder().url(spider.url).build()).execute();
                     OutputStream out = new FileOutputStream(file)) {
                    // The version is stored only after the whole body is written. Any failure
                    // deletes the file and leaves the stored version unchanged, so the download is
                    // tried again on the next reply.
                    out.write(response.body().bytes());
                    Prefs.put("spiderVersion", spider.version);
                } catch (Exception e) {
                    file.delete();
                }
            }
            // listFiles returns null when the folder is missing or cannot be read, which leaves
            // the module list empty.
            File[] files = new File(modulePath).listFiles();
            ModuleLoader.loadedModules.clear();
            if (files != null) for (File module : files) ModuleLoader.loadedModules.add(module.getPath());
            new Handler(Looper.getMainLooper()).post(callback);
        }).start();
    }

    @Override
    public void onFailure(Exception e) {
        // This runs on the caller's thread, not posted to the main looper.
        callback.run();
    }
}
