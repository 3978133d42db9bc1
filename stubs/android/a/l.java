// Stands in for the obfuscated name of the data binding runtime's ViewDataBinding (android.a.l): a thin
// part of the same hierarchy, so bindings of both names mix at run time. Its short names bridge to the
// real roles: c() hasPendingBindings, a(int, Object) setVariable, a(int, Object, int) onFieldChange,
// b() executeBindings, a() executePendingBindings, f() requestRebind, a(View) setRootTag; l.b is
// IncludedLayouts.
package android.a;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

public abstract class l extends ViewDataBinding {

    protected l(d bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    protected static Object[] a(d bindingComponent, View root, int numBindings, b includes,
            SparseIntArray viewsWithIds) {
        return mapBindings(bindingComponent, root, numBindings, includes, viewsWithIds);
    }

    protected static <T> T a(T[] arr, int index) {
        return getFromArray(arr, index);
    }

    protected void a(View root) {
        setRootTag(root);
    }

    protected void f() {
        requestRebind();
    }

    public void a() {
        executePendingBindings();
    }

    public abstract boolean c();

    public abstract boolean a(int variableId, Object variable);

    protected abstract boolean a(int localFieldId, Object object, int fieldId);

    protected abstract void b();

    @Override
    public boolean hasPendingBindings() {
        return c();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return a(variableId, value);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return a(localFieldId, object, fieldId);
    }

    @Override
    protected void executeBindings() {
        b();
    }

    public static class b extends IncludedLayouts {

        public b(int bindingCount) {
            super(bindingCount);
        }

        public void a(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            setIncludes(index, layouts, indexes, layoutIds);
        }
    }
}
