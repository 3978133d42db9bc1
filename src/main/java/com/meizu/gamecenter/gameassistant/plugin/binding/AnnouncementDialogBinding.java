/*
 * Holds typed references to an announcement dialog's image, close and goto buttons and their
 * container, with no bound values. All four child views are located through sViewsWithIds by
 * resource id, and only the root's tag is cleared. executeBindings clears the dirty flags and
 * changes no view, so callers set listeners and images on the public fields themselves.
 */
package com.meizu.gamecenter.gameassistant.plugin.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.meizu.gamecenter.gameassistant.plugin.R;
import com.meizu.gamecenter.gameassistant.plugin.common.widget.RoundCornerIV;

public class AnnouncementDialogBinding extends ViewDataBinding  {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final RoundCornerIV announcementImage;
    public final ImageView closeButton;
    public final ImageView gotoButton;
    public final LinearLayout buttonLayout;
    private final RelativeLayout rootLayout;
    /**
     * Starts with all bits set; invalidateAll in the constructor narrows it to 1, and the first
     * executeBindings sets it to 0, after which hasPendingBindings reports false.
     */
    private long dirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.announcement_image, 1);
        sViewsWithIds.put(R.id.ll_btn, 2);
        sViewsWithIds.put(R.id.btn_close, 3);
        sViewsWithIds.put(R.id.btn_goto, 4);
    }

    public AnnouncementDialogBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five slots: index 0 is the root and indices 1 to 4 follow the sViewsWithIds table above,
        // so those views keep their tags.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.announcementImage = (RoundCornerIV) bindings[1];
        this.closeButton = (ImageView) bindings[3];
        this.gotoButton = (ImageView) bindings[4];
        this.buttonLayout = (LinearLayout) bindings[2];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id and stores nothing.
        switch (variableId) {
            default:
                return true;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Only the flag reset matters here: with nothing bound, it is what lets hasPendingBindings
        // report false after a pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1;
        }
        requestRebind();
    }
}
