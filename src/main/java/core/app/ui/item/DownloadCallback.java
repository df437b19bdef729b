package core.app.ui.item;

/** The page that hands the local server's download list to the downloading list. */
public interface DownloadCallback {
}
