/*
 * Gives typed fields for the views of a switch row: an icon, content and summary texts, a
 * right-hand area with an arrow, a tips text, a Switch and a divider. The RelativeLayout root is
 * found by its binding tag in slot 0, and the nine other views by the ids in sViewsWithIds, in
 * slots 1 to 9. No data is bound, so callers fill and wire these views themselves. The dirty flag
 * only marks whether the first pass has run.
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

import com.meizu.gamecenter.gameassistant.plugin.common.widget.Switch;

public class SwitchItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each id maps to the array slot that the constructor casts, from 1 for divider through 9 for
     * btn_switch.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final Switch btnSwitch;
    public final View divider;
    public final ImageView ivArrow;
    public final ImageView ivIcon;
    public final LinearLayout llContent;
    public final RelativeLayout rlRight;
    public final TextView tvContent;
    public final TextView tvSummary;
    public final TextView tvTips;
    private final RelativeLayout rootLayout;
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(com.meizu.gamecenter.gameassistant.plugin.R.id.divider, 1);
        sViewsWithIds.put(com.meizu.gamecenter.gameassistant.plugin.R.id.iv_icon, 2);
        sViewsWithIds.put(com.meizu.gamecenter.gameassistant.plugin.R.id.ll_content, 3);
        sViewsWithIds.put(com.meizu.gamecenter.gameassistant.plugin.R.id.tv_content, 4);
        sViewsWithIds.put(com.meizu.gamecenter.gameassistant.plugin.R.id.tv_summary, 5);
        sViewsWithIds.put(com.meizu.gamecenter.gameassistant.plugin.R.id.rl_right, 6);
        sViewsWithIds.put(com.meizu.gamecenter.gameassistant.plugin.R.id.iv_arrow, 7);
        sViewsWithIds.put(com.meizu.gamecenter.gameassistant.plugin.R.id.tv_tips, 8);
        sViewsWithIds.put(com.meizu.gamecenter.gameassistant.plugin.R.id.btn_switch, 9);
    }

    public SwitchItemBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // Asks for 10 slots, one more than the highest id slot, which is 9.
        Object[] os = mapBindings(bindingComponent, view, 10, sIncludes, sViewsWithIds);
        // btn_switch is cast to the plugin's own Switch class rather than android.widget.Switch,
        // so the layout must declare that class for this id.
        btnSwitch = (Switch) os[9];
        divider = (View) os[1];
        ivArrow = (ImageView) os[7];
        ivIcon = (ImageView) os[2];
        llContent = (LinearLayout) os[3];
        rootLayout = (RelativeLayout) os[0];
        // Only the root had a binding tag to clear. The id-mapped views are left as they are.
        rootLayout.setTag(null);
        rlRight = (RelativeLayout) os[6];
        tvContent = (TextView) os[4];
        tvSummary = (TextView) os[5];
        tvTips = (TextView) os[8];
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int i, Object o) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so no field change ever requests a rebind.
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
