/*
 * An OkHttp interceptor that copies each request and stamps seven identity headers from the
 * running BaseApplication onto it before passing it on.
 */
package network;

import base.AppState;
import base.BaseApplication;
import okhttp3.Interceptor;
import okhttp3.Request;

/** Adds the app's identity (BaseApplication's getters) to each request. */
public class Interceptors {
    public static final Interceptor DEFAULT = chain -> {
        Request.Builder request = chain.request().newBuilder();
        // If AppState.application is not a BaseApplication, the request goes on unchanged.
        if (AppState.application instanceof BaseApplication) {
            BaseApplication app = (BaseApplication) AppState.application;
            // header() replaces any value the request already had for that name.
            request.header("token", app.getToken()).header("mode", app.getMode()).header("appId", app.getAppId())
                    .header("version", app.getVersionCode()).header("channel", app.getChannel())
                    .header("productId", app.getProductId()).header("buildId", app.getBuildId());
        }
        return chain.proceed(request.build());
    };
}
