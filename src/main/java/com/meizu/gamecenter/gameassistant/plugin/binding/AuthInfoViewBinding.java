/*
 * Gives typed access to a title bar and two label and text pairs, and binds no variables, so
 * callers fill the views directly through the public fields. The dirty bit that invalidateAll()
 * sets only tells the binding system that one pass is due. That pass clears it and touches no
 * view.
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

public class AuthInfoViewBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Five views are found by id into slots 1 to 5. Slot 0, the root, is the only view mapped
     * through its binding tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long dirtyFlags = -1;
    public final TextView idNumLabel;
    public final TextView idNumText;
    private final LinearLayout rootLayout;
    public final TextView realNameLabel;
    public final TextView realNameText;
    public final TitleBar titleBar;

    static {
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.real_name_text, 2);
        sViewsWithIds.put(R.id.real_name, 3);
        sViewsWithIds.put(R.id.id_num_text, 4);
        sViewsWithIds.put(R.id.id_num, 5);
    }

    public AuthInfoViewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Six slots: 0 is the root layout and 1 to 5 the views registered above.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.idNumText = (TextView) bindings[5];
        this.idNumLabel = (TextView) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
        // Only the root's tag is cleared; the views found by id keep theirs.
        this.rootLayout.setTag(null);
        this.realNameText = (TextView) bindings[3];
        this.realNameLabel = (TextView) bindings[2];
        this.titleBar = (TitleBar) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag. Nothing in executeBindings() depends on it.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                // Nonzero only between invalidateAll() and the next binding pass, since nothing
                // else sets a bit.
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered; the constructor passes 0 to super.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the pending flags so that hasPendingBindings() reports no work left.
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public static AuthInfoViewBinding bind(View view, DataBindingComponent bindingComponent) {
        // Construction proceeds only when the root carries this layout's tag string. Otherwise a
        // RuntimeException names the tag that was found.
        if ("layout/auth_info_view_0".equals(view.getTag())) {
            return new AuthInfoViewBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
