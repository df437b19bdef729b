// Stand-in for androidx.databinding.BaseObservableField (databinding-runtime is not served).
package androidx.databinding;

/** Base of the observable fields. */
abstract class BaseObservableField extends BaseObservable {
    /**
     * Takes no dependencies, unlike the library's, which also accepts Observables.
     */
    BaseObservableField() {
    }
}
