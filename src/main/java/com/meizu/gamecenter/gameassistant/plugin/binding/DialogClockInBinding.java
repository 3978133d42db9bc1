/*
 * Binds the dialog_clock_in layout: a ShineView, a toast container, a title, a description block
 * with tip, detail and amount texts, and a coupon background image, all reached through public
 * fields. No variables, observed fields or includes exist, so a binding pass changes no view.
 * invalidateAll() sets bit 1 and requests a rebind, and executeBindings() clears it, which makes
 * hasPendingBindings() false after the first pass. inflate() checks the root's layout tag before
 * it builds the binding.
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
import com.meizu.gamecenter.gameassistant.plugin.common.widget.anim.ShineView;

public class DialogClockInBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray sViewsWithIds;
    public final ImageView bgCouponImage;
    public final RelativeLayout clockInToastLayout;
    public final LinearLayout descLayout;
    public final ShineView shineView;
    public final RelativeLayout rootLayout;
    public final TextView descTextView;
    public final TextView getDescText;
    public final TextView getTipsText;
    public final TextView titleText;
    public final TextView yuanText;
    private long dirtyFlags;

    public DialogClockInBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1L;
        // Ten slots: 0 is the root and 1 to 9 follow the put order, so the field order differs;
        // for example, descTextView comes from slot 8 and yuanText from slot 9.
        Object[] bindings = mapBindings(bindingComponent, root, 10, INCLUDES, sViewsWithIds);
        bgCouponImage = (ImageView) bindings[7];
        clockInToastLayout = (RelativeLayout) bindings[2];
        descLayout = (LinearLayout) bindings[4];
        shineView = (ShineView) bindings[1];
        rootLayout = (RelativeLayout) bindings[0];
        // The root's binding tag is the only one cleared; the other views are found by id.
        rootLayout.setTag(null);
        descTextView = (TextView) bindings[8];
        getDescText = (TextView) bindings[6];
        getTipsText = (TextView) bindings[5];
        titleText = (TextView) bindings[3];
        yuanText = (TextView) bindings[9];
        setRootTag(root);
        // Runs after every assignment and makes the first pass due.
        invalidateAll();
    }

    static {
        INCLUDES = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.po_image1, 1);
        sViewsWithIds.put(R.id.ll_clockin_toast, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.ll_desc, 4);
        sViewsWithIds.put(R.id.tv_get_tips, 5);
        sViewsWithIds.put(R.id.tv_get_desc, 6);
        sViewsWithIds.put(R.id.bg_coupon, 7);
        sViewsWithIds.put(R.id.tv_desc, 8);
        sViewsWithIds.put(R.id.tv_yuan, 9);
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 alone marks a pass as due.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Becomes false once executeBindings() has reset the flags.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // There are no variables to set, so every id returns false.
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
            // The flags are reset and nothing else happens.
            this.dirtyFlags = 0L;
        }
    }

    public static DialogClockInBinding inflate(View view, DataBindingComponent bindingComponent) {
        // The root must carry the tag "layout/dialog_clock_in_0"; otherwise a RuntimeException
        // naming the actual tag is thrown.
        if (!"layout/dialog_clock_in_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogClockInBinding(bindingComponent, view);
    }
}
