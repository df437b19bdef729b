package core.app.rx;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** Transformers for a repository's calls: run them off the main thread, and keep their errors out of the global handler. */
public final class RxUtils {
    private RxUtils() {
    }

    public static <T> SingleSource<T> applySchedulers(Single<T> single) {
        return single.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> SingleSource<T> applyErrorHandler(Single<T> single) {
        return single.doOnError(e -> app.ads.Logger.log("==========>>> " + e));
    }
}
