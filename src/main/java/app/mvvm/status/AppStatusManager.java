package app.mvvm.status;

/** The app's run status: the launcher sets it when the app starts (1 = started normally). */
public final class AppStatusManager {
    private static final AppStatusManager INSTANCE = new AppStatusManager();

    /**
     * Stays -1 until the launcher calls setAppStatus. The single instance is made when the class
     * loads.
     */
    private int appStatus = -1;

    private AppStatusManager() {
    }

    public static AppStatusManager getInstance() {
        return INSTANCE;
    }

    public void setAppStatus(int appStatus) {
        this.appStatus = appStatus;
    }
}
