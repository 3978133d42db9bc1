/*
 * Binds the email login screen: one View.OnClickListener given through setClickListener is
 * attached to sendButton, codeEdit and emailHint. The setter stores the listener, marks bit 0x1
 * and requests a rebind. executeBindings attaches the listener when that bit or the full-rebind
 * bit is set. titleBar, vcodeEdit, tipNotice and emailSendTip are found by id and bound to
 * nothing; they are only exposed as view references for callers.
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
import com.meizu.gamecenter.gameassistant.plugin.common.widget.CountDownEditText;
import com.meizu.gamecenter.gameassistant.plugin.common.widget.TipNoticeTextView;
import com.meizu.gamecenter.gameassistant.plugin.common.widget.TitleBar;

public class EmailLoginBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes
            = null;
    private static final SparseIntArray sViewsWithIds
            = new SparseIntArray();
    public final Button sendButton;
    public final TextView emailSendTip;
    public final CountDownEditText codeEdit;
    private final LinearLayout mboundView0;
    public final TextView emailHint;
    public final TipNoticeTextView tipNotice;
    public final TitleBar titleBar;
    public final EditText vcodeEdit;
    private View.OnClickListener mClickListener;
    // 0x1 clickListener, 0x2 full rebind
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.title_bar, 4);
        sViewsWithIds.put(R.id.vcodeEdit, 5);
        sViewsWithIds.put(R.id.tip_notice, 6);
        sViewsWithIds.put(R.id.email_send_tip, 7);
    }

    public EmailLoginBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Eight slots: 0 to 3 hold the tagged root, codeEdit, emailHint and sendButton, and 4 to 7
        // come from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.sendButton = (Button) bindings[3];
        this.sendButton.setTag(null);
        // Views found by id carry no binding tag, so unlike the tagged views they get no
        // setTag(null).
        this.emailSendTip = (TextView) bindings[7];
        this.codeEdit = (CountDownEditText) bindings[1];
        this.codeEdit.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.emailHint = (TextView) bindings[2];
        this.emailHint.setTag(null);
        this.tipNotice = (TipNoticeTextView) bindings[6];
        this.titleBar = (TitleBar) bindings[4];
        this.vcodeEdit = (EditText) bindings[5];
        setRootTag(root);
        // Narrows the initial -1 to the full-rebind bit, so the first pass attaches the listener
        // even if setClickListener is never called. In that case all three views get null.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 8 is accepted; any other id returns false and changes nothing.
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

        // Mask 0x3 is the listener bit plus the full-rebind bit. The same listener goes to all
        // three views, so a listener that reacts differently per view must check which view it
        // received.
        if ((dirtyFlags & 0x3L) != 0) {
            this.sendButton.setOnClickListener(clickListener);
            this.codeEdit.setOnClickListener(clickListener);
            this.emailHint.setOnClickListener(clickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // executeBindings resets the flags to 0, so this is true only between a setter or
            // invalidateAll and the next pass.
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
