/*
 * Data-binding holder for the account detail empty view layout. It maps the root RelativeLayout,
 * the empty-state image and the tips text into fields. The layout has no variables, so setVariable
 * always returns false and field changes are ignored. executeBindings only clears the dirty flags.
 * bind checks the view's tag before building an instance.
 */
package com.meizu.gamecenter.gameassistant.plugin.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meizu.gamecenter.gameassistant.plugin.R;

public class AccountDetailEmptyViewBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the array from mapBindings: iv_empty to 1 and tv_empty_tips to 2;
     * slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final ImageView ivEmpty;

    public final TextView tvEmptyTips;

    /**
     * Starts with every bit set, so hasPendingBindings() reports pending work until the
     * constructor's invalidateAll sets it to 0x1.
     */
    private long dirtyFlags = -1L;

    private final RelativeLayout rootLayout;

    static {
        sViewsWithIds.put(R.id.iv_empty, 1);
        sViewsWithIds.put(R.id.tv_empty_tips, 2);
    }

    public AccountDetailEmptyViewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 3 is the slot count: the root plus the two id-mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.ivEmpty = (ImageView) bindings[1];
        this.rootLayout = (RelativeLayout) bindings[0];
        // The layout tag that bind checks is cleared on rootLayout once mapping is done.
        this.rootLayout.setTag(null);
        this.tvEmptyTips = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
                // 0x1 is the only dirty bit this layout uses; requestRebind then schedules
                // executeBindings.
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
            // Swaps the flags out under the lock so an invalidateAll racing with this is not lost;
            // with no variables there is nothing to apply afterwards.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public static AccountDetailEmptyViewBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws RuntimeException for a view not tagged with this layout's marker, for example one
        // inflated from another layout.
        if (!"layout/account_detail_empty_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AccountDetailEmptyViewBinding(bindingComponent, view);
    }

}
