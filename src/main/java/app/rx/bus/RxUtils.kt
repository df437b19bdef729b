package app.rx.bus

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/** The app's Rx helper: keeps event subscriptions that outlive a screen until they are disposed. */
object RxUtils {
    private val subscriptions = CompositeDisposable()

    @JvmStatic
    fun add(disposable: Disposable?) {
        // Null or already disposed subscriptions are not kept.
        if (disposable != null && !disposable.isDisposed) {
            subscriptions.add(disposable)
        }
    }

    /** Ends the subscription (if any) and forgets it. */
    @JvmStatic
    fun dispose(disposable: Disposable?) {
        // remove disposes a kept subscription. One never added is disposed directly, so either way
        // it ends.
        if (disposable != null && !subscriptions.remove(disposable)) {
            disposable.dispose()
        }
    }
}
