/*
 * Binds the check_phone_view layout. Its views are like the email check's, and it adds an included
 * notice_error_layout binding. dirtyFlags uses three bits: 1 when the include reports a change, 2
 * when a new click listener is set, and 4 for a full refresh from invalidateAll().
 * executeBindings() reattaches the shared listener to the submit button, the code-request view and
 * the email text only when bit 2 or 4 is set, and it always runs the include's pending work.
 * invalidateAll() and hasPendingBindings() also cover the include, so parent and child refresh
 * together. inflate() checks the root's layout tag first.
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

public class CheckPhoneViewBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray sViewsWithIds;
    public final Button submitButton;
    public final CountDownEditText getVcodeView;
    public final TextView emailSendTip;
    public final TextView emailTextView;
    public final NoticeErrorLayoutBinding noticeErrorLayout;
    public final TipNoticeTextView tipNotice;
    public final TitleBar titleBar;
    public final EditText vcodeEdit;
    private View.OnClickListener clickListener;
    private long dirtyFlags;
    private final LinearLayout rootLayout;

    public CheckPhoneViewBinding(DataBindingComponent bindingComponent, View root) {
        // One observed local field, id 0, is reserved for the included noticeErrorLayout binding.
        super(bindingComponent, root, 1);
        this.dirtyFlags = -1L;
        // Nine slots: 0 is the root, 1 to 3 are the clickable views, 4 is the include's binding,
        // and 5 to 8 are the views mapped by id.
        Object[] bindings = mapBindings(bindingComponent, root, 9, INCLUDES, sViewsWithIds);
        submitButton = (Button) bindings[3];
        submitButton.setTag(null);
        emailSendTip = (TextView) bindings[8];
        getVcodeView = (CountDownEditText) bindings[1];
        getVcodeView.setTag(null);
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        emailTextView = (TextView) bindings[2];
        emailTextView.setTag(null);
        noticeErrorLayout = (NoticeErrorLayoutBinding) bindings[4];
        tipNotice = (TipNoticeTextView) bindings[7];
        titleBar = (TitleBar) bindings[5];
        vcodeEdit = (EditText) bindings[6];
        setRootTag(root);
        // Must follow every assignment, since invalidateAll() calls into noticeErrorLayout.
        invalidateAll();
    }

    static {
        // A single include whose parent is the root, slot 0; its binding is stored in slot 4.
        INCLUDES = new ViewDataBinding.IncludedLayouts(9);
        INCLUDES.setIncludes(0, new String[]{"notice_error_layout"}, new int[]{4}, new int[]{R.layout.notice_error_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 5);
        sViewsWithIds.put(R.id.vcodeEdit, 6);
        sViewsWithIds.put(R.id.tip_notice, 7);
        sViewsWithIds.put(R.id.email_send_tip, 8);
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 is the full refresh here, because bit 1 belongs to the include and bit 2 to
            // the click listener.
            dirtyFlags = 4L;
        }
        // Refreshes the include in the same pass as the parent.
        noticeErrorLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The parent stays pending while the include has work of its own.
        if (noticeErrorLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
        case 8 :
            setClickListener((View.OnClickListener) variable);
            return true;
        }
        return false;
    }

    public void setClickListener(View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized (this) {
            // Bit 2, not bit 1 as in the bindings without an include, because bit 1 is taken by
            // onChangeNoticeErrorLayout().
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            // Field id 0 is the include registered by the super call; any other id returns false.
            return onChangeNoticeErrorLayout((NoticeErrorLayoutBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeNoticeErrorLayout(NoticeErrorLayoutBinding NoticeErrorLayout, int fieldId) {
        switch (fieldId) {
        case 0 :
            synchronized (this) {
                // Only field id 0 of the include sets bit 1; any other id is reported as not
                // handled.
                dirtyFlags |= 1L;
            }
            return true;
        }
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
        // Mask 6 is bits 2 and 4. Example: a change in the include alone leaves flags at 1, and 1
        // & 6 is 0, so the listeners stay untouched; after setClickListener() the flags are 2, and
        // 2 & 6 is nonzero, so all three views are rebound.
        if ((dirtyFlags & 6L) != 0) {
            submitButton.setOnClickListener(clickListener);
            getVcodeView.setOnClickListener(clickListener);
            emailTextView.setOnClickListener(clickListener);
        }
        // Runs on every pass, so bit 1 still gets the include rebound even though it skips the
        // listener block.
        noticeErrorLayout.executePendingBindings();
    }

    public static CheckPhoneViewBinding inflate(View view, DataBindingComponent bindingComponent) {
        // The root must carry the tag "layout/check_phone_view_0"; otherwise a RuntimeException is
        // thrown.
        if (!"layout/check_phone_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CheckPhoneViewBinding(bindingComponent, view);
    }
}
