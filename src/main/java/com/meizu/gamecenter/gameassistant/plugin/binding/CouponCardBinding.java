/*
 * Holds the views of a two-sided coupon card: a front layout and a flip layout that each carry a
 * title, a scrollable description, tips, a deadline and a RoundCornerButton, plus a coupon image
 * and a close image. Front views sit in slots 1 to 7, the flip side in 8 to 15 and the close image
 * in 16, all found by id, while slot 0 is the root. Switching sides and filling the texts are left
 * to callers, because the binding has no variables and executeBindings only clears its dirty
 * flags.
 */
package com.meizu.gamecenter.gameassistant.plugin.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.meizu.gamecenter.gameassistant.plugin.R;
import com.meizu.gamecenter.gameassistant.plugin.common.widget.RoundCornerButton;

public class CouponCardBinding
  extends ViewDataBinding
{
  /**
   * Each front-side field has a counterpart with the Flip suffix that holds the matching view on
   * the flip side.
   */
  public final RoundCornerButton btnCoupon;
  public final RoundCornerButton btnCouponFlip;
  public final TextView deadlineFlipText;
  public final TextView deadlineText;
  public final TextView descFlipText;
  public final TextView descText;
  public final ImageView closeImage;
  public final ImageView couponImage;
  public final LinearLayout flipLayout;
  public final LinearLayout frontLayout;
  public final ScrollView scrollView;
  public final ScrollView scrollViewFlip;
  public final TextView tipsFlipText;
  public final TextView tipsText;
  public final TextView titleFlipText;
  public final TextView titleText;
  
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  private long mDirtyFlags = -1L;
  public final RelativeLayout rootLayout;
  
  static
  {
    // The slot numbers here must match the indices the constructor reads. For example,
    // R.id.btn_flip maps to 15, which becomes btnCouponFlip.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.layout, 1);
    sViewsWithIds.put(R.id.title, 2);
    sViewsWithIds.put(R.id.scrollview, 3);
    sViewsWithIds.put(R.id.desc, 4);
    sViewsWithIds.put(R.id.tips, 5);
    sViewsWithIds.put(R.id.deadline, 6);
    sViewsWithIds.put(R.id.btn, 7);
    sViewsWithIds.put(R.id.layout_flip, 8);
    sViewsWithIds.put(R.id.iv_coupon, 9);
    sViewsWithIds.put(R.id.title_flip, 10);
    sViewsWithIds.put(R.id.scrollview_flip, 11);
    sViewsWithIds.put(R.id.desc_flip, 12);
    sViewsWithIds.put(R.id.tips_flip, 13);
    sViewsWithIds.put(R.id.deadline_flip, 14);
    sViewsWithIds.put(R.id.btn_flip, 15);
    sViewsWithIds.put(R.id.img_close, 16);
  }
  
  public CouponCardBinding(DataBindingComponent component, View view)
  {
    super(component, view, 0);
    // 17 slots: the root plus the 16 id-mapped views. The count must grow if ids are added to the
    // table.
    Object[] bindings = mapBindings(component, view, 17, sIncludes, sViewsWithIds);
    this.btnCoupon = ((RoundCornerButton)bindings[7]);
    this.btnCouponFlip = ((RoundCornerButton)bindings[15]);
    this.rootLayout = ((RelativeLayout)bindings[0]);
    // Clearing the root's tag removes the marker mapBindings used to find it.
    this.rootLayout.setTag(null);
    this.deadlineText = ((TextView)bindings[6]);
    this.deadlineFlipText = ((TextView)bindings[14]);
    this.descText = ((TextView)bindings[4]);
    this.descFlipText = ((TextView)bindings[12]);
    this.closeImage = ((ImageView)bindings[16]);
    this.couponImage = ((ImageView)bindings[9]);
    this.flipLayout = ((LinearLayout)bindings[8]);
    this.frontLayout = ((LinearLayout)bindings[1]);
    this.scrollView = ((ScrollView)bindings[3]);
    this.scrollViewFlip = ((ScrollView)bindings[11]);
    this.tipsText = ((TextView)bindings[5]);
    this.tipsFlipText = ((TextView)bindings[13]);
    this.titleText = ((TextView)bindings[2]);
    this.titleFlipText = ((TextView)bindings[10]);
    setRootTag(view);
    invalidateAll();
  }
  
  @Override
  public boolean setVariable(int variableId, Object variable)
  {
    // Any variable id is reported as handled, though none is stored.
    return true;
  }
  
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    return false;
  }
  
  @Override
  protected void executeBindings()
  {
    synchronized (this)
    {
      // Only clears the flags, because no view depends on a variable.
      long dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
  }
  
  @Override
  public boolean hasPendingBindings()
  {
    synchronized (this)
    {
      if (this.mDirtyFlags != 0L) {
        return true;
      }
    }
    return false;
  }
  
  public void invalidateAll()
  {
    synchronized (this)
    {
      // Only bit 1 is used. hasPendingBindings stays true until executeBindings clears it.
      this.mDirtyFlags = 1L;
    }
    requestRebind();
  }
}
