/*
 * Binds the check_pwd_view layout: a password input, a notice text, a title bar, an included
 * notice_error_layout binding and a submit button inside an inner layout. dirtyFlags bit 1 records
 * a change reported by the include, bit 2 a new click listener and bit 4 a full refresh.
 * executeBindings() reattaches the listener to the submit button, the only view wired to it, when
 * bit 2 or 4 is set, and it always lets the include run its own pending work. invalidateAll() and
 * hasPendingBindings() include the child binding, and inflate() checks the root's layout tag
 * first.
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
import com.meizu.gamecenter.gameassistant.plugin.common.widget.TipNoticeTextView;
import com.meizu.gamecenter.gameassistant.plugin.common.widget.TitleBar;

public class CheckPwdViewBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray sViewsWithIds;
    public final Button submitButton;
    public final NoticeErrorLayoutBinding noticeErrorLayout;
    public final EditText passwordEdit;
    public final TipNoticeTextView tipNotice;
    public final TitleBar titleBar;
    private View.OnClickListener clickListener;
    private long dirtyFlags;
    private final LinearLayout rootLayout;
    private final LinearLayout innerLayout;

    public CheckPwdViewBinding(DataBindingComponent bindingComponent, View root) {
        // Reserves observed field 0 for the included noticeErrorLayout binding.
        super(bindingComponent, root, 1);
        this.dirtyFlags = -1L;
        // Seven slots: 0 is the root, 1 the inner layout, 2 the submit button, 3 the include's
        // binding, and 4 to 6 the views mapped by id.
        Object[] bindings = mapBindings(bindingComponent, root, 7, INCLUDES, sViewsWithIds);
        submitButton = (Button) bindings[2];
        submitButton.setTag(null);
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        innerLayout = (LinearLayout) bindings[1];
        // Like the root and the submit button, the inner layout comes from a slot with no id
        // entry, and its binding tag is cleared once it is captured.
        innerLayout.setTag(null);
        noticeErrorLayout = (NoticeErrorLayoutBinding) bindings[3];
        passwordEdit = (EditText) bindings[5];
        tipNotice = (TipNoticeTextView) bindings[6];
        titleBar = (TitleBar) bindings[4];
        setRootTag(root);
        // Runs last because invalidateAll() dereferences noticeErrorLayout.
        invalidateAll();
    }

    static {
        // Declares the include under the root, slot 0, and stores its binding in slot 3.
        INCLUDES = new ViewDataBinding.IncludedLayouts(7);
        INCLUDES.setIncludes(0, new String[]{"notice_error_layout"}, new int[]{3}, new int[]{R.layout.notice_error_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 4);
        sViewsWithIds.put(R.id.passwordEdit, 5);
        sViewsWithIds.put(R.id.tip_notice, 6);
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 is the full refresh; bits 1 and 2 are the include change and the listener.
            dirtyFlags = 4L;
        }
        // The child binding is invalidated together with the parent.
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
        // Pending work in the include keeps the parent pending as well.
        if (noticeErrorLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 8 sets the listener; any other id returns false.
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
            // Bit 2, because bit 1 is reserved for changes in the include.
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            // Field 0 is the include; other local ids are not handled.
            return onChangeNoticeErrorLayout((NoticeErrorLayoutBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeNoticeErrorLayout(NoticeErrorLayoutBinding NoticeErrorLayout, int fieldId) {
        switch (fieldId) {
        case 0 :
            synchronized (this) {
                // Only field id 0 of the include marks bit 1.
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
        // Example: flags of 4 after invalidateAll() give 4 & 6, which is nonzero, so the listener
        // is attached; flags of 1 from an include change give 0, so it is left alone.
        if ((dirtyFlags & 6L) != 0) {
            submitButton.setOnClickListener(clickListener);
        }
        // Always runs, so a change confined to the include is still applied.
        noticeErrorLayout.executePendingBindings();
    }

    public static CheckPwdViewBinding inflate(View view, DataBindingComponent bindingComponent) {
        // The root must carry the tag "layout/check_pwd_view_0"; otherwise a RuntimeException is
        // thrown.
        if (!"layout/check_pwd_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CheckPwdViewBinding(bindingComponent, view);
    }
}
