/*
 * Binds an alert dialog layout's root and three text views to one shared click listener. The
 * constructor locates five views, then invalidateAll marks the whole binding dirty and schedules a
 * pass. setClickListener stores the listener, sets bit 1 and schedules another pass.
 * executeBindings takes and clears the dirty bits under the object lock and, when either bit is
 * set, attaches the same listener to all four views, so a handler must tell them apart by the
 * clicked view.
 */
package com.meizu.gamecenter.gameassistant.plugin.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meizu.gamecenter.gameassistant.plugin.R;

public class AlertDialogBinding extends ViewDataBinding  {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final TextView titleText;
    public final LinearLayout contentPanel;
    public final RelativeLayout rootLayout;
    public final TextView messageText;
    public final TextView negativeText;
    private View.OnClickListener clickListener;
    // Dirty bits: 1 = clickListener, 2 = all
    private long dirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.contentPanel, 4);
    }

    public AlertDialogBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // mapBindings fills a five-slot array by index. contentPanel at index 4 is found through
        // its resource id and keeps its tag, while the other views are found by layout tag and
        // have those tags cleared below.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.titleText = (TextView) bindings[3];
        this.titleText.setTag(null);
        this.contentPanel = (LinearLayout) bindings[4];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.messageText = (TextView) bindings[1];
        this.messageText.setTag(null);
        this.negativeText = (TextView) bindings[2];
        this.negativeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setClickListener(View.OnClickListener object) {
        this.clickListener = object;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // Id 8 is the same one that setVariable routes to this setter.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 8:
                setClickListener((View.OnClickListener) variable);
                return true;
            default:
                return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Swapping the flags under the lock means a setter running at the same time is either seen
        // in this pass or leaves its bit for the next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        View.OnClickListener clickListener = this.clickListener;
        // 0x3 covers bit 1 (listener changed) and bit 2 (full invalidate). For example, right
        // after construction the flags are 2, so a null listener is attached until
        // setClickListener runs.
        if ((dirtyFlags & 0x3L) != 0) {
            this.titleText.setOnClickListener(clickListener);
            this.rootLayout.setOnClickListener(clickListener);
            this.messageText.setOnClickListener(clickListener);
            this.negativeText.setOnClickListener(clickListener);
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
            dirtyFlags = 0x2;
        }
        requestRebind();
    }
}
