// Stands in for the data binding runtime's android.databinding.DataBindingComponent (the runtime library
// is not served here). The app's bindings take one but use no binding adapters from it.
package android.databinding;

public interface DataBindingComponent {
}
