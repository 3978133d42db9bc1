// Stands in for the obfuscated copy of the generated click listener
// (android.databinding.generated.callback.OnClickListener; a_3 is its Listener): hands a click to its
// binding with the callback's number.
package android.databinding.b.a;

import android.view.View;

public class a_2 implements View.OnClickListener {

    final a_3 listener;
    final int sourceId;

    public a_2(a_3 listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        listener.a(sourceId, view);
    }

    public interface a_3 {
        void a(int sourceId, View view);
    }
}
