/*
 * Holds the views of a list screen, including a title bar, top and bottom panels, a RecyclerView,
 * an empty view and an included loading-progress layout with its own binding. The parent watches
 * the included binding as its single observed field. Invalidation, pending-work checks and binding
 * passes are all passed on to the included binding, so both are kept in step. No variables are
 * bound at this level.
 */
package com.meizu.gamecenter.gameassistant.plugin.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.meizu.gamecenter.gameassistant.plugin.R;
import com.meizu.gamecenter.gameassistant.plugin.common.widget.EmptyView;
import com.meizu.gamecenter.gameassistant.plugin.common.widget.TitleBar;

public class BaseListViewBinding extends ViewDataBinding {
    /**
     * One include slot: the loading_progress_container layout placed inside the root view (index
     * 0) and stored in binding slot 1.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(7);
    /**
     * Five plain views are looked up by id into slots 2 to 6.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long dirtyFlags = -1;
    public final FrameLayout bottomPanel;
    public final EmptyView emptyView;
    public final LoadingProgressContainerBinding loadingProgress;
    public final RecyclerView recyclerView;
    private final RelativeLayout rootView;
    public final TitleBar titleBar;
    public final FrameLayout topPanel;

    static {
        sIncludes.setIncludes(0, new String[]{"loading_progress_container"}, new int[]{1}, new int[]{R.layout.loading_progress_container});
        sViewsWithIds.put(R.id.title_bar, 2);
        sViewsWithIds.put(R.id.topPanel, 3);
        sViewsWithIds.put(R.id.bottomPanel, 4);
        sViewsWithIds.put(R.id.recyclerView, 5);
        sViewsWithIds.put(R.id.empty_view, 6);
    }

    public BaseListViewBinding(DataBindingComponent bindingComponent, View root) {
        // The count of 1 reserves one observed local field, which is the included binding handled
        // in onFieldChange() as id 0.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.bottomPanel = (FrameLayout) bindings[4];
        this.emptyView = (EmptyView) bindings[6];
        // Slot 1 holds the child binding object for the included layout, not a View.
        this.loadingProgress = (LoadingProgressContainerBinding) bindings[1];
        this.rootView = (RelativeLayout) bindings[0];
        this.rootView.setTag(null);
        this.recyclerView = (RecyclerView) bindings[5];
        this.titleBar = (TitleBar) bindings[2];
        this.topPanel = (FrameLayout) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the full rebind. Bit 1 is set only when the included binding reports a
            // change.
            this.dirtyFlags = 2;
        }
        // Invalidating the child as well ensures that the next pass rebinds the included layout
        // too.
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
        // Pending changes in the included progress layout count as well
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
        // Local field 0 is the included progress binding. Any other id reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeLoadingProgress((LoadingProgressContainerBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeLoadingProgress(LoadingProgressContainerBinding LoadingProgress, int fieldId) {
        switch (fieldId) {
            // A change with field id 0 sets bit 1 and returns true, which asks the binding system
            // for a new pass.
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
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // The bits are only cleared; the parent has no views of its own to update.
            this.dirtyFlags = 0;
        }
        // The included layout's pending work runs in the same pass, so the parent never finishes
        // binding while the child is still stale.
        this.loadingProgress.executePendingBindings();
    }

    public static BaseListViewBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout's tag string is accepted. Any other or missing tag
        // throws a RuntimeException.
        if ("layout/base_list_view_0".equals(view.getTag())) {
            return new BaseListViewBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
