// Stands in for the obfuscated name of the data binding runtime's DataBindingUtil (android.databinding.f):
// a(..) is DataBindingUtil.inflate.
package android.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

public class f {

    public static <T extends ViewDataBinding> T a(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent);
    }
}
