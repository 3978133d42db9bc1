/*
 * Binds a sign-in layout to a single click listener and attaches it to signInRow. setClickListener
 * ORs bit 1 into dirtyFlags and requests a rebind, invalidateAll sets bit 2, and executeBindings
 * applies the listener whenever either bit is set, since mask 0x3 covers both.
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

public class AccountDetailSignInBinding2 extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private View.OnClickListener clickListener;
    private long dirtyFlags;
    public final ImageView signInIcon;
    private final LinearLayout rootLayout;
    public final RelativeLayout signInRow;
    public final View rootView;

    static {
        // Only the sign-in icon is found by resource id (slot 2); slots 0 and 1 have no id entry
        // and are the views whose tags get cleared.
        sViewsWithIds.put(R.id.iv_sign_in, 2);
    }

    public AccountDetailSignInBinding2(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        this.dirtyFlags = -1;

        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds);
        // rootView and rootLayout both read slot 0, so they are one root view held under two
        // types.
        rootView = (View) bindings[0];
        rootView.setTag(null);
        signInIcon = (ImageView) bindings[2];
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        signInRow = (RelativeLayout) bindings[1];
        signInRow.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the full-refresh bit; because of it the first pass applies the listener
            // even if setClickListener was never called, in which case null is set.
            this.dirtyFlags = 2;
        } 
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0)
                return true; 
        } 
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 8 is handled; any other id returns false and leaves the binding unchanged.
        switch (variableId) {
            case 8:
            setClickListener((View.OnClickListener)variable);
            return true;
        } 
        return false;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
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
        long l;
        synchronized (this) {
            // Cleared under the lock so a setter running concurrently is picked up by the next
            // pass.
            l = this.dirtyFlags;
            this.dirtyFlags = 0L;
        } 
        View.OnClickListener clickListener = this.clickListener;
        if ((l & 0x3L) != 0L) {
            this.signInRow.setOnClickListener(clickListener);
        } 
    }

    public static AccountDetailSignInBinding2 bind(View view, DataBindingComponent mbd) {
        // Rejects any view whose tag is not this layout's root tag, including one with no tag,
        // before constructing the binding.
        if (!"layout/account_detail_sign_in_0".equals(view.getTag()))
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag()); 
        return new AccountDetailSignInBinding2(mbd, view);
    }
}
