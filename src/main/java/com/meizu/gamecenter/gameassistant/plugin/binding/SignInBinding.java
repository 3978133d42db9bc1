/*
 * Attaches a single click listener to a sign-in layout. setClickListener stores the listener, sets
 * bit 1 and schedules a pass, and invalidateAll, called by the constructor, sets bit 2.
 * executeBindings clears both bits under the object lock and reattaches the listener to
 * signInLayout when either was set. The icon and root views get no bound values.
 */
package com.meizu.gamecenter.gameassistant.plugin.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.meizu.gamecenter.gameassistant.plugin.R;

public class SignInBinding extends ViewDataBinding  {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final ImageView signInIcon;
    private final LinearLayout rootLayout;
    public final RelativeLayout signInLayout;
    private View.OnClickListener clickListener;
    // Dirty bits: 1 = clickListener, 2 = all
    private long dirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_sign_in, 2);
    }

    public SignInBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots: signInIcon at index 2 is found by resource id and keeps its tag. The root
        // and signInLayout are found by layout tags, which are cleared as each view is assigned.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.signInIcon = (ImageView) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.signInLayout = (RelativeLayout) bindings[1];
        this.signInLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setClickListener(View.OnClickListener object) {
        this.clickListener = object;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // Id 8 matches the case that setVariable routes to this setter.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 8:
                setClickListener((View.OnClickListener) variable);
                return true;
            default:
                return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock means a concurrent setter is either covered
        // by this pass or leaves its bit for the next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        View.OnClickListener clickListener = this.clickListener;
        // 0x3 is bit 1 (listener) or bit 2 (all). After construction the flags are 2, so
        // signInLayout gets a null listener until setClickListener runs.
        if ((dirtyFlags & 0x3L) != 0) {
            this.signInLayout.setOnClickListener(clickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2;
        }
        requestRebind();
    }
}
