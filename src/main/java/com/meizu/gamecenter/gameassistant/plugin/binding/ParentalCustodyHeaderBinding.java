/*
 * Data-binding holder for the parental custody header layout. It maps a root LinearLayout and
 * three TextViews and carries one variable, a click listener. setVariable and setClickListener
 * store the listener and mark it dirty. executeBindings then applies the listener to all three
 * texts whenever any dirty bit is set. bind checks the view's tag before building an instance.
 */
package com.meizu.gamecenter.gameassistant.plugin.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ParentalCustodyHeaderBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * The single layout variable; setClickListener writes it and executeBindings copies it onto
     * the three texts.
     */
    private android.view.View.OnClickListener clickListener;

    public final TextView firstText;

    public final TextView secondText;

    public final TextView thirdText;

    /**
     * Bit 0x1 marks a changed clickListener and bit 0x2 is set by invalidateAll. Starting at -1
     * keeps hasPendingBindings true until the constructor runs invalidateAll.
     */
    private long dirtyFlags = -1L;

    private final LinearLayout rootLayout;

    public ParentalCustodyHeaderBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 4 slots: the root at 0 and the three texts at 1 to 3; no id map is used.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.firstText = (TextView) bindings[1];
        this.firstText.setTag(null);
        this.secondText = (TextView) bindings[2];
        this.secondText.setTag(null);
        this.thirdText = (TextView) bindings[3];
        this.thirdText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
                // Sets only 0x2, dropping any pending 0x1. executeBindings tests 0x3, so the
                // listener is still applied.
                dirtyFlags = 0x2L;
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
        switch (variableId) {
            // 8 is this layout's variable id for clickListener; any other id returns false to show
            // it was not handled.
            case 8 :
                setClickListener((android.view.View.OnClickListener) variable);
                return true;
        }
        return false;
    }

    public void setClickListener(android.view.View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            // Marks the listener dirty under the lock before notifying observers of property 8 and
            // scheduling the rebind.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Snapshot and clear under the lock, so a setClickListener arriving after this leaves
            // its bit for the next pass.
            this.dirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = this.clickListener;
        // Example: after setClickListener the flags are 0x1, 0x1 & 0x3 is non-zero, so all three
        // texts get the same listener. A null listener clears their click handling.
        if ((dirtyFlags & 0x3) != 0) {
            this.firstText.setOnClickListener(clickListener);
            this.secondText.setOnClickListener(clickListener);
            this.thirdText.setOnClickListener(clickListener);
        }
    }

    public static ParentalCustodyHeaderBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws RuntimeException unless the view was tagged for this layout.
        if (!"layout/parental_custody_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ParentalCustodyHeaderBinding(bindingComponent, view);
    }

}
