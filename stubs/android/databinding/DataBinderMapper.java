// Stands in for the data binding runtime's android.databinding.DataBinderMapper (the runtime library is
// not served here): the layout id -> binding class table. The app supplies the implementation (what
// the data binding compiler generates from its layouts); DataBindingUtil loads it by name.
package android.databinding;

import android.view.View;

/**
 * Unlike the library class, there is no view-array getDataBinder and no getLayoutId(tag).
 */
public abstract class DataBinderMapper {

    /** The binding of the layout whose root is this view, or null when the layout has no binding class. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);
}
