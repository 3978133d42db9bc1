/*
 * Gives typed access to a loading layout: its LinearLayout root, and the view with id
 * loadingProgressBar, which this class casts to TextView and exposes as loadingText. Nothing is
 * bound from data. The dirty flag only records whether the first pass has run.
 */
package com.meizu.gamecenter.gameassistant.plugin.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class LoadingTextBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The view with id loadingProgressBar becomes slot 1 and is cast to TextView below, so the
        // layout must use a TextView, or a subclass of it, for that id.
        sViewsWithIds.put(com.meizu.gamecenter.gameassistant.plugin.R.id.loadingProgressBar, 1);
    }

    public final TextView loadingText;
    public final LinearLayout rootLayout;
    private long mDirtyFlags = -1L;

    public LoadingTextBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        Object[] os = mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds);
        rootLayout = (LinearLayout) os[0];
        // Removes the binding tag that mapBindings used to place the root in slot 0.
        rootLayout.setTag(null);
        loadingText = (TextView) os[1];
        setRootTag(view);
        // Leaves a pass pending, so hasPendingBindings reports true until the first
        // executeBindings.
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
