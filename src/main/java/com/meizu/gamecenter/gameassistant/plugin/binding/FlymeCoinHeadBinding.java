/*
 * Binds the header of the coin screen: the balance text follows an observable AccountBean, while
 * the background, charge button and record text are only exposed for the caller to set up.
 * setAccount and account property changes set bits in dirtyFlags and request a rebind.
 * executeBindings clears the bits and copies the balance into the text when any of them is set.
 * Bit 1 stands for the account as a whole, 2 for its property id 4, and 4 for a full invalidate.
 */
package com.meizu.gamecenter.gameassistant.plugin.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meizu.gamecenter.gameassistant.plugin.R;
import com.meizu.gamecenter.gameassistant.plugin.bean.AccountBean;

public class FlymeCoinHeadBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final RelativeLayout bgView;

    public final TextView balanceText;

    public final Button chargeTitleButton;

    public final TextView recordText;
    private final RelativeLayout rootLayout;
    private long dirtyFlags = -1;
    private AccountBean account;

    static {
        // Slots 2 to 4 are found by id; slot 0 is the root and slot 1 the balance text, found
        // through its binding tag.
        sViewsWithIds.put(R.id.bg_view, 2);
        sViewsWithIds.put(R.id.btn_charge_title, 3);
        sViewsWithIds.put(R.id.tv_record, 4);
    }

    public FlymeCoinHeadBinding(DataBindingComponent bindingComponent, View root) {
        // One observable local field, id 0, for the account bean.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.bgView = (RelativeLayout) bindings[2];
        this.chargeTitleButton = (Button) bindings[3];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.balanceText = (TextView) bindings[1];
        this.balanceText.setTag(null);
        this.recordText = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    public static FlymeCoinHeadBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/view_flyme_coin_head_0".equals(view.getTag())) {
            return new FlymeCoinHeadBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        boolean z;
        synchronized (this) {
            z = this.dirtyFlags != 0;
        }
        return z;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 1 (the account) is accepted; a value of another type fails the cast.
        switch (variableId) {
            case 1:
                setAccount((AccountBean) variable);
                return true;
            default:
                return false;
        }
    }

    public void setAccount(AccountBean account) {
        // Moves the change listener to the new bean before storing it, so its later property
        // changes reach onFieldChange as local id 0.
        updateRegistration(0, account);
        this.account = account;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeAccount((AccountBean) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeAccount(AccountBean account, int fieldId) {
        // Field id 4 sets bit 2 and id 0 sets bit 1; any other property change of the bean is
        // ignored and causes no rebind.
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 1;
                }
                return true;
            case 4:
                synchronized (this) {
                    this.dirtyFlags |= 2;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AccountBean account = this.account;
        // Mask 7 covers all three bits, so any of them rereads the balance. For example, a balance
        // change sets 2, 2 & 7 is nonzero, and getBalance is used; a null account yields null
        // text.
        String str = (dirtyFlags & 7) != 0 ? account != null ? account.getBalance() : null : null;
        // Same test as above, so the text is written only when the value was actually read.
        if ((dirtyFlags & 7) != 0) {
            TextViewBindingAdapter.setText(this.balanceText, str);
        }
    }
}
