/*
 * Wraps a layout whose single view, a TextView, is itself the root and is exposed as noticeText.
 * There are no ids to look up, so sViewsWithIds is null and mapBindings fills its one slot from
 * the root's binding tag. No variables are bound. The flag set in invalidateAll only drives
 * hasPendingBindings until the first pass clears it.
 */
package com.meizu.gamecenter.gameassistant.plugin.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

public class TextBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final TextView noticeText;
    private long mDirtyFlags = -1L;

    public TextBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // Asks for one slot: the root at index 0.
        Object[] os = mapBindings(bindingComponent, view, 1, sIncludes, sViewsWithIds);
        noticeText = (TextView) os[0];
        // Clears the mapping tag on the root, which is also noticeText.
        noticeText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int i, Object o) {
        // There are no variables to store. Every id returns true and nothing is kept.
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
