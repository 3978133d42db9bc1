/*
 * Binds the email verification screen and includes a notice_error_layout, exposed as the nested
 * TextBinding noticeError. A click listener given through setClickListener is attached to
 * sendButton, codeEdit and emailHint. The nested binding is observed as local field 0, and its
 * whole-object change sets bit 0x1 here. Every executeBindings pass also runs the nested binding's
 * pending work, and both invalidateAll and hasPendingBindings extend to it.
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

public class EmailVerifyBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes
            = new ViewDataBinding.IncludedLayouts(9);
    private static final SparseIntArray sViewsWithIds
            = new SparseIntArray();
    public final Button sendButton;
    public final TextView emailSendTip;
    public final CountDownEditText codeEdit;
    private final LinearLayout mboundView0;
    public final TextView emailHint;
    public final TextBinding noticeError;
    public final TipNoticeTextView tipNotice;
    public final TitleBar titleBar;
    public final EditText vcodeEdit;
    private View.OnClickListener mClickListener;
    // 0x1 noticeError changed, 0x2 clickListener, 0x4 full rebind
    private long mDirtyFlags = -1;

    static {
        // Index 0 is the view that holds the include. The included binding goes to slot 4 and is
        // inflated from R.layout.notice_error_layout.
        sIncludes.setIncludes(0, new String[] {"notice_error_layout"},
                new int[] {4}, new int[] {R.layout.notice_error_layout});
        sViewsWithIds.put(R.id.title_bar, 5);
        sViewsWithIds.put(R.id.vcodeEdit, 6);
        sViewsWithIds.put(R.id.tip_notice, 7);
        sViewsWithIds.put(R.id.email_send_tip, 8);
    }

    public EmailVerifyBinding(DataBindingComponent bindingComponent, View root) {
        // The third argument, 1, reserves one observed local field: the nested noticeError, which
        // onFieldChange handles as localFieldId 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.sendButton = (Button) bindings[3];
        this.sendButton.setTag(null);
        this.emailSendTip = (TextView) bindings[8];
        this.codeEdit = (CountDownEditText) bindings[1];
        this.codeEdit.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.emailHint = (TextView) bindings[2];
        this.emailHint.setTag(null);
        this.noticeError = (TextBinding) bindings[4];
        // Registers noticeError as a child, so its rebind requests run through this binding
        // instead of on their own.
        setContainedBinding(this.noticeError);
        this.tipNotice = (TipNoticeTextView) bindings[7];
        this.titleBar = (TitleBar) bindings[5];
        this.vcodeEdit = (EditText) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Only field id 0 marks this binding dirty and reports the change as handled. Any other field
     * id returns false and leaves the flags alone.
     */
    private boolean onNoticeErrorChanged(TextBinding NoticeError, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any local field id other than 0 is not observed here and returns false.
        switch (localFieldId) {
            case 0 :
                return onNoticeErrorChanged((TextBinding) object, fieldId);
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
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
            mDirtyFlags |= 0x2L;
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

        // Mask 0x6 is the listener bit plus the full-rebind bit. Bit 0x1, set by noticeError, does
        // not reattach the listeners.
        if ((dirtyFlags & 0x6L) != 0) {
            this.sendButton.setOnClickListener(clickListener);
            this.codeEdit.setOnClickListener(clickListener);
            this.emailHint.setOnClickListener(clickListener);
        }
        // Runs whatever bits were set here, so the nested binding applies its own pending changes
        // within this pass.
        executeBindingsOn(noticeError);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked after this binding's own flags and outside the lock; pending work in the nested
        // binding alone is enough to return true.
        if (noticeError.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        // Invalidating the child as well makes a full rebind refresh the included layout, not just
        // the listeners.
        noticeError.invalidateAll();
        requestRebind();
    }
}
