// Stands in for the data binding runtime's android.databinding.adapters.ViewBindingAdapter (the runtime
// library is not served here).
package android.databinding.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;

public class ViewBindingAdapter {

    public static void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }
}
