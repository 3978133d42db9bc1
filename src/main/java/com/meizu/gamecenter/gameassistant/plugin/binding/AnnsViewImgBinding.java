/*
 * Gives typed access to the four views of an image announcement layout: a rounded image, a button
 * row and two image buttons. It binds no variables, so setVariable rejects every id and
 * executeBindings only clears the dirty flag; callers load the image and attach listeners through
 * the public fields.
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

public class AnnsViewImgBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final RoundCornerIV announcementImage;
    public final ImageView closeButton;
    public final ImageView gotoButton;
    public final LinearLayout buttonRow;
    private final RelativeLayout rootLayout;

    private long dirtyFlags;
    static {
        // Four ids fill slots 1 to 4 and slot 0 is the root, matching the count of 5 passed to
        // mapBindings.
        sViewsWithIds.put(R.id.announcement_image, 1);
        sViewsWithIds.put(R.id.ll_btn, 2);
        sViewsWithIds.put(R.id.btn_close, 3);
        sViewsWithIds.put(R.id.btn_goto, 4);
    }
    public AnnsViewImgBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        this.dirtyFlags = -1;
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds);

        announcementImage = (RoundCornerIV) bindings[1];
        closeButton = (ImageView) bindings[3];
        gotoButton = (ImageView) bindings[4];
        buttonRow = (LinearLayout) bindings[2];
        rootLayout = (RelativeLayout) bindings[0];
        // Only the root has its tag cleared; the other four views are located by resource id.
        rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // A single bit suffices because no input is bound; it only keeps hasPendingBindings
            // true until the next pass runs.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0)
                return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // There are no variables, so every id returns false and no state changes.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the only effect of a pass, which ends the pending state
            // reported by hasPendingBindings.
            long l = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
    }

    public static AnnsViewImgBinding bind(View view, DataBindingComponent mbd) {
        // Throws for any view not tagged as this layout's root, so the casts in the constructor
        // only run on the expected hierarchy.
        if (!"layout/anns_view_img_0".equals(view.getTag()))
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        return new AnnsViewImgBinding(mbd, view);
    }

}
