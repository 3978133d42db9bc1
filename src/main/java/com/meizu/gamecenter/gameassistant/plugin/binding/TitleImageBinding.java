/*
 * Exposes a TitleBar and an ImageView under a LinearLayout root, so screen code can set the title
 * and the image itself. The root comes from its binding tag in slot 0, and title_bar and pc_iv
 * come from sViewsWithIds as slots 1 and 2. Nothing is data-bound, so the binding pass only clears
 * the flag raised by invalidateAll.
 */
package com.meizu.gamecenter.gameassistant.plugin.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.meizu.gamecenter.gameassistant.plugin.common.widget.TitleBar;

public class TitleImageBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(com.meizu.gamecenter.gameassistant.plugin.R.id.title_bar, 1);
        sViewsWithIds.put(com.meizu.gamecenter.gameassistant.plugin.R.id.pc_iv, 2);
    }

    public final ImageView pcImage;
    public final TitleBar titleBar;
    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1L;

    public TitleImageBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // Asks for three slots, because the highest index used is 2.
        Object[] os = mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds);
        rootLayout = (LinearLayout) os[0];
        rootLayout.setTag(null);
        pcImage = (ImageView) os[2];
        // The casts throw ClassCastException if the views with ids title_bar and pc_iv are not a
        // TitleBar and an ImageView.
        titleBar = (TitleBar) os[1];
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int i, Object o) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered for observation, so this reports no field change as needing a
        // rebind.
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
