// Stands in for the obfuscated name of the data binding runtime's DataBindingComponent (android.a.d).
package android.a;

import android.databinding.DataBindingComponent;

public interface d extends DataBindingComponent {
}
