/*
 * Binds the check_email_view layout: an email text, a code input with a code-request view, a send
 * tip, a notice text, a title bar and a submit button. One click listener is shared by three
 * views, the submit button, the code-request view and the email text. setClickListener(), or
 * setVariable() with id 8, stores it, sets bit 1 and requests a rebind, and executeBindings()
 * attaches it whenever bit 1 or the refresh bit 2 is set. The constructor's invalidateAll() makes
 * the first pass attach the current listener, which is null until one is set. inflate() checks the
 * root's layout tag first.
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

public class CheckEmailViewBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray sViewsWithIds;
    public final Button submitButton;
    public final CountDownEditText getVcodeView;
    public final TextView emailSendTip;
    public final TextView emailTextView;
    public final TipNoticeTextView tipNotice;
    public final TitleBar titleBar;
    public final EditText vcodeEdit;
    /**
     * Shared by all three clickable views, so one handler gets clicks from each of them.
     */
    private View.OnClickListener clickListener;
    private long dirtyFlags;
    private final LinearLayout rootLayout;

    public CheckEmailViewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1L;
        // Eight slots: 0 is the root, 1 to 3 are the three clickable views, which have no id
        // entry, and 4 to 7 are the views listed in sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 8, INCLUDES, sViewsWithIds);
        submitButton = (Button) bindings[3];
        submitButton.setTag(null);
        // emailSendTip comes from an id-mapped slot, so, unlike the clickable views, its tag is
        // left as is.
        emailSendTip = (TextView) bindings[7];
        getVcodeView = (CountDownEditText) bindings[1];
        getVcodeView.setTag(null);
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        emailTextView = (TextView) bindings[2];
        emailTextView.setTag(null);
        tipNotice = (TipNoticeTextView) bindings[6];
        titleBar = (TitleBar) bindings[4];
        vcodeEdit = (EditText) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    static {
        INCLUDES = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 4);
        sViewsWithIds.put(R.id.vcodeEdit, 5);
        sViewsWithIds.put(R.id.tip_notice, 6);
        sViewsWithIds.put(R.id.email_send_tip, 7);
    }

    public void invalidateAll() {
        synchronized (this) {
            // Value 2 is the full refresh and value 1 a new listener. executeBindings() masks with
            // 3 to catch either.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // There is no include here, so only this binding's own bits decide the answer.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
        // Id 8 is the only variable; any other id returns false and changes nothing.
        case 8 :
            setClickListener((View.OnClickListener) variable);
            return true;
        }
        return false;
    }

    public void setClickListener(View.OnClickListener ClickListener) {
        // Stored before the bit is raised, so the pass that follows reads this value.
        this.clickListener = ClickListener;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields were declared in the super call, so no field change is ever handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        View.OnClickListener clickListener = this.clickListener;
        // Example: the first pass sees flags 2, and 2 & 3 is nonzero, so the listener is attached;
        // a later setClickListener() gives flags 1 and attaches the new one.
        if ((dirtyFlags & 3L) != 0) {
            submitButton.setOnClickListener(clickListener);
            getVcodeView.setOnClickListener(clickListener);
            // The email text is the third view to receive the shared listener.
            emailTextView.setOnClickListener(clickListener);
        }
    }

    public static CheckEmailViewBinding inflate(View view, DataBindingComponent bindingComponent) {
        // The root must carry the tag "layout/check_email_view_0"; otherwise a RuntimeException is
        // thrown and no binding is made.
        if (!"layout/check_email_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CheckEmailViewBinding(bindingComponent, view);
    }
}
