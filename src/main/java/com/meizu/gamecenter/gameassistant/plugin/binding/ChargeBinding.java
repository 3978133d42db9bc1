/*
 * Shows the balance of an observable AccountBean in tvBalance. setAccount and onFieldChange set
 * bits in mDirtyFlags and request a rebind, and executeBindings then takes and clears those bits
 * and rewrites the text. Bit 0x1 means a new account, 0x2 a change to its property 4 and 0x4 a
 * full refresh, and all three lead to the same single update.
 */
package com.meizu.gamecenter.gameassistant.plugin.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meizu.gamecenter.gameassistant.plugin.R;
import com.meizu.gamecenter.gameassistant.plugin.bean.AccountBean;

public class ChargeBinding extends ViewDataBinding {
  private static final IncludedLayouts includes = null;

  private static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    // Views found by id use indexes 2 to 4; index 0 is the root and index 1 is tvBalance, the only
    // view that receives a bound value.
    viewIdMap.put(R.id.bg_view, 2);
    viewIdMap.put(R.id.btn_charge_title, 3);
    viewIdMap.put(R.id.tv_record, 4);
  }

  // views
  public final RelativeLayout bgView;
  public final Button btnChargeTitle;
  private final RelativeLayout rootView;
  public final TextView tvBalance;
  public final TextView tvRecord;
  // variables
  private AccountBean account;

  /**
   * Starts with all bits set, so bindings count as pending until the first pass.
   */
  private long mDirtyFlags = -1L;

  public ChargeBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 1);
    final Object[] bindings = mapBindings(bindingComponent, root, 5, includes, viewIdMap);
    this.bgView = (RelativeLayout) bindings[2];
    this.btnChargeTitle = (Button) bindings[3];
    this.rootView = (RelativeLayout) bindings[0];
    this.rootView.setTag(null);
    this.tvBalance = (TextView) bindings[1];
    this.tvBalance.setTag(null);
    this.tvRecord = (TextView) bindings[4];
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Only id 1, the account, is accepted; any other id returns false, and a value of the wrong
    // type fails at the cast.
    switch(variableId) {
      case 1 :
        setAccount((AccountBean) variable);
        return true;
    }
    return false;
  }

  public void setAccount(AccountBean account) {
    // Listener slot 0, reserved by the 1 passed to super, follows the current account so its
    // property changes arrive in onFieldChange.
    updateRegistration(0, account);
    this.account = account;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onAccountChanged((AccountBean) object, fieldId);
    }
    return false;
  }
  /**
   * fieldId 0 sets the same bit as a new account, and property 4 sets 0x2; any other id returns
   * false and causes no rebind.
   */
  private boolean onAccountChanged(AccountBean Account, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
      case 4: {
        synchronized(this) {
          mDirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Taking and clearing the flags under the lock keeps changes made during this pass for the
    // next one.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String accountBalance = null;
    AccountBean account = this.account;

    // 0x7 covers every bit, so any recorded change rereads the balance; with a null account the
    // text is set to null.
    if ((dirtyFlags & 0x7L) != 0) {
        if (account != null) {
          // read account.balance
          accountBalance = account.getBalance();
        }
    }
    if ((dirtyFlags & 0x7L) != 0) {
      android.databinding.adapters.TextViewBindingAdapter.setText(this.tvBalance, accountBalance);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Sets 0x4, a bit used only for a full refresh, which the 0x7 mask in executeBindings still
   * picks up.
   */
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }
}
