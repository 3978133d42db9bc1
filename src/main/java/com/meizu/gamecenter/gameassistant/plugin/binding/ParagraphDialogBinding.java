/*
 * Holds typed references to a paragraph dialog's scroll view, title, paragraph view, goto row and
 * close and goto buttons, with no bound values. All six child views are located through
 * sViewsWithIds by resource id and keep their tags, and only the root's tag is cleared.
 * executeBindings only clears the dirty flags, so callers set titles, paragraphs and button
 * handlers on the public fields.
 */
package com.meizu.gamecenter.gameassistant.plugin.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.meizu.gamecenter.gameassistant.plugin.R;
import com.meizu.gamecenter.gameassistant.plugin.common.widget.MultiParagraphView;

public class ParagraphDialogBinding extends ViewDataBinding  {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final LinearLayout rootLayout;
    public final TextView titleText;
    public final Button closeButton;
    public final Button gotoButton;
    public final ScrollView dialogScrollView;
    public final MultiParagraphView paragraphView;
    public final LinearLayout gotoLayout;
    private long dirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dialog_scrollview, 1);
        sViewsWithIds.put(R.id.announcement_title, 2);
        sViewsWithIds.put(R.id.paragraph_view, 3);
        sViewsWithIds.put(R.id.view_goto, 4);
        sViewsWithIds.put(R.id.btn_close, 5);
        sViewsWithIds.put(R.id.btn_goto, 6);
    }

    public ParagraphDialogBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Seven slots: index 0 is the root, and indices 1 to 6 follow the sViewsWithIds table
        // above.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.closeButton = (Button) bindings[5];
        this.gotoButton = (Button) bindings[6];
        this.dialogScrollView = (ScrollView) bindings[1];
        this.paragraphView = (MultiParagraphView) bindings[3];
        this.gotoLayout = (LinearLayout) bindings[4];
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
        // With nothing bound, clearing the flags is the pass's only effect, and it lets
        // hasPendingBindings return false afterwards.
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
            // Any nonzero value marks the binding as pending; bit 1 is the only bit used.
            dirtyFlags = 0x1;
        }
        requestRebind();
    }
}
