// Stands in for the obfuscated name of the data binding runtime's TextViewBindingAdapter (android.a.a.a):
// a(..) is setText.
package android.a.a;

import android.databinding.adapters.TextViewBindingAdapter;
import android.widget.TextView;

public class a_2 {

    public static void a(TextView view, CharSequence text) {
        TextViewBindingAdapter.setText(view, text);
    }
}
