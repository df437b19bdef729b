// Stand-in for androidx.databinding.ViewDataBinding (databinding-runtime is not served): base of the layouts' binding classes.
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

/**
 * Base of a layout's binding. A subclass finds its views in its constructor, takes its variables in
 * {@link #setVariable} and sets the views from them in {@link #executeBindings}. Observables it reads
 * are registered with {@code updateRegistration}; a change of one schedules a rebind on the main
 * thread, which waits while the lifecycle owner is not started.
 */
public abstract class ViewDataBinding extends BaseObservable {
    private final View mRoot;
    protected final DataBindingComponent mBindingComponent;
    private final Handler mUIThreadHandler = new Handler(Looper.getMainLooper());
    private final Runnable mRebindRunnable = new Runnable() {
        @Override
        public void run() {
            // The library's rebind runnable, from API 19 on, first waits for the root view to be
            // attached to a window; this stub binds at once whether the root is attached or not.
            synchronized (ViewDataBinding.this) {
                mPendingRebind = false;
            }
            executePendingBindings();
        }
    };
    private final LocalListener[] mLocalFieldObservers;
    private boolean mPendingRebind;
    private boolean mDirty;
    private boolean mIsExecutingPendingBindings;
    private CallbackRegistry<OnRebindCallback, ViewDataBinding, Void> mRebindCallbacks;
    private LifecycleOwner mLifecycleOwner;
    private LifecycleEventObserver mOnStartListener;

    protected ViewDataBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        mBindingComponent = bindingComponent;
        mRoot = root;
        mLocalFieldObservers = new LocalListener[localFieldCount];
        mDirty = true;
        if (root != null) {
            setRootTag(root);
        }
    }


    /** The outermost view of the layout. */
    public View getRoot() {
        return mRoot;
    }

    /** Sets the variable with the given BR id; false when this layout has no such variable. */
    public abstract boolean setVariable(int variableId, Object value);

    /** Sets the views from the variables; called on the main thread by {@link #executePendingBindings}. */
    protected void executeBindings() {
    }

    /**
     * Called when a registered observable changes.
     *
     * @return true when the change needs the views to be bound again
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // In this stub every change counts as needing a rebind; the library declares onFieldChange
        // abstract, so each generated binding decides for itself.
        return true;
    }

    /** Marks every expression as changed and schedules a rebind. */
    public void invalidateAll() {
        // Here the base class keeps one dirty flag; in the library invalidateAll and
        // hasPendingBindings are abstract, and generated bindings track dirty bits for each
        // expression.
        synchronized (this) {
            mDirty = true;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirty;
        }
    }

    /** Binds now, on the calling (main) thread, if anything changed since the last pass. */
    public void executePendingBindings() {
        if (mIsExecutingPendingBindings) {
            requestRebind();
            return;
        }
        if (!hasPendingBindings()) {
            return;
        }
        mIsExecutingPendingBindings = true;
        try {
            if (mRebindCallbacks != null) {
                for (OnRebindCallback callback : mRebindCallbacks.copyCallbacks()) {
                    @SuppressWarnings("unchecked")
                    boolean proceed = callback.onPreBind(this);
                    // Here the first callback that declines ends the loop, so later callbacks are
                    // never asked; the library asks every callback's onPreBind before it sends
                    // onCanceled.
                    if (!proceed) {
                        for (OnRebindCallback c : mRebindCallbacks.copyCallbacks()) {
                            c.onCanceled(this);
                        }
                        return;
                    }
                }
            }
            synchronized (this) {
                mDirty = false;
            }
            executeBindings();
            if (mRebindCallbacks != null) {
                for (OnRebindCallback callback : mRebindCallbacks.copyCallbacks()) {
                    callback.onBound(this);
                }
            }
        } finally {
            mIsExecutingPendingBindings = false;
        }
    }

    /** Schedules {@link #executePendingBindings} on the main thread, unless the lifecycle owner is not started. */
    protected void requestRebind() {
        LifecycleOwner owner = mLifecycleOwner;
        if (owner != null && !owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            return; // bound when the owner starts
        }
        synchronized (this) {
            if (mPendingRebind) {
                return;
            }
            mPendingRebind = true;
        }
        // This stub always posts to the main-thread Handler; the library posts a Choreographer
        // frame callback from API 16 on.
        mUIThreadHandler.post(mRebindRunnable);
    }

    public void addOnRebindCallback(OnRebindCallback listener) {
        if (mRebindCallbacks == null) {
            mRebindCallbacks = new CallbackRegistry<>(new CallbackRegistry.NotifierCallback<OnRebindCallback, ViewDataBinding, Void>() {
                @Override
                public void onNotifyCallback(OnRebindCallback callback, ViewDataBinding sender, int arg, Void arg2) {
                }
            });
        }
        mRebindCallbacks.add(listener);
    }


    public LifecycleOwner getLifecycleOwner() {
        return mLifecycleOwner;
    }

    /**
     * Ties the binding to a lifecycle: LiveData it reads is observed with this owner, and rebinds wait
     * until the owner is started.
     */
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        if (mLifecycleOwner == lifecycleOwner) {
            return;
        }
        if (mLifecycleOwner != null && mOnStartListener != null) {
            mLifecycleOwner.getLifecycle().removeObserver(mOnStartListener);
        }
        mLifecycleOwner = lifecycleOwner;
        if (lifecycleOwner != null) {
            if (mOnStartListener == null) {
                mOnStartListener = (source, event) -> {
                    if (event == Lifecycle.Event.ON_START) {
                        executePendingBindings();
                    }
                };
            }
            lifecycleOwner.getLifecycle().addObserver(mOnStartListener);
        }
        for (LocalListener listener : mLocalFieldObservers) {
            if (listener != null) {
                listener.setLifecycleOwner(lifecycleOwner);
            }
        }
    }

    /** Removes the listeners this binding put on observables. */
    public void unbind() {
        for (int i = 0; i < mLocalFieldObservers.length; i++) {
            if (mLocalFieldObservers[i] != null) {
                mLocalFieldObservers[i].unregister();
                mLocalFieldObservers[i] = null;
            }
        }
    }

    protected boolean updateRegistration(int localFieldId, Observable observable) {
        return updateRegistration(localFieldId, observable, Kind.OBSERVABLE);
    }

    protected boolean updateRegistration(int localFieldId, ObservableList observable) {
        return updateRegistration(localFieldId, observable, Kind.LIST);
    }

    protected boolean updateLiveDataRegistration(int localFieldId, LiveData<?> observable) {
        return updateRegistration(localFieldId, observable, Kind.LIVE_DATA);
    }

    protected boolean unregisterFrom(int localFieldId) {
        LocalListener listener = mLocalFieldObservers[localFieldId];
        if (listener != null) {
            listener.unregister();
            mLocalFieldObservers[localFieldId] = null;
            return true;
        }
        return false;
    }

    private boolean updateRegistration(int localFieldId, Object observable, Kind kind) {
        if (observable == null) {
            return unregisterFrom(localFieldId);
        }
        LocalListener listener = mLocalFieldObservers[localFieldId];
        if (listener != null && listener.target == observable) {
            return false;
        }
        unregisterFrom(localFieldId);
        listener = new LocalListener(localFieldId, kind);
        mLocalFieldObservers[localFieldId] = listener;
        listener.setLifecycleOwner(mLifecycleOwner);
        listener.register(observable);
        return true;
    }

    private void handleFieldChange(int localFieldId, Object object, int fieldId) {
        if (onFieldChange(localFieldId, object, fieldId)) {
            synchronized (this) {
                mDirty = true;
            }
            requestRebind();
        }
    }



    /** Lets the root view hold its binding, so {@link DataBindingUtil#getBinding} finds it. */
    protected void setRootTag(View view) {
        view.setTag(com.zhpphls.juzi.R.id.dataBinding, this);
    }

    /** The binding whose root is this view, or null. */
    static ViewDataBinding getBinding(View view) {
        if (view == null) {
            return null;
        }
        Object binding = view.getTag(com.zhpphls.juzi.R.id.dataBinding);
        return binding instanceof ViewDataBinding ? (ViewDataBinding) binding : null;
    }

    private enum Kind { OBSERVABLE, LIST, LIVE_DATA }

    /**
     * As an inner class this listener holds the binding strongly; the library's listeners hold it
     * through weak references, so an observable does not keep its binding alive.
     */
    private class LocalListener {
        final int localFieldId;
        final Kind kind;
        Object target;
        LifecycleOwner owner;
        final Observable.OnPropertyChangedCallback propertyCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                handleFieldChange(localFieldId, sender, propertyId);
            }
        };
        final ObservableList.OnListChangedCallback listCallback = new ObservableList.OnListChangedCallback() {
            @Override
            public void onChanged(ObservableList sender) {
                handleFieldChange(localFieldId, sender, 0);
            }

            @Override
            public void onItemRangeChanged(ObservableList sender, int positionStart, int itemCount) {
                onChanged(sender);
            }

            @Override
            public void onItemRangeInserted(ObservableList sender, int positionStart, int itemCount) {
                onChanged(sender);
            }

            @Override
            public void onItemRangeMoved(ObservableList sender, int fromPosition, int toPosition, int itemCount) {
                onChanged(sender);
            }

            @Override
            public void onItemRangeRemoved(ObservableList sender, int positionStart, int itemCount) {
                onChanged(sender);
            }
        };
        final Observer<Object> liveDataObserver = new Observer<Object>() {
            @Override
            public void onChanged(Object value) {
                handleFieldChange(localFieldId, target, 0);
            }
        };

        LocalListener(int localFieldId, Kind kind) {
            this.localFieldId = localFieldId;
            this.kind = kind;
        }

        @SuppressWarnings("unchecked")
        void register(Object observable) {
            target = observable;
            switch (kind) {
                case OBSERVABLE:
                    ((Observable) observable).addOnPropertyChangedCallback(propertyCallback);
                    break;
                case LIST:
                    ((ObservableList) observable).addOnListChangedCallback(listCallback);
                    break;
                case LIVE_DATA:
                    if (owner != null) {
                        ((LiveData<Object>) observable).observe(owner, liveDataObserver);
                    }
                    break;
            }
        }

        @SuppressWarnings("unchecked")
        void unregister() {
            if (target == null) {
                return;
            }
            switch (kind) {
                case OBSERVABLE:
                    ((Observable) target).removeOnPropertyChangedCallback(propertyCallback);
                    break;
                case LIST:
                    ((ObservableList) target).removeOnListChangedCallback(listCallback);
                    break;
                case LIVE_DATA:
                    ((LiveData<Object>) target).removeObserver(liveDataObserver);
                    break;
            }
            target = null;
        }

        @SuppressWarnings("unchecked")
        void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
            if (owner == lifecycleOwner) {
                return;
            }
            owner = lifecycleOwner;
            if (kind == Kind.LIVE_DATA && target != null) {
                LiveData<Object> data = (LiveData<Object>) target;
                data.removeObserver(liveDataObserver);
                if (lifecycleOwner != null) {
                    data.observe(lifecycleOwner, liveDataObserver);
                }
            }
        }
    }
}
