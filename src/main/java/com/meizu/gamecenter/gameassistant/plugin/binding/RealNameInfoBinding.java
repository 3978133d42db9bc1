/*
 * Holds view references for a screen with realNameView, realNameTextView, idNumView, idNumTextView
 * and a titleBar. Every view is found by id, and no value is bound to any of them. The dirty flags
 * only record that a rebind was requested: invalidateAll sets bit 0x1, and executeBindings clears
 * it without touching any view.
 */
package com.meizu.gamecenter.gameassistant.plugin.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meizu.gamecenter.gameassistant.plugin.R;
import com.meizu.gamecenter.gameassistant.plugin.common.widget.TitleBar;

public class RealNameInfoBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes
            = null;
    private static final SparseIntArray sViewsWithIds
            = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.real_name_text, 2);
        sViewsWithIds.put(R.id.real_name, 3);
        sViewsWithIds.put(R.id.id_num_text, 4);
        sViewsWithIds.put(R.id.id_num, 5);
    }

    public final TextView idNumView;
    public final TextView idNumTextView;
    private final LinearLayout mboundView0;
    public final TextView realNameView;
    public final TextView realNameTextView;
    public final TitleBar titleBar;
    private long mDirtyFlags = -1;

    public RealNameInfoBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Six slots: the root at 0 and the five id-only views at 1 to 5. Only the root carries a
        // binding tag to clear.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.idNumView = (TextView) bindings[5];
        this.idNumTextView = (TextView) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.realNameView = (TextView) bindings[3];
        this.realNameTextView = (TextView) bindings[2];
        this.titleBar = (TitleBar) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports any id as handled but keeps nothing, so setting a variable changes no view.
        return true;
    }
    
    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole pass; this keeps hasPendingBindings from staying true
        // after the rebind that invalidateAll requested.
        synchronized(this) {
            long dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
            return;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public void invalidateAll() {
        synchronized(this) {
            // This is the only bit the binding uses; the constructor narrows the initial -1 to it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
