/*
 * Keeps direct references to the views of a settings list item, found once from the inflated
 * layout through the Android data binding library. The static table maps each view id to a slot in
 * the array that mapBindings fills, and slot 0 is the root. The constructor copies each slot into
 * a typed field. No binding variables are declared, so setVariable and onFieldChange refuse
 * everything, and executeBindings only clears the dirty flag that invalidateAll sets.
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
import com.meizu.gamecenter.gameassistant.plugin.common.widget.Switch;

public class SettingsItemBinding extends ViewDataBinding  {
    
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Gives slots 1 to 8, and the constructor reads the same indices. A view added to the layout
     * needs an entry here, a larger array size in mapBindings and a field.
     */
    private static final SparseIntArray idIndexMap = new SparseIntArray();

    static {
        idIndexMap.put(R.id.iv_icon, 1);
        idIndexMap.put(R.id.ll_content, 2);
        idIndexMap.put(R.id.tv_content, 3);
        idIndexMap.put(R.id.tv_summary, 4);
        idIndexMap.put(R.id.rl_right, 5);
        idIndexMap.put(R.id.iv_arrow, 6);
        idIndexMap.put(R.id.tv_tips, 7);
        idIndexMap.put(R.id.btn_switch, 8);
    }

    public final Switch switchButton;
    public final View root;
    public final ImageView ivArrow;
    public final ImageView ivIcon;
    public final LinearLayout llContent;
    private final RelativeLayout rootLayout;
    public final RelativeLayout rlRight;
    public final TextView tvContent;
    public final TextView tvSummary;
    public final TextView tvTips;
    // runtime
    private long dirtyFlags = -1;

    public SettingsItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Size 9 covers the root at slot 0 plus the eight mapped ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, includedLayouts, idIndexMap);
        this.switchButton = (Switch) bindings[8];
        this.root = (View) bindings[0];
        // Clearing the tag removes the layout marker that bind checked.
        this.root.setTag(null);
        this.ivArrow = (ImageView) bindings[6];
        this.ivIcon = (ImageView) bindings[1];
        this.llContent = (LinearLayout) bindings[2];
        // Gets the same object as root, viewed as a RelativeLayout, so the root view must be a
        // RelativeLayout or this cast fails.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rlRight = (RelativeLayout) bindings[5];
        this.tvContent = (TextView) bindings[3];
        this.tvSummary = (TextView) bindings[4];
        this.tvTips = (TextView) bindings[7];
        this.setRootTag(root);
        this.invalidateAll();
    }

    /**
     * Sets the single dirty bit under the lock, then schedules a rebind, which reaches
     * executeBindings.
     */
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No layout variables exist, so every id is reported as not handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and resets the flags under the lock. No view is updated, because there is nothing
        // to bind.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public static SettingsItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Guards against binding a view from a different layout. The view must carry the exact tag
        // that generated layouts set.
        if (!"layout/item_settings_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SettingsItemBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
