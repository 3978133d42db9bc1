/*
 * Binds the phone login screen: one View.OnClickListener given through setClickListener is
 * attached to sendButton and countDownEdit. setClickListener stores the listener, marks bit 0x1
 * and requests a rebind. executeBindings attaches the listener when that bit or the full-rebind
 * bit is set. phoneEdit, vcodeEdit, tipNotice and titleBar are found by id and bound to nothing;
 * they are only exposed for callers.
 */
package com.meizu.gamecenter.gameassistant.plugin.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.meizu.gamecenter.gameassistant.plugin.R;
import com.meizu.gamecenter.gameassistant.plugin.common.widget.CountDownEditText;
import com.meizu.gamecenter.gameassistant.plugin.common.widget.TipNoticeTextView;
import com.meizu.gamecenter.gameassistant.plugin.common.widget.TitleBar;

public class PhoneLoginBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes
            = null;
    private static final SparseIntArray sViewsWithIds
            = new SparseIntArray();
    public final Button sendButton;
    private final LinearLayout mboundView0;
    public final EditText phoneEdit;
    public final CountDownEditText countDownEdit;
    public final TipNoticeTextView tipNotice;
    public final TitleBar titleBar;
    public final EditText vcodeEdit;
    private View.OnClickListener mClickListener;
    // 0x1 clickListener, 0x2 full rebind
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.title_bar, 3);
        sViewsWithIds.put(R.id.phoneEdit, 4);
        sViewsWithIds.put(R.id.vcodeEdit, 5);
        sViewsWithIds.put(R.id.tip_notice, 6);
    }

    public PhoneLoginBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Seven slots: the root at 0, the tagged countDownEdit at 1 and sendButton at 2, and the
        // id-only views at 3 to 6.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.sendButton = (Button) bindings[2];
        this.sendButton.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Found by id, so it has no binding tag to clear.
        this.phoneEdit = (EditText) bindings[4];
        this.countDownEdit = (CountDownEditText) bindings[1];
        this.countDownEdit.setTag(null);
        this.tipNotice = (TipNoticeTextView) bindings[6];
        this.titleBar = (TitleBar) bindings[3];
        this.vcodeEdit = (EditText) bindings[5];
        setRootTag(root);
        // Replaces the initial -1 with bit 0x2, so the first pass runs even before a listener is
        // set; in that case the views get null.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 8 is the only variable; any other id returns false and changes nothing.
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

        // Mask 0x3 is the listener bit plus the full-rebind bit. Example: after invalidateAll the
        // flags are 0x2, so the listener kept in mClickListener is attached again.
        if ((dirtyFlags & 0x3L) != 0) {
            this.sendButton.setOnClickListener(clickListener);
            this.countDownEdit.setOnClickListener(clickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True only between a setter or invalidateAll and the next executeBindings, which
            // resets the flags to 0.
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
