/*
 * Binds the real-name form: one View.OnClickListener given through setClickListener is attached to
 * submitButton only. The setter stores the listener, marks bit 0x1 and requests a rebind.
 * executeBindings attaches the listener when that bit or the full-rebind bit is set. nameEdit,
 * idNumEdit, errorView and titleBar are found by id and exposed for callers to read and drive
 * directly.
 */
package com.meizu.gamecenter.gameassistant.plugin.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meizu.gamecenter.gameassistant.plugin.R;
import com.meizu.gamecenter.gameassistant.plugin.common.widget.TitleBar;

public class RealNameBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes
            = null;
    private static final SparseIntArray sViewsWithIds
            = new SparseIntArray();
    public final Button submitButton;

    static {
        // This block must stay below the sViewsWithIds declaration: static initializers run in
        // textual order, and the map has to exist before put is called.
        sViewsWithIds.put(R.id.title_bar, 3);
        sViewsWithIds.put(R.id.name, 4);
        sViewsWithIds.put(R.id.id_num, 5);
        sViewsWithIds.put(R.id.v_error, 6);
    }

    public final EditText idNumEdit;
    private final LinearLayout mboundView0;
    private final LinearLayout mboundView1;
    public final EditText nameEdit;
    public final TitleBar titleBar;
    private View.OnClickListener mClickListener;
    // 0x1 clickListener, 0x2 full rebind
    private long mDirtyFlags = -1;
    public final TextView errorView;

    public RealNameBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Seven slots: the root at 0, the tagged mboundView1 at 1 and submitButton at 2, and the
        // id-only views at 3 to 6.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.submitButton = (Button) bindings[2];
        this.submitButton.setTag(null);
        // Found by id, so it has no binding tag to clear, unlike submitButton and the two
        // LinearLayouts.
        this.idNumEdit = (EditText) bindings[5];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.nameEdit = (EditText) bindings[4];
        this.titleBar = (TitleBar) bindings[3];
        this.errorView = (TextView) bindings[6];
        setRootTag(root);
        // Sets only the full-rebind bit, so the first pass attaches the current listener, or null
        // if none has been set.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 8 is handled; other ids return false.
        switch(variableId) {
            case 8 :
                setClickListener((View.OnClickListener) variable);
                break;
            default:
                return false;
        }
        return true;
    }
    
    public void setClickListener(View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener clickListener = mClickListener;

        // Mask 0x3 combines the listener bit and the full-rebind bit; either one reattaches
        // mClickListener.
        if ((dirtyFlags & 0x3L) != 0) {
            this.submitButton.setOnClickListener(clickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
