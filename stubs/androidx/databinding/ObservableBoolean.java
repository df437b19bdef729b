// Stand-in for androidx.databinding.ObservableBoolean (databinding-runtime is not served).
package androidx.databinding;

import java.io.Serializable;

/** A boolean that notifies its callbacks when {@link #set} changes it. */
public class ObservableBoolean extends BaseObservableField implements Serializable {
    /**
     * Serializable only, unlike the library's, which is also Parcelable.
     */
    static final long serialVersionUID = 1L;
    private boolean mValue;

    public ObservableBoolean(boolean value) {
        mValue = value;
    }

    public ObservableBoolean() {
    }


    public boolean get() {
        return mValue;
    }

    public void set(boolean value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
