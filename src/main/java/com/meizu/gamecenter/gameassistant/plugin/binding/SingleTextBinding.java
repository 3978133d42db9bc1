/*
 * Minimal data-binding class for a layout made of a single TextView that is also the root view. It
 * holds no variables, so executeBindings only clears the pending flag. invalidateAll sets bit 1,
 * so hasPendingBindings reports work until that pass runs.
 */
package com.meizu.gamecenter.gameassistant.plugin.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

public class SingleTextBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    private final TextView titleText;

    public SingleTextBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent,root,0);
        mDirtyFlags = -1;
        // One view slot and no id table: index 0 is the root, found through its binding tag, which
        // is cleared right after.
        Object[] views = mapBindings(bindingComponent,root,1,sIncludes,sViewsWithIds);
        titleText = (TextView) views[0];
        titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags under the lock is all the pass does, since no view depends on a
        // variable.
        synchronized(this) {
            long dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
