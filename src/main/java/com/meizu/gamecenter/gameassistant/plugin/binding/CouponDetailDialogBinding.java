/*
 * Maps the coupon_detail_dialog root and eight views found by id, namely the detail container, the
 * type image, the amount block and the amount, unit, title, time and description texts, into
 * public final fields that callers fill in directly. The dirty-flag cycle still runs:
 * invalidateAll() sets bit 1 and requests a rebind, and executeBindings() only clears it, so
 * hasPendingBindings() turns false after the first pass. inflate() checks the root's layout tag
 * before it builds the binding.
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

/**
 * Binding for coupon_detail_dialog. It holds view references only: there are no variables, no
 * includes, and no view updates in executeBindings().
 */
public class CouponDetailDialogBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray sViewsWithIds;
    public final RelativeLayout rootLayout;
    public final ImageView typeImage;
    public final LinearLayout amountLayout;
    public final RelativeLayout couponDetailLayout;
    public final TextView amountText;
    public final TextView amountUnitText;
    public final TextView descText;
    public final TextView timeText;
    public final TextView titleText;
    private long dirtyFlags;

    public CouponDetailDialogBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1L;
        // Nine slots: 0 is the root, and 1 to 8 hold the views in the order of the put calls in
        // the static block.
        Object[] bindings = mapBindings(bindingComponent, root, 9, INCLUDES, sViewsWithIds);
        rootLayout = (RelativeLayout) bindings[0];
        // The root is the only view whose binding tag is cleared; every other view is found
        // through sViewsWithIds.
        rootLayout.setTag(null);
        typeImage = (ImageView) bindings[2];
        amountLayout = (LinearLayout) bindings[3];
        couponDetailLayout = (RelativeLayout) bindings[1];
        amountText = (TextView) bindings[4];
        amountUnitText = (TextView) bindings[5];
        descText = (TextView) bindings[8];
        timeText = (TextView) bindings[7];
        titleText = (TextView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    static {
        INCLUDES = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_coupon_detail, 1);
        sViewsWithIds.put(R.id.iv_type, 2);
        sViewsWithIds.put(R.id.ly_amount, 3);
        sViewsWithIds.put(R.id.tv_amount, 4);
        sViewsWithIds.put(R.id.tv_amount_unit, 5);
        sViewsWithIds.put(R.id.tv_title, 6);
        sViewsWithIds.put(R.id.tv_time, 7);
        sViewsWithIds.put(R.id.tv_desc, 8);
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only bit in use; it just marks that a pass is due.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Answers true only until the first executeBindings() has cleared the flags.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout has no variables, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Clearing the flags is all a pass does, because no view is updated from data.
            this.dirtyFlags = 0L;
        }
    }

    public static CouponDetailDialogBinding inflate(View view, DataBindingComponent bindingComponent) {
        // The root must carry the tag "layout/coupon_detail_dialog_0"; otherwise a
        // RuntimeException is thrown.
        if (!"layout/coupon_detail_dialog_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CouponDetailDialogBinding(bindingComponent, view);
    }
}
