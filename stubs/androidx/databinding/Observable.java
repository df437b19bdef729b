// Stand-in for androidx.databinding.Observable (databinding-runtime is not served).
package androidx.databinding;

/** An object that tells registered callbacks when one of its properties changes. */
public interface Observable {
    void addOnPropertyChangedCallback(OnPropertyChangedCallback callback);

    void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback);

    abstract class OnPropertyChangedCallback {
        /** @param propertyId the BR id of the property that changed, 0 when all may have changed */
        public abstract void onPropertyChanged(Observable sender, int propertyId);
    }
}
