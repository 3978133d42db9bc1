/*
 * Gives typed access to a layout whose LinearLayout root is exposed as loadingView and whose
 * progress_bar id holds a LoadingView. No variables or observables exist, so executeBindings
 * changes no views. It only clears the flag that invalidateAll sets, and that flag is all
 * hasPendingBindings looks at.
 */
package com.meizu.gamecenter.gameassistant.plugin.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.meizu.gamecenter.gameassistant.plugin.common.widget.LoadingView;

public class LoadingViewBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(com.meizu.gamecenter.gameassistant.plugin.R.id.progress_bar, 1);
    }

    public final LoadingView progressBar;
    public final LinearLayout loadingView;
    private long mDirtyFlags = -1L;

    public LoadingViewBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // Asks for two slots: the tagged root at 0, and progress_bar at 1 from sViewsWithIds.
        Object[] os = mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds);
        // The view with id progress_bar must be a LoadingView, or this cast throws
        // ClassCastException.
        progressBar = (LoadingView) os[1];
        loadingView = (LinearLayout) os[0];
        // Clears the mapping tag on the root only. progress_bar was found by id, so it was not
        // located through a binding tag.
        loadingView.setTag(null);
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
