// Stand-in for androidx.databinding.CallbackRegistry (databinding-runtime is not served).
package androidx.databinding;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of callbacks that can be notified while callbacks add or remove themselves: a callback
 * removed during a notification is not called after its removal, one added is called from the next
 * notification on.
 */
public class CallbackRegistry<C, T, A> {
    private final List<C> mCallbacks = new ArrayList<>();
    private final NotifierCallback<C, T, A> mNotifier;
    private int mNotificationLevel;
    private final List<C> mRemovedDuringNotify = new ArrayList<>();

    public CallbackRegistry(NotifierCallback<C, T, A> notifier) {
        mNotifier = notifier;
    }

    public synchronized void notifyCallbacks(T sender, int arg, A arg2) {
        mNotificationLevel++;
        try {
            List<C> snapshot = new ArrayList<>(mCallbacks);
            for (C callback : snapshot) {
                if (!mRemovedDuringNotify.contains(callback)) {
                    mNotifier.onNotifyCallback(callback, sender, arg, arg2);
                }
            }
        } finally {
            mNotificationLevel--;
            if (mNotificationLevel == 0) {
                mRemovedDuringNotify.clear();
            }
        }
    }

    public synchronized void add(C callback) {
        if (callback == null) {
            throw new IllegalArgumentException("callback cannot be null");
        }
        mRemovedDuringNotify.remove(callback);
        if (!mCallbacks.contains(callback)) {
            mCallbacks.add(callback);
        }
    }

    public synchronized void remove(C callback) {
        if (mCallbacks.remove(callback) && mNotificationLevel > 0) {
            mRemovedDuringNotify.add(callback);
        }
    }

    /**
     * The library's registry also has clear, isEmpty and clone; this one lacks them.
     */
    public synchronized ArrayList<C> copyCallbacks() {
        return new ArrayList<>(mCallbacks);
    }




    public abstract static class NotifierCallback<C, T, A> {
        public abstract void onNotifyCallback(C callback, T sender, int arg, A arg2);
    }
}
