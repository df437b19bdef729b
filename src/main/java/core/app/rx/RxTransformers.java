package core.app.rx;

import app.ads.Logger;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** Transformers for the repository's requests: where they run, and their failures. */
public final class RxTransformers {
    private RxTransformers() {
    }

    /** Runs the request on the IO threads and answers on the main thread. */
    public static <T> SingleSource<T> schedulersTransformer(Single<T> upstream) {
        // subscribeOn puts AppRepository's blocking calls on IO threads; observeOn delivers the
        // result where views can be touched.
        return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /** Logs a failed request before its observer hears of it. */
    public static <T> SingleSource<T> exceptionTransformer(Single<T> upstream) {
        // Only logs; the error still reaches the observer.
        return upstream.doOnError(e -> Logger.log("==========>>> request failed: " + e));
    }
}
