// Stands in for the obfuscated name of the data binding runtime's ViewBindingAdapter (android.a.a.b):
// a(..) is setBackground.
package android.a.a;

import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.view.View;

public class b {

    public static void a(View view, Drawable drawable) {
        ViewBindingAdapter.setBackground(view, drawable);
    }
}
