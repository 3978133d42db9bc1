/*
 * Exposes the views of a form with two text inputs, a submit button, an error text and a title
 * bar, and binds a single variable: the click listener for the submit button. setCallback() stores
 * the listener, sets bit 1 and requests a rebind. executeBindings() attaches whatever listener is
 * stored, possibly null, whenever bit 1 or the full-rebind bit 2 is pending.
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

public class AuthIdViewBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Four views without binding expressions are located by id into slots 3 to 6; slots 0 to 2
     * come from the layout's binding tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts as null, so a pass that runs before setCallback() attaches a null listener to the
     * button.
     */
    private View.OnClickListener callback;
    private long dirtyFlags = -1;
    public final EditText idNumInput;
    public final EditText nameInput;
    private final LinearLayout rootLayout;
    public final Button submitButton;
    public final TitleBar titleBar;
    private final LinearLayout contentLayout;
    public final TextView errorView;

    static {
        sViewsWithIds.put(R.id.title_bar, 3);
        sViewsWithIds.put(R.id.name, 4);
        sViewsWithIds.put(R.id.id_num, 5);
        sViewsWithIds.put(R.id.v_error, 6);
    }

    public AuthIdViewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Seven slots: 0 the root, 1 the content layout, 2 the submit button, 3 to 6 the views
        // found by id.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.submitButton = (Button) bindings[2];
        this.submitButton.setTag(null);
        // Views found by id keep their tags; only the tagged views have them cleared.
        this.idNumInput = (EditText) bindings[5];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.nameInput = (EditText) bindings[4];
        this.titleBar = (TitleBar) bindings[3];
        this.errorView = (TextView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the full rebind, and bit 1 marks a new callback. Either one reapplies the
            // callback in executeBindings().
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Id 8 is the only variable here. Every other id returns false.
            case 8:
                setCallback((View.OnClickListener) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setCallback(View.OnClickListener callback) {
        this.callback = callback;
        synchronized (this) {
            // Example: with no pass pending, setCallback(listener) leaves the bits at 1, and 3 & 1
            // is nonzero, so the next pass attaches it.
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because nothing observable is registered; the constructor passes 0 fields
        // to super.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Clearing the bits inside the lock means a setCallback() arriving mid-pass sets bit 1
            // again and is applied on the following pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Reading the field into a local makes the value stored just before the pass the one that
        // is attached.
        View.OnClickListener callback = this.callback;
        if ((3 & dirtyFlags) != 0) {
            // Mask 3 is bit 1 (new callback) or bit 2 (full rebind).
            this.submitButton.setOnClickListener(callback);
        }
    }

    public static AuthIdViewBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout's tag string is accepted. Otherwise a
        // RuntimeException reports the actual tag.
        if ("layout/auth_id_view_0".equals(view.getTag())) {
            return new AuthIdViewBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
