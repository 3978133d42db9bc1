// Stands in for a second obfuscated copy of the generated click listener, the same class as
// android.databinding.b.a.a_2 (a_3 is its Listener): hands a click to its binding with the callback's
// number.
package android.a.b.a;

public final class a_2 extends android.databinding.b.a.a_2 {

    public a_2(a_3 listener, int sourceId) {
        super(listener, sourceId);
    }

    public interface a_3 extends android.databinding.b.a.a_2.a_3 {
    }
}
