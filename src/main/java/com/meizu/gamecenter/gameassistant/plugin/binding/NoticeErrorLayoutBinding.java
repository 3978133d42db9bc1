/*
 * Data-binding holder for the notice error layout, whose root view is itself the TextView exposed
 * as noticeText. With no variables, setVariable always returns false, field changes are ignored
 * and executeBindings only clears the dirty flags. bind accepts only a view carrying this layout's
 * tag.
 */
package com.meizu.gamecenter.gameassistant.plugin.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

public class NoticeErrorLayoutBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No id map is needed because the only view bound is the root, which lands in slot 0.
     */
    private static final SparseIntArray sViewsWithIds = null;

    public final TextView noticeText;

    /**
     * Starts with every bit set, so hasPendingBindings() reports pending work until the
     * constructor's invalidateAll sets it to 0x1.
     */
    private long dirtyFlags = -1L;

    public NoticeErrorLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        // The root itself is cast to TextView, so a layout whose root is another widget fails
        // here.
        this.noticeText = (TextView) bindings[0];
        // Clears the layout tag from the root once it is mapped.
        this.noticeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
                // Sets the single dirty bit and requests a rebind.
                dirtyFlags = 0x1L;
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes and clears the flags under the lock; there is nothing to bind.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public static NoticeErrorLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws RuntimeException unless the tag matches, for example for a view from another
        // layout.
        if (!"layout/notice_error_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NoticeErrorLayoutBinding(bindingComponent, view);
    }

}
