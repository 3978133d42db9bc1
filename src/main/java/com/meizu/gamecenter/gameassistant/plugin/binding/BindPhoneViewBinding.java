/*
 * Binds the bind_phone_view layout, which exposes the phone and code inputs, the title bar, the
 * notice text and a submit button, and sends one click listener to the submit button and to the
 * code-request view. setClickListener(), or setVariable() with id 8, stores the listener, sets bit
 * 1 in dirtyFlags and asks for a rebind; executeBindings() then attaches it to both views. Because
 * the constructor calls invalidateAll(), the first pass also attaches whatever listener is
 * current, which is null until one is set. inflate() checks the root's layout tag before it builds
 * the binding.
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

public class BindPhoneViewBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray sViewsWithIds;
    public final Button submitButton;
    public final CountDownEditText getVcodeView;
    public final TipNoticeTextView tipNotice;
    public final TitleBar titleBar;
    public final EditText vcodeEdit;
    /**
     * Read only in executeBindings(). The same instance receives clicks from every view it is
     * attached to.
     */
    private View.OnClickListener clickListener;
    private long dirtyFlags;
    private final LinearLayout rootLayout;
    public final EditText phoneEdit;

    public BindPhoneViewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1L;
        // Seven slots: 0 is the root, 1 and 2 are the two clickable views, which have no entry in
        // sViewsWithIds, and 3 to 6 are the views mapped by id.
        Object[] bindings = mapBindings(bindingComponent, root, 7, INCLUDES, sViewsWithIds);
        submitButton = (Button) bindings[2];
        // The binding tag is cleared once the view is captured; the same is done for the root and
        // for getVcodeView.
        submitButton.setTag(null);
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        phoneEdit = (EditText) bindings[4];
        getVcodeView = (CountDownEditText) bindings[1];
        getVcodeView.setTag(null);
        tipNotice = (TipNoticeTextView) bindings[6];
        titleBar = (TitleBar) bindings[3];
        vcodeEdit = (EditText) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    static {
        INCLUDES = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 3);
        sViewsWithIds.put(R.id.phoneEdit, 4);
        sViewsWithIds.put(R.id.vcodeEdit, 5);
        sViewsWithIds.put(R.id.tip_notice, 6);
    }

    public void invalidateAll() {
        synchronized (this) {
            // Value 2 is the full-refresh bit and value 1 marks a new click listener. The mask 3
            // in executeBindings() tests for either.
            dirtyFlags = 2L;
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
        // Any id other than 8 is refused with false, and the listener stays as it was.
        switch (variableId) {
        case 8 :
            setClickListener((View.OnClickListener) variable);
            return true;
        }
        return false;
    }

    public void setClickListener(View.OnClickListener ClickListener) {
        // Assigned before the dirty bit is set, so the pass that the bit triggers reads the new
        // listener.
        this.clickListener = ClickListener;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        // Notifies observers with the same id that setVariable() accepts.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call declared no observed fields, so nothing can report a change here.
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
        // Example: after setClickListener() the flags are 1, and 1 & 3 is nonzero, so both views
        // get the listener; with nothing pending the flags are 0 and the views keep their current
        // listeners.
        if ((dirtyFlags & 3L) != 0) {
            submitButton.setOnClickListener(clickListener);
            getVcodeView.setOnClickListener(clickListener);
        }
    }

    public static BindPhoneViewBinding inflate(View view, DataBindingComponent bindingComponent) {
        // The root must carry the tag "layout/bind_phone_view_0"; otherwise a RuntimeException
        // naming the actual tag is thrown.
        if (!"layout/bind_phone_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BindPhoneViewBinding(bindingComponent, view);
    }
}
