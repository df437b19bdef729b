// Stand-in for androidx.databinding.ObservableField (databinding-runtime is not served).
package androidx.databinding;

import java.io.Serializable;

/** A value that notifies its callbacks when {@link #set} gives it a different value. */
public class ObservableField<T> extends BaseObservableField implements Serializable {
    /**
     * No constructor taking dependency Observables, unlike the library's.
     */
    static final long serialVersionUID = 1L;
    private T mValue;

    public ObservableField(T value) {
        mValue = value;
    }

    public ObservableField() {
    }


    public T get() {
        return mValue;
    }

    public void set(T value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
