/*
 * Data-binding class for an account-record row: the constructor maps the layout's views into
 * fields, and a dirty-flag bitmask decides what executeBindings refreshes. Of its three variables
 * only the record drives a view, setting the mark text from the record's title; the click listener
 * and position are just stored. Setters set bits under the object's lock and request a rebind, and
 * executeBindings takes and clears those bits in one locked step.
 */
package com.meizu.gamecenter.gameassistant.plugin.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meizu.gamecenter.gameassistant.plugin.R;
import com.meizu.gamecenter.gameassistant.plugin.bean.AccountRecordItem;
import com.meizu.gamecenter.gameassistant.plugin.common.adapter.ArticleActionHandler;

public class AccountRecordBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps view ids to the array slots that mapBindings fills for them.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_mark, 2);
    sViewsWithIds.put(R.id.tv_amount, 3);
    sViewsWithIds.put(R.id.tv_coupon_mark, 4);
    sViewsWithIds.put(R.id.tv_desc, 5);
    sViewsWithIds.put(R.id.tv_time, 6);
  }
  public final ImageView ivIcon;
  private final LinearLayout rootLayout;
  public final TextView tvAmount;
  public final TextView tvCouponMark;
  public final TextView tvDesc;
  public final TextView tvMark;
  public final TextView tvTime;
  // variables
  private ArticleActionHandler mClickListener;
  private AccountRecordItem mRecord;
  private Integer mPosition;

  public AccountRecordBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.tvAmount = (TextView) bindings[3];
    this.tvCouponMark = (TextView) bindings[4];
    this.tvDesc = (TextView) bindings[5];
    this.ivIcon = (ImageView) bindings[2];
    this.tvTime = (TextView) bindings[6];
    this.tvMark = (TextView) bindings[1];
    this.tvMark.setTag(null);
    setRootTag(root);
    // Leaves the binding fully dirty so the first executeBindings pass sets every bound view.
    markDirty();
  }
  private long dirtyFlags = -1;
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (15 == variableId) {
      setClickListener((ArticleActionHandler) variable);
    }
    else if (11 == variableId) {
      setRecord((AccountRecordItem) variable);
    }
    else if (17 == variableId) {
      setPosition((Integer) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Stored only: no dirty bit or rebind follows, and executeBindings never reads it.
   */
  public void setClickListener(ArticleActionHandler ClickListener) {
    this.mClickListener = ClickListener;
  }
  public void setRecord(AccountRecordItem Record) {
    this.mRecord = Record;
    synchronized(this) {
        // Bit 0x2 marks the record as changed; executeBindings tests it through the 0xa mask.
        dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(11);
    super.requestRebind();
  }
  public void setPosition(Integer Position) {
    this.mPosition = Position;
  }

  public void markDirty() {
    synchronized(this) {
        // Plain assignment rather than OR, because bit 0x8 means rebind everything and also passes
        // the 0xa record mask.
        dirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing under the lock means a setter that runs during binding sets fresh
      // bits for the next pass instead of having them wiped out.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    java.lang.String title = null;
    // read record
    AccountRecordItem record = mRecord;
    long recordDirty = dirtyFlags & 0xaL;
    // A null record still updates the view when dirty. For example, setRecord(null) sets 0x2, 0x2
    // & 0xa is non-zero, and title stays null, so the mark text is cleared rather than left stale.
    if (recordDirty != 0 && record != null) {
        // read record.getTitle()
        title = record.getTitle();
    }
    if (recordDirty != 0) {
        android.databinding.adapters.TextViewBindingAdapter.setText(this.tvMark, title);
    }
  }
}
