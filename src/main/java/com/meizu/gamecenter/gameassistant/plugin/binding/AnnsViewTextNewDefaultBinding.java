/*
 * Gives typed access to the views of a text announcement dialog: a scroll view, a title, a
 * multi-paragraph view, a goto row and close and goto buttons. No variables are bound, so the
 * whole binding cycle reduces to setting and clearing one dirty bit, and callers fill the views
 * and attach listeners through the public fields.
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

public class AnnsViewTextNewDefaultBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final TextView announcementTitle;
    public final Button closeButton;
    public final Button gotoButton;
    public final ScrollView dialogScrollView;
    public final LinearLayout gotoRow;
    public final LinearLayout rootLayout;

    public final MultiParagraphView paragraphView;
    private long dirtyFlags;
    static {
        // Six ids fill slots 1 to 6; with the root in slot 0 that gives the count of 7 used by
        // mapBindings.
        sViewsWithIds.put(R.id.dialog_scrollview, 1);
        sViewsWithIds.put(R.id.announcement_title, 2);
        sViewsWithIds.put(R.id.paragraph_view, 3);
        sViewsWithIds.put(R.id.view_goto, 4);
        sViewsWithIds.put(R.id.btn_close, 5);
        sViewsWithIds.put(R.id.btn_goto, 6);
    }
    public AnnsViewTextNewDefaultBinding(DataBindingComponent mbd, View view) {
        super(mbd, view, 0);
        this.dirtyFlags = -1;

        Object[] bindings = ViewDataBinding.mapBindings(mbd, view, 7, sIncludes, sViewsWithIds);
        rootLayout = (LinearLayout) bindings[0];
        // The root is the only view whose tag is cleared, since it is the one slot without a
        // resource id entry.
        rootLayout.setTag(null);
        announcementTitle = (TextView) bindings[2];
        closeButton = (Button) bindings[5];
        gotoButton = (Button) bindings[6];
        dialogScrollView = (ScrollView) bindings[1];
        paragraphView = (MultiParagraphView) bindings[3];
        gotoRow = (LinearLayout) bindings[4];
        setRootTag(view);
        invalidateAll();
    }
    public void invalidateAll() {
        synchronized (this) {
            // One bit is enough because nothing is bound; it just marks the binding as pending
            // until executeBindings runs.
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
        // No variables exist, so every id is refused and nothing is stored.
        return false;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The snapshot is not needed for any view update; resetting the flags to zero is the
            // whole pass.
            long l = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
    }
    public static AnnsViewTextNewDefaultBinding bind(View view, DataBindingComponent mbd) {
        // A view without the expected root tag, or with none, throws before any field is assigned.
        if (!"layout/anns_view_text_new_default_0".equals(view.getTag()))
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        return new AnnsViewTextNewDefaultBinding(mbd, view);
    }
}
