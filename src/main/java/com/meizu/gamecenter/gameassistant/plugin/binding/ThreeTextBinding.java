/*
 * Wires one click listener to three TextViews inside a LinearLayout root, so a caller can handle
 * all three taps in one place. setClickListener, or setVariable with id 8, stores the listener,
 * sets bit 1 and requests a rebind. executeBindings then assigns the stored listener to each of
 * the three text views. All four views are located by binding tags, which is why sViewsWithIds is
 * null.
 */
package com.meizu.gamecenter.gameassistant.plugin.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ThreeTextBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;
    private final LinearLayout rootLayout;
    private View.OnClickListener clickListener;
    /**
     * Bit 1 marks a new listener and bit 2 marks a full rebind.
     */
    private long mDirtyFlags = -1L;

    public ThreeTextBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // Asks for four tagged slots: the root at 0 and the three texts at 1 to 3.
        Object[] os = mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds);
        rootLayout = (LinearLayout) os[0];
        rootLayout.setTag(null);
        firstText = (TextView) os[1];
        firstText.setTag(null);
        secondText = (TextView) os[2];
        secondText.setTag(null);
        thirdText = (TextView) os[3];
        thirdText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int i, Object o) {
        if (8 == i) {
            setClickListener((View.OnClickListener) o);
            return true;
        } else {
            return false;
        }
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
        View.OnClickListener cl = clickListener;
        // Mask 3 covers both bits. Example: after construction the flags are 2, so the first pass
        // sets the listener on all three views, and that listener is null until setClickListener
        // runs.
        if ((dirtyFlags & 3L) != 0L) {
            firstText.setOnClickListener(cl);
            secondText.setOnClickListener(cl);
            thirdText.setOnClickListener(cl);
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
            // Sets the full-rebind bit, which mask 3 contains, so the next pass re-applies the
            // current listener.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }
}
