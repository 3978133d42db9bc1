/*
 * Holds view references for a panel with titleBar, topPanel, contentPanel and exceptionText, plus
 * an included loading_progress_container exposed as the nested LoadingViewBinding loadingProgress.
 * It binds no variables of its own. executeBindings only clears the flags and runs the nested
 * binding. Its dirty bits serve to report pending work and to pass invalidation on to
 * loadingProgress.
 */
package com.meizu.gamecenter.gameassistant.plugin.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meizu.gamecenter.gameassistant.plugin.R;
import com.meizu.gamecenter.gameassistant.plugin.common.widget.TitleBar;

public class ExceptionPanelBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes
            = new ViewDataBinding.IncludedLayouts(6);
    private static final SparseIntArray sViewsWithIds
            = new SparseIntArray();
    public final FrameLayout contentPanel;
    public final TextView exceptionText;
    public final LoadingViewBinding loadingProgress;
    private final RelativeLayout mboundView0;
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
        sViewsWithIds.put(R.id.contentPanel, 4);
        sViewsWithIds.put(R.id.exception_tv, 5);
    }

    public ExceptionPanelBinding(DataBindingComponent bindingComponent, View root) {
        // Reserves one observed local field, loadingProgress, which onFieldChange handles as
        // localFieldId 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.contentPanel = (FrameLayout) bindings[4];
        this.exceptionText = (TextView) bindings[5];
        this.loadingProgress = (LoadingViewBinding) bindings[1];
        // Makes loadingProgress a child of this binding, so its rebind requests run through this
        // one.
        setContainedBinding(this.loadingProgress);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleBar = (TitleBar) bindings[2];
        this.topPanel = (FrameLayout) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Field id 0 sets bit 0x1 and returns true; other field ids are not handled.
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
        // Returns true for any id without storing the value, so setting a variable here has no
        // effect on the views.
        return true;
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The flags are taken and cleared, but no view here depends on them; the only work left is
        // the nested binding's pending changes.
        executeBindingsOn(loadingProgress);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in loadingProgress alone is enough to return true.
        if (loadingProgress.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        // Invalidating the child as well makes it rebind fully on the next pass.
        loadingProgress.invalidateAll();
        requestRebind();
    }
}
