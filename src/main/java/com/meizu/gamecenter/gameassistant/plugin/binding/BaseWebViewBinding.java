/*
 * Binds the base_web_view layout. The constructor takes the root layout, an included
 * loading-progress binding and three views found by id out of the inflated tree, then schedules a
 * first pass. Refresh requests go through dirtyFlags, which invalidateAll() and changes in the
 * included binding set under the object lock, and which executeBindings() reads and clears. The
 * layout declares no variables, so a binding pass only forwards the work to the included
 * loadingProgress binding. Callers get an instance from inflate(), which first checks the root's
 * layout tag.
 */
package com.meizu.gamecenter.gameassistant.plugin.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.meizu.gamecenter.gameassistant.plugin.R;
import com.meizu.gamecenter.gameassistant.plugin.common.widget.TitleBar;

public class BaseWebViewBinding extends ViewDataBinding {
    /**
     * Describes one include whose parent is slot 0, the root; the included layout's binding is
     * stored at slot 1 of the mapped array.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray sViewsWithIds;
    public final LoadingProgressContainerBinding loadingProgress;
    private long dirtyFlags;
    private final RelativeLayout rootLayout;
    public final TitleBar titleBar;
    public final FrameLayout topPanel;
    public final WebView webView;

    public BaseWebViewBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observed local field, id 0, which onFieldChange() routes to the
        // included loadingProgress binding.
        super(bindingComponent, root, 1);
        this.dirtyFlags = -1L;
        // Fills a five-slot array: slot 0 is the root, slot 1 the include's binding, and slots 2
        // to 4 the views listed in sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 5, INCLUDES, sViewsWithIds);
        loadingProgress = (LoadingProgressContainerBinding) bindings[1];
        rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag(null);
        titleBar = (TitleBar) bindings[2];
        topPanel = (FrameLayout) bindings[3];
        webView = (WebView) bindings[4];
        setRootTag(root);
        // Must run after every field is assigned, because invalidateAll() dereferences
        // loadingProgress.
        invalidateAll();
    }

    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(5);
        INCLUDES.setIncludes(0, new String[]{"loading_progress_container"}, new int[]{1}, new int[]{R.layout.loading_progress_container});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 2);
        sViewsWithIds.put(R.id.topPanel, 3);
        sViewsWithIds.put(R.id.webView, 4);
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 marks a full refresh; bit 1 is set only by onChangeLoadingProgress().
            dirtyFlags = 2L;
        }
        // Passes the refresh down so the included layout rebinds in the same pass as this one.
        loadingProgress.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts too, so a parent with no dirty bits of its own still
        // reports true.
        if (loadingProgress.hasPendingBindings()) {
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
        case 0 :
            return onChangeLoadingProgress((LoadingProgressContainerBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeLoadingProgress(LoadingProgressContainerBinding LoadingProgress, int fieldId) {
        switch (fieldId) {
        case 0 :
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            // The flags are copied and cleared in one locked step, so a change raised while views
            // are updating sets fresh bits for the next pass instead of being wiped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // The include's own pending work runs inside this pass, whatever bits were set.
        loadingProgress.executePendingBindings();
    }

    public static BaseWebViewBinding inflate(View view, DataBindingComponent bindingComponent) {
        // The root must carry the tag "layout/base_web_view_0"; any other tag, null included,
        // throws before a binding is built.
        if (!"layout/base_web_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BaseWebViewBinding(bindingComponent, view);
    }
}
