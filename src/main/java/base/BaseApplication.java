package base;

import android.app.Application;

/** The launcher app's Application: the identity that its requests carry. */
public abstract class BaseApplication extends Application {
    /**
     * Each subclass supplies these values; this class holds none of them.
     */
    public abstract String getToken();

    public abstract String getMode();

    public abstract String getAppId();

    public abstract String getVersionCode();

    public abstract String getChannel();

    public abstract String getProductId();

    public abstract String getBuildId();
}
