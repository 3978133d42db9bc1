/*
 * Exposes the views of the change-password layout as fields so screen code can read and wire them:
 * the title bar, the newPwdEdit and newPwdConfirmEdit views, the forceChangePas text and the
 * btn_ok button. The outer ScrollView (slot 0) and its LinearLayout (slot 1) are found through
 * their binding tags. The five other views are found by the ids in sViewsWithIds, in slots 2 to 6.
 * No variables or observables are declared, so the only state is the dirty flag that invalidateAll
 * raises and executeBindings clears.
 */
package com.meizu.gamecenter.gameassistant.plugin.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.meizu.gamecenter.gameassistant.plugin.common.widget.PasswordWidget;
import com.meizu.gamecenter.gameassistant.plugin.common.widget.TitleBar;

public class ChangePasswordBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(com.meizu.gamecenter.gameassistant.plugin.R.id.title_bar, 2);
        sViewsWithIds.put(com.meizu.gamecenter.gameassistant.plugin.R.id.newPwdEdit, 3);
        sViewsWithIds.put(com.meizu.gamecenter.gameassistant.plugin.R.id.newPwdConfirmEdit, 4);
        sViewsWithIds.put(com.meizu.gamecenter.gameassistant.plugin.R.id.forceChangePas, 5);
        sViewsWithIds.put(com.meizu.gamecenter.gameassistant.plugin.R.id.btn_ok, 6);
    }

    public final Button submitButton;
    public final PasswordWidget confirmPwdWidget;
    public final EditText newPwdEdit;
    public final TextView forceChangeText;
    public final TitleBar titleBar;
    private final ScrollView scrollView;
    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1L;

    public ChangePasswordBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // Asks for 7 slots: indices 0 and 1 for the two tagged layouts and indices 2 to 6 from
        // sViewsWithIds. The count must exceed the highest index used, which is 6.
        Object[] os = mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds);
        submitButton = (Button) os[6];
        forceChangeText = (TextView) os[5];
        scrollView = (ScrollView) os[0];
        scrollView.setTag(null);
        rootLayout = (LinearLayout) os[1];
        rootLayout.setTag(null);
        // The view with id newPwdConfirmEdit is cast to PasswordWidget, so the layout must declare
        // that type there or this cast throws ClassCastException.
        confirmPwdWidget = (PasswordWidget) os[4];
        newPwdEdit = (EditText) os[3];
        titleBar = (TitleBar) os[2];
        setRootTag(view);
        // Marks a first pass as pending, so hasPendingBindings returns true until executeBindings
        // runs.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int i, Object o) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }
}
