/*
 * Binds an observable AccountBean and a click listener to an account-summary layout. The
 * constructor looks up thirteen views once. After that, the setters and onFieldChange record what
 * changed as bits in mDirtyFlags and request a rebind, and executeBindings later takes and clears
 * those bits to update only the affected text, colour and click handlers. Bit 0x1 stands for a new
 * account, 0x2 for a new listener, 0x4, 0x8 and 0x10 for account properties 4, 10 and 20, and 0x20
 * for a full refresh. setAccount registers the account in listener slot 0, so the bean's own
 * property changes flow back in.
 */
package com.meizu.gamecenter.gameassistant.plugin.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meizu.gamecenter.gameassistant.plugin.R;
import com.meizu.gamecenter.gameassistant.plugin.bean.AccountBean;

public class AccountDetailBinding extends ViewDataBinding {
  /**
   * With no included layouts, mapBindings creates no nested bindings.
   */
  private static final IncludedLayouts includes = null;

  private static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    // Views found by id take array indexes 4 to 12; indexes 0 to 3 go to the root and the three
    // text views that receive bound values.
    viewIdMap.put(R.id.divider, 4);
    viewIdMap.put(R.id.iv_photo, 5);
    viewIdMap.put(R.id.redot, 6);
    viewIdMap.put(R.id.tv_name, 7);
    viewIdMap.put(R.id.rmb_coupon_ly, 8);
    viewIdMap.put(R.id.balance_ly, 9);
    viewIdMap.put(R.id.rmb_iv, 10);
    viewIdMap.put(R.id.coupon_ly, 11);
    viewIdMap.put(R.id.iv_coupon, 12);
  }

  // views
  public final LinearLayout balanceLy;
  public final TextView tvBalance;
  public final LinearLayout couponLy;
  public final View divider;
  public final RelativeLayout rootView;
  public final ImageView ivCoupon;
  public final ImageView ivPhoto;
  public final ImageView redot;
  public final LinearLayout rmbCouponLy;
  public final ImageView rmbIv;
  public final TextView tvName;
  public final TextView tvBalanceRmb;
  public final TextView tvCoupon;
  // variables
  private View.OnClickListener clickListener;
  private AccountBean account;

  /**
   * Starts with every bit set, so hasPendingBindings reports true even before invalidateAll runs
   * in the constructor.
   */
  private long mDirtyFlags = -1L;

  public AccountDetailBinding(DataBindingComponent bindingComponent, View root) {
    // The 1 reserves one observable listener slot, which is used for the account.
    super(bindingComponent, root, 1);
    final Object[] bindings = mapBindings(bindingComponent, root, 13, includes, viewIdMap);
    this.balanceLy = (LinearLayout) bindings[9];
    this.tvBalance = (TextView) bindings[1];
    // Only the views written by executeBindings have their tags cleared after lookup.
    this.tvBalance.setTag(null);
    this.couponLy = (LinearLayout) bindings[11];
    this.divider = (View) bindings[4];
    this.rootView = (RelativeLayout) bindings[0];
    this.rootView.setTag(null);
    this.ivCoupon = (ImageView) bindings[12];
    this.ivPhoto = (ImageView) bindings[5];
    this.redot = (ImageView) bindings[6];
    this.rmbCouponLy = (LinearLayout) bindings[8];
    this.rmbIv = (ImageView) bindings[10];
    this.tvName = (TextView) bindings[7];
    this.tvBalanceRmb = (TextView) bindings[2];
    this.tvBalanceRmb.setTag(null);
    this.tvCoupon = (TextView) bindings[3];
    this.tvCoupon.setTag(null);
    setRootTag(root);
    // Sets bit 0x20 so the first executeBindings writes every bound view.
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    switch(variableId) {
      case 8 :
        setClickListener((View.OnClickListener) variable);
        return true;
      case 1 :
        setAccount((AccountBean) variable);
        return true;
    }
    return false;
  }

  /**
   * Stores the listener without observing it; bit 0x2 later makes executeBindings set it on both
   * tvBalance and the root view.
   */
  public void setClickListener(View.OnClickListener clickListener) {
    this.clickListener = clickListener;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(8);
    super.requestRebind();
  }
  public void setAccount(AccountBean account) {
    // Moves listener slot 0 onto the new account so that its property changes reach onFieldChange.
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
   * Turns a property id of the observed account into a dirty bit. fieldId 0 sets 0x1, the same bit
   * as replacing the account, so all three account-derived values are recomputed. Returning true
   * asks for a rebind, while an unknown id returns false and nothing is redrawn.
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
          mDirtyFlags |= 0x4L;
        }
        return true;
      }
      case 10: {
        synchronized(this) {
          mDirtyFlags |= 0x8L;
        }
        return true;
      }
      case 20: {
        synchronized(this) {
          mDirtyFlags |= 0x10L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Copying and zeroing the flags under the lock means a change that arrives during this pass
    // sets fresh bits for the next pass instead of being wiped.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    View.OnClickListener clickListener = this.clickListener;
    String accountBalance = null;
    String stringFormatBalanceTvBalanceRmbResourcesGetStringRIdAccountDetailRmbAccountBalance = null;
    AccountBean account = this.account;
    String accountCoupon = null;
    int accountTipColor = 0;

    // 0x3d joins every account bit with the full-refresh bit. For example, after property 10
    // changes only 0x8 is set, so 0x8 & 0x25 and 0x8 & 0x31 are zero and just the coupon is
    // reread, leaving the balance text and coupon colour untouched.
    if ((dirtyFlags & 0x3dL) != 0) {
        // 0x25 covers a new account, property 4 or a full refresh; when account is null the format
        // still runs, with a null argument.
        if ((dirtyFlags & 0x25L) != 0) {
          // read account.balance
          accountBalance = account != null ? account.getBalance() : null;
          // read String.format(@string/account_detail_rmb, account.balance)
          stringFormatBalanceTvBalanceRmbResourcesGetStringRIdAccountDetailRmbAccountBalance = String.format(tvBalanceRmb.getResources().getString(R.string.account_detail_rmb), accountBalance);
        }

        if (((dirtyFlags & 0x29L) != 0) && (account != null)) {
          // read account.coupon
          accountCoupon = account.getCoupon();
        }

        // With no account the colour stays 0, which as an ARGB value is fully transparent.
        if (((dirtyFlags & 0x31L) != 0) && (account != null)) {
          // read account.tipColor
          accountTipColor = account.getTipColor();
        }
    }
    // 0x22 is the listener bit plus the full-refresh bit; a null listener is passed on to both
    // views as well.
    if ((dirtyFlags & 0x22L) != 0) {
      this.tvBalance.setOnClickListener(clickListener);
      this.rootView.setOnClickListener(clickListener);
    }
    if ((dirtyFlags & 0x25L) != 0) {
      android.databinding.adapters.TextViewBindingAdapter.setText(this.tvBalanceRmb, stringFormatBalanceTvBalanceRmbResourcesGetStringRIdAccountDetailRmbAccountBalance);
    }
    if ((dirtyFlags & 0x29L) != 0) {
      android.databinding.adapters.TextViewBindingAdapter.setText(this.tvCoupon, accountCoupon);
    }
    if ((dirtyFlags & 0x31L) != 0) {
      this.tvCoupon.setTextColor(accountTipColor);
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
   * Replaces the flags with 0x20 rather than adding to them; every mask in executeBindings
   * includes that bit, so one pass rewrites all bound views.
   */
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x20L;
    }
    requestRebind();
  }
}
