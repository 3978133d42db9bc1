/*
 * Binds the coin screen: a root layout holding a title bar, a recycler view, an empty view and an
 * included loading layout with its own LoadingViewBinding. The outer binding has no variables; its
 * job is to keep the included binding in step, so invalidation, pending checks and binding passes
 * are all forwarded to it. Bit 2 marks a full invalidate and bit 1 a change notice about the
 * included binding.
 */
package com.meizu.gamecenter.gameassistant.plugin.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.meizu.gamecenter.gameassistant.plugin.R;
import com.meizu.gamecenter.gameassistant.plugin.common.widget.EmptyView;
import com.meizu.gamecenter.gameassistant.plugin.common.widget.TitleBar;

public class FlymeCoinBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    public final EmptyView emptyView;
    public final LoadingViewBinding loadingProgress;
    public final RecyclerView recyclerView;
    private final RelativeLayout rootLayout;
    public final TitleBar titleBar;
    private long dirtyFlags = -1;

    static {
        // Sized to the 5 binding slots; the entry says the root (slot 0) includes
        // loading_progress_container, and that layout's binding goes into slot 1.
        sIncludes = new IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[]{"loading_progress_container"}, new int[]{1}, new int[]{R.layout.loading_progress_container});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 2);
        sViewsWithIds.put(R.id.recyclerView, 3);
        sViewsWithIds.put(R.id.empty_view, 4);
    }

    public FlymeCoinBinding(DataBindingComponent bindingComponent, View root) {
        // One observable local field, which onFieldChange handles as id 0 for the loading binding.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.emptyView = (EmptyView) bindings[4];
        this.loadingProgress = (LoadingViewBinding) bindings[1];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView = (RecyclerView) bindings[3];
        this.titleBar = (TitleBar) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    public static FlymeCoinBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/view_flyme_coin_0".equals(view.getTag())) {
            return new FlymeCoinBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        // The child is invalidated too; otherwise its views would not be refreshed by this full
        // rebind.
        this.loadingProgress.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, even when the outer flags
        // are clear.
        if (this.loadingProgress.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeLoadingProgress((LoadingViewBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeLoadingProgress(LoadingViewBinding LoadingProgress, int fieldId) {
        switch (fieldId) {
            // Field id 0 means the whole included binding changed; it sets bit 1 and asks for a
            // rebind.
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Runs the included binding's pass inside this one, so both are refreshed together
        // whatever the outer flags were.
        this.loadingProgress.executePendingBindings();
    }
}
