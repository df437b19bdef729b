// Stand-in for androidx.databinding.DataBindingComponent (databinding-runtime is not served): the component handed to bindings.
package androidx.databinding;

/** The holder of binding-adapter instances that a binding is built with; the app declares none. */
public interface DataBindingComponent {
}
