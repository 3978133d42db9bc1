/*
 * Binds an account header layout to one click handler and exposes its photo, name, red dot,
 * balance and coupon views as fields. setClickHandler stores the handler, sets dirty bit 1 and
 * requests a rebind, and invalidateAll sets bit 2. executeBindings applies the handler to
 * headerText and the root layout whenever either bit is set; every other view is left for callers
 * to fill through the fields.
 */
package com.meizu.gamecenter.gameassistant.plugin.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meizu.gamecenter.gameassistant.plugin.R;

public class InfoHeaderBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final LinearLayout balanceLayout;
    private View.OnClickListener clickHandler;
    public final LinearLayout couponLayout;
    public final LinearLayout couponRmbLayout;
    public final ImageView couponIcon;
    public final TextView couponAmountText;
    private long dirtyFlags;
    public final TextView headerText;
    public final TextView balanceText;
    public final ImageView photo;
    public final ImageView rmbIcon;
    public final ImageView redDot;
    public final TextView name;

    public final View rootView;
    private final RelativeLayout rootLayout;

    static {
        // Ten ids occupy slots 2 to 11; slot 0 (the root) and slot 1 (headerText) have no entry,
        // and those two are the only views whose tags are cleared.
        sViewsWithIds.put(R.id.iv_photo, 2);
        sViewsWithIds.put(R.id.redot, 3);
        sViewsWithIds.put(R.id.tv_name, 4);
        sViewsWithIds.put(R.id.rmb_coupon_ly, 5);
        sViewsWithIds.put(R.id.balance_ly, 6);
        sViewsWithIds.put(R.id.rmb_iv, 7);
        sViewsWithIds.put(R.id.tx_balance, 8);
        sViewsWithIds.put(R.id.coupon_ly, 9);
        sViewsWithIds.put(R.id.iv_coupon, 10);
        sViewsWithIds.put(R.id.tx_coupon_amount, 11);
    }

    public InfoHeaderBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        this.dirtyFlags = -1;
        // 12 slots: the root plus eleven child views.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 12, sIncludes, sViewsWithIds);
        balanceLayout = (LinearLayout) bindings[6];
        headerText = (TextView) bindings[1];
        headerText.setTag(null);
        couponLayout = (LinearLayout) bindings[9];
        // rootView and rootLayout both come from slot 0, so the handler set on rootLayout is set
        // on this same view.
        rootView = (View) bindings[0];
        rootView.setTag(null);
        couponIcon = (ImageView) bindings[10];

        photo = (ImageView) bindings[2];
        rootLayout= (RelativeLayout)bindings[0];
        rootLayout.setTag(null);
        redDot = (ImageView) bindings[3];
        couponRmbLayout = (LinearLayout) bindings[5];
        rmbIcon = (ImageView) bindings[7];
        name = (TextView) bindings[4];

        balanceText = (TextView) bindings[8];
        couponAmountText = (TextView) bindings[11];
        setRootTag(view);
        invalidateAll();
    }
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 forces the listener pass in executeBindings even before setClickHandler is
            // called, which applies a null handler.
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
        // Only id 8 is accepted; other ids return false.
        switch (variableId) {
            case 8:
            setClickHandler((View.OnClickListener)variable);
            return true;
        } 
        return false;
    }

    public void setClickHandler(View.OnClickListener clickHandler) {
        this.clickHandler = clickHandler;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        } 
        // Notifies with the same id that setVariable routes to this setter.
        notifyPropertyChanged(8);
        super.requestRebind();
    } 
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields were registered (0 in the super call), so this always returns false.
        return false;
    } 
    @Override
    protected void executeBindings() {
        long l;
        synchronized (this) {
            // Taken and cleared under the lock so a handler set during the pass marks the next
            // pass dirty instead of being dropped.
            l = this.dirtyFlags;
            this.dirtyFlags = 0L;
        } 
        View.OnClickListener clickHandler = this.clickHandler;
        if ((l & 0x3L) != 0L) {
            // Both views get the same handler, so taps on headerText and on the rest of the root
            // reach one listener, which must tell them apart by the view passed in.
            headerText.setOnClickListener(clickHandler);
            rootLayout.setOnClickListener(clickHandler);
        } 
    }
    public static InfoHeaderBinding bind(View view, DataBindingComponent bindingComponent) {
        // Checks the root tag first; a wrong or missing tag throws with the tag found in the
        // message.
        if (!"layout/widget_info_header_0".equals(view.getTag()))
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        return new InfoHeaderBinding(bindingComponent, view);
    }
}
