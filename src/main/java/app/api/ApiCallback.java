package app.api;

import app.ads.Logger;
import rx.Subscriber;

/**
 * The subscriber given to ApiClient's calls: onSuccess with the parsed answer, onFailure with the
 * reason when the call fails, then onComplete in both cases.
 */
public abstract class ApiCallback<T> extends Subscriber<T> {

    /** The answer's type, named in the log when a call fails. */
    public abstract Class<T> getResultClass();

    public void onSuccess(T t) {
    }

    public void onFailure(String reason) {
    }

    public void onComplete(boolean success, T t, Throwable error) {
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
        // onComplete follows onSuccess for each answer. The stream's own onCompleted does nothing.
        onComplete(true, t, null);
    }

    @Override
    public void onError(Throwable e) {
        // Some exceptions carry no message; the class name, e.g. SocketTimeoutException, is given
        // instead.
        String reason = e.getMessage() != null ? e.getMessage() : e.getClass().getSimpleName();
        Logger.log("==========>>> " + getResultClass().getSimpleName() + " failed: " + reason);
        onFailure(reason);
        // On failure, onComplete gets null for the answer, along with the error.
        onComplete(false, null, e);
    }

    @Override
    public void onCompleted() {
    }
}
