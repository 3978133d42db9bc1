/*
 * Holds view references for a list screen: a RecyclerView with topPanel and bottomPanel, an
 * EmptyView, an AlertMsgView, a titleBar, and an included loading_progress_container exposed as
 * the nested LoadingViewBinding loadingProgress. No variables are bound here. loadingProgress is
 * observed as local field 0, and executeBindings, hasPendingBindings and invalidateAll each pass
 * through to it.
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
import com.meizu.gamecenter.gameassistant.plugin.ui.AlertMsgView;

public class RecyclerListBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes
            = new ViewDataBinding.IncludedLayouts(8);
    private static final SparseIntArray sViewsWithIds
            = new SparseIntArray();
    public final AlertMsgView alertMsgView;
    public final FrameLayout bottomPanel;
    public final EmptyView emptyView;
    public final LoadingViewBinding loadingProgress;
    private final RelativeLayout mboundView0;
    public final RecyclerView recyclerView;
    public final TitleBar titleBar;
    public final FrameLayout topPanel;
    // 0x1 loadingProgress changed, 0x2 full rebind
    private long mDirtyFlags = -1;

    static {
        // The root at index 0 holds the include. Its binding goes to slot 1 and is inflated from
        // R.layout.loading_progress_container.
        sIncludes.setIncludes(0, new String[] {"loading_progress_container"},
                new int[] {1}, new int[] {R.layout.loading_progress_container});
        sViewsWithIds.put(R.id.title_bar, 2);
        sViewsWithIds.put(R.id.topPanel, 3);
        sViewsWithIds.put(R.id.bottomPanel, 4);
        sViewsWithIds.put(R.id.recyclerView, 5);
        sViewsWithIds.put(R.id.empty_view, 6);
        sViewsWithIds.put(R.id.alert_msg_view, 7);
    }

    public RecyclerListBinding(DataBindingComponent bindingComponent, View root) {
        // Reserves one observed local field, loadingProgress, which onFieldChange handles as
        // localFieldId 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.alertMsgView = (AlertMsgView) bindings[7];
        this.bottomPanel = (FrameLayout) bindings[4];
        this.emptyView = (EmptyView) bindings[6];
        this.loadingProgress = (LoadingViewBinding) bindings[1];
        // Registers loadingProgress as a child, so its rebind requests run through this binding.
        setContainedBinding(this.loadingProgress);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView = (RecyclerView) bindings[5];
        this.titleBar = (TitleBar) bindings[2];
        this.topPanel = (FrameLayout) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Only field id 0 sets bit 0x1 and counts as handled; other ids return false.
     */
    private boolean onLoadingChanged(LoadingViewBinding LoadingProgress, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onLoadingChanged((LoadingViewBinding) object, fieldId);
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports every id as handled without keeping the value, so no variable reaches the views.
        return true;
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // No view here depends on the flags; the pass exists to apply the nested binding's pending
        // changes.
        executeBindingsOn(loadingProgress);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked after this binding's own flags and outside the lock; a pending nested binding
        // alone makes this true.
        if (loadingProgress.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        // Passes the full rebind on to the included loading view, so it is refreshed too on the
        // next pass.
        loadingProgress.invalidateAll();
        requestRebind();
    }
}
