/*
 * Binds the dialog_active_wel layout and exposes its content container, banner image, get button,
 * title and description texts and close image as public fields. No variables or includes are
 * declared, so setVariable() and onFieldChange() always return false. The flag cycle only tracks
 * whether a pass is due: invalidateAll() sets bit 1, and executeBindings() clears it without
 * touching any view. inflate() checks the root's layout tag before it constructs the binding.
 */
package com.meizu.gamecenter.gameassistant.plugin.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meizu.gamecenter.gameassistant.plugin.R;

public class DialogActiveWelBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray sViewsWithIds;
    public final Button btnGet;
    public final ImageView bannerImage;
    public final ImageView closeImage;
    public final RelativeLayout contentLayout;
    public final TextView descText;
    public final TextView titleText;
    private long dirtyFlags;
    private final RelativeLayout rootLayout;

    public DialogActiveWelBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1L;
        // Seven slots: 0 is the root, and 1 to 6 are the views listed in sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 7, INCLUDES, sViewsWithIds);
        btnGet = (Button) bindings[3];
        bannerImage = (ImageView) bindings[2];
        closeImage = (ImageView) bindings[6];
        rootLayout = (RelativeLayout) bindings[0];
        // Only the root's binding tag is cleared, since every other view is reached by id.
        rootLayout.setTag(null);
        contentLayout = (RelativeLayout) bindings[1];
        descText = (TextView) bindings[5];
        titleText = (TextView) bindings[4];
        setRootTag(root);
        // Schedules the first pass, which leaves hasPendingBindings() false once it runs.
        invalidateAll();
    }

    static {
        INCLUDES = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sub_fm_content, 1);
        sViewsWithIds.put(R.id.iv_banner, 2);
        sViewsWithIds.put(R.id.btn_get, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.tv_desc, 5);
        sViewsWithIds.put(R.id.iv_close, 6);
    }

    public void invalidateAll() {
        synchronized (this) {
            // The single bit records a pending pass, with nothing data-driven behind it.
            dirtyFlags = 1L;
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
        // With no declared variables, every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Resetting the flags is the whole pass.
            this.dirtyFlags = 0L;
        }
    }

    public static DialogActiveWelBinding inflate(View view, DataBindingComponent bindingComponent) {
        // The root must carry the tag "layout/dialog_active_wel_0"; otherwise a RuntimeException
        // is thrown.
        if (!"layout/dialog_active_wel_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogActiveWelBinding(bindingComponent, view);
    }
}
