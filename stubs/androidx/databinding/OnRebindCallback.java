// Stand-in for androidx.databinding.OnRebindCallback (databinding-runtime is not served).
package androidx.databinding;

/** Told before and after a binding evaluates its expressions; onPreBind may cancel the pass. */
public abstract class OnRebindCallback<T extends ViewDataBinding> {
    public boolean onPreBind(T binding) {
        return true;
    }

    public void onCanceled(T binding) {
    }

    public void onBound(T binding) {
    }
}
