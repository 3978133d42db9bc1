/*
 * Data-binding holder for the list footer layout. It maps the root LinearLayout and the TextView
 * with id loadingProgressBar into public fields. With no variables, setVariable always returns
 * false and field changes are ignored. executeBindings does nothing but clear the dirty flags.
 * bind accepts only a view tagged for this layout.
 */
package com.meizu.gamecenter.gameassistant.plugin.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meizu.gamecenter.gameassistant.plugin.R;

public class ListFooterBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Typed as TextView; the constructor casts slot 1 to it, so the layout's loadingProgressBar
     * view must be a TextView.
     */
    public final TextView loadingProgressBar;

    /**
     * Starts with every bit set, so hasPendingBindings() reports pending work until the
     * constructor's invalidateAll sets it to 0x1.
     */
    private long dirtyFlags = -1L;

    public final LinearLayout rootLayout;

    static {
        sViewsWithIds.put(R.id.loadingProgressBar, 1);
    }

    public ListFooterBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 2 slots: the root at 0 and loadingProgressBar at 1, as sViewsWithIds assigns.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.loadingProgressBar = (TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
                // Sets the single dirty bit, and requestRebind schedules a pass.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Clears the flags under the lock; no view needs updating afterwards.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public static ListFooterBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any other tag, including null, makes this throw instead of binding the wrong layout.
        if (!"layout/list_footer_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ListFooterBinding(bindingComponent, view);
    }

}
