/*
 * Holds typed references to the views of a layout with a RelativeLayout root and a TextView whose
 * id is back_tv, so callers can reach them without findViewById. It declares no variables and
 * observes nothing. Its binding pass only clears the dirty flag that invalidateAll raises, and
 * hasPendingBindings reads that flag to report whether the first pass has run.
 */
package com.meizu.gamecenter.gameassistant.plugin.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class BackTextBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the back_tv id to slot 1 of the array that mapBindings returns. Slot 0 is the root,
     * which is why the constructor asks for 2 slots.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final TextView backText;
    private final RelativeLayout rootLayout;
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(com.meizu.gamecenter.gameassistant.plugin.R.id.back_tv, 1);
    }

    public BackTextBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        Object[] os = mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds);
        backText = (TextView) os[1];
        rootLayout = (RelativeLayout) os[0];
        // Clears the tag that mapBindings read to place the root in slot 0. back_tv was found by
        // id, so it has no such tag to clear.
        rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int i, Object o) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }
}
