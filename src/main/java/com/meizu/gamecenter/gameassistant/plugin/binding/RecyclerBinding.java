/*
 * Exposes a screen made of a TitleBar and a RecyclerView under a RelativeLayout root, so callers
 * can set up the list and the title directly. The root is mapped by its binding tag to slot 0, and
 * title_bar and recyclerView are mapped by id to slots 1 and 2. There are no variables, so the
 * binding pass has nothing to apply and only resets the dirty flag raised in the constructor.
 */
package com.meizu.gamecenter.gameassistant.plugin.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.meizu.gamecenter.gameassistant.plugin.common.widget.TitleBar;

public class RecyclerBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(com.meizu.gamecenter.gameassistant.plugin.R.id.title_bar, 1);
        sViewsWithIds.put(com.meizu.gamecenter.gameassistant.plugin.R.id.recyclerView, 2);
    }

    public final RecyclerView recyclerView;
    public final TitleBar titleBar;
    private final RelativeLayout rootLayout;
    private long mDirtyFlags = -1L;

    public RecyclerBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // Asks for three slots, one more than the highest index in sViewsWithIds.
        Object[] os = mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds);
        rootLayout = (RelativeLayout) os[0];
        rootLayout.setTag(null);
        recyclerView = (RecyclerView) os[2];
        // The view with id title_bar must be a TitleBar, or this cast throws ClassCastException.
        titleBar = (TitleBar) os[1];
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
